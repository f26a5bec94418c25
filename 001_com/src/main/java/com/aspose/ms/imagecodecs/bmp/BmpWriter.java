/*
 * Static helpers that write uncompressed BMP output to an ImageOutputStream: a 14-byte file
 * header, an InfoHeader, an optional color table via writePalette, and pixel rows ordered bottom
 * to top. writeBmp and writeBmpWithAlpha both run writeImage, which builds the header with
 * createHeader, derives the file size and pixel offset, then writes headers and pixels as 32-bit
 * blue-green-red-alpha or, with alpha support, 64-bit samples widened by lookup. The 1-, 4-, 8-
 * and 24-bit writers pad each row to a 4-byte multiple with the alignedBytes helpers, the same row
 * lengths imageSize multiplies by height. No state exists besides the constant table.
 */
package com.aspose.ms.imagecodecs.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

public class BmpWriter {

    /**
     ** Lookup table converting an 8-bit sample to the 16-bit value
     ** written for 64 bits per pixel output.
     **/

    private static final int[] lookupTable = {
            0,     2,     5,     7,    10,    12,    15,    17,
            20,    22,    25,    27,    30,    33,    36,    39,
            42,    46,    50,    53,    57,    61,    66,    70,
            75,    80,    85,    90,    95,   101,   106,   112,
            118,   125,   131,   138,   145,   152,   159,   166,
            174,   182,   190,   198,   206,   215,   224,   233,
            242,   252,   261,   271,   281,   292,   302,   313,
            324,   335,   347,   358,   370,   382,   395,   407,
            420,   433,   446,   460,   474,   488,   502,   516,
            531,   546,   561,   576,   592,   608,   624,   641,
            657,   674,   691,   709,   726,   744,   762,   781,
            799,   818,   838,   857,   877,   897,   917,   937,
            958,   979,  1001,  1022,  1044,  1066,  1088,  1111,
            1134,  1157,  1181,  1204,  1228,  1253,  1277,  1302,
            1327,  1353,  1378,  1404,  1431,  1457,  1484,  1511,
            1539,  1566,  1594,  1623,  1651,  1680,  1709,  1739,
            1768,  1798,  1829,  1859,  1890,  1921,  1953,  1985,
            2017,  2049,  2082,  2115,  2148,  2182,  2216,  2250,
            2285,  2320,  2355,  2390,  2426,  2462,  2498,  2535,
            2572,  2610,  2647,  2685,  2723,  2762,  2801,  2840,
            2880,  2920,  2960,  3000,  3041,  3082,  3124,  3166,
            3208,  3250,  3293,  3336,  3380,  3423,  3467,  3512,
            3557,  3602,  3647,  3693,  3739,  3785,  3832,  3879,
            3927,  3974,  4022,  4071,  4120,  4169,  4218,  4268,
            4318,  4369,  4419,  4471,  4522,  4574,  4626,  4679,
            4732,  4785,  4838,  4892,  4947,  5001,  5056,  5111,
            5167,  5223,  5280,  5336,  5393,  5451,  5509,  5567,
            5625,  5684,  5743,  5803,  5863,  5923,  5984,  6045,
            6106,  6168,  6230,  6293,  6356,  6419,  6482,  6546,
            6611,  6675,  6740,  6806,  6871,  6938,  7004,  7071,
            7138,  7206,  7274,  7342,  7411,  7480,  7550,  7619,
            7690,  7760,  7831,  7903,  7974,  8047,  8119,  8192
    };

    /**
     *******************************************************************************
     **
     **  lookup
     **
     **  Table lookup converting an 8-bit sample to its 64 bits per pixel value
     **
     **  Parameter:  i       sample, treated as unsigned
     **
     **  Returns:    int     result
     **/

    public static int lookup(byte i)
    {

        // The mask turns a negative byte back into 0 to 255, so (byte) 200, which is -56, reads
        // index 200 instead of throwing ArrayIndexOutOfBoundsException. Index 255 gives 8192.
        return lookupTable[i & 0xff];
    }

    /**
     * Every member is static, and the private constructor keeps callers from creating instances.
     */
    private BmpWriter() {
	}


    /**
	 * Writes a bitmap file from a <code>BufferedImage</code>, 4 bytes per pixel
	 * (blue, green, red, alpha). The pixel values are read from the
	 * <code>Raster</code> and the alpha <code>Raster</code> of the image.
	 *
	 * @param image
	 *            the image to write; must be a <code>BufferedImage</code>.
	 * @param horizontalDpi
	 *            the horizontal resolution in dots per inch.
	 * @param verticalDpi
	 *            the vertical resolution in dots per inch.
	 * @param stream
	 *            an ImageOutputStream for output.
	 * @throws IOException
	 *             if the stream cannot be written.
	 */

    public static void writeBmp(
			final RenderedImage image,
			final int horizontalDpi,
			final int verticalDpi,
			final ImageOutputStream stream) throws IOException {

		// The cast requires a BufferedImage; any other RenderedImage throws ClassCastException
		// before anything is written.
		writeImage((BufferedImage) image, horizontalDpi, verticalDpi, stream, false);

		return;
    }

	public static void writeBmpWithAlpha(
			final RenderedImage image,
			final int horizontalDpi,
			final int verticalDpi,
			final ImageOutputStream stream) throws IOException {

		// Same path with alpha support on: the header gets a bit count of 64 and each pixel takes
		// 8 bytes.
		writeImage((BufferedImage) image, horizontalDpi, verticalDpi, stream, true);

		return;
	}

    private static void writeBmpBuffered(
			final BufferedImage image,
			final int horizontalDpi,
			final int verticalDpi,
			final ImageOutputStream stream) throws IOException
    {
		// Same output as writeBmp, but it takes a BufferedImage directly, so no cast is involved.
		writeImage(image, horizontalDpi, verticalDpi, stream, false);

		return;
    }

	private static void writeImage(
			final BufferedImage image,
			final int horizontalDpi,
			final int verticalDpi,
			final ImageOutputStream stream,
			final boolean supportAlpha) throws IOException {

		// The file header needs the total size and pixel offset, so the info header is built first
		// to learn its size. Then the file header, info header and pixel rows are written back to
		// back, with no palette between them.
		final InfoHeader header = createHeader(image, horizontalDpi, verticalDpi, supportAlpha);
		// 14 bytes of file header precede the info header
		final int colorDataSize = 14 + header.size;
		// Counts 4 bytes per pixel, or 8 with alpha support, with no row padding. For example, a
		// 10 x 3 image gives 120 bytes, or 240 with alpha support.
		final int rasterSize = header.width * (supportAlpha ? 8 : 4) * header.height;
		// The pixel offset is colorDataSize, 54 with the default 40-byte header. For example, a 10
		// x 3 image without alpha support gives a file size of 54 + 120 = 174.
		writeFileHeader(colorDataSize + rasterSize, colorDataSize, stream);
		header.write(stream);
		// Both branches read band 0 of getAlphaRaster for every pixel, so the image needs an alpha
		// raster.
		if (!supportAlpha)
			write32Bit(image.getRaster(), image.getAlphaRaster(), stream);
		else
			write64Bit(image.getRaster(), image.getAlphaRaster(), stream);

		return;
	}

    /**
     * Form for callers without alpha support: the bit count comes from the color model's pixel
     * size.
     */
    public static InfoHeader createHeader(BufferedImage image, int horizontalDpi, int verticalDpi) {
		return createHeader(image, horizontalDpi, verticalDpi, false);
	}

	/**
	 * Fills an InfoHeader for uncompressed output with zero color counts. bitCount is 64 with
	 * alpha support, otherwise the color model's pixel size, for example 32 for TYPE_INT_ARGB.
	 */
	public static InfoHeader createHeader(BufferedImage image, int horizontalDpi, int verticalDpi, boolean supportAlpha) {

		InfoHeader header = new InfoHeader();

		header.colorsImportant = 0;
		header.colorsUsed = 0;
		header.compression = 0;
		header.height = image.getHeight();
		header.width = image.getWidth();
		header.bitCount = supportAlpha ? (short) 64 : (short) image.getColorModel().getPixelSize();

        // The shift is capped at 24 for depths of 32 and up. So 8 bits gives 256, and 24, 32 or 64
        // bits give 16777216. InfoHeader.write does not output this field.
        header.colorCount = 1 << (header.bitCount >= 32 ? (short) 24 : header.bitCount);

		// The BMP format permits an image size of 0 for uncompressed data.
		header.imageSize = 0;

		// Convert the DPI resolutions to pixels per meter.
		if (horizontalDpi != 0 && verticalDpi != 0) {
			// Reached only when both resolutions are non-zero; otherwise both fields keep
			// InfoHeader's default 0. One inch is 25.4 mm, so 96 dpi gives 96 / 25.4 * 1000 =
			// 3779.5, rounded to 3780 pixels per meter.
			header.xPixelsPerMeter = Math.round(horizontalDpi / 25.4f * 1000f);
			header.yPixelsPerMeter = Math.round(verticalDpi / 25.4f * 1000f);
		}

		return header;
	}

	/**
	 * Writes one 4-byte entry per map index in blue, green, red, zero order, the same layout
	 * RgbQuad reads. A 256-entry model gives 1024 bytes. getRGB returns packed ARGB, and its alpha
	 * byte is dropped.
	 */
	public static void writePalette(IndexColorModel colorModel, ImageOutputStream stream) throws IOException {

		final int mapSize = colorModel.getMapSize();
		for (int j = 0; j < mapSize; j++) {
			final int rgb = colorModel.getRGB(j);
			final int r = (rgb >> 16) & 0xff;
			final int g = (rgb >> 8) & 0xff;
			final int b = rgb & 0xff;
			stream.writeByte(b);
			stream.writeByte(g);
			stream.writeByte(r);
			// Write the pad byte
			stream.writeByte(0);
		}
	}

	/**
	 * The 14 bytes are the two magic letters, the total file size, one zero int filling the two
	 * reserved 16-bit fields, and the offset from file start to the pixel data. The ints follow
	 * the stream's current byte order.
	 */
	public static void writeFileHeader(int fileSize, int bitsOffset, ImageOutputStream stream) throws IOException {

		// Write the bmp file header
		stream.writeByte('B');
		stream.writeByte('M');
		stream.writeInt(fileSize);
		stream.writeInt(0);
		stream.writeInt(bitsOffset);
	}

    // Align for 1 bit: round number of bytes up to next 4 byte boundary
    public static int alignedBytes1(int width) {
        // Eight pixels per byte, rounding up: width 10 needs 2 bytes, padded to 4. Width 0 gives
        // 0.
        int bytes = (width + 7)/8;

        if(bytes%4 != 0) {  // Round up to next 4 byte increment
            bytes = (bytes/4 + 1)*4;
        }
        return bytes;
    }

    // Align for 4 bit: round number of bytes up to next 4 byte boundary
    public static int alignedBytes4(int width) {
        // Two pixels per byte, rounding up: width 9 needs 5 bytes, padded to 8.
        int bytes = (width + 1)/2;

        if(bytes%4 != 0) {  // Round up to next 4 byte increment
            bytes = (bytes/4 + 1)*4;
        }
        return bytes;
    }

    // Align for 8 bit: round number of bytes up to next 4 byte boundary
    public static int alignedBytes8(int width) {
        // One byte per pixel: width 5 pads to 8.
        int bytes = width;

        if(bytes%4 != 0) {  // Round up to next 4 byte increment
            bytes = (bytes/4 + 1)*4;
        }
        return bytes;
    }

    // Align for 24 bit
    public static int alignedBytes24(int width) {
        // Three bytes per pixel: width 10 gives 30 bytes, padded to 32.
        int bytes = width*3;

        if(bytes%4 != 0) {  // Round up to next 4 byte increment
            bytes = (bytes/4 + 1)*4;
        }
        return bytes;
    }

    /**
     * Padded row length times height, in bytes. For example, imageSize(10, 3, 24) is 32 * 3 = 96.
     * Depths not listed, such as 16 or 64, give 0.
     */
    public static int imageSize(int w, int h, int bitsPerPixel) {
        int scanBytes = 0;

        switch(bitsPerPixel) {
        // Listing default first does not change matching: the numbered cases are still selected
        // for their values.
        default:
        	scanBytes = 0;
           	break;

        // Four bytes per pixel is already a 4-byte multiple, so no rounding is needed.
        case 32:
            scanBytes = w*4;
            break;

        case 24:
            scanBytes = alignedBytes24(w);
            break;

        case 8:
            scanBytes = alignedBytes8(w);
            break;

        case 4:
            scanBytes = alignedBytes4(w);
            break;

        case 1:
            scanBytes = alignedBytes1(w);
            break;
        }

        return scanBytes*h;
    }

    /**
     * Writes band 0 at one bit per pixel, starting with the bottom row (y = h - 1) as uncompressed
     * BMP stores them. Each row is padded to alignedBytes1(w).
     */
    public static void write1Bit(Raster sourceRaster, ImageOutputStream stream) throws IOException {
        int w = sourceRaster.getWidth();
        int h = sourceRaster.getHeight();
        int scanline_stride = alignedBytes1(w);
        byte[] buffer = new byte[scanline_stride];

        for(int y=h-1; y >= 0; y--) {
            // The buffer is reused for every row, so it is zeroed first to keep bits from the
            // previous row out of this row and its padding.
            for(int bp=0; bp < scanline_stride; bp++) {
                buffer[bp] = 0;
            }

            for(int x=0; x < sourceRaster.getWidth(); x++) {
                // eight pixels per byte, most significant bit first
                int byteOffset = x/8;
                int bitOffset = x%8;

                int sample = sourceRaster.getSample(x, y, 0);

                // Pixel x = 10 lands in byte 1 with mask 1 << (7 - 2) = 0x20. Any non-zero sample
                // sets the bit, and a zero sample leaves it clear.
                if(sample == 0) {  // Clear bit
        				if((buffer[byteOffset] & (1 << (7 - bitOffset))) != 0) {
        					buffer[byteOffset] &= ~(1 << (7 - bitOffset));
        				}
                } else {  // Set bit
        				if((buffer[byteOffset] & (1 << (7 - bitOffset))) == 0) {
        					buffer[byteOffset] |= (1 << (7 - bitOffset));
        				}
                }
            }
            stream.write(buffer);
        }
    }

    /**
     * Writes band 0 at four bits per pixel, bottom row first, with each row padded to
     * alignedBytes4(w).
     */
    public static void write4Bit(Raster sourceRaster, ImageOutputStream stream) throws IOException {
        int w = sourceRaster.getWidth();
        int h = sourceRaster.getHeight();
        int scanline_stride = alignedBytes4(w);
        byte[] buffer = new byte[scanline_stride];

        for(int y=h-1; y >= 0; y--) {
            for(int bp=0; bp < scanline_stride; bp++) {
               buffer[bp] = 0;
            }

            for(int x=0; x < w; x++) {
                // two pixels per byte, high nibble first
                int byteOffset = x/2;
                int bitOffset = x%2;

                int sample = sourceRaster.getSample(x, y, 0);
                // Even x shifts by 4 into the high nibble and odd x by 0 into the low one. So x =
                // 3 with sample 9 ORs 0x09 into byte 1. OR-ing works only because the buffer was
                // zeroed for this row.
                buffer[byteOffset] |= sample << ((1-bitOffset)*4);
            }
            stream.write(buffer);
        }
    }

    /**
     * Streams band 0 one byte per pixel without a buffer, bottom row first; writeByte keeps only
     * the low 8 bits of each sample.
     */
    public static void write8Bit(Raster sourceRaster, ImageOutputStream stream) throws IOException {
        int w = sourceRaster.getWidth();
        int h = sourceRaster.getHeight();
        int scanline_stride = alignedBytes8(w);

        for(int y=h-1; y >= 0; y--) {
    		for(int x=0; x < w; x++) {
                stream.writeByte(sourceRaster.getSample(x,y,0));
    		}
            // Pads from w up to the stride: w = 5 adds 3 zero bytes.
            for(int bp=w; bp < scanline_stride; bp++) {
            	stream.writeByte(0);
            }
        }
    }

    /**
     * Reads bands 0, 1 and 2 as red, green and blue and writes them reversed, since BMP stores
     * blue first.
     */
    public static void write24Bit(Raster sourceRaster, ImageOutputStream stream) throws IOException {
        int w = sourceRaster.getWidth();
        int h = sourceRaster.getHeight();
        int scanline_stride = alignedBytes24(w);

        for(int y=h-1; y >= 0; y--) {
    		for(int x=0; x < w; x++) {
                int r = sourceRaster.getSample(x,y,0);
                int g = sourceRaster.getSample(x,y,1);
                int b = sourceRaster.getSample(x,y,2);

                stream.writeByte(b);
                stream.writeByte(g);
                stream.writeByte(r);
    		}
            // Padding starts after the 3 * w pixel bytes: w = 10 writes 30 bytes, then 2 zeros.
            for(int bp=w*3; bp < scanline_stride; bp++) {
            	stream.writeByte(0);
            }
        }
    }

	/**
	 * Writes four bytes per pixel, bottom row first, with alpha taken from band 0 of the separate
	 * alpha raster. Rows need no padding because 4 * width is always a multiple of 4. Both rasters
	 * are read at the same x and y, so the alpha raster must cover the source raster's area.
	 */
	public static void write32Bit(
			final Raster sourceRaster,
			final Raster alphaRaster,
			final ImageOutputStream stream) throws IOException
    {
        final int imageWidth = sourceRaster.getWidth();
        final int h = sourceRaster.getHeight();

        for (int y = h - 1; y >= 0; y--)
        {
    		for (int x = 0; x < imageWidth; x++)
    		{
				int r = sourceRaster.getSample(x, y, 0);
				int g = sourceRaster.getSample(x, y, 1);
				int b = sourceRaster.getSample(x, y, 2);
				final int a = alphaRaster.getSample(x, y, 0);

				stream.writeByte(b);
				stream.writeByte(g);
				stream.writeByte(r);
				stream.writeByte(a);
    		}

        }

		return;
    }

	/**
	 * Writes eight bytes per pixel: blue, green, red and alpha each become a 16-bit value through
	 * lookup and are written low byte first.
	 */
	public static void write64Bit(
			final Raster sourceRaster,
			final Raster alphaRaster,
			final ImageOutputStream stream) throws IOException
    {
        final int imageWidth = sourceRaster.getWidth();
        final int h = sourceRaster.getHeight();

        for (int y = h - 1; y >= 0; y--)
        {
    		for (int x = 0; x < imageWidth; x++)
    		{
				final int r = sourceRaster.getSample(x, y, 0);
				final int g = sourceRaster.getSample(x, y, 1);
				final int b = sourceRaster.getSample(x, y, 2);
				final int a = alphaRaster.getSample(x, y, 0);
				// The byte cast keeps the low 8 bits of each sample, and the mask inside lookup
				// restores the range 0 to 255.
				final int bVal = lookup((byte)b);
				final int gVal = lookup((byte)g);
				final int rVal = lookup((byte)r);
				final int aVal = lookup((byte)a);

				// Sample 255 maps to 8192, 0x2000, written as 0x00 then 0x20. Sample 0 writes two
				// zero bytes.
				stream.writeByte(bVal & 0xff);
				stream.writeByte((bVal >> 8) & 0xff);
				stream.writeByte(gVal & 0xff);
				stream.writeByte((gVal >> 8) & 0xff);
				stream.writeByte(rVal & 0xff);
				stream.writeByte((rVal >> 8) & 0xff);
				stream.writeByte(aVal & 0xff);
				stream.writeByte((aVal >> 8) & 0xff);
    		}

        }

		return;
    }
}
