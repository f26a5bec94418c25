/* Stand-in for com.aspose.ms.System.encoding.EncoderFallback (outside runtime helper): what an encoding does
   with characters it cannot write (Throw/ReplacementEncoderFallback). */
package com.aspose.ms.System.encoding;

public abstract class EncoderFallback {

    protected EncoderFallback() {
    }

    public abstract EncoderFallbackBuffer createFallbackBuffer();
}
