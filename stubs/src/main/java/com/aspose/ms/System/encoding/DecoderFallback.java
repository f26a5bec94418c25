/* Stand-in for com.aspose.ms.System.encoding.DecoderFallback (outside runtime helper): what an encoding puts in
   place of input it cannot convert; the defaults replace with U+FFFD (Unicode encodings) or '?' (code pages). */
package com.aspose.ms.System.encoding;

public abstract class DecoderFallback {

    protected DecoderFallback() {
    }

    public abstract DecoderFallbackBuffer createFallbackBuffer();

    public static DecoderFallback getUnicodeDefault() {
        return new DecoderReplacementFallback("\ufffd");
    }

    public static DecoderFallback getCodePageDefault() {
        return new DecoderReplacementFallback("?");
    }
}
