/*
 * Decodes an uncompressed BMP stream into a BufferedImage. The static read entry point builds a
 * private instance, and its constructor does all the work. It checks the signature, consumes the
 * rest of the file header and parses the info header. It validates that header with checkHeader,
 * reads a palette for depths of 8 bits or fewer, and then picks one per-depth reader by bit count.
 * Each reader walks the rows bottom-up or top-down as the header says and writes samples straight
 * into the image raster. 64-bit samples pass through toByteComponent, which maps 0..8192 onto
 * 0..255 using the shared static lookup map.
 */
package com.aspose.ms.imaging.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.imageio.stream.ImageInputStream;

/**
 * Instances exist only for the length of one read call; the constructor decodes everything and
 * leaves the result in image.
 */
public final class BmpReader
{
	/**
	 * Decoded result, assigned by exactly one branch of the constructor's bit-count dispatch.
	 */
	private final BufferedImage image;
	/**
	 * Parsed info header. Its width, height, bitCount, colorTableSize and topDown fields drive
	 * every per-depth reader below.
	 */
	private final BmpInfoHeader header;
	
    /**
     * Maps a 64-bit-per-pixel channel sample to 0..255 through 256 ascending keys from 0 to 8192,
     * assigned values 0..255 in order. Because it is a TreeMap, keySet iterates keys in ascending
     * order, and the nearest-key search in toByteComponent relies on that. It is filled once in
     * the static block and only read afterwards.
     */
    private static SortedMap<Integer, Integer> sixteenToEightMap = new TreeMap<Integer, Integer>(); 
	
    static {
                   
             // Keys sit 2 to 3 apart at the low end and about 73 apart at the top, so each output
             // step covers a wider input range as values grow.
             sixteenToEightMap.put( 0 , 0 );
             sixteenToEightMap.put( 2 , 1 );
             sixteenToEightMap.put( 5 , 2 );
             sixteenToEightMap.put( 7 , 3 );
             sixteenToEightMap.put( 10 , 4 );
             sixteenToEightMap.put( 12 , 5 );
             sixteenToEightMap.put( 15 , 6 );
             sixteenToEightMap.put( 17 , 7 );
             sixteenToEightMap.put( 20 , 8 );
             sixteenToEightMap.put( 22 , 9 );
             sixteenToEightMap.put( 25 , 10 );
             sixteenToEightMap.put( 27 , 11 );
             sixteenToEightMap.put( 30 , 12 );
             sixteenToEightMap.put( 33 , 13 );
             sixteenToEightMap.put( 36 , 14 );
             sixteenToEightMap.put( 39 , 15 );
             sixteenToEightMap.put( 42 , 16 );
             sixteenToEightMap.put( 46 , 17 );
             sixteenToEightMap.put( 50 , 18 );
             sixteenToEightMap.put( 53 , 19 );
             sixteenToEightMap.put( 57 , 20 );
             sixteenToEightMap.put( 61 , 21 );
             sixteenToEightMap.put( 66 , 22 );
             sixteenToEightMap.put( 70 , 23 );
             sixteenToEightMap.put( 75 , 24 );
             sixteenToEightMap.put( 80 , 25 );
             sixteenToEightMap.put( 85 , 26 );
             sixteenToEightMap.put( 90 , 27 );
             sixteenToEightMap.put( 95 , 28 );
             sixteenToEightMap.put( 101 , 29 );
             sixteenToEightMap.put( 106 , 30 );
             sixteenToEightMap.put( 112 , 31 );
             sixteenToEightMap.put( 118 , 32 );
             sixteenToEightMap.put( 125 , 33 );
             sixteenToEightMap.put( 131 , 34 );
             sixteenToEightMap.put( 138 , 35 );
             sixteenToEightMap.put( 145 , 36 );
             sixteenToEightMap.put( 152 , 37 );
             sixteenToEightMap.put( 159 , 38 );
             sixteenToEightMap.put( 166 , 39 );
             sixteenToEightMap.put( 174 , 40 );
             sixteenToEightMap.put( 182 , 41 );
             sixteenToEightMap.put( 190 , 42 );
             sixteenToEightMap.put( 198 , 43 );
             sixteenToEightMap.put( 206 , 44 );
             sixteenToEightMap.put( 215 , 45 );
             sixteenToEightMap.put( 224 , 46 );
             sixteenToEightMap.put( 233 , 47 );
             sixteenToEightMap.put( 242 , 48 );
             sixteenToEightMap.put( 252 , 49 );
             sixteenToEightMap.put( 261 , 50 );
             sixteenToEightMap.put( 271 , 51 );
             sixteenToEightMap.put( 281 , 52 );
             sixteenToEightMap.put( 292 , 53 );
             sixteenToEightMap.put( 302 , 54 );
             sixteenToEightMap.put( 313 , 55 );
             sixteenToEightMap.put( 324 , 56 );
             sixteenToEightMap.put( 335 , 57 );
             sixteenToEightMap.put( 347 , 58 );
             sixteenToEightMap.put( 358 , 59 );
             sixteenToEightMap.put( 370 , 60 );
             sixteenToEightMap.put( 382 , 61 );
             sixteenToEightMap.put( 395 , 62 );
             sixteenToEightMap.put( 407 , 63 );
             sixteenToEightMap.put( 420 , 64 );
             sixteenToEightMap.put( 433 , 65 );
             sixteenToEightMap.put( 446 , 66 );
             sixteenToEightMap.put( 460 , 67 );
             sixteenToEightMap.put( 474 , 68 );
             sixteenToEightMap.put( 488 , 69 );
             sixteenToEightMap.put( 502 , 70 );
             sixteenToEightMap.put( 516 , 71 );
             sixteenToEightMap.put( 531 , 72 );
             sixteenToEightMap.put( 546 , 73 );
             sixteenToEightMap.put( 561 , 74 );
             sixteenToEightMap.put( 576 , 75 );
             sixteenToEightMap.put( 592 , 76 );
             sixteenToEightMap.put( 608 , 77 );
             sixteenToEightMap.put( 624 , 78 );
             sixteenToEightMap.put( 641 , 79 );
             sixteenToEightMap.put( 657 , 80 );
             sixteenToEightMap.put( 674 , 81 );
             sixteenToEightMap.put( 691 , 82 );
             sixteenToEightMap.put( 709 , 83 );
             sixteenToEightMap.put( 726 , 84 );
             sixteenToEightMap.put( 744 , 85 );
             sixteenToEightMap.put( 762 , 86 );
             sixteenToEightMap.put( 781 , 87 );
             sixteenToEightMap.put( 799 , 88 );
             sixteenToEightMap.put( 818 , 89 );
             sixteenToEightMap.put( 838 , 90 );
             sixteenToEightMap.put( 857 , 91 );
             sixteenToEightMap.put( 877 , 92 );
             sixteenToEightMap.put( 897 , 93 );
             sixteenToEightMap.put( 917 , 94 );
             sixteenToEightMap.put( 937 , 95 );
             sixteenToEightMap.put( 958 , 96 );
             sixteenToEightMap.put( 979 , 97 );
             sixteenToEightMap.put( 1001 , 98 );
             sixteenToEightMap.put( 1022 , 99 );
             sixteenToEightMap.put( 1044 , 100 );
             sixteenToEightMap.put( 1066 , 101 );
             sixteenToEightMap.put( 1088 , 102 );
             sixteenToEightMap.put( 1111 , 103 );
             sixteenToEightMap.put( 1134 , 104 );
             sixteenToEightMap.put( 1157 , 105 );
             sixteenToEightMap.put( 1181 , 106 );
             sixteenToEightMap.put( 1204 , 107 );
             sixteenToEightMap.put( 1228 , 108 );
             sixteenToEightMap.put( 1253 , 109 );
             sixteenToEightMap.put( 1277 , 110 );
             sixteenToEightMap.put( 1302 , 111 );
             sixteenToEightMap.put( 1327 , 112 );
             sixteenToEightMap.put( 1353 , 113 );
             sixteenToEightMap.put( 1378 , 114 );
             sixteenToEightMap.put( 1404 , 115 );
             sixteenToEightMap.put( 1431 , 116 );
             sixteenToEightMap.put( 1457 , 117 );
             sixteenToEightMap.put( 1484 , 118 );
             sixteenToEightMap.put( 1511 , 119 );
             sixteenToEightMap.put( 1539 , 120 );
             sixteenToEightMap.put( 1566 , 121 );
             sixteenToEightMap.put( 1594 , 122 );
             sixteenToEightMap.put( 1623 , 123 );
             sixteenToEightMap.put( 1651 , 124 );
             sixteenToEightMap.put( 1680 , 125 );
             sixteenToEightMap.put( 1709 , 126 );
             sixteenToEightMap.put( 1739 , 127 );
             sixteenToEightMap.put( 1768 , 128 );
             sixteenToEightMap.put( 1798 , 129 );
             sixteenToEightMap.put( 1829 , 130 );
             sixteenToEightMap.put( 1859 , 131 );
             sixteenToEightMap.put( 1890 , 132 );
             sixteenToEightMap.put( 1921 , 133 );
             sixteenToEightMap.put( 1953 , 134 );
             sixteenToEightMap.put( 1985 , 135 );
             sixteenToEightMap.put( 2017 , 136 );
             sixteenToEightMap.put( 2049 , 137 );
             sixteenToEightMap.put( 2082 , 138 );
             sixteenToEightMap.put( 2115 , 139 );
             sixteenToEightMap.put( 2148 , 140 );
             sixteenToEightMap.put( 2182 , 141 );
             sixteenToEightMap.put( 2216 , 142 );
             sixteenToEightMap.put( 2250 , 143 );
             sixteenToEightMap.put( 2285 , 144 );
             sixteenToEightMap.put( 2320 , 145 );
             sixteenToEightMap.put( 2355 , 146 );
             sixteenToEightMap.put( 2390 , 147 );
             sixteenToEightMap.put( 2426 , 148 );
             sixteenToEightMap.put( 2462 , 149 );
             sixteenToEightMap.put( 2498 , 150 );
             sixteenToEightMap.put( 2535 , 151 );
             sixteenToEightMap.put( 2572 , 152 );
             sixteenToEightMap.put( 2610 , 153 );
             sixteenToEightMap.put( 2647 , 154 );
             sixteenToEightMap.put( 2685 , 155 );
             sixteenToEightMap.put( 2723 , 156 );
             sixteenToEightMap.put( 2762 , 157 );
             sixteenToEightMap.put( 2801 , 158 );
             sixteenToEightMap.put( 2840 , 159 );
             sixteenToEightMap.put( 2880 , 160 );
             sixteenToEightMap.put( 2920 , 161 );
             sixteenToEightMap.put( 2960 , 162 );
             sixteenToEightMap.put( 3000 , 163 );
             sixteenToEightMap.put( 3041 , 164 );
             sixteenToEightMap.put( 3082 , 165 );
             sixteenToEightMap.put( 3124 , 166 );
             sixteenToEightMap.put( 3166 , 167 );
             sixteenToEightMap.put( 3208 , 168 );
             sixteenToEightMap.put( 3250 , 169 );
             sixteenToEightMap.put( 3293 , 170 );
             sixteenToEightMap.put( 3336 , 171 );
             sixteenToEightMap.put( 3380 , 172 );
             sixteenToEightMap.put( 3423 , 173 );
             sixteenToEightMap.put( 3467 , 174 );
             sixteenToEightMap.put( 3512 , 175 );
             sixteenToEightMap.put( 3557 , 176 );
             sixteenToEightMap.put( 3602 , 177 );
             sixteenToEightMap.put( 3647 , 178 );
             sixteenToEightMap.put( 3693 , 179 );
             sixteenToEightMap.put( 3739 , 180 );
             sixteenToEightMap.put( 3785 , 181 );
             sixteenToEightMap.put( 3832 , 182 );
             sixteenToEightMap.put( 3879 , 183 );
             sixteenToEightMap.put( 3927 , 184 );
             sixteenToEightMap.put( 3974 , 185 );
             sixteenToEightMap.put( 4022 , 186 );
             sixteenToEightMap.put( 4071 , 187 );
             sixteenToEightMap.put( 4120 , 188 );
             sixteenToEightMap.put( 4169 , 189 );
             sixteenToEightMap.put( 4218 , 190 );
             sixteenToEightMap.put( 4268 , 191 );
             sixteenToEightMap.put( 4318 , 192 );
             sixteenToEightMap.put( 4369 , 193 );
             sixteenToEightMap.put( 4419 , 194 );
             sixteenToEightMap.put( 4471 , 195 );
             sixteenToEightMap.put( 4522 , 196 );
             sixteenToEightMap.put( 4574 , 197 );
             sixteenToEightMap.put( 4626 , 198 );
             sixteenToEightMap.put( 4679 , 199 );
             sixteenToEightMap.put( 4732 , 200 );
             sixteenToEightMap.put( 4785 , 201 );
             sixteenToEightMap.put( 4838 , 202 );
             sixteenToEightMap.put( 4892 , 203 );
             sixteenToEightMap.put( 4947 , 204 );
             sixteenToEightMap.put( 5001 , 205 );
             sixteenToEightMap.put( 5056 , 206 );
             sixteenToEightMap.put( 5111 , 207 );
             sixteenToEightMap.put( 5167 , 208 );
             sixteenToEightMap.put( 5223 , 209 );
             sixteenToEightMap.put( 5280 , 210 );
             sixteenToEightMap.put( 5336 , 211 );
             sixteenToEightMap.put( 5393 , 212 );
             sixteenToEightMap.put( 5451 , 213 );
             sixteenToEightMap.put( 5509 , 214 );
             sixteenToEightMap.put( 5567 , 215 );
             sixteenToEightMap.put( 5625 , 216 );
             sixteenToEightMap.put( 5684 , 217 );
             sixteenToEightMap.put( 5743 , 218 );
             sixteenToEightMap.put( 5803 , 219 );
             sixteenToEightMap.put( 5863 , 220 );
             sixteenToEightMap.put( 5923 , 221 );
             sixteenToEightMap.put( 5984 , 222 );
             sixteenToEightMap.put( 6045 , 223 );
             sixteenToEightMap.put( 6106 , 224 );
             sixteenToEightMap.put( 6168 , 225 );
             sixteenToEightMap.put( 6230 , 226 );
             sixteenToEightMap.put( 6293 , 227 );
             sixteenToEightMap.put( 6356 , 228 );
             sixteenToEightMap.put( 6419 , 229 );
             sixteenToEightMap.put( 6482 , 230 );
             sixteenToEightMap.put( 6546 , 231 );
             sixteenToEightMap.put( 6611 , 232 );
             sixteenToEightMap.put( 6675 , 233 );
             sixteenToEightMap.put( 6740 , 234 );
             sixteenToEightMap.put( 6806 , 235 );
             sixteenToEightMap.put( 6871 , 236 );
             sixteenToEightMap.put( 6938 , 237 );
             sixteenToEightMap.put( 7004 , 238 );
             sixteenToEightMap.put( 7071 , 239 );
             sixteenToEightMap.put( 7138 , 240 );
             sixteenToEightMap.put( 7206 , 241 );
             sixteenToEightMap.put( 7274 , 242 );
             sixteenToEightMap.put( 7342 , 243 );
             sixteenToEightMap.put( 7411 , 244 );
             sixteenToEightMap.put( 7480 , 245 );
             sixteenToEightMap.put( 7550 , 246 );
             sixteenToEightMap.put( 7619 , 247 );
             sixteenToEightMap.put( 7690 , 248 );
             sixteenToEightMap.put( 7760 , 249 );
             sixteenToEightMap.put( 7831 , 250 );
             sixteenToEightMap.put( 7903 , 251 );
             sixteenToEightMap.put( 7974 , 252 );
             sixteenToEightMap.put( 8047 , 253 );
             sixteenToEightMap.put( 8119 , 254 );
             sixteenToEightMap.put( 8192 , 255 );
    
   }

    /**
     * Converts one channel sample to a byte in 0..255. A value that is an exact key returns its
     * mapped value directly, and any other value in 0..8192 goes to the nearest key. Values
     * outside that range throw IllegalArgumentException.
     */
    private static byte toByteComponent(int colorComponent16bit)
    {
        if ( sixteenToEightMap.containsKey(colorComponent16bit)) {
            return sixteenToEightMap.get(colorComponent16bit).byteValue();
        }
        else if ((colorComponent16bit >= 0) && (colorComponent16bit <= 8192)) {

            // find the nearest key in the map
             Integer prevKey = sixteenToEightMap.firstKey();
            
            // Walks the keys upward until the first key not below the input, which leaves the
            // input between prevKey and key. Example: 3 falls between 2 and 5, 2 away from the
            // next key and 1 from the previous, so key 2 wins and the result is 1.
            for (int key : sixteenToEightMap.keySet()) {
                if ( key >= colorComponent16bit ) {
                    int nextKeyOffset = key - colorComponent16bit;
                    int prevKeyOffset = colorComponent16bit - prevKey;
                    
                    // Ties go to the upper key. For input 1 both offsets are 1, the test is false,
                    // and key 2 gives 1.
                    if (nextKeyOffset > prevKeyOffset) {
                        return sixteenToEightMap.get(prevKey).byteValue();
                    }
                    else {
                        return sixteenToEightMap.get(key).byteValue();
                    }
                }
                
                prevKey = key;
            }
    
            // not reached: the largest key is 8192
            return -1;
        }
        else {
            // Negative values end up here as well, because read64BitImage reads its samples with
            // the signed readShort.
            throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");
        }
    }
        
	/**
	 * Decodes in a single forward pass over the stream. The reads below follow the file layout, so
	 * reordering them would misalign every later field.
	 */
	private BmpReader(ImageInputStream input, boolean hasAlpha, boolean[] alpha, boolean igo)
			throws IOException
	{
		byte[] signature = new byte[2];
		// Reads the two signature bytes and rejects anything other than 'B','M' before parsing any
		// further header data.
		input.read(signature);
		if (signature[0] != 'B' || signature[1] != 'M')
		{
			throw new IOException(
					"Invalid signature '[" + signature[0] + "," + signature[1] + "]' for BMP format");
		}
		// These three ints consume the 12 bytes after the signature, leaving the stream positioned
		// at the info header.
		int totalSize = input.readInt();
		int reserved1 = input.readInt();
		int reserved2 = input.readInt();
		// BmpInfoHeader parses from the current position. checkHeader then rejects bad sizes
		// before any buffer or image is allocated from them.
		header = new BmpInfoHeader(input);
		checkHeader(header, input);
		// Tells the caller, through its one-element array, whether the source uses 64 bits per
		// pixel.
		alpha[0] = header.bitCount == 64;
		PaletteEntry[] palette = null;
		// Only indexed depths carry a palette. For higher depths palette stays null and is never
		// passed to a reader.
		if (header.bitCount <= 8)
		{
			palette = readPalette(header, input);
		}
		// Only compression 0 is handled, and every other combination reaches the IOException
		// below. As a result, image is either assigned or construction fails.
		if (header.bitCount == 1 && header.compression == 0)
		{
			image = read1BitImage(header, input, palette);
		}
		else if (header.bitCount == 4 && header.compression == 0)
		{
			image = read4BitImage(header, input, palette);
		}
		else if (header.bitCount == 8 && header.compression == 0)
		{
			image = read8BitImage(header, input, palette);
		}
		else if (header.bitCount == 24 && header.compression == 0)
		{
			image = read24BitImage(header, input);
		}
		else if (header.bitCount == 32 && header.compression == 0)
		{
			image = read32BitImage(header, input, hasAlpha);
		}
		else if (header.bitCount == 64 && header.compression == 0)
		{
			image = read64BitImage(header, input);
		}
		else
		{
			throw new IOException("Unknown format: bits=" + header.bitCount + ", compression="
					+ header.compression);
		}
	}

	/**
	 * Rejects non-positive dimensions and pixel counts above Integer.MAX_VALUE. The product is
	 * taken in long so that 50000 by 50000, which is 2.5 billion, is caught instead of wrapping.
	 */
	private static void checkHeader(BmpInfoHeader header, ImageInputStream input)
			throws IOException
	{
		if (header.width <= 0 || header.height <= 0
				|| (long) header.width * header.height > Integer.MAX_VALUE)
		{
			throw new IOException("Invalid image size: width=" + header.width + ", height="
					+ header.height);
		}
		if (header.bitCount <= 8)
		{
			// The table may hold at most 2^bitCount entries, which is 16 for 4-bit and 256 for
			// 8-bit; a bit count of 0 allows only an empty table.
			int maxColors = header.bitCount > 0 ? 1 << header.bitCount : 0;
			if (header.colorTableSize < 0 || header.colorTableSize > maxColors)
			{
				throw new IOException("Invalid color table size: " + header.colorTableSize);
			}
		}
		// length() is negative when the stream size is unknown, and the size check is then
		// skipped.
		long length = input.length();
		if (length >= 0 && header.bitCount > 0)
		{
			// Estimates from unpadded rows. Width 10 at 24 bits gives (240+7)/8 = 30 bytes per
			// row, so a 10x10 image needs at least 300 bytes past the current position.
			long rowBytes = ((long) header.width * header.bitCount + 7) / 8;
			long required = rowBytes * header.height;
			if (required > length - input.getStreamPosition())
			{
				throw new IOException("Image data exceeds stream length");
			}
		}
	}

	/**
	 * Splits the entries into the separate red, green and blue arrays that IndexColorModel takes,
	 * converting from the file's blue-first order and dropping the fourth byte. Each output array
	 * must hold at least palette.length entries.
	 */
	private static void fillPalette(final PaletteEntry[] palette, byte[] red, byte[] grn,
			byte[] blu)
	{
		for (int i = 0; i < palette.length; i++)
		{
			red[i] = (byte) palette[i].channels[2];
			grn[i] = (byte) palette[i].channels[1];
			blu[i] = (byte) palette[i].channels[0];
		}
	}

	/**
	 * Reads colorTableSize four-byte entries directly after the info header; checkHeader has
	 * already limited the count to 2^bitCount.
	 */
	private static PaletteEntry[] readPalette(BmpInfoHeader header, ImageInputStream input)
			throws IOException
	{
		PaletteEntry[] p = new PaletteEntry[header.colorTableSize];
		for (int i = 0; i < header.colorTableSize; i++)
			p[i] = new PaletteEntry(input);
		return p;
	}

	/**
	 * Each pixel is one bit, most significant first, indexing a two-entry color model.
	 */
	private static BufferedImage read1BitImage(BmpInfoHeader header, ImageInputStream input,
			PaletteEntry[] palette) throws IOException
	{
		byte r[] = new byte[palette.length];
		byte g[] = new byte[palette.length];
		byte b[] = new byte[palette.length];
		fillPalette(palette, r, g, b);
		IndexColorModel cm = new IndexColorModel(1, 2, r, g, b);
		BufferedImage image = new BufferedImage(header.width, header.height,
				BufferedImage.TYPE_BYTE_BINARY, cm);

		WritableRaster pen = image.getRaster();

		// Rows are padded to a multiple of 32 bits. Width 10 rounds up to 32 bits, so each row is
		// 4 bytes and its last 22 bits are read but ignored.
		int srcWidth = header.width;
		if (srcWidth % 32 != 0)
		{
			srcWidth = ((srcWidth / 32) + 1) * 32;
		}
		int bytesWidth = srcWidth / 8;

		int[] data = new int[bytesWidth];
		// Bottom-up files store the last image row first, so i starts at height-1 and counts down,
		// while topDown files start at 0. The two-sided bound stops either direction after height
		// rows.
		for (int i = header.topDown ? 0 : header.height - 1; i >= 0 && i < header.height; i += header.topDown ? 1 : -1)
		{
			for (int k = 0; k < bytesWidth; k++)
				data[k] = input.readUnsignedByte();

			for (int j = 0; j < header.width; j++)
				pen.setSample(j, i, 0, (data[j / 8] >> (7 - (j % 8))) & 1);
		}

		return image;
	}

	/**
	 * Two pixels share each byte, high nibble first, and each nibble indexes a color model of
	 * colorTableSize entries.
	 */
	private static BufferedImage read4BitImage(BmpInfoHeader header, ImageInputStream input,
			PaletteEntry[] palette) throws IOException
	{
		byte r[] = new byte[palette.length];
		byte g[] = new byte[palette.length];
		byte b[] = new byte[palette.length];
		fillPalette(palette, r, g, b);
		IndexColorModel cm = new IndexColorModel(4, header.colorTableSize, r, g, b);
		BufferedImage image = new BufferedImage(header.width, header.height,
				BufferedImage.TYPE_BYTE_BINARY, cm);

		WritableRaster pen = image.getRaster();

		// Bit width rounds up to a multiple of 32. Width 5 is 20 bits, padded to 32, giving 4
		// bytes per row.
		int srcWidth = header.width * 4;
		if (srcWidth % 32 != 0)
		{
			srcWidth = ((srcWidth / 32) + 1) * 32;
		}
		int bytesWidth = srcWidth / 8;

		int[] data = new int[bytesWidth];
		for (int i = header.topDown ? 0 : header.height - 1; i >= 0 && i < header.height; i += header.topDown ? 1 : -1)
		{
			for (int k = 0; k < bytesWidth; k++)
				data[k] = input.readUnsignedByte();

			for (int j = 0; j < header.width; j++)
			{
				int byteIndex = j / 2;
				int nibbleIndex = j % 2;
				// Even j takes the high nibble (shift 4) and odd j the low nibble (shift 0). Pixel
				// 3 is the low nibble of byte 1.
				pen.setSample(j, i, 0, (data[byteIndex] >> (4 * (1 - nibbleIndex))) & 0xF);
			}
		}

		return image;
	}

	/**
	 * Each pixel is one palette index stored in one byte.
	 */
	private static BufferedImage read8BitImage(BmpInfoHeader header, ImageInputStream input,
			PaletteEntry[] palette) throws IOException
	{
		byte r[] = new byte[palette.length];
		byte g[] = new byte[palette.length];
		byte b[] = new byte[palette.length];
		fillPalette(palette, r, g, b);
		IndexColorModel cm = new IndexColorModel(8, header.colorTableSize, r, g, b);
		BufferedImage image = new BufferedImage(header.width, header.height,
				BufferedImage.TYPE_BYTE_INDEXED, cm);

		WritableRaster pen = image.getRaster();

		int srcWidth = header.width;
		if (srcWidth % 4 != 0)
		{
			srcWidth = ((srcWidth / 4) + 1) * 4;
		}
		// Rows are padded to 4 bytes. Width 5 rounds up to 8, so 3 padding bytes are skipped after
		// each row's 5 pixels.
		int offset = srcWidth - header.width;

		for (int i = header.topDown ? 0 : header.height - 1; i >= 0 && i < header.height; i += header.topDown ? 1 : -1)
		{
			for (int j = 0; j < header.width; j++)
			{
				int c = input.readUnsignedByte();
				pen.setSample(j, i, 0, c);
			}
			input.skipBytes(offset);
		}

		return image;
	}

	/**
	 * Pixels are stored blue, green, red and written to raster bands 0, 1 and 2 as red, green,
	 * blue.
	 */
	private static BufferedImage read24BitImage(BmpInfoHeader header, ImageInputStream input)
			throws IOException
	{
		BufferedImage image = new BufferedImage(header.width, header.height,
				BufferedImage.TYPE_INT_RGB);

		WritableRaster pen = image.getRaster();

		int srcWidth = header.width * 3;
		if (srcWidth % 4 != 0)
		{
			srcWidth = ((srcWidth / 4) + 1) * 4;
		}
		// Row length rounds up to 4 bytes. Width 5 is 15 bytes, padded to 16, leaving 1 byte to
		// skip per row.
		int offset = srcWidth - header.width * 3;
		for (int i = header.topDown ? 0 : header.height - 1; i >= 0 && i < header.height; i += header.topDown ? 1 : -1)
		{
			for (int j = 0; j < header.width; j++)
			{
				int b = input.readUnsignedByte();
				int g = input.readUnsignedByte();
				int r = input.readUnsignedByte();
				pen.setSample(j, i, 0, r);
				pen.setSample(j, i, 1, g);
				pen.setSample(j, i, 2, b);
			}
			input.skipBytes(offset);
		}
		return image;
	}

	/**
	 * Four bytes per pixel keep every row a multiple of 4, so no padding is skipped. The fourth
	 * byte is always consumed to keep the stream aligned, but it is stored only when hasAlpha
	 * selects an ARGB image.
	 */
	private static BufferedImage read32BitImage(BmpInfoHeader header, ImageInputStream input,
			boolean hasAlpha) throws IOException
	{
		BufferedImage image = new BufferedImage(header.width, header.height, hasAlpha
				? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		WritableRaster pen = image.getRaster();
		WritableRaster penA = hasAlpha ? image.getAlphaRaster() : null;
		for (int i = header.topDown ? 0 : header.height - 1; i >= 0 && i < header.height; i += header.topDown ? 1 : -1)
		{
			for (int j = 0; j < header.width; j++)
			{
				int b = input.readUnsignedByte();
				int g = input.readUnsignedByte();
				int r = input.readUnsignedByte();
				int a = input.readUnsignedByte();
				pen.setSample(j, i, 0, r);
				pen.setSample(j, i, 1, g);
				pen.setSample(j, i, 2, b);
				if (penA != null)
				{
					penA.setSample(j, i, 0, a);
				}
			}
		}
		return image;
	}

	/**
	 * Each pixel is four 16-bit samples in blue, green, red, alpha order, read as signed shorts in
	 * the stream's byte order. toByteComponent narrows each one to 0..255, and a sample outside
	 * 0..8192 aborts the whole read with IllegalArgumentException.
	 */
	private static BufferedImage read64BitImage(BmpInfoHeader header, ImageInputStream input)
			throws IOException
	{
		BufferedImage image = new BufferedImage(header.width, header.height,
				BufferedImage.TYPE_INT_ARGB);
		WritableRaster pen = image.getRaster();
		WritableRaster penA = image.getAlphaRaster();
		for (int i = header.topDown ? 0 : header.height - 1; i >= 0 && i < header.height; i += header.topDown ? 1 : -1)
		{
			for (int j = 0; j < header.width; j++)
			{
				int b = input.readShort();
				int g = input.readShort();
				int r = input.readShort();
				int a = input.readShort();
				
				pen.setSample(j, i, 0, toByteComponent(r));
				pen.setSample(j, i, 1, toByteComponent(g));
				pen.setSample(j, i, 2, toByteComponent(b));
				if (penA != null)
				{
					penA.setSample(j, i, 0, toByteComponent(a));
				}
			}
		}
		return image;
	}

	/**
	 * hasAlpha only affects 32-bit files, where it selects ARGB and keeps the fourth byte. The
	 * 64-bit flag written into the local array is not returned.
	 */
	public static BufferedImage read(ImageInputStream input, boolean hasAlpha) throws IOException
	{

		boolean[] alpha = { false };
		BmpReader reader = new BmpReader(input, hasAlpha, alpha, false);
		return reader.image;
	}

	/**
	 * One four-byte color-table entry, read in file order.
	 */
	static final class PaletteEntry
	{
		public int[] channels = new int[4]; // order is: Blue/Green/Red/

		public PaletteEntry(ImageInputStream input) throws IOException
		{
			channels[0] = input.readUnsignedByte();
			channels[1] = input.readUnsignedByte();
			channels[2] = input.readUnsignedByte();
			channels[3] = input.readUnsignedByte();
		}
	}
}
