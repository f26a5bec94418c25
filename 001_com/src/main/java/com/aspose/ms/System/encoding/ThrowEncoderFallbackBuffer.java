package com.aspose.ms.System.encoding;

/**
 * This class implements a fallback buffer that throws an exception
 * when a fallback sequence is used.
 */
public final class ThrowEncoderFallbackBuffer extends EncoderFallbackBuffer {
    // Override inherited methods.
    @Override
    public final int remaining() {
        return 0;
    }

    @Override
    public final boolean fallback(char charUnknown, int index) {
        throw new EncoderFallbackException(null, charUnknown, index);
    }

    @Override
    public final boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
        throw new EncoderFallbackException(null, charUnknownHigh, charUnknownLow, index);
    }

    @Override
    public final char getNextChar() {
        return (char) 0;
    }
}
