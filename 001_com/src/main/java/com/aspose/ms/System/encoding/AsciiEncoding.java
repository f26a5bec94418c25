/*
 * Converts between chars and 7-bit ASCII bytes, registering code page 20127 and the name
 * "us-ascii" with the base class. Encoding copies each char below 0x80 as one byte and sends any
 * other char to a replacement fallback buffer. The replacement chars that buffer yields are then
 * encoded by a recursive call that shares the same buffer and scratch array. Decoding copies each
 * byte below 0x80 as one char and hands the others to the inherited decoderFallback, while
 * getString swaps them for '?' directly. The count methods assume one byte per char and one char
 * per byte.
 */
package com.aspose.ms.System.encoding;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.StringHelper;

/*
 +	This class implements an encoding of Unicode into ASCII.
*/

public final class AsciiEncoding extends CodePageEncoding {
    public AsciiEncoding() {
        super(20127);
        headerName = "us-ascii";
        webName = "us-ascii";
    }

    @Override
    public final int getByteCount(char[] chars, int index, int count) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }

        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        }

        if (count < 0 || count > (chars.length - index)) {
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        }

        // Every char, ASCII or not, counts as one byte, because a non-ASCII char is encoded as the
        // default replacement "?", which is also one byte.
        return count;
    }

    @Override
    public final int getByteCount(String chars) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        return chars.length();
    }

    @Override
    public final int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // The one-element arrays work as out-parameters: the fallback buffer and scratch array
        // made for the first non-ASCII char are stored in them and reused for later chars and for
        // the recursive call.
        return encodeWithFallback(chars, charIndex, charCount, bytes, byteIndex, new EncoderFallbackBuffer[]{null}, new char[][]{null});
    }

    private int encodeWithFallback(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, EncoderFallbackBuffer[] buffer, char[][] fallbackArray) {
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        // The array length is passed as strLength, so encodeInternal applies the same range checks
        // to array input as to string input.
        return encodeInternal(chars, chars.length, charIndex, charCount, bytes, byteIndex, buffer, fallbackArray);
    }

    @Override
    public final int getBytes(String input, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        EncoderFallbackBuffer[] buffer = new EncoderFallbackBuffer[]{null};
        char[][] fallbackArray = new char[][]{null};
        // Validate the parameters.
        if (input == null) {
            throw new ArgumentNullException2("chars");
        }
        return encodeInternal(StringHelper.toCharArray(input), input.length(), charIndex, charCount, bytes, byteIndex, buffer, fallbackArray);
    }

    private int encodeInternal(char[] chars, int strLength, int charIndex, int charCount, byte[] bytes, int byteIndex, EncoderFallbackBuffer[] buffer, char[][] fallbackArray) {
        int outputIndex;
        int ch;

        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (charIndex < 0 || charIndex > strLength) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_StringIndex");
        }
        if (charCount < 0 || charCount > strLength - charIndex) {
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_StringRange");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        }
        // The space check assumes one output byte per input char, which holds on the ASCII path
        // and for a one-char replacement such as "?".
        if ((bytes.length - byteIndex) < charCount) {
            throw new ArgumentException2("Arg_InsufficientSpace");
        }

        // Scan the character input and convert to ASCII where possible.
        outputIndex = byteIndex;
        int remaining = charCount;

        // remaining drops by one for each char read, plus an extra drop below when a surrogate
        // pair takes two chars.
        while (remaining-- > 0) {
            ch = chars[charIndex++];
            if (ch < 0x80) {
                bytes[outputIndex++] = (byte) ch;
            } else {
                // The buffer is created lazily, so all-ASCII input never allocates one; it always
                // uses the "?" replacement, not a configurable fallback.
                if (buffer[0] == null) {
                    buffer[0] = new EncoderReplacementFallback().createFallbackBuffer();
                }

                // charIndex has already moved on, so charIndex - 1 is the unknown char and
                // chars[charIndex] is the next one; the remaining > 0 test keeps that lookahead
                // inside the range. When both pass PclUtils.isSurrogate, the pair goes to the
                // fallback together, and charIndex++ with remaining-- consume the second char.
                if (PclUtils.isSurrogate((char) ch) && remaining > 0 && PclUtils.isSurrogate(chars[charIndex])) {
                    buffer[0].fallback((char) ch, chars[charIndex], charIndex++ - 1);
                    remaining--;
                } else {
                    buffer[0].fallback((char) ch, charIndex - 1);
                }

                // The scratch array is reallocated only when it is too small for the pending
                // replacement; for "?" it holds one char.
                if (fallbackArray[0] == null || fallbackArray[0].length < buffer[0].remaining()) {
                    fallbackArray[0] = new char[buffer[0].remaining()];
                }
                for (int i = 0; i < fallbackArray[0].length; i++) {
                    fallbackArray[0][i] = buffer[0].getNextChar();
                }
                outputIndex += encodeWithFallback(fallbackArray[0], 0, fallbackArray[0].length, bytes, outputIndex, buffer, fallbackArray);
            }
        }

        // Return the final count to the caller.
        return outputIndex - byteIndex;
    }

    @Override
    public final int getCharCount(byte[] bytes, int index, int count) {

        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        }

        if (count < 0 || count > (bytes.length - index)) {
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        }

        // Every char requires one byte, so we don't need to look in the string.
        return count;
    }

    @Override
    public final int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        DecoderFallbackBuffer[] buffer = new DecoderFallbackBuffer[]{null};
        int outputIndex;
        int ch;

        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        }
        if (byteCount < 0 || byteCount > (bytes.length - byteIndex)) {
            throw new ArgumentOutOfRangeException("byteCount", "ArgRange_Array");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        }
        if ((chars.length - charIndex) < byteCount) {
            throw new ArgumentException2("Arg_InsufficientSpace");
        }

        // Scan the byte input and convert to ASCII where possible.
        outputIndex = charIndex;
        int remaining = byteCount;

        while (remaining-- > 0) {
            // Masking with 0xFF maps the signed byte to 0..255, so (byte)0xE9, which is -23,
            // becomes 233 and goes to the fallback instead of passing the < 0x80 test.
            ch = ((int) bytes[byteIndex++]) & 0xFF;
            if (ch < 0x80) {
                chars[outputIndex++] = (char) ch;
            } else {
                if (buffer[0] == null) {
                    // decoderFallback is inherited; its buffer is created on the first non-ASCII
                    // byte and reused for the rest of the call.
                    buffer[0] = decoderFallback.createFallbackBuffer();
                }

                // byteIndex already points past the bad byte when it is passed; the loop below
                // copies every char the buffer yields.
                buffer[0].fallback(bytes, byteIndex);
                while (buffer[0].remaining() > 0) {
                    chars[outputIndex++] = buffer[0].getNextChar();
                }
            }
        }

        // Return the final count to the caller.
        return byteCount;
    }

    @Override
    public final int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount", "Non-negative number required.");
        }

        // Assume that all characters become at most one byte, plus one extra.
        long byteCount = (long) charCount + 1;

        // Increase the byteCount if using best fit etc.
        if (createEncoder().maxBytesPerChar() > 1) {
            // The arithmetic is done in long so that a large charCount cannot wrap. For example,
            // charCount 10 gives 11, or 22 if the encoder reports two bytes per char.
            byteCount = (long) (byteCount * createEncoder().maxBytesPerChar());
        }

        // Fail if the result doesn't fit in an int.
        if (byteCount > Integer.MAX_VALUE) {
            // A charCount of Integer.MAX_VALUE gives 2147483648, one over the int limit, so it
            // ends up here.
            throw new ArgumentOutOfRangeException("charCount", "Too many characters. The resulting number of bytes is larger than what can be returned as an int.");
        }
        return (int) byteCount;
    }

    @Override
    public final int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
        }
        // One char per byte, the same ratio the ASCII path of getChars uses.
        return byteCount;
    }

    @Override
    public final String getString(byte[] bytes, int index, int count) {
        char[] chars;
        int posn;
        int ch;

        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        }
        if (count < 0 || count > (bytes.length - index)) {
            throw new ArgumentOutOfRangeException("byteCount", "ArgRange_Array");
        }

        // Bail out early if there are no bytes to convert.
        if (count == 0) {
            // Returns before allocating a zero-length array.
            return StringHelper.Empty;
        }

        // Copy the ASCII bytes into the chars buffer.
        chars = new char[count];
        posn = index;
        int limit = index + count;
        int outputIndex = 0;
        while (posn < limit) {
            ch = ((int) bytes[posn++]) & 0xFF;
            // Unlike getChars, bytes above 127 become '?' here without consulting decoderFallback;
            // for example, {0x41, 0xC3} yields "A?".
            if (ch <= 127) {
                chars[outputIndex++] = (char) ch;
            } else {
                chars[outputIndex++] = '?';
            }
        }
        return StringHelper.newString(chars);
    }

    @Override
    public final Decoder getDecoder() {
        // Only delegates to the base class.
        return super.getDecoder();
    }

}
