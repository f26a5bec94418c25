/*
 * Turns a WritableRaster into a byte buffer of rows that are stride bytes long, each padded to a
 * 4-byte boundary, and keeps the dimensions, pixel format and resolution alongside it. The
 * constructor copies the raster's DataBuffer into an int array and then picks one of three packers
 * by pixel format and bit depth. The setters replace single fields without recomputing stride or
 * pixel data. copyTo wraps the pixel bytes in a new ArrayValue but shares the raster reference.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.runtime.compat.system.drawing.SampleScaler;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

public final class RasterFrame
{
	private int width;
	private int height;
	private int stride;
	private int pixelFormat;
	private ArrayValue pixelData;
	private int resolution;
	private Palette palette;
	private int colorCount;
	private ArrayValue alphaData;
	private float horizontalDpi;
	private float verticalDpi;
	private int flags;
	private int channels;
	private int compression;
	private int orientation;
	private int sampleCount;
	private int rowAlignment;

	public RasterFrame()
	{
	}

	public RasterFrame(int width, int height, int pixelFormat, int resolution, WritableRaster raster)
	{
		this.height = height;
		this.width = width;
		this.stride = computeStride(width, ImageBase.getBitDepth(pixelFormat));
		this.pixelFormat = pixelFormat;
		this.resolution = resolution;

		this.raster = raster;
		DataBuffer dataBuffer = raster.getDataBuffer();
		int[] rasterData = new int[dataBuffer.getSize()];
		// getElem reads bank 0 as an int, so each slot holds one source element whatever the
		// buffer's data type.
		for (int i = 0; i < rasterData.length; i++)
		{
			rasterData[i] = dataBuffer.getElem(i);
		}

		int bitDepth = ImageBase.getBitDepth(this.pixelFormat);
		// Format 196865 goes to packRows, bit depths 48 and 64 go to packScaled, and every other
		// format goes to packChannels.
		if (pixelFormat == 196865)
			this.pixelData = packRows(rasterData, width, height, stride);
		else if (bitDepth == 64 || bitDepth == 48)
			this.pixelData = packScaled(rasterData, width, height, stride, bitDepth);
		else
			this.pixelData = packChannels(rasterData, bitDepth, width, height, stride);
	}

	private WritableRaster raster;

	public WritableRaster getRaster()
	{
		return raster;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getPixelFormat()
	{
		return pixelFormat;
	}

	public void setPixelFormat(int pixelFormat)
	{
		this.pixelFormat = pixelFormat;
	}

	public int getResolution()
	{
		return resolution;
	}

	public void setResolution(int resolution)
	{
		this.resolution = resolution;
	}

	public ArrayValue getPixelData()
	{
		return pixelData;
	}

	public void setPixelData(ArrayValue pixelData)
	{
		this.pixelData = pixelData;
	}

	private static ArrayValue packRows(int[] rasterData, int width, int height, int stride)
	{
		byte[] pixelData = new byte[stride * height];
		int ptrDst = 0;
		// Bytes per row, rounded up, so width 10 gives 2. After each lineLength elements the
		// pointer skips the row padding: with stride 4, elements 0 and 1 fill bytes 0 and 1, and
		// element 2 lands at byte 4.
		int lineLength = width / 8 + (width % 8 == 0 ? 0 : 1);
		for (int i = 0; i < rasterData.length; i++)
		{
			if (i > 0 && i % lineLength == 0)
			{
				ptrDst += stride - lineLength;
			}

			int value = rasterData[i];
			pixelData[ptrDst] = (byte)value;
			ptrDst++;
		}

		return new ArrayValue(pixelData);
	}

	private static ArrayValue packChannels(int[] rasterData, int bitDepth, int width, int height, int stride)
	{
		// Padding bytes per row; for example, width 10 at 24 bits gives stride 32 and indent 2.
		int bytesPerPixel = bitDepth >> 3;
		int indent = stride - width * bytesPerPixel;
		if (bytesPerPixel == 0)
		{
			// special case: 1, 2 and 4 bits per pixel 
			bytesPerPixel = 1;
			// For depths under 8 bits, width becomes bytes per row, and each source element
			// supplies one byte. For example, 10 px at 4 bits gives 5 bytes. The division
			// rounds up, so 9 px at 4 bits also gives 5.
			width = (width * bitDepth + 7) / 8;
			indent = stride - width;
		}
		byte[] pixelData = new byte[stride * height];
		int ptrDst = 0;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				for (int b = 0; b < bytesPerPixel; b++)
				{
					// Each source element holds a whole pixel, and its bytes are written least
					// significant first, so 0x112233 at 24 bits becomes 0x33, 0x22, 0x11.
					int value = rasterData[y * width + x];
					value = (value >> (8 * b)) & 0xFF;
					pixelData[ptrDst] = (byte)value;
					ptrDst++;
				}
			}

			ptrDst += indent;
		}

		return new ArrayValue(pixelData);
	}

	private static ArrayValue packScaled(int[] rasterData, int width, int height, int stride, int bitDepth)
	{
		// Depth 48 gives 6 bytes and depth 64 gives 8. Because b steps by 2, these are written as
		// 3 or 4 little-endian 16-bit samples.
		int bytesPerPixel = bitDepth >> 3;
		int indent = stride - width * bytesPerPixel;
		if (bytesPerPixel == 0)
		{
			// special case: 1, 2 and 4 bits per pixel 
			bytesPerPixel = 1;
			width = width * bitDepth / 8;
			indent = stride - width;
		}
		byte[] pixelData = new byte[stride * height];
		int ptrDst = 0;
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				for (int b = 0; b < bytesPerPixel; b += 2)
				{
					int value = rasterData[y * width + x];
					// The shift 8*b/2 selects byte b/2 of the source element, so sample n comes
					// from the element's n-th byte.
					value = ((value >> (8 * b / 2)) & 0xFF);

					// The first three samples go through SampleScaler. The fourth (b == 6, only at
					// 64 bits) is multiplied by 32, so 255 becomes 8160, written as 0xE0 then
					// 0x1F.
					if (b <= 5)
						value = SampleScaler.scale((byte)value);
					else
						value = (int)(((double)value * 8192.0) / 256.0);

					pixelData[ptrDst] = (byte)(value & 0xFF);
					pixelData[ptrDst + 1] = (byte)((value >> 8) & 0xFF);
					ptrDst += 2;
				}
			}

			ptrDst += indent;
		}

		return new ArrayValue(pixelData);
	}

	// row length in bytes, padded to a multiple of 4
	private static int computeStride(int width, int bitDepth)
	{
		// For example, width 10 at 24 bits is 240 bits: 7 full 32-bit words give 28 bytes, and the
		// 16-bit remainder adds 4, for 32.
		return width * bitDepth / 32 * 4 + (width * bitDepth % 32 > 0 ? 4 : 0);
	}

	public int getStride()
	{
		return stride;
	}

	public void setStride(int stride)
	{
		this.stride = stride;
	}

	public RasterFrame copy()
	{
		RasterFrame result = new RasterFrame();
		copyTo(result);
		return result;
	}

	public void copyTo(RasterFrame result)
    {
        // Copies only size, format, resolution, stride and pixels, and the raster object is
        // shared. pixelData must be set first; otherwise getPixelData().asBytes() throws a
        // NullPointerException, as it would for a frame made by the no-arg constructor.
        result.height = height;
        result.width = width;
        result.pixelFormat = pixelFormat;
        result.resolution = resolution;
		result.raster = raster;
		result.stride = this.stride;
		result.pixelData = new ArrayValue(getPixelData().asBytes());
	}
}
