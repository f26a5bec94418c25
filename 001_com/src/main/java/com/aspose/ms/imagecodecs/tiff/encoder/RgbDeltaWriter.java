/*
 * Packs 24-bit RGB pixels as three bytes each, storing every channel as its difference from the
 * same channel of the preceding pixel, wrapped modulo 256.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ColorUtils;

import java.awt.Color;

/** 
 Writes rows using RGB with delta encoding.
*/
class RgbDeltaWriter extends PixelBitBuffer
{
	public RgbDeltaWriter(int width, int height)
	{
		super(width, height, 24);
	}

	@Override
	protected void emit(Color[] colors, int offset, int length)
	{
		for (int i = 0; i < length; i++)
		{
			Color color = ColorUtils.copyWithAlpha(colors[offset++]);
			byte r = (byte)color.getRed();
			byte g = (byte)color.getGreen();
			byte b = (byte)color.getBlue();
			// The inherited blackRun, whiteRun and codeLength fields hold the previous red, green
			// and blue, so red 200 after red 250 stores 206.
			buffer[bufferIndex] = (byte)(((int)r & 0xFF) - ((int)blackRun & 0xFF));
			buffer[bufferIndex + 1] = (byte)(((int)g & 0xFF) - ((int)whiteRun & 0xFF));
			buffer[bufferIndex + 2] = (byte)(((int)b & 0xFF) - ((int)codeLength & 0xFF));
			bufferIndex += 3;
			blackRun = r;
			whiteRun = g;
			codeLength = b;
		}
		finishSamples(length);
	}


}
