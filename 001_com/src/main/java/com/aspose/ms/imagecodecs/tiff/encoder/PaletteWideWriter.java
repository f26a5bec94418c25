package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArrayHelper;
import com.aspose.slides.arrays.ByteArrayConverter;

import java.awt.Color;

/** 
 Writes rows using 16-bit indexed-palette.
*/
class PaletteWideWriter extends BitPackWriter
{
	private final Palette2 palette;

        /** 
	 Initializes a new instance of the {@link PaletteWideWriter} class.
	 
	 @param width The width.
	 @param height The height.
	 @param rowsPerSegment The rows per segment.
	 @param palette The palette.
	*/
	public PaletteWideWriter(int width, int height, int rowsPerSegment, Palette2 palette) {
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
			// The byte order comes from ByteArrayConverter.getUInt16Bytes, not the big-endian
			// writer PaletteWriter16 uses. WriterFactory picks this class only for photometric 3.
			ArrayHelper.copy(AbstractArray.wrap(ByteArrayConverter.getUInt16Bytes(index)), 0, AbstractArray.wrap(buffer), bufferIndex, 2);
			bufferIndex += 2;
		}
	}


}
