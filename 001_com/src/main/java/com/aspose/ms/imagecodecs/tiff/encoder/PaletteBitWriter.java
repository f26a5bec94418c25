package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

/** 
 Writes rows using single bit indexed-palette.
*/
class PaletteBitWriter extends BitPackWriter
{
	private final Palette2 palette;

        /** 
	 Initializes a new instance of the {@link PaletteBitWriter} class.
	 
	 @param width The width.
	 @param height The height.
	 @param rowsPerSegment The rows per segment.
	 @param palette The palette.
	*/
	public PaletteBitWriter(int width, int height, int rowsPerSegment, Palette2 palette) {
		super(width, height, rowsPerSegment, 1);
		if (palette == null)
		{
			throw new ArgumentNullException2("palette");
		}
		this.palette = palette;
	}

	@Override
	protected void emit(Color[] colors, int offset, int length)
	{
		while (length > 0)
		{
			// The current byte is filled from its highest free bit down. Bits already set in b are
			// kept.
			int availableBits = bitPosition + 1;
			int l = MathUtil2.min(availableBits, length);
			byte b = buffer[bufferIndex];
			for (int i = 0; i < l; i++)
			{
				int colorIndex = palette.indexOf(colors[offset++]);
				byte mask = (byte)(1 << bitPosition);
				// Only index 1 sets the bit; every other index clears it.
				if (colorIndex == 1)
				{
					b |= mask;
				}
				else
				{
					b &= (byte)(~mask);
				}
				bitPosition--;
			}
			buffer[bufferIndex] = b;
			length -= l;
			// When the byte is full, the next pixel starts at bit 7 of the next byte. For example,
			// indexes 1, 0, 1 written from bit 7 give 101xxxxx.
			if (bitPosition < 0)
			{
				bitPosition = 7;
				bufferIndex++;
			}
		}
	}


}
