/*
 * Reads a BMP stream into a BufferedImage. The constructor checks the two-byte signature, skips
 * the three ints that follow, and parses an InfoHeader; unless only the header is wanted, it then
 * reads a palette for bit counts of 8 or less and passes everything to decodeBitmap. decodeBitmap
 * picks one decoder for uncompressed 1, 4, 8, 24, 32 or 64 bit data, and each decoder calls
 * checkDimensions before filling the raster row by row in stream order. The 64-bit decoder narrows
 * each 16-bit component through the static sampleMap lookup, which scaleComponent shares with a
 * static cache.
 */
package com.aspose.ms.imagecodecs.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.imageio.stream.ImageInputStream;

/**
 * Decodes an uncompressed BMP from an ImageInputStream. Rows are read bottom-up (top-down when the
 * height is negative), and pixel data is taken to start right after the header and any palette.
 */
public class BmpDecoder {
    // uncompressed bitmap
    private static final int BI_RGB = 0;

    /**
     * Stays null when the constructor is called with onlyHeader set.
     */
    private final BufferedImage image;
    private final InfoHeader header;

    /**
     * Lookup table of 256 entries whose keys rise from 0 to 8192 and whose values run from 0 to
     * 255 in the same order. Gaps between keys widen from 2 or 3 near 0 to about 73 near 8192.
     * Both scale methods map an input in that range to the value of its nearest key. The field is
     * static, mutable and package-visible, so any change to it alters all later decoding.
     */
    static SortedMap<Integer, Integer> sampleMap = new TreeMap<Integer, Integer>();

    static {
        // Insertion order does not matter, because TreeMap iterates keys in ascending order, and
        // the nearest-key search depends on that. Every key must stay within 0..8192 and 8192 must
        // remain the largest key, or an in-range input could run past the last key.
        sampleMap.put(0, 0);
        sampleMap.put(2, 1);
        sampleMap.put(5, 2);
        sampleMap.put(7, 3);
        sampleMap.put(10, 4);
        sampleMap.put(12, 5);
        sampleMap.put(15, 6);
        sampleMap.put(17, 7);
        sampleMap.put(20, 8);
        sampleMap.put(22, 9);
        sampleMap.put(25, 10);
        sampleMap.put(27, 11);
        sampleMap.put(30, 12);
        sampleMap.put(33, 13);
        sampleMap.put(36, 14);
        sampleMap.put(39, 15);
        sampleMap.put(42, 16);
        sampleMap.put(46, 17);
        sampleMap.put(50, 18);
        sampleMap.put(53, 19);
        sampleMap.put(57, 20);
        sampleMap.put(61, 21);
        sampleMap.put(66, 22);
        sampleMap.put(70, 23);
        sampleMap.put(75, 24);
        sampleMap.put(80, 25);
        sampleMap.put(85, 26);
        sampleMap.put(90, 27);
        sampleMap.put(95, 28);
        sampleMap.put(101, 29);
        sampleMap.put(106, 30);
        sampleMap.put(112, 31);
        sampleMap.put(118, 32);
        sampleMap.put(125, 33);
        sampleMap.put(131, 34);
        sampleMap.put(138, 35);
        sampleMap.put(145, 36);
        sampleMap.put(152, 37);
        sampleMap.put(159, 38);
        sampleMap.put(166, 39);
        sampleMap.put(174, 40);
        sampleMap.put(182, 41);
        sampleMap.put(190, 42);
        sampleMap.put(198, 43);
        sampleMap.put(206, 44);
        sampleMap.put(215, 45);
        sampleMap.put(224, 46);
        sampleMap.put(233, 47);
        sampleMap.put(242, 48);
        sampleMap.put(252, 49);
        sampleMap.put(261, 50);
        sampleMap.put(271, 51);
        sampleMap.put(281, 52);
        sampleMap.put(292, 53);
        sampleMap.put(302, 54);
        sampleMap.put(313, 55);
        sampleMap.put(324, 56);
        sampleMap.put(335, 57);
        sampleMap.put(347, 58);
        sampleMap.put(358, 59);
        sampleMap.put(370, 60);
        sampleMap.put(382, 61);
        sampleMap.put(395, 62);
        sampleMap.put(407, 63);
        sampleMap.put(420, 64);
        sampleMap.put(433, 65);
        sampleMap.put(446, 66);
        sampleMap.put(460, 67);
        sampleMap.put(474, 68);
        sampleMap.put(488, 69);
        sampleMap.put(502, 70);
        sampleMap.put(516, 71);
        sampleMap.put(531, 72);
        sampleMap.put(546, 73);
        sampleMap.put(561, 74);
        sampleMap.put(576, 75);
        sampleMap.put(592, 76);
        sampleMap.put(608, 77);
        sampleMap.put(624, 78);
        sampleMap.put(641, 79);
        sampleMap.put(657, 80);
        sampleMap.put(674, 81);
        sampleMap.put(691, 82);
        sampleMap.put(709, 83);
        sampleMap.put(726, 84);
        sampleMap.put(744, 85);
        sampleMap.put(762, 86);
        sampleMap.put(781, 87);
        sampleMap.put(799, 88);
        sampleMap.put(818, 89);
        sampleMap.put(838, 90);
        sampleMap.put(857, 91);
        sampleMap.put(877, 92);
        sampleMap.put(897, 93);
        sampleMap.put(917, 94);
        sampleMap.put(937, 95);
        sampleMap.put(958, 96);
        sampleMap.put(979, 97);
        sampleMap.put(1001, 98);
        sampleMap.put(1022, 99);
        sampleMap.put(1044, 100);
        sampleMap.put(1066, 101);
        sampleMap.put(1088, 102);
        sampleMap.put(1111, 103);
        sampleMap.put(1134, 104);
        sampleMap.put(1157, 105);
        sampleMap.put(1181, 106);
        sampleMap.put(1204, 107);
        sampleMap.put(1228, 108);
        sampleMap.put(1253, 109);
        sampleMap.put(1277, 110);
        sampleMap.put(1302, 111);
        sampleMap.put(1327, 112);
        sampleMap.put(1353, 113);
        sampleMap.put(1378, 114);
        sampleMap.put(1404, 115);
        sampleMap.put(1431, 116);
        sampleMap.put(1457, 117);
        sampleMap.put(1484, 118);
        sampleMap.put(1511, 119);
        sampleMap.put(1539, 120);
        sampleMap.put(1566, 121);
        sampleMap.put(1594, 122);
        sampleMap.put(1623, 123);
        sampleMap.put(1651, 124);
        sampleMap.put(1680, 125);
        sampleMap.put(1709, 126);
        sampleMap.put(1739, 127);
        sampleMap.put(1768, 128);
        sampleMap.put(1798, 129);
        sampleMap.put(1829, 130);
        sampleMap.put(1859, 131);
        sampleMap.put(1890, 132);
        sampleMap.put(1921, 133);
        sampleMap.put(1953, 134);
        sampleMap.put(1985, 135);
        sampleMap.put(2017, 136);
        sampleMap.put(2049, 137);
        sampleMap.put(2082, 138);
        sampleMap.put(2115, 139);
        sampleMap.put(2148, 140);
        sampleMap.put(2182, 141);
        sampleMap.put(2216, 142);
        sampleMap.put(2250, 143);
        sampleMap.put(2285, 144);
        sampleMap.put(2320, 145);
        sampleMap.put(2355, 146);
        sampleMap.put(2390, 147);
        sampleMap.put(2426, 148);
        sampleMap.put(2462, 149);
        sampleMap.put(2498, 150);
        sampleMap.put(2535, 151);
        sampleMap.put(2572, 152);
        sampleMap.put(2610, 153);
        sampleMap.put(2647, 154);
        sampleMap.put(2685, 155);
        sampleMap.put(2723, 156);
        sampleMap.put(2762, 157);
        sampleMap.put(2801, 158);
        sampleMap.put(2840, 159);
        sampleMap.put(2880, 160);
        sampleMap.put(2920, 161);
        sampleMap.put(2960, 162);
        sampleMap.put(3000, 163);
        sampleMap.put(3041, 164);
        sampleMap.put(3082, 165);
        sampleMap.put(3124, 166);
        sampleMap.put(3166, 167);
        sampleMap.put(3208, 168);
        sampleMap.put(3250, 169);
        sampleMap.put(3293, 170);
        sampleMap.put(3336, 171);
        sampleMap.put(3380, 172);
        sampleMap.put(3423, 173);
        sampleMap.put(3467, 174);
        sampleMap.put(3512, 175);
        sampleMap.put(3557, 176);
        sampleMap.put(3602, 177);
        sampleMap.put(3647, 178);
        sampleMap.put(3693, 179);
        sampleMap.put(3739, 180);
        sampleMap.put(3785, 181);
        sampleMap.put(3832, 182);
        sampleMap.put(3879, 183);
        sampleMap.put(3927, 184);
        sampleMap.put(3974, 185);
        sampleMap.put(4022, 186);
        sampleMap.put(4071, 187);
        sampleMap.put(4120, 188);
        sampleMap.put(4169, 189);
        sampleMap.put(4218, 190);
        sampleMap.put(4268, 191);
        sampleMap.put(4318, 192);
        sampleMap.put(4369, 193);
        sampleMap.put(4419, 194);
        sampleMap.put(4471, 195);
        sampleMap.put(4522, 196);
        sampleMap.put(4574, 197);
        sampleMap.put(4626, 198);
        sampleMap.put(4679, 199);
        sampleMap.put(4732, 200);
        sampleMap.put(4785, 201);
        sampleMap.put(4838, 202);
        sampleMap.put(4892, 203);
        sampleMap.put(4947, 204);
        sampleMap.put(5001, 205);
        sampleMap.put(5056, 206);
        sampleMap.put(5111, 207);
        sampleMap.put(5167, 208);
        sampleMap.put(5223, 209);
        sampleMap.put(5280, 210);
        sampleMap.put(5336, 211);
        sampleMap.put(5393, 212);
        sampleMap.put(5451, 213);
        sampleMap.put(5509, 214);
        sampleMap.put(5567, 215);
        sampleMap.put(5625, 216);
        sampleMap.put(5684, 217);
        sampleMap.put(5743, 218);
        sampleMap.put(5803, 219);
        sampleMap.put(5863, 220);
        sampleMap.put(5923, 221);
        sampleMap.put(5984, 222);
        sampleMap.put(6045, 223);
        sampleMap.put(6106, 224);
        sampleMap.put(6168, 225);
        sampleMap.put(6230, 226);
        sampleMap.put(6293, 227);
        sampleMap.put(6356, 228);
        sampleMap.put(6419, 229);
        sampleMap.put(6482, 230);
        sampleMap.put(6546, 231);
        sampleMap.put(6611, 232);
        sampleMap.put(6675, 233);
        sampleMap.put(6740, 234);
        sampleMap.put(6806, 235);
        sampleMap.put(6871, 236);
        sampleMap.put(6938, 237);
        sampleMap.put(7004, 238);
        sampleMap.put(7071, 239);
        sampleMap.put(7138, 240);
        sampleMap.put(7206, 241);
        sampleMap.put(7274, 242);
        sampleMap.put(7342, 243);
        sampleMap.put(7411, 244);
        sampleMap.put(7480, 245);
        sampleMap.put(7550, 246);
        sampleMap.put(7619, 247);
        sampleMap.put(7690, 248);
        sampleMap.put(7760, 249);
        sampleMap.put(7831, 250);
        sampleMap.put(7903, 251);
        sampleMap.put(7974, 252);
        sampleMap.put(8047, 253);
        sampleMap.put(8119, 254);
        sampleMap.put(8192, 255);
    }

    /**
     * Memo from inputs that are not table keys to their nearest-key result. It is static, so all
     * decoders and callers share it, and it is filled only by scaleComponent.
     */
    static SortedMap<Integer, Integer> sampleCache = new TreeMap<>();

    public static void clearSampleCache() {
        sampleCache.clear();
    }

    /**
     * Counts only cached in-between inputs; exact table hits are answered from sampleMap and never
     * stored here.
     */
    public static int sampleCacheSize() {
        return sampleCache.size();
    }

    /**
     * {@code colorComponent16bit} must be in [0..0x2000] diapason.
     * Values between table keys map to the nearest key; results are cached.
     */
    public static byte scaleComponent(int colorComponent16bit) {
        // Exact hits return before the range check, which is harmless because every key lies
        // inside 0..8192. They also never enter the cache.
        if (sampleMap.containsKey(colorComponent16bit)) {
            return sampleMap.get(colorComponent16bit).byteValue();
        }

        if (colorComponent16bit < 0 || colorComponent16bit > 0x2000) {
            throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");
        }

        // A cached entry was computed by the same search below, so it returns the same result
        // without walking the table.
        if (sampleCache.containsKey(colorComponent16bit)) {
            return sampleCache.get(colorComponent16bit).byteValue();
        }

        // Input 0 is an exact hit, so the search starts with input at least 1. Key 0 is therefore
        // never the first key at or above the input, and prevKey always holds the key just below k
        // when the match is found.
        Integer prevKey = sampleMap.firstKey();
        for (Integer k : sampleMap.keySet()) {
            if (k >= colorComponent16bit) {
                // Picks the closer neighbour and lets a tie go to the upper key. For input 3 the
                // neighbours are 2 and 5 at distances 1 and 2, giving 2's value 1. For input 4 the
                // distances are 2 and 1, giving 5's value 2. For input 1 both distances are 1, so
                // the upper key 2 wins and the result is 1.
                Integer sample = k - colorComponent16bit > colorComponent16bit - prevKey ? sampleMap.get(prevKey) : sampleMap.get(k);

                // The size check runs before the put, so the cache peaks at 1025 entries. When
                // full it drops the smallest cached input, not the least recently used one.
                if (sampleCache.size() > 1024) {
                    sampleCache.remove(sampleCache.firstKey());
                }
                sampleCache.put(colorComponent16bit, sample);
                // Results above 127 come back as negative bytes: 255 returns -1 and 128 returns
                // -128. A -1 here is therefore the result for 255, not a failure marker.
                return sample.byteValue();
            }
            prevKey = k;
        }

        //Never here
        return -1;
    }

    /**
     * {@code colorComponent16bit} must be in [0..0x2000] diapason.
     * Values between table keys map to the nearest key.
     */
    public static byte scaleComponentUncached(int colorComponent16bit) {
        // Gives the same nearest-key answer as scaleComponent but never reads or writes
        // sampleCache, so decode64Bit can call it for every component without filling the shared
        // cache.
        if (sampleMap.containsKey(colorComponent16bit)) {
            return sampleMap.get(colorComponent16bit).byteValue();
        }

        if (colorComponent16bit < 0 || colorComponent16bit > 0x2000) {
            throw new IllegalArgumentException("colorComponent16bit must be in [0..8192] diapason");
        }

        Integer prevKey = sampleMap.firstKey();
        for (Integer k : sampleMap.keySet()) {
            if (k >= colorComponent16bit) {
                // Same rule as the cached search: the closer neighbour wins, and the upper key
                // wins a tie.
                Integer sample = k - colorComponent16bit > colorComponent16bit - prevKey ? sampleMap.get(prevKey) : sampleMap.get(k);
                return sample.byteValue();
            }
            prevKey = k;
        }

        //Never here
        return -1;
    }



    /**
     * hasAlpha is an out-parameter that needs at least one element. Its element 0 is set true only
     * when the header's bitCount is 64, whatever mayBeHasAlpha says. A wrong signature throws
     * IOException before any header is read.
     */
    public BmpDecoder(ImageInputStream iis, boolean mayBeHasAlpha, boolean[] hasAlpha, boolean onlyHeader) throws IOException {

        byte[] Signature = new byte[2];
        iis.read(Signature);

        // Only the first two raw bytes are checked; nothing else in the file header is validated.
        if (Signature[0] == 'B' && Signature[1] == 'M') {
            iis.readInt(); // file size
            iis.readInt(); // reserved
            // These 12 bytes finish the file header after the signature and are discarded, which
            // leaves the stream at the info header that readHeader parses.
            iis.readInt(); // pixel data offset

            header = readHeader(iis);
            hasAlpha[0] = header.bitCount == 64;
            // With onlyHeader the stream stops right after the header, and no palette or pixel
            // data is read.
            image = onlyHeader ? null : readBitmap(header, iis, mayBeHasAlpha);
        } else
            throw new IOException("Invalid signature '[" + Signature[0] + "," + Signature[1] + "]' for BMP format");
    }

    // //////////////
    // public methods
    public InfoHeader getHeader() {
        return header;
    }

    public BufferedImage getImage() {
        return image;
    }

    /*
     * read header
     */
    public static InfoHeader readHeader(ImageInputStream iis)
            throws IOException {
        // Parses from the current stream position, so the caller must have the stream at the start
        // of an info header.
        return new InfoHeader(iis);
    }

    public static InfoHeader readHeaderOfSize(ImageInputStream iis, int width) throws IOException {
        return new InfoHeader(iis, width);
    }

    /**
     * Each RgbQuad holds blue, green and red at values indexes 0, 1 and 2, and they are swapped
     * here into separate red, green and blue arrays. Each array needs at least quad.length
     * entries, and the byte cast keeps the low 8 bits.
     */
    private static void fillPalette(RgbQuad[] quad, byte[] r, byte[] g,
                                    byte[] b) {
        int i;
        for (i = 0; i < quad.length; i++) {
            r[i] = (byte) quad[i].values[2];
            g[i] = (byte) quad[i].values[1];
            b[i] = (byte) quad[i].values[0];
        }
    }

    private static RgbQuad[] readPalette(InfoHeader bi,
                                         ImageInputStream iis)
            throws IOException {
        int i;
        // The entry count is limited by the bit depth: at most 2 entries for 1 bit, 16 for 4 bits
        // and 256 for 8 bits. Zero passes and yields an empty palette.
        if (bi.colorCount < 0 || bi.colorCount > (1 << bi.bitCount)) {
            throw new IOException("Invalid palette size " + bi.colorCount
                    + " for bits=" + bi.bitCount);
        }
        RgbQuad[] quad = new RgbQuad[bi.colorCount];
        for (i = 0; i < bi.colorCount; i++) {
            quad[i] = new RgbQuad(iis);
        }
        return quad;
    }

    // ///////////////////////
    // BITMAP
    // ///////////////////////
    public static BufferedImage readBitmap(InfoHeader bi,
                                           ImageInputStream iis, boolean mayBeHasAlpha)
            throws IOException {
        // read palette, if needed
        RgbQuad[] quad = null;
        // Only depths of 8 bits or less carry a palette. Higher depths pass a null quad, which the
        // 24, 32 and 64 bit decoders never touch.
        if (bi.bitCount <= 8) {
            quad = readPalette(bi, iis);
        }
        return decodeBitmap(bi, iis, quad, mayBeHasAlpha);
    }

    public static BufferedImage decodeBitmap(InfoHeader bi,
                                             ImageInputStream iis, RgbQuad[] quad, boolean mayBeHasAlpha)
            throws IOException {
        BufferedImage bufImage = null;
        // Every supported case requires uncompressed data; the bit count alone selects the
        // decoder.
        if (bi.bitCount == 1 && bi.compression == BI_RGB) {
            bufImage = decode1Bit(bi, iis, quad);
        } else if (bi.bitCount == 4 && bi.compression == BI_RGB) {
            bufImage = decode4Bit(bi, iis, quad);
        } else if (bi.bitCount == 8 && bi.compression == BI_RGB) {
            bufImage = decode8Bit(bi, iis, quad);
        } else if (bi.bitCount == 24 && bi.compression == BI_RGB) {
            bufImage = decode24Bit(bi, iis);
        } else if (bi.bitCount == 32 && bi.compression == BI_RGB) {
            bufImage = decode32Bit(bi, iis, mayBeHasAlpha);
        } else if (bi.bitCount == 64 && bi.compression == BI_RGB) {
            bufImage = decode64Bit(bi, iis, mayBeHasAlpha);
        } else {
            // Reached, for example, by 16-bit data or any compression value other than BI_RGB.
            throw new IOException("Unknown format: bits=" + bi.bitCount
                    + ", compression=" + bi.compression);
        }
        return bufImage;
    }

    /**
     * Each per-depth decoder calls this first, before the BufferedImage is allocated. When the
     * stream length is known, a header that claims more pixels than the stream holds fails here
     * with IOException instead of allocating the raster.
     */
    private static void checkDimensions(InfoHeader bi, ImageInputStream iis, int bitsPerPixel)
            throws IOException {
        // Zero or negative width or height is rejected; a negative height in the file arrives here
        // as the row count with topDown set. The product is computed in long so that width*height
        // cannot wrap before the comparison.
        if (bi.width <= 0 || bi.height <= 0 || (long) bi.width * bi.height > Integer.MAX_VALUE) {
            throw new IOException("Invalid image size: " + bi.width + "x" + bi.height);
        }
        // Rows are padded to a multiple of 4 bytes. For width 3 at 24 bits: 72 bits gives
        // (72+31)/32*4 = 12 bytes per row, and the last row needs only (72+7)/8 = 9 bytes. A
        // height of 2 then requires 12 + 9 = 21 bytes.
        long rowBytes = ((long) bi.width * bitsPerPixel + 31) / 32 * 4;
        long required = rowBytes * (bi.height - 1) + ((long) bi.width * bitsPerPixel + 7) / 8;
        // ImageInputStream reports -1 when the length is unknown, and the size check is then
        // skipped.
        long length = iis.length();
        if (length >= 0 && required > length - iis.getStreamPosition()) {
            throw new IOException("Pixel data is shorter than the image size requires");
        }
    }

    public static BufferedImage decode1Bit(InfoHeader bi,
                                           ImageInputStream iis, RgbQuad[] quad) throws IOException {
        checkDimensions(bi, iis, 1);
        // build palette
        byte[] r = new byte[quad.length];
        byte[] g = new byte[quad.length];
        byte[] b = new byte[quad.length];
        fillPalette(quad, r, g, b);

        // The model always has 2 entries, taken from the first two palette slots, whatever
        // colorCount says.
        IndexColorModel icm = new IndexColorModel(1, 2, r, g, b);

        BufferedImage bufImage = new BufferedImage(bi.width, bi.height,
                BufferedImage.TYPE_BYTE_BINARY, icm);
        WritableRaster raster = bufImage.getRaster();

        int clrIn;

        // rows are padded to a multiple of 32 bits
        int rowByte = bi.width, padBytes;
        // Rounds the row up to a multiple of 32 bits, then converts to bytes. Width 10 gives 32
        // bits, which is 4 bytes; width 33 gives 64 bits, which is 8 bytes.
        if (rowByte % 32 != 0)
            rowByte = ((rowByte / 32) + 1) * 32;
        padBytes = (rowByte - bi.width) / 8;
        rowByte /= 8;

        int row[] = new int[rowByte];
        int i, x, y;

        // BMP rows run bottom-up, so the first row in the stream fills the last image row, unless
        // the header marks the bitmap top-down.
        for (y = bi.topDown ? 0 : bi.height - 1; y >= 0 && y < bi.height; y += bi.topDown ? 1 : -1) {
            // The whole padded row is read, padding included, so the stream advances rowByte bytes
            // per row.
            for (i = 0; i < rowByte; i++)
                row[i] = iis.readUnsignedByte();
            for (x = 0; x < bi.width; x++) {
                // Pixels are packed with the most significant bit first. For x = 9 the bit is in
                // byte 1, shifted right by 6.
                clrIn = (row[x / 8] >> (7 - x % 8)) & 0x1;
                raster.setSample(x, y, 0, clrIn);
            }
        }
        return bufImage;
    }

    /*
     * read pixel with bits==4
     */
    public static BufferedImage decode4Bit(InfoHeader bi,
                                           ImageInputStream iis, RgbQuad[] quad)
            throws IOException {
        checkDimensions(bi, iis, 4);
        // build palette
        byte[] r = new byte[quad.length];
        byte[] g = new byte[quad.length];
        byte[] b = new byte[quad.length];
        fillPalette(quad, r, g, b);

        // Unlike the 1-bit case, the palette size follows the header's colorCount.
        IndexColorModel icm = new IndexColorModel(4, bi.colorCount, r,
                g, b);

        // TYPE_BYTE_BINARY with a 4-bit model packs two pixels per raster byte, so setSample takes
        // the raw index.
        BufferedImage bufImage = new BufferedImage(bi.width, bi.height,
                BufferedImage.TYPE_BYTE_BINARY, icm);
        WritableRaster raster = bufImage.getRaster();

        // Width 5 is 20 bits, which rounds up to 32 bits, or 4 bytes read per row.
        int rowByte = bi.width * 4, i;
        if (rowByte % 32 != 0)
            rowByte = ((rowByte / 32) + 1) * 32;
        rowByte /= 8;

        int row[] = new int[rowByte];
        int x, y, clrIn;
        for (y = bi.topDown ? 0 : bi.height - 1; y >= 0 && y < bi.height; y += bi.topDown ? 1 : -1) {
            for (i = 0; i < rowByte; i++)
                row[i] = iis.readUnsignedByte();
            for (x = 0; x < bi.width; x++) {
                // Even x takes the high nibble and odd x the low nibble. For x = 3 it is byte 1,
                // shifted 0.
                clrIn = (row[x / 2] >> (4 * (1 - x % 2))) & 0xF;
                raster.setSample(x, y, 0, clrIn);
            }
        }
        return bufImage;
    }

    /*
     * read pixel with bits==8
     */
    public static BufferedImage decode8Bit(InfoHeader bi,
                                           ImageInputStream iis, RgbQuad[] quad)
            throws IOException {
        checkDimensions(bi, iis, 8);
        // build palette
        byte[] r = new byte[quad.length];
        byte[] g = new byte[quad.length];
        byte[] b = new byte[quad.length];
        fillPalette(quad, r, g, b);

        IndexColorModel icm = new IndexColorModel(8, bi.colorCount, r,
                g, b);

        BufferedImage bufImage = new BufferedImage(bi.width, bi.height,
                BufferedImage.TYPE_BYTE_INDEXED, icm);
        WritableRaster raster = bufImage.getRaster();

        // Width 5 rounds up to 8 bytes, so 3 padding bytes are skipped after each row.
        int rowByte = bi.width, padBytes;
        if (rowByte % 4 != 0)
            rowByte = ((rowByte / 4) + 1) * 4;
        padBytes = rowByte - bi.width;

        int x, y, clrIn;
        for (y = bi.topDown ? 0 : bi.height - 1; y >= 0 && y < bi.height; y += bi.topDown ? 1 : -1) {
            for (x = 0; x < bi.width; x++) {
                clrIn = iis.readUnsignedByte();
                raster.setSample(x, y, 0, clrIn);
            }
            iis.skipBytes(padBytes);
        }
        return bufImage;
    }

    /*
     * read pixel with bits==24
     */
    public static BufferedImage decode24Bit(InfoHeader bi,
                                            ImageInputStream iis)
            throws IOException {
        checkDimensions(bi, iis, 24);
        BufferedImage bufImage = new BufferedImage(bi.width, bi.height,
                BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = bufImage.getRaster();

        // Width 5 is 15 bytes, which rounds up to 16, so 1 padding byte follows each row.
        int rowByte = bi.width * 3, padBytes;
        if (rowByte % 4 != 0)
            rowByte = ((rowByte / 4) + 1) * 4;
        padBytes = rowByte - bi.width * 3;

        int x, y, blue, green, red;
        for (y = bi.topDown ? 0 : bi.height - 1; y >= 0 && y < bi.height; y += bi.topDown ? 1 : -1) {
            for (x = 0; x < bi.width; x++) {
                // The stream stores blue, green, red, while TYPE_INT_RGB raster bands 0, 1 and 2
                // are red, green and blue, so the order is reversed on write.
                blue = iis.readUnsignedByte();
                green = iis.readUnsignedByte();
                red = iis.readUnsignedByte();
                raster.setSample(x, y, 0, red);
                raster.setSample(x, y, 1, green);
                raster.setSample(x, y, 2, blue);
            }
            iis.skipBytes(padBytes);
        }

        return bufImage;
    }

    /*
     * read pixel with bits==32
     */
    public static BufferedImage decode32Bit(InfoHeader bi,
                                            ImageInputStream iis, boolean hasAlpha)
            throws IOException {
        // Four-byte pixels always fill whole 4-byte units, so rows carry no padding and nothing is
        // skipped.
        checkDimensions(bi, iis, 32);
        int blue, green, red, alpha;

        BufferedImage bufImage = new BufferedImage(bi.width, bi.height,
                hasAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = bufImage.getRaster();
        // For TYPE_INT_ARGB, getAlphaRaster gives a view whose band 0 is the image's alpha band,
        // so writes there set alpha.
        WritableRaster rasterAlpha = hasAlpha ? bufImage.getAlphaRaster() : null;

        int x, y;
        for (y = bi.topDown ? 0 : bi.height - 1; y >= 0 && y < bi.height; y += bi.topDown ? 1 : -1) {
            for (x = 0; x < bi.width; x++) {
                blue = iis.readUnsignedByte();
                green = iis.readUnsignedByte();
                red = iis.readUnsignedByte();
                alpha = iis.readUnsignedByte();

                raster.setSample(x, y, 0, red);
                raster.setSample(x, y, 1, green);
                raster.setSample(x, y, 2, blue);

                if (rasterAlpha != null) {
                    rasterAlpha.setSample(x, y, 0, alpha);
                }
            }
        }
        return bufImage;
    }

    /*
     * read pixel with bits==64; the result always has an alpha channel
     */
    public static BufferedImage decode64Bit(InfoHeader bi,
                                            ImageInputStream iis, boolean hasAlpha)
            throws IOException {
        checkDimensions(bi, iis, 64);
        short blue, green, red, empty;

        // The result is always ARGB; the hasAlpha argument does not change the image type.
        BufferedImage bufImage = new BufferedImage(bi.width, bi.height,
                BufferedImage.TYPE_INT_ARGB);
        WritableRaster raster = bufImage.getRaster();
        WritableRaster rasterAlpha = bufImage.getAlphaRaster();

        int x, y;
        for (y = bi.topDown ? 0 : bi.height - 1; y >= 0 && y < bi.height; y += bi.topDown ? 1 : -1) {
            for (x = 0; x < bi.width; x++) {
                // readShort is signed, so any component outside 0..8192, including the negative
                // values, makes scaleComponentUncached throw IllegalArgumentException and ends the
                // decode.
                blue = iis.readShort();
                green = iis.readShort();
                red = iis.readShort();
                empty = iis.readShort();

                // Each 16-bit component is narrowed to one byte by the nearest key in sampleMap;
                // for example, 3 becomes 1 and 8192 becomes 255.
                raster.setSample(x, y, 0, scaleComponentUncached(red));
                raster.setSample(x, y, 1, scaleComponentUncached(green));
                raster.setSample(x, y, 2, scaleComponentUncached(blue));

                if (rasterAlpha != null) {
                    // The fourth 16-bit word of each pixel, read as empty, goes through the same
                    // table into the alpha channel.
                    rasterAlpha.setSample(x, y, 0, scaleComponentUncached(empty));
                }
            }
        }
        return bufImage;
    }

    // ///////////////////
    // static API methods
    // ///////////////////

    public static BufferedImage readImage(ImageInputStream iis, boolean mayBeHasAlpha)
            throws IOException {
        // read header and create object
        return new BmpDecoder(iis, mayBeHasAlpha, new boolean[]{false}, false).getImage();
    }

    /**
     * Reads only the signature, the skipped ints and the header, so the stream is left past them.
     * The answer depends only on bitCount being 64. A wrong signature throws IOException instead
     * of returning false.
     */
    public static boolean is64Bit(ImageInputStream iis) throws IOException {
        boolean[] result = new boolean[]{false};
        new BmpDecoder(iis, false, result, true);
        return result[0];
    }
}
