/* Stand-in for com.aspose.ms.System.encoding.DecoderFallbackBuffer (outside runtime helper): the characters a
   fallback puts in place of bytes an encoding cannot read. */
package com.aspose.ms.System.encoding;

public abstract class DecoderFallbackBuffer extends EncoderFallbackBuffer {

    protected DecoderFallbackBuffer() {
    }

    /** Takes the undecodable bytes (found at index); true when replacement characters follow. */
    public abstract boolean fallback(byte[] bytesUnknown, int index);
}
