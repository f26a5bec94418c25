/*
 * Turns any undecodable bytes into a DecoderFallbackException carrying the bytes and index, so it
 * never yields replacement chars; remaining() is always 0.
 */
package com.aspose.ms.System.encoding;

public final class ThrowDecoderFallbackBuffer extends DecoderFallbackBuffer {
    // Override inherited methods.
    @Override
    public final int remaining() {
        return 0;
    }

    @Override
    public final boolean fallback(byte[] bytesUnknown, int index) {
        throw new DecoderFallbackException(null, bytesUnknown, index);
    }

    @Override
    public final char getNextChar() {
        return (char) 0;
    }
}
