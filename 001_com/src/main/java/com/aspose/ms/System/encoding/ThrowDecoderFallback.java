package com.aspose.ms.System.encoding;

/*
 +	This class implements a decoder fallback that throws an exception
 +	instead of providing replacements.
*/

public final class ThrowDecoderFallback extends DecoderFallback {
    // Override inherited methods.

    @Override
    public final DecoderFallbackBuffer createFallbackBuffer() {
        return new ThrowDecoderFallbackBuffer();
    }

    @Override
    public final boolean equals(Object value) {
        return (value instanceof ThrowDecoderFallback);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
