package com.aspose.ms.System.encoding;

/*
 +	This class implements an encoder fallback that throws an exception
 +	instead of providing replacements.
 */
public final class ThrowEncoderFallback extends EncoderFallback {
    // Override inherited methods.
    @Override
    public final EncoderFallbackBuffer createFallbackBuffer() {
        return new ThrowEncoderFallbackBuffer();
    }

    @Override
    public final boolean equals(Object value) {
        return value instanceof ThrowEncoderFallback;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
