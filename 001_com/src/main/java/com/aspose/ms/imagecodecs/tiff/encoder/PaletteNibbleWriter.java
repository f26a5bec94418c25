package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.MathUtil2;

import java.awt.Color;

/** 
 Writes rows using four bits per pixel indexed-palette.
*/
class PaletteNibbleWriter extends BitPackWriter
{
	private final Palette2 palette;

        /** 
	 Initializes a new instance of the {@link PaletteNibbleWriter} class.
	 
	 @param width The width.
	 @param height The height.
	 @param rowsPerSegment The rows per segment.
	 @param palette The palette.
	*/
	public PaletteNibbleWriter(int width, int height, int rowsPerSegment, Palette2 palette) {
		super(width, height, rowsPerSegment, 4);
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
			// This is the number of free nibbles in the current byte: bitPosition 7 gives 2, and 3
			// gives 1.
			int availableNibbles = (bitPosition + 1) / 4;
			int l = MathUtil2.min(availableNibbles, length);
			byte b = buffer[bufferIndex];
			for (int i = 0; i < l; i++)
			{
				int colorIndex = palette.indexOf(colors[offset++]);
				// The high nibble is written first: bitPosition 7 shifts by 4, and bitPosition 3
				// shifts by 0.
				int shift = bitPosition - 3;
				// The target nibble is cleared before the index is ORed in, so the other nibble is
				// kept.
				b = (byte)((byte)(b & (byte)(~(0x0F << shift))) | (byte)(colorIndex << shift));
				bitPosition -= 4;
			}
			buffer[bufferIndex] = b;
			length -= l;
			if (bitPosition < 0)
			{
				bitPosition = 7;
				bufferIndex++;
			}
		}
	}


}
