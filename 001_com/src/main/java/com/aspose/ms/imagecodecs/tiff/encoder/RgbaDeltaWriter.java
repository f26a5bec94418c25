/*
 * Packs pixels that have at least four 8-bit samples, writing red, green, blue and alpha as
 * differences from the preceding pixel, modulo 256; the previous alpha is kept in bitCount.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;

import java.awt.Color;

/** 
 Writes rows using RGBA with delta encoding.
*/
class RgbaDeltaWriter extends PixelBitBuffer
{
	private final int pixelStride;

	public RgbaDeltaWriter(int width, int height, int bitsPerPixel, int pixelStride) {
		super(width, height, bitsPerPixel);
		this.pixelStride = pixelStride;
	}

	@Override
	protected void emit(Color[] colors, int offset, int length)
	{
		for (int i = 0; i < length; i++)
		{
			Color color = ColorUtils.copyWithAlpha(colors[offset++]);
			byte alpha = (byte)color.getAlpha();
			byte r = (byte)color.getRed();
			byte g = (byte)color.getGreen();
			byte b = (byte)color.getBlue();
			buffer[bufferIndex] = (byte)(((int)r & 0xFF) - ((int)blackRun & 0xFF));
			buffer[bufferIndex + 1] = (byte)(((int)g & 0xFF) - ((int)whiteRun & 0xFF));
			buffer[bufferIndex + 2] = (byte)(((int)b & 0xFF) - ((int)codeLength & 0xFF));
			buffer[bufferIndex + 3] = (byte)(((int)alpha & 0xFF) - ((int)bitCount & 0xFF));
			// The factory sets pixelStride to the sample count, so with more than four samples
			// only the first four bytes of each pixel are set here.
			bufferIndex += pixelStride;
			bitCount = alpha;
			blackRun = r;
			whiteRun = g;
			codeLength = b;
		}
		finishSamples(length);
	}


}
