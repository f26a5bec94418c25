package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.BigEndianConverter;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.slides.arrays.ArgumentNullException2;

import java.awt.Color;

/** 
 Writes rows using 16-bit palette indexes.
*/
class PaletteWriter16 extends BitPackWriter
{
	private final Palette2 palette;

        /** 
	 Initializes a new instance of the {@link PaletteWriter16} class.
	 
	 @param width The width.
	 @param height The height.
	 @param rowsPerSegment The rows per segment.
	 @param palette The palette.
	*/
	public PaletteWriter16(int width, int height, int rowsPerSegment, Palette2 palette) {
		super(width, height, rowsPerSegment, 16);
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
			int index = palette.indexOf(colors[offset++]);
			// Each index takes two bytes, high byte first. bitPosition therefore stays 7, and
			// bufferIndex moves by whole samples.
			BigEndianConverter.writeUnsignedShort(index, buffer, bufferIndex);
			bufferIndex += 2;
		}
	}


}
