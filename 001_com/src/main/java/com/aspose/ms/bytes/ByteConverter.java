package com.aspose.ms.bytes;

import com.aspose.ms.System.NotImplementedArrayException;

/**
 * This class is intended for converting of bytes arrays
 * <p>
 * Can be used for processing arrays with bit sets or manipulating with floating point and integer numbers
 */
@Deprecated
public final class ByteConverter {
    /**
     * Specifies the format for numbers in the meta source code.
     */
    public static final class NumberStyle {
        /**
         * Styles are compared by identity in formatBytes, and the private constructor keeps these
         * four the only instances.
         */
        public static final NumberStyle HEX = new NumberStyle();
        public static final NumberStyle HEX_PREFIXED = new NumberStyle();
        public static final NumberStyle BYTE_HEX_PREFIXED = new NumberStyle();
        public static final NumberStyle DECIMAL = new NumberStyle();

        private NumberStyle() {
        }
    }

    /**
     * Specifies the Separator between numbers in the meta source code.
     */
    public enum Separator {
        /**
         * Each constant's string goes between consecutive numbers, never before the first or after
         * the last.
         */
        NONE(""),
        SPACE(" "),
        DOT("."),
        COMMA(","),
        HYPHEN("-");

        private String separator;

        Separator(String separator) {
            this.separator = separator;
        }

        public final String getSeparator() {
            return separator;
        }

    }

    /**
     * Specifies the code block to be wrapped around the meta source code.
     */
    public static final class CodeTemplate {
        /**
         * Generate only meta source code.
         */
        public static final CodeTemplate NO_TEMPLATE = new CodeTemplate(null);

        /**
         * Generate java byte array declaration around the meta source code.
         */
        public static final CodeTemplate JAVA_TEMPLATE = new CodeTemplate(
                "/**\n" +
                        " * ${0} bytes (${1} bits)\n" +
                        " */\n" +
                        "private static final byte[] byteArray = ${2};"
        );

        /**
         * Generate C# byte array declaration around the meta source code.
         */
        public static final CodeTemplate CSHARP_TEMPLATE = new CodeTemplate(
                "//<summary>\n" +
                        "// ${0} bytes (${1} bits)\n" +
                        "//</summary>\n" +
                        "private static readonly byte[] byteArray = new byte[${0}] ${2};"
        );

        /**
         * A null template makes formatBytes return the bare number list without braces.
         */
        private String template;

        private CodeTemplate(String template) {
            this.template = template;
        }

        /**
         * @return template for wrapping the meta source.
         */
        public final String getTemplate() {
            return template;
        }
    }

    static {
        String[] zeroPadding = {"", "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000", "000000000",
                "0000000000", "0000 0000000", "000000000000", "0000000000000", "00000000000000", "00000000000000",
                "0000000000000000"};
    }

    /**
     * Restores a two-byte signed integer from the specified byte array at the specified offset in the bit representation.
     *
     * @param bytes  An array of bytes.
     * @param offset start bit offset.
     * @return Returns short. A 2-byte signed integer.
     */
    public static short readShort(byte[] bytes, int offset, boolean bigEndian) {
        // big endian is not used for short
        return (short) readBits(bytes, offset, 2, true);
    }

    /**
     * Restores a four-byte signed integer from the specified byte array at the specified offset in the bit representation.
     *
     * @param bytes value An array of bytes.
     * @param offset   start bit offset.
     * @return Returns int. A 4-byte signed integer.
     */
    public static int readInt(byte[] bytes, int offset, boolean bigEndian) {
        // The int cast keeps the low 32 bits, so the sign comes from the most significant byte
        // read; with the flag true, {0x00, 0x00, 0x00, 0x80} gives Integer.MIN_VALUE.
        return (int) readBits(bytes, offset, 4, bigEndian);
    }

    /**
     * Restores a four-byte float from the specified byte array at the specified offset in the bit representation.
     *
     * @param bytes value An array of bytes.
     * @param offset   start bit offset.
     * @return Returns float. A 4-byte float.
     */
    public static float readFloat(byte[] bytes, int offset, boolean bigEndian) {
        // big endian is not used for float
        return Float.intBitsToFloat(readInt(bytes, offset, true));
    }

    /**
     * Restores a eight-byte signed integer from the specified byte array at the specified offset in the bit representation.
     *
     * @param bytes value An array of bytes.
     * @param offset   start bit offset.
     * @return Returns long. A 8-byte signed integer.
     */
    public static long readLong(byte[] bytes, int offset, boolean bigEndian) {
        // Passes the flag through, unlike readShort, readFloat and readDouble, which always read
        // with true.
        return readBits(bytes, offset, 8, bigEndian);
    }

    /**
     * Restores a eight-byte double from the specified byte array at the specified offset in the bit representation.
     *
     * @param bytes value An array of bytes.
     * @param offset   start bit offset.
     * @return Returns double. A 8-byte double.
     */
    public static double readDouble(byte[] bytes, int offset, boolean bigEndian) {
        // big endian is not used for double
        return Double.longBitsToDouble(readLong(bytes, offset, true));
    }

    /**
     * Returns the specified short value as an array of bytes.
     *
     * @param value A number to convert.
     * @return Returns byte. An array of bytes with length 2.
     */
    public static byte[] shortToBytes(short value, boolean bigEndian) {
        // The flag is ignored; writing with true puts the low byte first, so 0x0102 becomes {0x02,
        // 0x01}, which readShort reads back.
        byte[] ret = new byte[2];
        writeBits(value, ret, 0, 2, true);
        return ret;
    }

    /**
     * Returns the specified integer value as an array of bytes.
     *
     * @param value A number to convert.
     * @return Returns byte. An array of bytes with length 4.
     */
    public static byte[] intToBytes(int value, boolean bigEndian) {
        byte[] ret = new byte[4];
        writeBits(value, ret, 0, 4, true);
        return ret;
    }

    /**
     * Returns the specified float value as an array of bytes.
     *
     * @param value A number to convert.
     * @return Returns byte. An array of bytes with length 4.
     */
    public static byte[] floatToBytes(float value, boolean bigEndian) {
        byte[] ret = new byte[4];
        writeBits(Float.floatToIntBits(value), ret, 0, 4, true);
        return ret;
    }

    /**
     * Returns the specified long value as an array of bytes.
     *
     * @param value A number to convert.
     * @return Returns byte. An array of bytes with length 8.
     */
    public static byte[] longToBytes(long value, boolean bigEndian) {
        // Always writes the low byte first whatever bigEndian is, so readLong must be called with
        // true to read the value back.
        byte[] ret = new byte[8];
        writeBits(value, ret, 0, 8, true);
        return ret;
    }

    /**
     * Returns the specified double value as an array of bytes.
     *
     * @param value A number to convert.
     * @return Returns byte. An array of bytes with length 8.
     */
    public static byte[] doubleToBytes(double value, boolean bigEndian) {
        byte[] ret = new byte[8];
        writeBits(Double.doubleToLongBits(value), ret, 0, 8, true);
        return ret;
    }

    /**
     * Reads {@code length} bytes starting at the given bit offset into a long.
     */
    private static long readBits(byte[] bytes, int offset, int length, boolean bigEndian) {
        // With the flag true the byte at the lowest index is least significant, so {0x01, 0x02}
        // reads as 0x0201; with false it reads as 0x0102. length must not exceed 8, or leading
        // bytes are shifted out. No sign extension is done; callers narrow by casting.
        long bits = 0L;
        if (bigEndian) {
            if (offset % 8 == 0) {
                int sum = offset / 8;
                for (int i = length - 1; i >= 0; i--) {
                    bits <<= 8;
                    bits |= (long) (bytes[sum + i] & 0xFF);
                }
            } else {
                // Unaligned offsets are only handled with the flag false.
                throw new NotImplementedArrayException();
            }
        } else {
            if (offset % 8 == 0) {
                int sum = offset / 8;
                for (int i = 0; i < length; i++) {
                    bits <<= 8;
                    bits |= (long) (bytes[sum + i] & 0xFF);
                }
            } else {
                // Each result byte joins the low bits of one byte with the high bits of the next,
                // so length + 1 bytes from offset / 8 must exist. Offset 4 over {0xAB, 0xCD, 0xEF}
                // with length 2 gives 0xBCDE.
                int shiftRight = offset % 8;
                int shiftLeft = 8 - shiftRight;
                int sum = offset / 8;
                for (int i = 0; i < length; i++) {
                    // The byte cast and the 0xFF mask drop bits shifted past bit 7 and keep sign
                    // extension out of bits.
                    bits = (bits << 8) | ((int) (byte) (bytes[sum + i] << shiftRight) & 0xFF) | ((int) (byte) ((bytes[sum + i + 1] & 0xFF) >> shiftLeft) & 0xFF);
                }
            }
        }
        return bits;
    }

    /**
     * Writes {@code byteLength} bytes of the given bits starting at the given bit offset.
     */
    private static int writeBits(long bits, byte[] bytesOut, int bitOffset, int byteLength, boolean bigEndian) {
        // Mirrors readBits: with the flag true the low byte of bits goes to the lowest index, with
        // false to the highest.
        int byteOffset = bitOffset / 8;
        if (bigEndian) {
            if (bitOffset % 8 == 0) {
                for (int i = 0; i < byteLength; i++) {
                    bytesOut[byteOffset + i] = (byte) (bits & 0xFF);
                    bits >>>= 8;
                }
            } else {
                // As in readBits, an unaligned start is only handled with the flag false.
                throw new NotImplementedArrayException();
            }
        } else {
            if (bitOffset % 8 == 0) {
                for (int i = byteLength - 1; i >= 0; i--) {
                    bytesOut[byteOffset + i] = (byte) (bits & 0xFF);
                    bits >>>= 8;
                }
            } else {
                // Touches byteLength + 1 bytes and keeps the bits before the start and after the
                // end. Writing 0xAB at bit offset 4 into {0x12, 0x34} gives {0x1A, 0xB4}.
                int shiftLeft = bitOffset % 8;
                int shiftRight = 8 - shiftLeft;
                // leftCleaner keeps the top shiftLeft bits of the current byte; rightCleaner keeps
                // the low shiftRight bits of the following byte.
                byte leftCleaner = (byte) (0xFF << shiftRight);
                byte rightCleaner = (byte) (0xFF >>> shiftLeft);
                // Runs from the last byte down because bits is consumed from its low byte; each
                // step keeps the lower part of the following byte set by the previous step and
                // fills its upper part.
                for (int i = byteLength - 1; i >= 0; i--) {
                    byte dst = (byte) (bytesOut[byteOffset + i + 1] & rightCleaner);
                    byte src = (byte) (bits & 0xFF);
                    dst = (byte) (dst | src << shiftRight);
                    bytesOut[byteOffset + i + 1] = dst;
                    dst = (byte) (bytesOut[byteOffset + i] & leftCleaner);
                    dst = (byte) (dst | (src & 0xFF) >> shiftLeft);
                    bytesOut[byteOffset + i] = dst;
                    bits >>>= 8;
                }
            }
        }
        return byteLength;
    }

    /**
     * Use to generate the source code of the byte array.
     *
     * @param buffer    The bytes to format.
     * @param style     The style of numbers to be generated.
     * @param separator access value of {@link ByteConverter.Separator}.
     * @param prefix    not used.
     * @param template  The template code to be wrapped around the meta source code.
     * @return the generated source code, or "&lt;NULL&gt;" if the buffer is null.
     */
    public static String formatBytes(byte[] buffer, NumberStyle style, Separator separator, boolean prefix, final CodeTemplate template) {
        // template must not be null, and separator must not be null when buffer holds more than
        // one byte.
        if (buffer == null) {
            return "<NULL>";
        } else {
            StringBuffer metaSource = new StringBuffer();
            // Braces come only with the two language templates, so NO_TEMPLATE yields the bare
            // list.
            final boolean generateBracket = (template == CodeTemplate.JAVA_TEMPLATE || template == CodeTemplate.CSHARP_TEMPLATE);
            if (generateBracket) {
                metaSource.append("{ ");
            }
            for (int i = 0; i < buffer.length; i++) {
                // b keeps the byte's sign: hex styles mask it to 0..255, while DECIMAL prints it
                // signed, so 0xFF appears as FF or -1.
                int b = buffer[i];
                if (i != 0) {
                    metaSource.append(separator.getSeparator());
                }
                // Any other style appends nothing for the byte, though separators are still
                // written.
                if (NumberStyle.HEX == style) {
                    final String hex = Integer.toHexString(b & 0xFF);
                    // Pads to two digits, so 0x0A becomes 0A.
                    if (hex.length() < 2) {
                        metaSource.append("0");
                    }
                    metaSource.append(hex.toUpperCase());
                } else if (NumberStyle.HEX_PREFIXED == style) {
                    metaSource.append("0x");
                    final String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() < 2) {
                        metaSource.append("0");
                    }
                    metaSource.append(hex.toUpperCase());
                } else if (NumberStyle.BYTE_HEX_PREFIXED == style) {
                    metaSource.append("(byte)0x");
                    final String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() < 2) {
                        metaSource.append("0");
                    }
                    metaSource.append(hex.toUpperCase());
                } else if (NumberStyle.DECIMAL == style) {
                    metaSource.append(Long.toString((long) b));
                }
            }
            if (generateBracket) {
                metaSource.append(" }");
            }
            final String templateString = template.getTemplate();
            if (templateString != null && !"".equals(templateString)) {
                // ${0} is the byte count and ${1} the bit count, so 3 bytes give 3 and 24. replace
                // covers every occurrence, including both ${0} in the C# template. ${2} goes last
                // so the byte text is not rescanned.
                return templateString
                        .replace("${0}", buffer.length + "")
                        .replace("${1}", (8 * buffer.length) + "")
                        .replace("${2}", metaSource.toString());
            }
            return metaSource.toString();
        }
    }
}
