/*
 * Writes PDF syntax byte by byte to a Stream: names, dictionaries, numbers, arrays, rectangles,
 * matrices and string literals. Every textual write goes through writeString, which emits one byte
 * per char. Once setEncryption installs a cipher, string entries are encrypted and written as hex
 * in angle brackets instead of escaped literals in parentheses. Numbers pass through formatNumber,
 * which asserts that their magnitude is within MAX_NUMBER.
 */
package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.encoding.Diagnostics;
import com.aspose.slides.fontcore.NumberFormatter;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.pdf.writer.security.StreamCipher;

public class PdfStreamWriter {
    private final Stream stream;
    private StreamCipher encryption;
    /**
     * This is the bound that formatNumber asserts on and the divisor that computeChunkCount uses.
     */
    public static final float MAX_NUMBER = 32767.0F;

    public PdfStreamWriter(Stream stream) {
        // A null stream is rejected at construction, so every later write can use the stream
        // directly.
        if(stream == null) {
            throw new ArgumentNullException2("stream");
        } else {
            this.stream = stream;
            // Without a cipher, strings are written as plain literals until setEncryption is
            // called.
            this.encryption = null;
        }
    }

    public Stream getStream() {
        return stream;
    }

    public void close() {
        stream.close();
    }

    public void writeByte(byte b) {
        stream.writeByte(b);
    }

    /**
     * Each char is cast to byte, which keeps only its low 8 bits; 'é' (0xE9) is written as the
     * single byte 0xE9, and any char above 255 loses its high byte.
     */
    public void writeString(String s) {
        for(int i = 0; i < s.length(); ++i) {
            stream.writeByte((byte)s.charAt(i));
        }

    }

    public void writeFormatted(String pattern, String arg0) {
        writeString(StringHelper.format(pattern, new Object[]{arg0}));
    }

    public void writeFormatted(String pattern, String arg0, String arg1) {
        writeString(StringHelper.format(pattern, new Object[]{arg0, arg1}));
    }

    public void writeFormatted(String pattern, String arg0, String arg1, String arg2) {
        writeString(StringHelper.format(pattern, new Object[]{arg0, arg1, arg2}));
    }

    public void writeBytes(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    public void writeWithSpace(String s) {
        writeString(s);
        writeSpace();
    }

    public void writeSpace() {
        writeString(" ");
    }

    public void writeFloat(float f) {
        writeString(formatNumber(f));
    }

    /**
     * Lines end with carriage return plus line feed.
     */
    public void writeNewLine() {
        writeString("\r\n");
    }

    public void writeLine(String s) {
        writeString(s);
        writeNewLine();
    }

    public void writeLineFormatted(String pattern, String arg0) {
        writeLine(StringHelper.format(pattern, new Object[]{arg0}));
    }

    public void writeLineFormatted(String pattern, String arg0, String arg1) {
        writeLine(StringHelper.format(pattern, new Object[]{arg0, arg1}));
    }

    public void beginDictionary() {
        writeString("<<");
    }

    public void endDictionary() {
        writeString(">>");
    }

    /**
     * A null or empty value suppresses both the key and the value, so optional entries simply
     * disappear. The key is written with no leading separator, and consecutive entries rely on
     * each key starting with "/".
     */
    public void writeEntry(String key, String value) {
        if(!CommonUtil.isNotNullOrEmpty(value)) {
            return;
        }

        writeString(key);
        writeSpace();
        writeString(value);
    }

    public void writeBoolean(String key, boolean value) {
        writeEntry(key, booleanText(value));
    }

    /**
     * Array entries are written even when the array is empty, in which case the value becomes
     * "[]".
     */
    public void writeBooleanArrayEntry(String key, boolean[] values) {
        writeString(key);
        writeSpace();
        writeBooleanArray(values);
    }

    public void writeFloatArrayEntry(String key, float[] values) {
        writeString(key);
        writeSpace();
        writeFloatArray(values);
    }

    public void writeIntArrayEntry(String key, int[] values) {
        writeString(key);
        writeSpace();
        writeIntArray(values);
    }

    /**
     * No space is placed after the key, because the value always starts with "(" or "<", and both
     * delimit the key.
     */
    public void writeUnicodeEntry(String key, String value) {
        if(!CommonUtil.isNotNullOrEmpty(value)) {
            return;
        }

        writeString(key);
        writeUnicodeString(value);
    }

    /**
     * With a cipher set, the encode flag is ignored: the text is turned into single-byte data,
     * encrypted and written as hex. Without a cipher, the text goes between parentheses, and the
     * special bytes are escaped only when encode is true.
     */
    public void writeStringEntry(String key, String value, boolean encode) {
        if(!CommonUtil.isNotNullOrEmpty(value)) {
            return;
        }

        writeString(key);
        if(encryption != null) {
            // The buffer holds one byte per char, matching the single-byte encoding.
            byte[] bytes = new byte[value.length()];
            RoundingMode.getSingleByteEncoding().getBytes(value, 0, value.length(), bytes, 0);
            byte[] encrypted = encryption.encrypt(bytes);
            writeString("<");
            String hex = CommonUtil.bytesToHexString(encrypted);
            writeString(hex);
            writeString(">");
        } else {
            writeString("(");
            if(encode) {
                writeEscapedString(value);
            } else {
                writeString(value);
            }

            writeString(")");
        }

    }

    public void writeUnicodeString(String value) {
        if(encryption != null) {
            // UTF-16 big-endian byte order mark followed by the text
            byte[] bytes = new byte[value.length() * 2 + 2];
            bytes[0] = -2;
            bytes[1] = -1;
            // Text bytes start after the two marker bytes; for "abc" the buffer is 2 + 3 * 2 = 8
            // bytes.
            RoundingMode.getUnicodeEncoding().getBytes(value, 0, value.length(), bytes, 2);
            byte[] valueBytes = this.encryption.encrypt(bytes);
            writeString("<");
            String hex = CommonUtil.bytesToHexString(valueBytes);
            writeString(hex);
            writeString(">");
        } else {
            writeString("(");
            // The same two marker bytes open the plain literal; they are written unescaped because
            // neither is a parenthesis, a backslash or a carriage return.
            writeByte((byte)-2);
            writeByte((byte)-1);

            for(int i = 0; i < value.length(); ++i) {
                writeUtf16Char(value.charAt(i));
            }

            writeString(")");
        }

    }

    /**
     * The four numbers are written in the order left, bottom, right, top.
     */
    public void writeRectangle(String key, RectangleF rect) {
        writeString(key);
        writeSpace();
        writeString("[");
        writeFloat(rect.getLeft());
        writeSpace();
        writeFloat(rect.getBottom());
        writeSpace();
        writeFloat(rect.getRight());
        writeSpace();
        writeFloat(rect.getTop());
        writeString("]");
    }

    /**
     * An EMPTY date writes nothing. Any other date gets a "D:" prefix and goes through
     * writeStringEntry with encoding on, so it is encrypted whenever a cipher is set.
     */
    public void writeDateEntry(String key, DateTime value) {
        if(DateTime.isEqual(value, DateTime.EMPTY)) {
            return;
        }

        writeStringEntry(key, StringHelper.format("D:{0}", new Object[]{NumberFormatter.formatDateTicks(value.getTicks())}), true);
    }

    public void writeIntEntry(String key, int value) {
        writeEntry(key, NumberFormatter.formatInt(value));
    }

    public void writeFloatEntry(String key, float value) {
        writeEntry(key, formatNumber(value));
    }

    public void writeMatrixEntry(String key, Matrix matrix) {
        writeString(key);
        writeSpace();
        writeString("[");
        writeMatrixValues(matrix);
        writeString("]");
    }

    public void writeEscapedString(String s) {
        for(int i = 0; i < s.length(); ++i) {
            writeEscapedByte((byte)s.charAt(i));
        }

    }

    /**
     * The high byte is written before the low byte, and each is escaped on its own; '(' (0x0028)
     * becomes the byte 0x00 followed by "\(".
     */
    public void writeUtf16Char(int ch) {
        writeEscapedByte((byte)(ch >> 8));
        writeEscapedByte((byte)ch);
    }

    /**
     * Byte 13 (carriage return) is written as the octal escape \015. Bytes 40, 41 and 92, which
     * are '(', ')' and '\', get a backslash prefix so they cannot end or break the literal.
     */
    public void writeEscapedByte(byte b) {
        switch(b) {
            case 13:
                writeString("\\015");
                break;
            case 40:
            case 41:
            case 92:
                writeByte((byte)92);
                writeByte(b);
                break;
            default:
                writeByte(b);
        }

    }

    /**
     * Elements are separated by single spaces, with none after the last element; {true, false}
     * becomes "[true false]".
     */
    public void writeBooleanArray(boolean[] values) {
        writeString("[");

        for(int i = 0; i < AbstractArray.wrap(values).getLength(); ++i) {
            writeString(booleanText(values[i]));
            if(i < AbstractArray.wrap(values).getLength() - 1) {
                writeSpace();
            }
        }

        writeString("]");
    }

    /**
     * Each element goes through formatNumber, so every value must be within MAX_NUMBER in
     * magnitude.
     */
    public void writeFloatArray(float[] values) {
        writeString("[");

        for(int i = 0; i < AbstractArray.wrap(values).getLength(); ++i) {
            writeFloat(values[i]);
            if(i < AbstractArray.wrap(values).getLength() - 1) {
                writeSpace();
            }
        }

        writeString("]");
    }

    public void writeIntArray(int[] values) {
        writeString("[");

        for(int i = 0; i < AbstractArray.wrap(values).getLength(); ++i) {
            writeString(NumberFormatter.formatInt(values[i]));
            if(i < AbstractArray.wrap(values).getLength() - 1) {
                writeSpace();
            }
        }

        writeString("]");
    }

    /**
     * Writes the six matrix components in a, b, c, d, e, f order, separated by spaces, with no
     * brackets.
     */
    public void writeMatrixValues(Matrix m) {
        writeFloat(m.getA());
        writeSpace();
        writeFloat(m.getB());
        writeSpace();
        writeFloat(m.getC());
        writeSpace();
        writeFloat(m.getD());
        writeSpace();
        writeFloat(m.getE());
        writeSpace();
        writeFloat(m.getF());
    }

    /**
     * Only writes made after this call are affected, and passing null switches back to plain
     * literals.
     */
    public void setEncryption(StreamCipher encrypt) {
        encryption = encrypt;
    }

    /**
     * Each 0–255 channel is divided by 255, so 255 becomes 1 and 0 becomes 0, and the three
     * results are joined by spaces.
     */
    public static String colorToString(DrawingColor c) {
        return StringHelper.format("{0} {1} {2}", new Object[]{formatNumber(c.getRed() / 255.0F), formatNumber(c.getGreen() / 255.0F), formatNumber(c.getBlue() / 255.0F)});
    }

    public static String formatNumber(float value) {
        Diagnostics.assertCondition(MathUtil2.abs(value) <= 32767.0F);
        return NumberFormatter.formatFloat(value);
    }

    /**
     * Divides the larger of the two absolute values by 32767, truncates the result and adds one.
     * For origin 1000 and distance 70000: 70000 / 32767 ≈ 2.14, truncated to 2, gives 3 chunks.
     * Zero input gives 1, and exactly 32767 gives 2.
     */
    public static int computeChunkCount(float originX, float distance) {
        return (int)(MathUtil2.max(MathUtil2.abs(originX), MathUtil2.abs(distance)) / 32767.0F) + 1;
    }

    private static String booleanText(boolean value) {
        return value?"true":"false";
    }
}
