package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.slides.arrays.ArgumentNullException2;

import java.awt.Color;

/** 
 Writes rows using 8-bit indexed-palette.
*/
class PaletteByteWriter extends BitPackWriter
{
	private final Palette2 palette;

        /** 
	 Initializes a new instance of the {@link PaletteByteWriter} class.
	 
	 @param width The width.
	 @param height The height.
	 @param rowsPerSegment The rows per segment.
	 @param palette The palette.	 
	*/
	public PaletteByteWriter(int width, int height, int rowsPerSegment, Palette2 palette) {
		super(width, height, rowsPerSegment, 8);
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
			// The cast keeps only the low 8 bits of the index. With one byte per pixel,
			// bitPosition stays 7, so the base never sees a partial byte.
			byte index = (byte)palette.indexOf(colors[offset++]);
			buffer[bufferIndex++] = index;
		}
	}


}
