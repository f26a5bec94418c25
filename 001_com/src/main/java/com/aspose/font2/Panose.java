/*
 * Read-only view of a ten-byte PANOSE classification, with one getter per byte in order, from
 * family type at index 0 to x-height at index 9.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.diagnostics.DiagnosticLogger;

class Panose
{
	public byte getFamilyType()
	{
		return data[0];
	}

	public byte getSerifStyle()
	{
		return data[1];
	}

	public byte getWeight()
	{
		return data[2];
	}

	public byte getProportion()
	{
		return data[3];
	}

	public byte getContrast()
	{
		return data[4];
	}

	public byte getStrokeVariation()
	{
		return data[5];
	}

	public byte getArmStyle()
	{
		return data[6];
	}

	public byte getLetterform()
	{
		return data[7];
	}

	public byte getMidline()
	{
		return data[8];
	}

	public byte getXHeight()
	{
		return data[9];
	}

	private byte[] data;

	Panose(byte[] arrData)
	{
		// Null input and wrong-length input are reported through the diagnostic logger. The array
		// is stored without copying, so later changes to it show through the getters.
		DiagnosticLogger.checkWithMessage(arrData != null, "Data cannot be null");
		DiagnosticLogger.checkWithMessage(AbstractArray.wrap(arrData).getLength() == 10, "Length of byte array with PANOSE data must be 10");

		this.data = arrData;
	}
}
