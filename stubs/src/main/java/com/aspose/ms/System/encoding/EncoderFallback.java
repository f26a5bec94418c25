/* Stand-in for com.aspose.ms.System.encoding.EncoderFallback (outside runtime helper, not in the first commit): what an encoding does
   with characters it cannot write (the first commit's Throw/ReplacementEncoderFallback). */
package com.aspose.ms.System.encoding;

public abstract class EncoderFallback {

    protected EncoderFallback() {
    }

    public abstract EncoderFallbackBuffer createFallbackBuffer();
}
