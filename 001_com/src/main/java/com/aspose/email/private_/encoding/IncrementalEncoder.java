/*
 * Wraps a reused java.nio CharsetEncoder to encode char ranges into byte arrays and reports how
 * much was written. encode fills from byteIndex to the end of the array. When flush is set or the
 * output fills, it finishes, flushes and resets the encoder. encodeStream writes into a given byte
 * range and returns its counts through one-element arrays. Both methods throw
 * IllegalArgumentException when the output cannot hold the result.
 */
package com.aspose.email.private_.encoding;

public class IncrementalEncoder
{
    private java.nio.charset.CharsetEncoder encoder;

    public IncrementalEncoder(java.nio.charset.CharsetEncoder encoder)
    {
        this.encoder = encoder;
    }

    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        if (chars == null)
            throw new NullPointerException("chars");
        if (bytes == null)
            throw new NullPointerException("bytes");

        if (charCount < 0 || charIndex < 0 || charIndex + charCount > chars.length)
            throw new IndexOutOfBoundsException("charIndex, charCount");

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new IndexOutOfBoundsException("byteIndex");

        // This is checked only when assertions are enabled. For example, 4 chars at a maximum of 3
        // bytes each need 12 free bytes.
        assert charCount * encoder.maxBytesPerChar() <= bytes.length - byteIndex;

        java.nio.CharBuffer charBuffer = java.nio.CharBuffer.wrap(chars, charIndex, charCount);
        int byteCount = bytes.length - byteIndex;
        java.nio.ByteBuffer byteBuffer = java.nio.ByteBuffer.wrap(bytes, byteIndex, byteCount);
        java.nio.charset.CoderResult result;

        result = encoder.encode(charBuffer, byteBuffer, flush);
        if (result.isOverflow())
        {
            // The output filled, so the encoder is taken to end of input and flushed. The reset is
            // needed because a CharsetEncoder will not start a new encode after a flush until it
            // is reset.
            result = encoder.encode(charBuffer, byteBuffer, true);
            if (result.isUnderflow())
                result = encoder.flush(byteBuffer);
            encoder.reset();
        }
        else if (flush && result.isUnderflow())
        {
            // Ending the input flushes any held state, and the reset lets the next call start a
            // new encoding.
            result = encoder.flush(byteBuffer);
            encoder.reset();
        }

        if (result.isOverflow())
            throw new IllegalArgumentException("Encode Overflow: insufficient space in the 'bytes' array.");
        // Returns the bytes written in this call: the space from byteIndex minus the space still
        // free.
        return byteCount - byteBuffer.remaining();
    }

    public void encodeStream(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
    {
        if (chars == null || bytes == null)
            throw new NullPointerException(chars == null ? "chars" : "bytes");

        if (byteCount < 0 || charCount < 0)
            throw new IndexOutOfBoundsException(byteCount < 0 ? "byteCount" : "charCount");


        java.nio.CharBuffer charBuffer = java.nio.CharBuffer.wrap(chars, charIndex, charCount);
        java.nio.ByteBuffer byteBuffer = java.nio.ByteBuffer.wrap(bytes, byteIndex, byteCount);
        java.nio.charset.CoderResult result;

        // Encodes with end of input unset, so encoder state carries over to the next call unless
        // the output fills.
        result = encoder.encode(charBuffer, byteBuffer, false);
        if (result.isOverflow())
        {
            encoder.encode(charBuffer, byteBuffer, true);
            result = encoder.flush(byteBuffer);
            encoder.reset();
        }

        if (result.isOverflow())
            throw new IllegalArgumentException("Encode Overflow: insufficient space in the 'chars' array.");

        assert !result.isError() : "Encode Error";

        // Counts go into the first element of each caller's array. completed is true only when
        // every input char was consumed.
        charsUsed[0] = charCount - charBuffer.remaining();
        bytesUsed[0] = byteCount - byteBuffer.remaining();
        completed[0] = charBuffer.remaining() == 0 ? true : false;
    }
}
