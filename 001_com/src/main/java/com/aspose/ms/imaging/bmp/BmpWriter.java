/*
 * Encodes a BufferedImage as an uncompressed BMP by writing the 14-byte file header, the info
 * header, then the pixels bottom-up. write emits four bytes per pixel in blue, green, red, alpha
 * order. writeWide emits 64-bit data: it passes each 8-bit sample through mapSample and writes the
 * result as two bytes, low byte first. Both paths read the image's alpha raster as well as its
 * color bands.
 */
package com.aspose.ms.imaging.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

public final class BmpWriter
{
	
	private static final int[] lookupTable = {};

	//
	// used when bpp=64
	//
	private static int mapSample( byte componentValue)
	{
		return lookupTable[ (componentValue & 0xFF)];

	}
	
	/**
	 * The cast means any RenderedImage that is not a BufferedImage fails with ClassCastException.
	 */
	public static void write(RenderedImage image, int xResolution, int yResolution,
			ImageOutputStream output) throws IOException
	{
		BufferedImage bitmap = (BufferedImage) image;
		writeImage(bitmap, xResolution, yResolution, output, false);
	}

	public static void writeWide(RenderedImage image, int xResolution, int yResolution,
			ImageOutputStream output) throws IOException
	{
		BufferedImage bitmap = (BufferedImage) image;
		writeImage(bitmap, xResolution, yResolution, output, true);
	}

	private static void writeImage(BufferedImage bitmap, int xResolution, int yResolution,
			ImageOutputStream output, boolean bit64) throws IOException
	{
		BmpInfoHeader header = new BmpInfoHeader();
		header.colorsImportant = 0;
		header.colorsUsed = 0;
		header.compression = 0;
		header.height = bitmap.getHeight();
		header.width = bitmap.getWidth();
		header.bitCount = bit64 ? (short) 64 : (short) bitmap.getColorModel().getPixelSize();
		// colorTableSize is 2^bitCount below 32 bits and 2^24 otherwise; for example, 8 gives 256
		// and 32 gives 16777216.
		header.colorTableSize = 1 << (header.bitCount < 32 ? header.bitCount : 24);
		header.imageSize = 0;
		if (xResolution != 0 && yResolution != 0)
		{
			// Converts dots per inch to pixels per meter. For example, 96 gives 96/25.4*1000 =
			// 3779.5, which rounds to 3780.
			header.xPixelsPerMeter = Math.round(xResolution / 25.4f * 1000);
			header.yPixelsPerMeter = Math.round(yResolution / 25.4f * 1000);
		}

		// Pixel data starts right after the 14-byte file header and the info header, since no
		// palette is written.
		int dataOffset = 14 + header.headerSize;
		// Counts 4 bytes per pixel (8 when bit64) with no row padding, so a 10x10 image at 4 bytes
		// adds 400 bytes to dataOffset.
		int totalSize = dataOffset + (header.width << (bit64 ? 3 : 2)) * header.height;
		int rsvd1 = 0;

		output.writeByte('B');
		output.writeByte('M');
		output.writeInt(totalSize);
		output.writeInt(rsvd1);
		output.writeInt(dataOffset);

		output.writeInt(header.headerSize);
		output.writeInt(header.width);
		output.writeInt(header.height);
		output.writeShort(header.planes);
		output.writeShort(header.bitCount);
		output.writeInt(header.compression);
		output.writeInt(header.imageSize);
		output.writeInt(header.xPixelsPerMeter);
		output.writeInt(header.yPixelsPerMeter);
		output.writeInt(header.colorsUsed);
		output.writeInt(header.colorsImportant);
		if (bit64)
		{
			Raster data = bitmap.getRaster();
			Raster alpha = bitmap.getAlphaRaster();
			int width = data.getWidth();
			int height = data.getHeight();
			// Rows go out last to first, the bottom-up order the reader expects when topDown is
			// false.
			for (int y = height - 1; y >= 0; y--)
			{
				for (int x = 0; x < width; x++)
				{
					int r = data.getSample(x, y, 0);
					int g = data.getSample(x, y, 1);
					int b = data.getSample(x, y, 2);
					int a = alpha.getSample(x, y, 0);
					
					 r = mapSample((byte) r);
					 g = mapSample((byte) g);
					 b = mapSample((byte) b);
					 a = mapSample((byte) a);
					
					// writeByte keeps only the low 8 bits, so each mapped value is split into two
					// bytes explicitly, low byte first, whatever the stream's byte order.
					output.writeByte(b & 0xFF);
					output.writeByte((b >> 8) & 0xFF);
					output.writeByte(g & 0xFF);
					output.writeByte((g >> 8) & 0xFF);
					output.writeByte(r & 0xFF);
					output.writeByte((r >> 8) & 0xFF);
					output.writeByte(a & 0xFF);
					output.writeByte((a >> 8) & 0xFF);
				}
			}
		}
		else
		{
			Raster data = bitmap.getRaster();
			// getAlphaRaster returns null for images without an alpha channel, so this path
			// expects an image that has one.
			Raster alpha = bitmap.getAlphaRaster();
			int width = data.getWidth();
			int height = data.getHeight();
			for (int y = height - 1; y >= 0; y--)
			{
				for (int x = 0; x < width; x++)
				{
					int r = data.getSample(x, y, 0);
					int g = data.getSample(x, y, 1);
					int b = data.getSample(x, y, 2);
					int a = alpha.getSample(x, y, 0);
					output.writeByte(b);
					output.writeByte(g);
					output.writeByte(r);
					output.writeByte(a);
				}
			}

		}

	}
}
