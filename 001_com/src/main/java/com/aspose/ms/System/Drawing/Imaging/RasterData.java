/*
 * Turns a WritableRaster's data buffer into a row-padded byte array in pixelData, using a row
 * stride rounded up to a multiple of four bytes. The constructor reads the raster element by
 * element and then picks one of three packers by format. The 1 bpp indexed format gets one byte
 * per element, other formats below 48 bpp have each element split into little-endian bytes, and 48
 * and 64 bpp formats get 8-to-16-bit channel expansion. The raster itself is kept alongside the
 * converted bytes.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.ByteData;
import com.aspose.ms.System.Drawing.PixelFormatHelper;
import com.aspose.ms.internal.imaging.codecs.SampleConverter;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

/// <summary>
/// Locked bitmap data conversion class
/// </summary>
public final class RasterData
{
    public int width, height, stride, bitDepth;
    /**
     * Image pixel data.
     */
    public ByteData pixelData;
    public int offset;
    public int flags;
    /**
     * The pixel raster.
     */
    public WritableRaster raster;

    public RasterData()
    {
    }

    public RasterData(int width, int height, int bitDepth, int rgbMask, WritableRaster raster)
    {
        this.height = height;
        this.width = width;

        // bitDepth is compared with the Format1bppIndexed code further down, so it carries a pixel
        // format code rather than a plain bit count.
        int bpp = PixelFormatHelper.getBitsPerPixel(bitDepth);

        // For example, width 10 at 24 bpp is 240 bits: 240 / 32 = 7 gives 28 bytes, and the 16
        // leftover bits add 4 more, for a 32-byte stride holding 30 bytes of pixels.
        stride = (width * bpp / 32) << 2; // actual stride is multiple of dword, floor()
        stride += ((width * bpp % 32) > 0) ? 4 : 0; // floor() gets converted to ceil(), if any fraction bits left

        this.bitDepth = bitDepth;
        this.offset = 0;

        this.raster = raster;

        DataBuffer dataBuffer = raster.getDataBuffer();

        // getElem returns each element as an int whatever the buffer's data type, so every packer
        // below sees one int per buffer element.
        int[] pixels = new int[dataBuffer.getSize()];

        for (int i = 0; i < pixels.length; i++)
        {
            pixels[i] = dataBuffer.getElem(i);
        }

        int bitsPerPixel = PixelFormatHelper.getBitsPerPixel(this.bitDepth);

        pixelData = (bitDepth == 196865) // Format1bppIndexed
            ? packIndexedRows(pixels, width, height, stride)
            : (bitsPerPixel != 64 && bitsPerPixel != 48)
            ? expandPixelBytes(pixels, bitsPerPixel, width, height, stride)
            : expandWideSamples(pixels, width, height, stride, bitsPerPixel);
    }

    private static ByteData packIndexedRows(int[] pixels, int width, int height, int stride)
    {
        byte[] pixel = new byte[stride * height];

        // rowSize is the number of packed bytes per row, ceil(width / 8); for example, width 10
        // gives 2.
        int idx = 0, rowSize = width / 8 + ((width % 8 == 0) ? 0 : 1);

        for (int i = 0; i < pixels.length; i++)
        {
            // After each full row, idx skips the padding up to the next stride. With width 10 and
            // stride 4, elements 0 and 1 land at bytes 0 and 1 and element 2 at byte 4. This
            // relies on the buffer holding one packed byte per element, rowSize elements per row.
            if ((i > 0) && (i % rowSize == 0))
            {
                idx += stride - rowSize;
            }

            // Only the low 8 bits of each element are kept.
            pixel[idx] = (byte)pixels[i];
            idx++;
        }

        return new ByteData(pixel);
    }

    private static ByteData expandPixelBytes(int[] pixels, int bitsPerPixel, int width, int height, int stride)
    {
        int bytesPerPixel = bitsPerPixel >> 3;
        int trailBytes = stride - width * bytesPerPixel;

        // For sub-byte formats, width becomes the byte count of a row and each buffer element
        // supplies one byte; for example, 5 pixels at 4 bpp give (20 + 7) / 8 = 3 bytes.
        if (0 == bytesPerPixel)
        {
            bytesPerPixel = 1;
            width = (width * bitsPerPixel + 7) / 8;
            trailBytes = stride - width;
        }

        byte[] pixelBytes = new byte[stride * height];
        int idx = 0;

        for (int r = 0; r < height; r++)
        {
            for (int c = 0; c < width; c++)
            {
                for (int i = 0; i < bytesPerPixel; i++)
                {
                    // Bytes are written least significant first; for example, a 24 bpp element
                    // 0x112233 becomes 0x33, 0x22, 0x11.
                    pixelBytes[idx] = (byte)(pixels[r * width + c] >> (i * 8));
                    idx++;
                }
            }

            // Skips the row padding so that the next row starts on a stride boundary; the padding
            // bytes stay zero.
            idx += trailBytes;
        }

        return new ByteData(pixelBytes);
    }

    private static ByteData expandWideSamples(int[] pixels, int width, int height, int stride, int bitsPerPixel)
    {
        int bytesPerPixel = bitsPerPixel >> 3;
        int trailBytes = stride - width * bytesPerPixel;

        if (0 == bytesPerPixel)
        {
            bytesPerPixel = 1;
            width = width * bitsPerPixel / 8;
            trailBytes = stride - width;
        }

        byte[] pixelBytes = new byte[stride * height];
        int idx = 0;

        for (int r = 0; r < height; r++)
        {
            for (int c = 0; c < width; c++)
            {
                // i steps through 0, 2 and 4, plus 6 for 64 bpp, producing one 16-bit output
                // sample per step. The source byte for step i sits at bit i * 4, that is at bits
                // 0, 8, 16 and 24 of the element.
                for (int i = 0; i < bytesPerPixel; i += 2)
                {
                    int doubleChannel = pixels[r * width + c] >> (i * 8 / 2);
                    doubleChannel = doubleChannel & 0xff;

                    // 8bit -> 16bit: the first three channels go through the converter, the fourth is scaled linearly
                    doubleChannel = (i <= 5) ? SampleConverter.expandSample((byte)doubleChannel) : (int)(doubleChannel * 8192.0 / 256.0);

                    // The fourth channel (i = 6) is multiplied by 8192 / 256 = 32, so 255 becomes
                    // 8160; each 16-bit result is then stored low byte first.
                    pixelBytes[idx] = (byte)doubleChannel;
                    pixelBytes[idx + 1] = (byte)(doubleChannel >> 8);

                    idx += 2;
                }
            }

            idx += trailBytes;
        }

        return new ByteData(pixelBytes);
    }
}
