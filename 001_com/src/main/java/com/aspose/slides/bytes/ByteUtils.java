/*
 * Reads and writes fixed-width numbers in byte arrays, fills byte ranges with random data, and
 * formats bytes as hex or decimal text. Every read and write offset counts bits, not bytes. The
 * typed readers and writers pass their offset to readBits or writeBits, which divide it by 8 to
 * find the first byte, and only big-endian access may start inside a byte. The toBytes overloads
 * allocate a buffer of the value's width and write at offset 0. randomizeRange builds on
 * fillRandom, fillRandomRange and mergeRandomBits, and the text helpers share the constant
 * zeroPadding table.
 */
package com.aspose.slides.bytes;

import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.diagnostics.DiagnosticLogger;
import com.aspose.slides.runtime.port.dotnet.system.lang.helpers.base.StringHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Random;

/**
 * Some utility functions to perform bit manipulations and simple data
 * conversions.
 */
public final class ByteUtils {
    /**
     * Entry n is a string of n zeros, for n from 0 to 16, used to left-pad hex text to a fixed
     * width; for example toHex16 of 0xAB looks up entry 4 - 2 = 2 and returns 00AB.
     */
    private static final String[] zeroPadding = {"",
            "0", "00", "000", "0000", "00000", "000000", "0000000",
            "00000000", "000000000", "0000000000", "00000000000",
            "000000000000", "0000000000000", "00000000000000",
            "000000000000000", "0000000000000000"};

    // Simple read operations //////////////////////////////////////////////////

    public static byte readByte(byte[] buf, int sourceOffset) {
        // The byte goes through the little-endian path, which needs a byte-aligned bit offset;
        // offset 16 reads buf[2], while offset 3 throws NotSupportedException.
        return (byte) readBits(buf, sourceOffset, 1, true);
    }

    public static short readShort(byte[] buf, int sourceOffset,
                                         boolean isLittleEndian) {
        // sourceOffset is a bit offset, so readShort(buf, 8, false) reads buf[1] and buf[2]; the
        // long from readBits is truncated to 16 bits, so big-endian FF FE yields -2.
        return (short) readBits(buf, sourceOffset, 2, isLittleEndian);
    }

    public static int readInt(byte[] buf, int sourceOffset,
                                     boolean isLittleEndian) {
        // Truncating the accumulated long keeps the two's-complement sign of the four bytes, so
        // big-endian 80 00 00 00 becomes Integer.MIN_VALUE.
        return (int) readBits(buf, sourceOffset, 4, isLittleEndian);
    }

    public static float readFloat(byte[] buf, int sourceOffset,
                                         boolean isLittleEndian) {
        // The four bytes are read as an int and reinterpreted as IEEE 754 float bits, so byte
        // order applies to the whole 32-bit pattern.
        return Float.intBitsToFloat(readInt(buf, sourceOffset, isLittleEndian));
    }

    public static long readLong(byte[] buf, int sourceOffset,
                                       boolean isLittleEndian) {
        return (long) readBits(buf, sourceOffset, 8, isLittleEndian);
    }

    public static double readDouble(byte[] buf, int sourceOffset,
                                           boolean isLittleEndian) {
        return Double.longBitsToDouble(readLong(buf, sourceOffset,
                                               isLittleEndian));
    }

    // Simple write operations /////////////////////////////////////////////////

    public static int writeByte(byte data, byte[] buf, int destOffset) {
        // Returns the number of bytes written, here 1; like readByte it takes the little-endian
        // path and so needs a byte-aligned bit offset.
        return writeBits(data, buf, destOffset, 1, true);
    }

    public static int writeShort(short data, byte[] buf,
                                        int destOffset, boolean isLittleEndian) {
        // Returns 2, a byte count rather than bits; with isLittleEndian false, 0x1234 at offset 0
        // stores 12 then 34.
        return writeBits(data, buf, destOffset, 2, isLittleEndian);
    }

    public static int writeInt(int data, byte[] buf,
                                      int destOffset, boolean isLittleEndian) {
        return writeBits(data, buf, destOffset, 4, isLittleEndian);
    }

    public static int writeFloat(float data, byte[] buf,
                                        int destOffset, boolean isLittleEndian) {
        // The float's IEEE 754 bits are written as an int, so readFloat with the same offset and
        // byte order gives the value back.
        return writeBits(Float.floatToIntBits(data), buf, destOffset, 4,
                         isLittleEndian);
    }

    public static int writeLong(long data, byte[] buf,
                                       int destOffset, boolean isLittleEndian) {
        return writeBits(data, buf, destOffset, 8, isLittleEndian);
    }

    public static int writeDouble(double data, byte[] buf,
                                         int destOffset, boolean isLittleEndian) {
        return writeBits(Double.doubleToLongBits(data), buf, destOffset, 8,
                         isLittleEndian);
    }

    // Simple buffer conversions ///////////////////////////////////////////////

    public static byte[] toBytes(final byte data) {
        byte[] buf = new byte[1];
        writeByte(data, buf, 0);
        return buf;
    }

    public static byte[] toBytes(final short data,
                                        boolean isLittleEndian) {
        // Offset 0 is byte-aligned, so both byte orders work in every toBytes overload.
        byte[] buf = new byte[2];
        writeShort(data, buf, 0, isLittleEndian);
        return buf;
    }

    public static byte[] toBytes(final int data, boolean isLittleEndian) {
        byte[] buf = new byte[4];
        writeInt(data, buf, 0, isLittleEndian);
        return buf;
    }

    public static byte[] toBytes(final float data,
                                        boolean isLittleEndian) {
        byte[] buf = new byte[4];
        writeFloat(data, buf, 0, isLittleEndian);
        return buf;
    }

    public static byte[] toBytes(final long data,
                                        boolean isLittleEndian) {
        byte[] buf = new byte[8];
        writeLong(data, buf, 0, isLittleEndian);
        return buf;
    }

    public static byte[] toBytes(final double data,
                                        boolean isLittleEndian) {
        byte[] buf = new byte[8];
        writeDouble(data, buf, 0, isLittleEndian);
        return buf;
    }

    // Common bit manipulations ////////////////////////////////////////////////

    private static long readBits(byte[] buf,
                                        int sourceOffset, int numOfBytes, boolean isLittleEndian) {
        // Bytes are shifted into a long eight bits at a time, so numOfBytes must be at most 8;
        // reading starts at buf[sourceOffset / 8], and each caller truncates the long to its own
        // width.
        long data = 0;
        int i;
        if (isLittleEndian) {
            // Little endian
            if (sourceOffset % 8 == 0) {
                // Quicker read for byte-aligned case
                int baseByte = sourceOffset / 8;
                // Walking from the highest index down leaves the first byte in the lowest bits: 01
                // 02 at the base gives 0x0201.
                for (i = numOfBytes - 1; i >= 0; i--) {
                    data = (data << 8)
                            | (long) (((int) buf[(int) (baseByte + i)]) & 0xFF);
                }
            } else {
                // Non-byte-aligned reads are not supported
                throw new NotSupportedException();
            }
        } else {
            // Big endian
            if (sourceOffset % 8 == 0) {
                // Quicker read for byte-aligned case
                int baseByte = sourceOffset / 8;
                // Walking forward leaves the first byte in the highest bits: 01 02 gives 0x0102.
                for (i = 0; i < numOfBytes; i++) {
                    data = (data << 8)
                            | (long) (((int) buf[(int) (baseByte + i)]) & 0xFF);
                }
            } else {
                // Bitwise read for non-byte-aligned case
                int bitOffset = sourceOffset % 8;
                // Each output byte joins the low 8 - bitOffset bits of one byte with the high
                // bitOffset bits of the next, so numOfBytes + 1 bytes are read and the buffer must
                // hold that extra byte. With bitOffset 3, bytes 0xAB 0xCD give ((0xAB << 3) &
                // 0xFF) | (0xCD >> 5) = 0x58 | 0x06 = 0x5E.
                int rightShift = 8 - bitOffset;
                int baseByte = sourceOffset / 8;
                for (i = 0; i < numOfBytes; i++) {
                    data = (data << 8)
                            | (long) (((byte) (buf[(int) (baseByte + i)] << bitOffset)) & 0xFF)
                            | (long) (((byte) (((int) buf[(int) (baseByte + i + 1)] & 0xFF) >> rightShift)) & 0xFF);
                }
            }
        }
        return data;
    }

    private static int writeBits(long v, byte[] buf,
                                        int destOffset, int intLength, boolean isLittleEndian) {
        // destOffset counts bits; the return value is the number of bytes stored, and in every
        // branch v is consumed low byte first.
        int baseByte = destOffset / 8;
        if (isLittleEndian) {
            if (destOffset % 8 == 0) {
                // byte-aligned
                for (int i = 0; i < intLength; i++) {
                    // The lowest byte goes to the lowest address, so 0x1234 in two bytes becomes
                    // 34 12.
                    buf[(int) (baseByte + i)] = (byte) (v & 0xFF);
                    v >>>= 8;
                }
            } else {
                // non-byte-aligned
                throw new NotSupportedException();
            }
        } else {
            // big-endian
            if (destOffset % 8 == 0) {
                // byte-aligned
                for (int i = intLength - 1; i >= 0; i--) {
                    // Bytes are filled from the last one backwards with the low byte, so 0x1234
                    // becomes 12 34.
                    buf[(int) (baseByte + i)] = (byte) (v & 0xFF);
                    v >>>= 8;
                }
            } else {
                // non-byte-aligned
                int bitOffset = (int) (destOffset % 8);
                int invBitOffset = (8 - bitOffset);

                // With bitOffset 3, headByteMask is 0xE0 and tailByteMask is 0x1F: the head byte
                // keeps its top three bits and takes the value's top five, and the tail byte keeps
                // its low five bits and takes the value's low three in its top bits.
                byte headByteMask = (byte) (0xFF << invBitOffset);
                byte tailByteMask = (byte) (0xFF >>> bitOffset);

                // Going from the last byte backwards, each step writes two adjacent bytes, and the
                // next step's tail is this step's head; the tail mask keeps the bits just written
                // there. So intLength + 1 bytes are touched, and the bits before and after the
                // span keep their values.
                for (int i = intLength - 1; i >= 0; i--) {
                    byte tailByte = buf[(int) (baseByte + i + 1)];
                    byte headByte = buf[(int) (baseByte + i)];

                    byte value = (byte) (v & 0xFF);

                    tailByte = (byte) (tailByte & tailByteMask);
                    headByte = (byte) (headByte & headByteMask);

                    tailByte = (byte) (tailByte | (value << invBitOffset));
                    headByte = (byte) (headByte | ((value & 0xFF) >> bitOffset));

                    buf[(int) (baseByte + i + 1)] = tailByte;
                    buf[(int) (baseByte + i)] = headByte;
                    v >>>= 8;
                }
            }
        }
        return intLength;
    }

    // Misc useful functions ///////////////////////////////////////////////////

    public static void fillRandom(byte[] outBuf) {
        // Each call makes its own Random; every nextInt supplies up to four bytes, lowest byte
        // first, and the last int gives only as many as remain, so a 6-byte buffer uses two ints.
        Random r = new Random();
        int buf = 0;
        int cnt;
        for (int i = 0; i < outBuf.length;) {
            buf = r.nextInt();
            cnt = Math.min(outBuf.length - i, 4);
            while (cnt-- > 0) {
                outBuf[i++] = (byte) buf;
                buf >>= 8;
            }
        }
    }

    public static byte[] randomBytes(int numOfBytes) {
        // Zero gives an empty array; a negative count throws NegativeArraySizeException.
        byte[] buf = new byte[numOfBytes];
        fillRandom(buf);
        return buf;
    }

    /**
     * Randomize region specified by (buf, startOffset, length) while preserving
     * bits ouside the specified region.
     */
    public static void randomizeRange(byte[] buf, int sourceOffset,
                                             int length) {
        // sourceOffset and length count bits, numbered from the most significant bit of each byte,
        // as the big-endian bit reads and writes above do.
        if (length <= 0) {
            // no randomzed byte
            return;
        }
        int beginByteOffset = sourceOffset / 8;
        int endByteOffset = (sourceOffset + length) / 8;
        int beginBitOffset = sourceOffset % 8;
        int endBitOffset = (sourceOffset + length) % 8;
        // When both ends fall on byte boundaries, the whole bytes in [sourceOffset / 8,
        // (sourceOffset + length) / 8) are replaced.
        if (beginBitOffset == 0 && endBitOffset == 0) {
            // quick case
            fillRandomRange(buf, beginByteOffset, endByteOffset);
        } else {
            // Otherwise the byte range shrinks to the bytes wholly inside the span, and the
            // partial end bytes are merged on their own. Example: offset 3 and length 18 end at
            // bit 21, so begin becomes 1, end becomes 2 - 1 = 1 and numOfBytes is 0; byte 1 is
            // filled whole, and bytes 0 and 2 get merged bits.
            if (beginBitOffset != 0) {
                beginByteOffset++;
            }
            if (endBitOffset != 0) {
                endByteOffset--;
            }
            int numOfBytes = endByteOffset - beginByteOffset;
            if (numOfBytes >= 0) {
                // Adding 1 back when the end is partial restores the original end byte as the
                // exclusive bound, so the fill covers exactly the whole bytes between the partial
                // ends.
                fillRandomRange(buf, beginByteOffset,
                                endByteOffset + (endBitOffset == 0 ? 0 : 1));
            }
            // -2 means the span starts and ends inside one byte. For offset 3 and length 2, begin
            // is 1 and end is -1, and only bits 3 and 4 of byte 0 are randomized.
            if (numOfBytes == -2) {
                // length is too small
                byte data = buf[beginByteOffset - 1];
                data = mergeRandomBits(data, beginBitOffset, length);
                buf[beginByteOffset - 1] = data;
            } else if (numOfBytes >= -1) {
                // partly covered bytes at either end

                if (beginBitOffset != 0) {
                    // midway randomized byte
                    byte data = buf[beginByteOffset - 1];
                    // In these cases length reaches at least to the end of the leading byte, so
                    // the mask covers bits beginBitOffset through 7, for example 0x1F for offset
                    // 3.
                    data = mergeRandomBits(data, beginBitOffset, length);
                    buf[beginByteOffset - 1] = data;
                }

                if (endBitOffset != 0) {
                    // midway randomized byte
                    byte data = buf[endByteOffset + 1];
                    // The trailing partial byte is the one after the last whole byte, and its
                    // first endBitOffset bits are randomized; endBitOffset 5 gives mask 0xF8.
                    data = mergeRandomBits(data, 0, endBitOffset);
                    buf[endByteOffset + 1] = data;
                }
            }
        }
    }

    /**
     * helper function to mix randomzied bits with a byte
     */
    private static byte mergeRandomBits(byte data, int sourceOffset,
                                               int length) {
        // The mask starts as one set bit and is shifted left 7 - sourceOffset times, gaining a 1
        // while bits of length remain. It therefore selects length bits starting at bit
        // sourceOffset, counted from the top and capped at the end of the byte. For sourceOffset 3
        // and length 2 it goes 1, 11, 110, 1100, 11000, which is 0x18.
        byte r = randomByte();
        byte mask = 1;
        for (int j = 0, mask_length = length - 1; j < (8 - sourceOffset - 1); j++, mask_length--) {
            int t = (mask_length > 0) ? 1 : 0;
            mask = (byte) ((mask << 1) | t);
        }
        // Bits outside the mask keep their old value, and bits inside it come from r.
        data = (byte) (data & (byte) (~mask));
        r = (byte) (r & mask);
        data = (byte) (data | r);
        return data;
    }

    /**
     * helper function to get a randomized byte
     */
    private static byte randomByte() {
        // Uses bits 8 to 15 of an int from a new Random.
        return (byte) (new Random().nextInt() >> 8);
    }

    private static void fillRandomRange(byte[] outBuf, int from, int to) {
        // Fills outBuf from index from up to but not including to; to must not be less than from,
        // and the range must lie inside outBuf, or the allocation or the copy throws.
        final int length = to - from;
        byte[] buf = new byte[length];
        fillRandom(buf);
        System.arraycopy(buf, 0, outBuf, from, length);
    }

    /**
     *
     * @param b
     *            the input byte array
     * @param encoding
     *            The encoding scheme.
     * @param separator
     *            The text placed between bytes.
     * @param useBraces
     *            Whether to wrap the bytes in braces.
     * @param format
     *            The template the formatted bytes are placed in.
     * @return the formatted text
     */
    public static String toFormattedString(final byte[] b,
                                                  final ByteEncoding encoding, final Separator separator,
                                                  final boolean useBraces, final ByteArrayFormat format) {
        // A null array gives <NULL> before format is read; any other call needs a non-null format,
        // because its template is read below.
        if (b == null) {
            return "<NULL>";
        }
        StringBuffer sb = new StringBuffer();
        // The JAVA and CSHARP templates hold an array initializer, so braces are forced for them
        // whatever useBraces says.
        final boolean isBraced = (useBraces || format == ByteArrayFormat.JAVA || format == ByteArrayFormat.CSHARP);
        if (isBraced) {
            sb.append("{ ");
        }
        for (int i = 0; i < b.length; i++) {
            byte bt = b[i];
            if (i != 0) {
                sb.append(separator.getValue());
            }
            // Hex encodings print each byte unsigned as two uppercase digits, padding a single
            // digit with 0, so -1 prints as FF and 5 as 05; HEX_PREFIXED adds 0x and JAVA_BYTE
            // adds (byte)0x.
            if (ByteEncoding.HEX == encoding) {
                String str = Integer.toHexString(bt & 0xFF);
                if (str.length() < 2) {
                    sb.append("0");
                }
                sb.append(str.toUpperCase());
            } else if (ByteEncoding.HEX_PREFIXED == encoding) {
                sb.append("0x");
                String str = Integer.toHexString(bt & 0xFF);
                if (str.length() < 2) {
                    sb.append("0");
                }
                sb.append(str.toUpperCase());
            } else if (ByteEncoding.JAVA_BYTE == encoding) {
                sb.append("(byte)0x");
                String str = Integer.toHexString(bt & 0xFF);
                if (str.length() < 2) {
                    sb.append("0");
                }
                sb.append(str.toUpperCase());
            } else if (ByteEncoding.DECIMAL == encoding) {
                // DECIMAL prints the signed value, so 0xFF gives -1; an encoding matched by none
                // of these branches adds only the separators.
                sb.append(Long.toString((long) bt));
            }
        }
        if (isBraced) {
            sb.append(" }");
        }
        final String formatTemplate = format.getTemplate();
        // A null or empty template returns the bare text. Example: bytes {1, 2} with HEX, COMMA
        // and JAVA put { 01,02 } in place of ${2}, 2 in place of ${0} and 16 in place of ${1}.
        if (formatTemplate != null && !"".equals(formatTemplate)) {
            String result = formatTemplate;
            result = StringHelper
                    .replace(result, "${0}", new StringBuilder()
                            .append(b.length).toString());
            result = StringHelper
                    .replace(result, "${1}", new StringBuilder()
                            .append(b.length * 8).toString());
            result = StringHelper.replace(result, "${2}", sb
                    .toString());
            return result;
        }
        return sb.toString();
    }

    /**
     * Prints the array as a list of byte literals.
     *
     * @param b
     *            the bytes to print
     * @param bytesPerLine
     *            number of bytes on each line
     */
    public static void printSourceArray(byte[] b, int bytesPerLine) {
        // Logs each byte as a (byte)0x.. literal and starts a new line after every bytesPerLine
        // bytes, but not after the last byte, so bytesPerLine must be positive because it is used
        // as a modulus. With bytesPerLine 2 and three bytes the output is (byte)0x01, (byte)0x02,
        // then a line break and (byte)0x03.
        DiagnosticLogger.logMessage("(byte)"); //$NON-NLS-1$
        for (int i = 0; i < b.length; i++) {
            printHexLiteral(b[i]);
            if (i % bytesPerLine == bytesPerLine - 1 && i != b.length - 1) {
                DiagnosticLogger.logMessage(",\n(byte)"); //$NON-NLS-1$
            } else if (i != b.length - 1) {
                DiagnosticLogger.logMessage(", (byte)"); //$NON-NLS-1$
            }
        }
        DiagnosticLogger.writeLog(""); //$NON-NLS-1$
    }

    /**
     * Creates a hex literal such as 0x7F for the byte.
     */
	public static String toHexLiteral(byte b) {
		// The two digits are built by hand from the signed value; a non-negative byte takes its
		// high digit, 0 to 7, straight from i / 16, so 0x7F gives 7 and F.
		int i = b;
		int m;
		String s = "0x";
		if (i >= 0) {
			// hi
			m = i / 16;
			i -= 16 * m;
			s += String.valueOf(m);

			// lo
			final char[] hexCode = {'0', '1', '2', '3', '4', 
				'5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
			s += String.valueOf(hexCode[i]);
		} else {
			// hi
			i += 128;
			// Adding 128 to a negative byte clears its top bit, and the high digit is then looked
			// up from 8 to F; -1 becomes 127, giving F and F, so the result is 0xFF.
			m = i / 16;
			i -= 16 * m;
			final char[] hexCode = {'8', '9', 'A', 'B',
				'C', 'D', 'E', 'F'};
			s += String.valueOf(hexCode[m]);

			// lo
			final char[] hexCode1 = {'0', '1', '2', '3', '4', 
				'5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
			s += String.valueOf(hexCode1[i]);
		}
		return s;
	}

    private static void printHexLiteral(byte b) {
        DiagnosticLogger.logMessage(toHexLiteral(b));
    }

    public static String toHexList(byte[] value) {
        // null gives <null>; otherwise the literals are joined by commas without spaces inside
        // braces, for example {0x01,0xFF}.
        if (value == null) {
            return "<null>";
        }
        StringBuffer b = new StringBuffer();
        b.append("{");
        for (int i = 0, len = value.length; i < len; i++) {
            b.append(toHexLiteral(value[i]));
            if (i < len - 1) {
                b.append(",");
            }
        }
        b.append("}");
        return b.toString();
    }

    public static boolean arrayEquals(byte[] value, byte[] tgt) {
        // Either argument null gives false, even when both are null.
        if (value == null || tgt == null) {
            return false;
        }
        int len = value.length;
        if (len != tgt.length) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (value[i] != tgt[i]) {
                return false;
            }
        }
        return true;
    }

    public static String toHex16(short x) {
        // Masking with 0xFFFF stops sign extension, so -1 gives FFFF and 0 gives 0000.
        String str = Integer.toHexString(x & 0xFFFF).toUpperCase();
        return zeroPadding[4 - str.length()] + str;
    }

    public static String toHex32(int x) {
        // Integer.toHexString reads the int as unsigned and yields 1 to 8 digits, so the padding
        // index stays in range; 255 gives 000000FF and -1 gives FFFFFFFF.
        String str = Integer.toHexString(x).toUpperCase();
        return zeroPadding[8 - str.length()] + str;
    }

    public static String toHex64(long x) {
        // Long.toHexString yields 1 to 16 digits, so 255 gives fourteen zeros followed by FF.
        String str = Long.toHexString(x).toUpperCase();
        return zeroPadding[16 - str.length()] + str;
    }

    /**
     * A null array gives an empty string; each byte becomes exactly two uppercase digits with no
     * separator, so {0x01, 0xAB} gives 01AB.
     */
    public static String toHexString(byte[] input) {
        if (input == null) {
            return "";
        }
        StringBuffer h = new StringBuffer();
        for (int i = 0; i < input.length; i++) {
            String n = Integer.toHexString(input[i] & 0xFF).toUpperCase();
            h.append(zeroPadding[2 - n.length()]).append(n);
        }
        return h.toString().toUpperCase();
    }

    /**
     * Reverse the array, inplace.
     */
    public static void reverse(byte[] v) {
        if (v == null) {
            return;
        }
        // Swaps from both ends toward the middle; an odd-length array keeps its middle element in
        // place, and lengths 0 and 1 are unchanged.
        for (int i = 0, j = v.length - 1; j > i; i++, j--) {
            byte tmp = v[j];
            v[j] = v[i];
            v[i] = tmp;
        }
    }

    public static BigDecimal toBigDecimal(byte[] value,
                                                 int startIndex, boolean isLittleEndian) {
        // For little-endian input the caller's array is reversed in place and stays reversed after
        // the call.
        if (isLittleEndian) {
            reverse(value);
        }
        // Layout: the first 4 bytes of the value hold the scale as a big-endian int, and the rest
        // hold the two's-complement unscaled value.
        // After the in-place reversal the bytes from startIndex onward sit at the front.
        int base = isLittleEndian ? 0 : startIndex;
        // readInt takes a bit offset, hence base * 8.
        int scale = readInt(value, base * 8, false);
        // Everything after the 4-byte scale is the unscaled value, read by BigInteger as
        // big-endian two's complement; the array must be longer than startIndex + 4, since
        // BigInteger rejects an empty array.
        byte[] magnitude = new byte[value.length - startIndex - 4];
        System.arraycopy(value, base + 4, magnitude, 0, magnitude.length);
        BigInteger unscaledInt = new BigInteger(magnitude);
        return new BigDecimal(unscaledInt, (int) scale);
    }

    public static byte[] toBytes(BigDecimal d, boolean isLittleEndian) {
        // Builds the 16-byte layout that toBigDecimal reads: the scale as a big-endian int in
        // bytes 0 to 3, the unscaled value right-aligned in bytes 4 to 15 over zeros, and the
        // whole array reversed for little-endian. For 1.5 the scale is 1 and the unscaled value
        // 15, so bytes 3 and 15 are 0x01 and 0x0F. An unscaled value longer than 12 bytes makes
        // the copy throw.
        int scale = d.scale();
        byte[] unscaled = d.unscaledValue().toByteArray();
        byte[] result = new byte[16];
        result[0] = (byte) (scale >>> 24);
        result[1] = (byte) (scale >>> 16);
        result[2] = (byte) (scale >>> 8);
        result[3] = (byte) (scale >>> 0);
        System.arraycopy(unscaled, 0, result, 16 - unscaled.length,
                unscaled.length);
        if (isLittleEndian) {
            reverse(result);
        }
        return result;
    }

    /**
     * Converts the list to {@code byte[]}.
     */
    public static byte[] toByteArray3(List<Byte> values) {
        // A null list throws; otherwise the list is copied to a Byte array of its own size and
        // unboxed by toByteArray2.
        return toByteArray2(values.toArray(new Byte[values.size()]));
    }

    public static byte[] toByteArray2(Byte[] output) {
        // null gives null, and an empty array gives a new empty array.
        if (output == null) {
            return null;
        }
        if (output.length == 0) {
            return new byte[0];
        }
        byte[] output2 = new byte[output.length];
        for (int i = 0; i < output.length; i++) {
            // Unboxing throws NullPointerException on a null element; the same holds in
            // toIntArray, toCharArray and toFloatArray.
            output2[i] = output[i];
        }
        return output2;
    }

    /**
     * Converts the list to {@code int[]}.
     */
    public static int[] toIntArray(List<Integer> quant) {
        return toIntArray(quant.toArray(new Integer[quant.size()]));
    }

    public static int[] toIntArray(Integer[] quant) {
        if (quant == null) {
            return null;
        }
        if (quant.length == 0) {
            return new int[0];
        }
        int[] q2 = new int[quant.length];
        for (int i = 0; i < quant.length; i++) {
            q2[i] = quant[i];
        }
        return q2;
    }

    /**
     * Converts the list to {@code char[]}.
     */
    public static char[] toCharArray(List<Character> w) {
        return toCharArray(w.toArray(new Character[w.size()]));
    }

    public static char[] toCharArray(Character[] arr) {
        if (arr == null) {
            return null;
        }
        if (arr.length == 0) {
            return new char[0];
        }
        char[] arr2 = new char[arr.length];
        for (int i = 0; i < arr.length; i++) {
            arr2[i] = arr[i].charValue();
        }
        return arr2;
    }

    /**
     * Convert array of wrapper type {@link Float} elements to primitive type {@code float} array.
     *
     * @param arr The source array of objects of type {@link Float}
     * @return    The target array with primitive elements of type {@code float} or {@code null}
     *            if the source array was {@code null}
     */
    public static float[] toFloatArray(final Float[] arr) {
        if (arr == null) {
            return null;
        }
        if (arr.length == 0) {
            return new float[0];
        }
        final float[] result = new float[arr.length];
        for (int i = 0; i < arr.length; i++) {
            result[i] = arr[i];
        }
        return result;
    }
}
