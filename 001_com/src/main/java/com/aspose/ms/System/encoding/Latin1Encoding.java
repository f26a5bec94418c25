package com.aspose.ms.System.encoding;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import aspose.pcl.binary.PclUtils;

/**
 * ISO-8859-1, code page 28591. Every byte decodes to exactly one char, so counts and maximums are
 * one-to-one.
 */
final class Latin1Encoding extends CodePageEncoding {
    public Latin1Encoding() {
        super(28591);
    }

    /**
     * Calculates the number of bytes produced by encoding the characters in the specified character array.
     *
     * @param chars The character array containing the characters to encode.
     * @param index The index of the first character to encode.
     * @param count The number of characters to encode.
     * @return The number of bytes produced by encoding the specified characters.
     */
    @Override
    public final int getByteCount(char[] chars, int index, int count) {
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        }
        if ((count < 0) || (count > (chars.length - index))) {
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        }
        // One byte per char, whatever the char values are.
        return count;
    }

    /**
     * Calculates the number of bytes produced by encoding the set of characters in the specified string.
     *
     * @param s The string containing the set of characters to encode.
     * @return The number of bytes produced by encoding the specified characters.
     */
    @Override
    public final int getByteCount(String s) {
        if (s == null) {
            throw new ArgumentNullException2("s");
        }
        return s.length();
    }

    /**
     * Encodes all the characters in the specified character array into a byte array.
     *
     * @param chars     The character array containing the characters to encode.
     * @param charIndex The index of the first character to encode.
     * @param charCount The number of characters to encode.
     * @param bytes     The byte array to contain the resulting sequence of bytes.
     * @param byteIndex The index at which to start writing the resulting sequence of bytes.
     * @return The actual number of bytes written into bytes.
     */
    @Override
    public final int getBytes(char[] chars, int charIndex, int charCount,
        byte[] bytes, int byteIndex) {
        EncoderFallbackBuffer fallbackBuffer = null;
        char[] fallbackBufferAsCharArray = null; // Array of chars that represent the fallback buffer
        // The fallback buffer and the backing buffer sit in one-element arrays. The recursive
        // encodeWithFallback can then create or grow them, and the outer loop sees the new
        // objects.
        char[][] backingBuffer = {fallbackBufferAsCharArray}; // Backing buffer, which gets sent to the fallback whenever we find unknown chars

        return encodeWithFallback(chars, charIndex, charCount, bytes, byteIndex, new EncoderFallbackBuffer[]{fallbackBuffer}, backingBuffer);
    }

    /**
     * Encodes into bytes and can re-enter itself through encodeRange to encode fallback
     * replacement chars.
     */
    private int encodeWithFallback(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, EncoderFallbackBuffer[] fallbackBuffer, char[][] backingBuffer) {
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }

        return encodeRange(chars, chars.length, charIndex, charCount, bytes, byteIndex, fallbackBuffer, backingBuffer);
    }

    // Encodes a range of characters in a string into a byte array.
    @Override
    public final int getBytes(String s, int charIndex, int charCount,
        byte[] bytes, int byteIndex) {
        EncoderFallbackBuffer fallbackBuffer = null;
        char[] fallbackBufferAsCharArray = null; // Array of chars that represent the fallback buffer
        char[][] backingBuffer = {fallbackBufferAsCharArray}; // Backing buffer, which gets sent to the fallback whenever we find unknown chars


        if (s == null) {
            throw new ArgumentNullException2("s");
        }

        // Note that we allow the string to contain embedded null characters.

        return encodeRange(StringHelper.toCharArray(s), s.length(), charIndex, charCount, bytes, byteIndex, new EncoderFallbackBuffer[]{fallbackBuffer}, backingBuffer);
    }

    private int encodeRange(char[] chars, int charsLength, int charIndex, int charCount,
        byte[] bytes, int byteIndex, EncoderFallbackBuffer[] fallbackBuffer, char[][] backingBuffer) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (charIndex < 0 || charIndex > charsLength) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        }
        if (charCount < 0 || charCount > charsLength - charIndex) {
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_Array");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException("byteIndex", "ArgRange_Array");
        }
        // Requires one free byte per input char before anything is written, so a short buffer
        // throws with bytes unchanged.
        if ((bytes.length - byteIndex) < charCount) {
            //	so that unconverted bytes remain
            throw new ArgumentException2("Arg_InsufficientSpace");
        }

        int byteStart = byteIndex;
        int byteCount = charCount;
        while (byteCount-- > 0) {
            char C = chars[charIndex++];
            // Chars below 0x100 are written as their low byte. Example: 'é' (0xE9) becomes byte
            // 0xE9.
            if (C < 0x100) {
                bytes[byteIndex++] = (byte) C;
            } else if (0xff01 <= C && C <= 0xff5e) {
                // Map fullwidth ASCII forms to their ASCII equivalents
                bytes[byteIndex++] = (byte) (C - 0xff00 + 0x20);
            } else {
                // Use fallback buffer
                if (fallbackBuffer[0] == null) {
                    // Created as a "?" replacement on the first char that cannot be mapped, then
                    // reused for the rest of the call.
                    fallbackBuffer[0] = new EncoderReplacementFallback().createFallbackBuffer();
                }

                // A surrogate pair goes to the fallback as one unit when more than one char
                // remains. charIndex++ skips the second surrogate, and the index passed is the
                // first surrogate's position.
                if (PclUtils.isSurrogate(C) && (byteCount > 0 && PclUtils.isSurrogate(chars[charIndex]))) {
                    fallbackBuffer[0].fallback(C, chars[charIndex], charIndex++ - 1);
                    byteCount--;
                } else
                {
                    fallbackBuffer[0].fallback(C, charIndex - 1);
                }

                // The backing array is reallocated only when it is missing or shorter than the
                // pending fallback output.
                if (backingBuffer[0] == null || backingBuffer[0].length < fallbackBuffer[0].getRemainingCount()) {
                    backingBuffer[0] = new char[fallbackBuffer[0].getRemainingCount()];
                }

                for (int j = 0; j < backingBuffer[0].length; j++) {
                    backingBuffer[0][j] = fallbackBuffer[0].getNextChar();
                }

                // Replacement chars are encoded by the same routine at the current byteIndex, and
                // byteIndex advances by the value it returns.
                byteIndex += encodeWithFallback(backingBuffer[0], 0, backingBuffer[0].length, bytes, byteIndex, fallbackBuffer, backingBuffer);
            }
        }

        return byteIndex - byteStart;
    }

    /**
     * Calculates the number of characters produced by decoding a sequence of bytes in a specified byte array.
     *
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @param index The index of the first byte to decode.
     * @param count The number of bytes to decode.
     * @return The number of chars produced by decoding the specified sequence of bytes.
     */
    @Override
    public final int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        }
        if (count < 0 || count > (bytes.length - index)) {
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        }
        return count;
    }

    /**
     * Decodes all the bytes in the specified byte array into a set of characters.
     *
     * @param bytes     The byte array containing the sequence of bytes to decode.
     * @param byteIndex The index of the first byte to decode.
     * @param byteCount The number of bytes to decode.
     * @param chars     The character array to contain the resulting set of characters.
     * @param charIndex The index at which to start writing the resulting set of characters.
     * @return The actual number of characters written into chars.
     */
    @Override
    public final int getChars(byte[] bytes, int byteIndex, int byteCount,
        char[] chars, int charIndex) {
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
        if ((charIndex < 0) || (charIndex > chars.length)) {
            throw new ArgumentOutOfRangeException("charIndex", "ArgRange_Array");
        }
        // Requires one free char per byte before writing, so a short array throws with chars
        // unchanged.
        if ((chars.length - charIndex) < byteCount) {
            // so that unconverted bytes remain
            throw new ArgumentException2("Arg_InsufficientSpace");
        }

        int byteCount_Loop = byteCount;
        while (byteCount_Loop-- > 0) {
            // The 0xff mask keeps bytes 0x80 to 0xFF from sign-extending. Example: (byte)0xE9 is
            // -23 and becomes U+00E9.
            chars[charIndex++] = (char) (bytes[byteIndex++] & 0xff);
        }
        return byteCount;
    }

    /**
     * Calculates the maximum number of bytes produced by encoding the specified number of characters.
     * This method returns the maximum number of bytes that will be produced for a given number of characters.
     * To calculate the exact array size that will be required by GetBytes, applications should use the GetByteCount method.
     *
     * @param charCount The number of characters to encode.
     * @return The maximum number of bytes produced by encoding the specified number of characters.
     */
    @Override
    public final int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount", "ArgRange_NonNegative");
        }
        // Each char encodes to at most one byte, so the maximum equals charCount.
        return (charCount);
    }

    /**
     * Calculates the maximum number of characters produced by decoding the specified number of bytes.
     * This method returns the maximum number of characters that will be produced for a given number of bytes.
     * To calculate the exact array size required by GetChars, applications should use the GetCharCount method.
     *
     * @param byteCount The number of bytes to decode.
     * @return The maximum number of chars produced by decoding the specified number of bytes.
     */
    @Override
    public final int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount", "ArgRange_NonNegative");
        }
        // Each byte decodes to exactly one char.
        return (byteCount);
    }

    /**
     * Decodes all the bytes in the specified byte array into a string.
     *
     * @param bytes The byte array containing the sequence of bytes to decode.
     * @param index The index of the first byte of the sequence.
     * @param count The number of bytes to decode.
     * @return A String containing the results of decoding the specified sequence of bytes.
     */
    @Override
    public final String getString(byte[] bytes, int index, int count) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        }
        if (count < 0 || count > bytes.length - index) {
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        }

        // Empty input returns StringHelper.Empty without allocating.
        if (count == 0) return StringHelper.Empty;

        char[] charR = new char[count];

        // Same byte-to-char mapping as getChars, done here without the intermediate checks.
        int srcEndIndex = index + count;
        for (int i = index, dst = 0; i < srcEndIndex; ) {
            charR[dst++] = (char) (bytes[i++] & 0xff);
        }

        return StringHelper.newString(charR);
    }

    /**
     * <para>String accepts an array of <see paramref="bytes" />.</para>
     *
     * @param bytes The bytes to decode.
     * @return A string that contains the results of decoding the specified sequence
     * of bytes.
     */
    @Override
    public final String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        return getString(bytes, 0, bytes.length);
    }

    @Override
    public final String getWebName() {
        // Fixed value that does not depend on the info's web name.
        return "iso-8859-1";
    }

    /**
     * <para>Specifies the MIME name of the encoding.</para>
     */
    @Override
    public final String getHeaderName() {
        // Fixed value that does not depend on the info's header name.
        return "iso-8859-1";
    }
}
