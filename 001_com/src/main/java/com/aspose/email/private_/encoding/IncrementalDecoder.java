package com.aspose.email.private_.encoding;

/**
 * Wraps a CharsetDecoder and keeps unconsumed bytes between calls. A multi-byte sequence split
 * across calls then decodes once its remaining bytes arrive.
 */
public class IncrementalDecoder
{
    private java.nio.charset.CharsetDecoder decoder;
    private int pendingCount = 0;
    private byte[] pendingBytes;

    public IncrementalDecoder(java.nio.charset.CharsetDecoder decoder)
    {
        this.decoder = decoder;
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        if (chars == null || bytes == null)
            throw new NullPointerException(chars == null ? "chars" : "bytes");

        if (byteCount < 0 || charIndex < 0)
            throw new IndexOutOfBoundsException(byteCount < 0 ? "byteCount" : "charIndex");

        if (charIndex > chars.length || byteCount < 0 || byteCount > bytes.length + byteIndex)
            throw new IndexOutOfBoundsException(charIndex > chars.length ? "charIndex" : "byteCount");

        int charLen = chars.length - charIndex;
        java.nio.ByteBuffer byteBuffer;

        java.nio.CharBuffer charBuffer = java.nio.CharBuffer.wrap(chars, charIndex, charLen);
        java.nio.charset.CoderResult result;

        // bytes left over from the previous call are decoded first
        if (pendingCount > 0)
        {
            // For example, 1 pending byte and 3 new bytes give a 4-byte buffer with the pending
            // byte first.
            byteBuffer = java.nio.ByteBuffer.allocate(pendingCount + byteCount);
            byteBuffer.put(pendingBytes);
            byteBuffer.put(bytes, byteIndex, byteCount);
            // rewind sets the position to 0 so decoding starts at the pending bytes. The limit
            // stays at capacity.
            byteBuffer.rewind();
            pendingBytes = null;
        }
        else
            byteBuffer = java.nio.ByteBuffer.wrap(bytes, byteIndex, byteCount);

        // endOfInput false makes an incomplete trailing sequence stay in the buffer as underflow
        // instead of being reported as malformed.
        result = decoder.decode(byteBuffer, charBuffer, false);

        // Whatever the decoder did not consume is saved for the next call. On a decode error,
        // that is the malformed sequence and every byte after it.
        pendingCount = byteBuffer.remaining();
        if (pendingCount > 0)
        {
            pendingBytes = new byte[pendingCount];
            byteBuffer.get(pendingBytes);
        }

        // Overflow throws after the pending state is updated, so chars already written this call
        // remain in the array.
        if (result.isOverflow())
            throw new IllegalArgumentException("Decode Overflow: insufficient space in the 'chars' array.");

        // Number of chars written into chars starting at charIndex.
        return charLen - charBuffer.remaining();
    }

    /**
     * Results are returned through single-element arrays. completed is true only when every input
     * byte was consumed.
     */
    public void decodeStream(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
    {
        if (chars == null || bytes == null)
            throw new NullPointerException(chars == null ? "chars" : "bytes");

        if (byteCount < 0 || charCount < 0)
            throw new IndexOutOfBoundsException(byteCount < 0 ? "byteCount" : "charCount");


        java.nio.CharBuffer charBuffer = java.nio.CharBuffer.wrap(chars, charIndex, charCount);
        java.nio.ByteBuffer byteBuffer = java.nio.ByteBuffer.wrap(bytes, byteIndex, byteCount);
        java.nio.charset.CoderResult result;

        result = decoder.decode(byteBuffer, charBuffer, flush);

        // At the end of the stream the decoder is flushed, then reset so the next call starts from
        // a clean decoder state. When the output fills, the decoder keeps its state for the next call.
        if (flush && result.isUnderflow())
        {
            result = decoder.flush(charBuffer);
            if (result.isUnderflow())
                decoder.reset();
        }
        else if (result.isOverflow())
            result = java.nio.charset.CoderResult.UNDERFLOW;

        if (result.isOverflow())
            throw new IllegalArgumentException("Decode Overflow: insufficient space in the 'chars' array.");

        assert !result.isError() : "Decode Error";

        charsUsed[0] = charCount - charBuffer.remaining();
        bytesUsed[0] = byteCount - byteBuffer.remaining();
        completed[0] = byteBuffer.remaining() == 0 ? true : false;
    }
}
