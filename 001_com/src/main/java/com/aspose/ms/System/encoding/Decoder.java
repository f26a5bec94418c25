package com.aspose.ms.System.encoding;

import com.aspose.ms.System.ArgumentNullException2;

/*
 +	This class provides the base for specific charset decoders.  Decoders
 +	translate from encoded bytes into Unicode characters.
*/

public abstract class Decoder {

    // Constructor.
    protected Decoder() {
    }

    // Internal state.
    private DecoderFallback fallback = new DecoderReplacementFallback();
    private DecoderFallbackBuffer fallbackBuffer;

    // Set the fallback object associated with this decoder.
    public final void setFallback(DecoderFallback value) {
        if (value == null) {
            throw new ArgumentNullException2();
        }
        fallback = value;
        fallbackBuffer = null;
    }

    // Get the fallback buffer associated with this decoder.
    public final DecoderFallbackBuffer getFallbackBuffer() {
        if (fallbackBuffer == null) {
            fallbackBuffer = fallback.createFallbackBuffer();
        }
        return fallbackBuffer;
    }

    // Implement the decoder interface.
    public abstract int decode(byte[] bytes, int inplen, int byteCount, char[] chars, int charIndex);

}
