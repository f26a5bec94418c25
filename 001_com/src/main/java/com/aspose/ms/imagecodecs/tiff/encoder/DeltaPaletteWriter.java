/*
 * Packs each pixel as one byte holding its palette index minus the previous pixel's index, writing
 * one row per segment so that the running value restarts at every row.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.slides.arrays.ArgumentNullException2;

import java.awt.Color;

/** 
 Writes rows using a palette with delta encoding.
*/
class DeltaPaletteWriter extends BitPackWriter
{
	private final Palette2 palette;

	private byte previousValue;

	public DeltaPaletteWriter(int width, int height, Palette2 palette) {
		super(width, height, 1, 8);
		if (palette == null)
		{
			throw new ArgumentNullException2("palette");
		}
		this.palette = palette;
	}

	@Override
	protected void emit(Color[] colors, int offset, int length)
	{
		for (int i = 0; i < length; i++)
		{
			byte b = (byte)palette.indexOf(colors[offset++]);
			// The subtraction works on unsigned values and wraps modulo 256, so index 5 after
			// index 10 stores 251.
			buffer[bufferIndex++] = (byte)(((int)b & 0xFF) - ((int)previousValue & 0xFF));
			previousValue = b;
		}
		// a new row starts from zero again
		if (remainingSamples - length == 0)
		{
			previousValue = 0;
		}
	}
}
