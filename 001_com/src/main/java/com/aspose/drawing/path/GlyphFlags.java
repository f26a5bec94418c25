package com.aspose.drawing.path;

import aspose.pdf.model.PdfNode;
import com.aspose.ms.System.ManagedArray;

/** 
 <p>Running indices for each of the four low bits of a flag byte array.</p>
*/
public class GlyphFlags
{
	public int[] bit0Index;
	public int[] bit1Index;
	public int[] bit2Index;
	public int[] bit3Index;
	public PdfNode pdfNode;

	/** 
	 <p>For every flag byte, stores per bit its running index among the bytes with that bit set, or -1.</p>
	*/
	public GlyphFlags(PdfNode pdfNode)
	{
		this.pdfNode = pdfNode;
		this.bit0Index = new int[ManagedArray.wrapArray((Object)null).getTotalLength()];
		this.bit1Index = new int[ManagedArray.wrapArray((Object)null).getTotalLength()];
		this.bit2Index = new int[ManagedArray.wrapArray((Object)null).getTotalLength()];
		this.bit3Index = new int[ManagedArray.wrapArray((Object)null).getTotalLength()];
		// One counter per bit, each the number of bytes seen so far with that bit set.
		int num1 = 0;
		int num2 = 0;
		int num3 = 0;
		int num4 = 0;
		int num5;
		for (num5 = 0;num5 < ManagedArray.wrapArray((Object)null).getTotalLength();num5 += 1)
		{
			byte num6;
			// Only the low four bits are read. Bytes 5, 4, 1 give bit0Index 0, -1, 1 and bit2Index
			// 0, 1, -1.
			if (((int)(num6 = ((byte[])null)[num5]) & 255 & 1) == 1)
			{
				this.bit0Index[num5] = num1;
				num1 += 1;
			}
			else
			{
				this.bit0Index[num5] = -1;
			}

			if (((int)num6 & 255 & 2) == 2)
			{
				this.bit1Index[num5] = num2;
				num2 += 1;
			}
			else
			{
				this.bit1Index[num5] = -1;
			}

			if (((int)num6 & 255 & 4) == 4)
			{
				this.bit2Index[num5] = num3;
				num3 += 1;
			}
			else
			{
				this.bit2Index[num5] = -1;
			}

			if (((int)num6 & 255 & 8) == 8)
			{
				this.bit3Index[num5] = num4;
				num4 += 1;
			}
			else
			{
				this.bit3Index[num5] = -1;
			}
		}
	}
}
