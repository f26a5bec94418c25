/*
 * Implements UTF-16 encoding in either byte order, fixed at construction: it counts bytes and
 * chars, encodes chars to bytes, decodes bytes to chars, supplies the byte-order mark, and offers
 * a decoder that keeps state between calls. Each public method checks its arguments first, then
 * hands the work to encodeChecked or decodeUtf16. Both of those lay out per-char bytes through
 * NumberParser and pass them to swapBytes, which either copies them (little-endian) or reverses
 * every byte pair using swapPair, swapQuad and swapOctet. UnicodeDecoder reuses writeChars and
 * holds one odd trailing byte until the next decode call.
 */
package com.aspose.ms.System.encoding;

import com.aspose.ms.util.NumberParser;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.StringHelper;

public final class UnicodeEncoding extends CodePageEncoding {
    /**
     * Chosen once at construction; it selects code page 1201 over 1200, the pair-swapping path in
     * swapBytes, the mark order in getPreamble and the web and header names.
     */
    private boolean bigEndian;
    /**
     * Read only by getPreamble and equals; it has no effect on encoding or decoding.
     */
    private boolean emitPreamble;

    /**
     * Little-endian with a byte-order mark and the U+FFFD replacement fallback, since the chained
     * constructor passes throwOnInvalid as false.
     */
    public UnicodeEncoding() {
        this(false, true);
        bigEndian = false;
        emitPreamble = true;
    }

    public UnicodeEncoding(boolean bigEndian, boolean emitPreamble) {
        this(bigEndian, emitPreamble, false);
    }

    public UnicodeEncoding(boolean bigEndian, boolean emitPreamble, boolean throwOnInvalid) {
        super(bigEndian ? 1201 : 1200);
        // Only the decoder fallback is set; the encoder slot receives null. Passing true makes
        // invalid input throw instead of being replaced with U+FFFD.
        if(throwOnInvalid)
            setFallbacks(null, new ThrowDecoderFallback());
        else
            setFallbacks(null, new DecoderReplacementFallback("\ufffd"));
        this.bigEndian = bigEndian;
        this.emitPreamble = emitPreamble;
        if(bigEndian) {
            this.webName = "unicodeFFFE";
            this.headerName = "unicodeFFFE";
        } else {
            this.webName = "utf-16";
            this.headerName = "utf-16";
        }
        // Set to the same value for both byte orders, unlike the code page passed to super.
        this.flags = 1200;
    }

    @Override
    public final int getByteCount(char[] chars, int index, int count) {
        // Every char counts as two bytes, including each half of a surrogate pair, so 5 chars give
        // 10 bytes.
        if(chars == null)
            throw new ArgumentNullException2("chars");
        else if(index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        else if(count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        else return count << 1;
    }

    @Override
    public final int getByteCount(String str) {
        if(str == null)
            throw new ArgumentNullException2("s");
        else
            return str.length() << 1;
    }

    @Override
    public final int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        if(chars == null)
            throw new ArgumentNullException2("chars");
        else if(bytes == null)
            throw new ArgumentNullException2("bytes");
        else if(index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        else if(count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_Array");
        else if(byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        else {
            // Returning here, before any space check, lets an empty request succeed even when
            // bytes has no room.
            if(count == 0)
                return 0;
            int outputSpace = bytes.length - byteIndex;
            // An empty destination leaves outputSpace at zero, so any nonzero count fails the
            // space check in encodeChecked before the one-element replacement array is used.
            if(bytes.length == 0)
                bytes = new byte[1];
            return encodeChecked(chars, index, count, bytes, byteIndex, outputSpace);
        }
    }

    @Override
    public final int getBytes(String str, int index, int count, byte[] bytes, int byteIndex) {
        if(str == null)
            throw new ArgumentNullException2("s");
        else if(bytes == null)
            throw new ArgumentNullException2("bytes");
        else if(index < 0 || index > str.length())
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_StringIndex");
        else if(count < 0 || count > str.length() - index)
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_StringRange");
        else if(byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        else {
            if(count == 0)
                return 0;
            int outputSpace = bytes.length - byteIndex;
            if(bytes.length == 0)
                bytes = new byte[1];
            return encodeChecked(StringHelper.toCharArray(str), index, count, bytes, byteIndex, outputSpace);
        }
    }

    private int encodeChecked(char[] chars, int index, int count, byte[] bytes, int byteIndex, int outputSpace) {
        // Needs exactly two bytes of space per char. For example, 3 chars at byteIndex 4 need
        // bytes.length of at least 10.
        int outputLen = count << 1;
        if(outputSpace < outputLen)
            throw new ArgumentException2("Arg_InsufficientSpace");
        boolean bigEndian = this.bigEndian;
        int cnt = outputLen;
        int bstart = byteIndex;
        byte[] b = bytes;
        int istart = index;
        char[] c = chars;
        // The scratch array is indexed like the source, so per-char bytes are written starting at
        // offset istart rather than at zero.
        byte[] x = new byte[istart + cnt];
        int xi = istart;
        for(int index0 = istart; index0 < Math.min(istart + count, c.length); index0++) {
            byte[] tmpBytes = NumberParser.getBytes(c[index0]);
            for(int i = 0; i < tmpBytes.length; i++)
                x[xi++] = tmpBytes[i];
        }
        // Copies or pair-swaps cnt bytes from the scratch array into the caller's destination
        // starting at bstart.
        swapBytes(x, istart, b, bstart, cnt, bigEndian);
        // Reads the scratch bytes back two at a time through NumberParser.toChar and stores the
        // results into the source array c, starting at index.
        for(int index0 = istart; index0 < xi; index0 += 2)
            c[istart++] = NumberParser.toChar(x, index0);
        return outputLen;
    }

    @Override
    public final int getCharCount(byte[] bytes, int index, int count) {
        if(bytes == null)
            throw new ArgumentNullException2("bytes");
        else if(index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        else if(count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        else {
            // Rounds up, so a trailing odd byte counts as one more char: 5 bytes give 3. getChars
            // and getString still decode only whole pairs.
            if(count % 2 == 0)
                return count / 2;
            else
                return count / 2 + 1;
        }
    }

    @Override
    public final int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        if(bytes == null)
            throw new ArgumentNullException2("bytes");
        else if(chars == null)
            throw new ArgumentNullException2("chars");
        else if(index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        else if(count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException("byteCount", "ArgRange_Array");
        else if(charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        else {
            // As in getBytes, an empty chars array leaves outputSpace at zero, so any byte count
            // of 2 or more fails in decodeUtf16.
            if(count == 0)
                return 0;
            int outputSpace = chars.length - charIndex;
            if(chars.length == 0)
                chars = new char[1];
            return decodeUtf16(bytes, index, count, chars, charIndex, outputSpace);
        }
    }

    @Override
    public final String getString(byte[] bytes, int index, int count) {
        if(bytes == null)
            throw new ArgumentNullException2("bytes");
        else if(index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        else if(count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        else {
            if(count == 0)
                return StringHelper.Empty;
            // Rounds down, so a trailing odd byte is dropped: 5 bytes give a 2-char string. A
            // single byte gives an empty array, and decoding writes nothing.
            char[] chars = new char[count / 2];
            int outputSpace = chars.length;
            decodeUtf16(bytes, index, count, chars, 0, outputSpace);
            return StringHelper.newString(chars);
        }
    }

    private int decodeUtf16(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int outputSpace) {
        // Space is checked against whole byte pairs only. The return value is that pair count,
        // regardless of what writeChars stores.
        int outputLen = byteCount / 2;
        if(outputSpace < outputLen)
            throw new ArgumentException2("Arg_InsufficientSpace");
        else
            writeChars(bytes, byteIndex, chars, charIndex, byteCount, this.bigEndian);
        return outputLen;
    }

    @Override
    public final int getMaxByteCount(int charCount) {
        // The arithmetic is done in long so the doubling cannot overflow before the cast. The
        // extra char allows for one leftover char, so 10 chars give 22 bytes.
        if(charCount < 0)
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        else
            return (int)(((long)charCount + 1) << 1);
    }

    @Override
    public final int getMaxCharCount(int byteCount) {
        // Half the bytes rounded up, plus one, so 7 bytes give 3 + 1 + 1 = 5.
        if(byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        else
            return ((byteCount >> 1) + (byteCount & 1) + 1);
    }

    @Override
    public final Decoder getDecoder() {
        // The decoder copies only the byte order. A leftover odd byte lives in each decoder
        // instance, not in this encoding.
        return new UnicodeDecoder(bigEndian);
    }

    @Override
    public final byte[] getPreamble() {
        // Builds a new array on every call: FE FF for big-endian, FF FE for little-endian, or an
        // empty array when no mark is wanted.
        if(emitPreamble) {
            byte[] preamble;
            preamble = new byte[2];
            if(bigEndian) {
                preamble[0] = (byte)0xFE;
                preamble[1] = (byte)0xFF;
            } else {
                preamble[0] = (byte)0xFF;
                preamble[1] = (byte)0xFE;
            }
            return preamble;
        } else
            return new byte[0];
    }

    @Override
    public final boolean equals(Object value) {
        UnicodeEncoding that;
        that = value instanceof UnicodeEncoding ? (UnicodeEncoding)value : null;
        // The decoder fallback chosen by throwOnInvalid is not compared, so two instances that
        // differ only in that flag are equal.
        if(that != null && codePage == that.codePage && bigEndian == that.bigEndian && emitPreamble == that.emitPreamble)
            return true;
        else
            return false;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Fills charBytes with the bytes of the chars already in the array from charIndex on.
     * swapBytes then overwrites charByteCount bytes from offset charIndex with the input bytes,
     * copied or pair-swapped. Last, each whole pair is converted back into chars. For example,
     * with charIndex 3 and 7 input bytes, pairs at offsets 3, 5 and 7 become chars[3], chars[4]
     * and chars[5], and the seventh byte is ignored.
     */
    private static void writeChars(byte[] bytes, int byteIndex, char[] chars, int charIndex, int charByteCount, boolean bigEndian) {
        byte[] charBytes = new byte[chars.length << 1];
        byte[] tmpBytes;
        int index = charIndex;
        for(int index0 = charIndex; index0 < chars.length; index0++) {
            tmpBytes = NumberParser.getBytes(chars[index0]);
            for(int i = 0; i < tmpBytes.length; i++)
                charBytes[index++] = tmpBytes[i];
        }
        swapBytes(bytes, byteIndex, charBytes, charIndex, charByteCount, bigEndian);
        int index0 = charIndex;
        // Masking with ~1 drops an odd final byte, which UnicodeDecoder keeps as its pending byte.
        for(int index1 = charIndex; index1 < charIndex + (charByteCount & ~1); index1 += 2)
            chars[index0++] = NumberParser.toChar(charBytes, index1);
    }

    private static void swapPair(byte[] in, int offset, byte[] out, int index) {
        out[index] = in[offset + 1];
        out[index + 1] = in[offset];
    }

    /**
     * Swaps two pairs, then a third when len has bit 2 set. For remainders of 4 to 7 this covers 4
     * or 6 bytes, and an odd last byte is left alone.
     */
    private static void swapQuad(byte[] in, int offset, byte[] out, int index, int len) {
        out[index] = in[offset + 1];
        out[index + 1] = in[offset];
        out[index + 2] = in[offset + 3];
        out[index + 3] = in[offset + 2];
        index += 4;
        offset += 4;
        if((len & 2) == 0)
            return;
        swapPair(in, offset, out, index);
    }

    /**
     * Swaps four pairs, then uses bits 4 and 2 of len to cover the rest. A remainder of 14 swaps 8
     * bytes here, then 4 plus 2 in swapQuad.
     */
    private static void swapOctet(byte[] in, int offset, byte[] out, int index, int len) {
        out[index] = in[offset + 1];
        out[index + 1] = in[offset];
        out[index + 2] = in[offset + 3];
        out[index + 3] = in[offset + 2];
        out[index + 4] = in[offset + 5];
        out[index + 5] = in[offset + 4];
        out[index + 6] = in[offset + 7];
        out[index + 7] = in[offset + 6];
        index += 8;
        offset += 8;
        if((len & 4) == 0) {
            if((len & 2) == 0)
                return;
            swapPair(in, offset, out, index);
            return;
        }
        swapQuad(in, offset, out, index, len);
    }

    private static void swapBytes(byte[] in, int offset, byte[] out, int index, int len, boolean bigEndian) {
        // Little-endian output is a plain copy; big-endian swaps each byte pair.
        if(true != bigEndian) {
            // The copy length is rounded down to whole pairs and capped at out.length, so the tail
            // of a short destination is not written.
            System.arraycopy(in, offset, out, index, Math.min(len & ~1, out.length));
            return;
        }
        // Cases 0 to 15 handle short inputs directly. Larger lengths go to default, which swaps
        // 16-byte blocks until fewer than 16 bytes remain and then finishes the remainder through
        // the inner switch.
        switch(len) {
        default:
            do {
                out[index] = in[offset + 1];
                out[index + 1] = in[offset];
                out[index + 2] = in[offset + 3];
                out[index + 3] = in[offset + 2];
                out[index + 4] = in[offset + 5];
                out[index + 5] = in[offset + 4];
                out[index + 6] = in[offset + 7];
                out[index + 7] = in[offset + 6];
                out[index + 8] = in[offset + 9];
                out[index + 9] = in[offset + 8];
                out[index + 10] = in[offset + 11];
                out[index + 11] = in[offset + 10];
                out[index + 12] = in[offset + 13];
                out[index + 13] = in[offset + 12];
                out[index + 14] = in[offset + 15];
                out[index + 15] = in[offset + 14];
                index += 16;
                offset += 16;
                len -= 16;
            } while((len & ~0xf) != 0);
            // Every branch returns, so control never falls through into the outer case labels. For
            // example, len 22 leaves a remainder of 6: swapQuad swaps 4 bytes, and because bit 2
            // is set, swapPair swaps the last 2.
            switch(len) {
            default:
                swapOctet(in, offset, out, index, len);
                return;

            case 0:
            case 1:
                return;

            case 2:
            case 3:
                swapPair(in, offset, out, index);
                return;

            case 4:
            case 5:
            case 6:
            case 7:
                swapQuad(in, offset, out, index, len);
                return;
            }

        case 0:
        case 1:
            return;

        case 2:
        case 3:
            swapPair(in, offset, out, index);
            return;

        case 4:
        case 5:
        case 6:
        case 7:
            swapQuad(in, offset, out, index, len);
            return;

        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
            swapOctet(in, offset, out, index, len);
            return;
        }
    }

    final static class UnicodeDecoder extends Decoder {
        private boolean bigEndian;
        /**
         * Holds the byte left over from an odd-length call as a value from 0 to 255. The value -1
         * means nothing is pending, and the 0xFF mask keeps it from clashing with a real byte.
         */
        private int pendingByte;

        public UnicodeDecoder(boolean bigEndian) {
            this.bigEndian = bigEndian;
            this.pendingByte = -1;
        }

        @Override
        public final int decode(byte[] bytes, int index, int count, char[] chars, int charIndex) {
            if(bytes == null)
                throw new ArgumentNullException2("bytes");
            else if(chars == null)
                throw new ArgumentNullException2("chars");
            else if(index < 0 || index > bytes.length)
                throw new ArgumentOutOfRangeException("byteIndex", CodePageEncoding.normalizeName("ArgRange_Array"));
            else if(count < 0 || count > bytes.length - index)
                throw new ArgumentOutOfRangeException("byteCount", CodePageEncoding.normalizeName("ArgRange_Array"));
            else if(charIndex < 0 || charIndex > chars.length)
                throw new ArgumentOutOfRangeException("charIndex", CodePageEncoding.normalizeName("ArgRange_Array"));
            else if(count == 0)
                return 0;
            else {
                // For example, with a byte pending and count 3, outputSpace is 2: one char from
                // the pending byte and bytes[index], and one from the next pair.
                int dest;
                int outputSpace;
                int pb;
                // A byte left over from the previous call is combined with the first new byte.
                if((pb = this.pendingByte) != -1)
                    outputSpace = (count + 1) / 2;
                else
                    outputSpace = count / 2;
                // The space check comes before any state changes, so a failed call leaves
                // pendingByte as it was.
                if(chars.length - charIndex < outputSpace)
                    throw new ArgumentException2(CodePageEncoding.normalizeName("Arg_InsufficientSpace"));
                else {
                    dest = charIndex;
                    if(pb != -1) {
                        // In big-endian order the held byte is the high half of the char; in
                        // little-endian order it is the low half.
                        if(bigEndian)
                            chars[dest] = (char)((pb << 8) | (bytes[index] & 0xFF));
                        else
                            chars[dest] = (char)(((bytes[index] & 0xFF) << 8) | pb);
                        dest++;
                        index++;
                        count--;
                    }
                    // writeChars runs only when at least one whole pair remains after the pending
                    // byte is used; with 0 or 1 bytes left there is nothing to convert.
                    if((count & ~1) != 0)
                        UnicodeEncoding.writeChars(bytes, index, chars, dest, count, this.bigEndian);
                    // An odd count saves its last byte for the next call. For example, 5 bytes
                    // give 2 chars and keep bytes[index + 4], and a following 1-byte call finishes
                    // that char and clears the pending byte.
                    if((count & 1) == 0)
                        this.pendingByte = -1;
                    else
                        this.pendingByte = bytes[index + count - 1] & 0xFF;
                    // The result is the computed char count, not a count of the chars actually
                    // written.
                    return outputSpace;
                }
            }
        }
    }

}
