/* Stand-in for com.aspose.ms.System.encoding.DecoderFallback2 (outside runtime helper): the decoding fallback
   of a code page encoding: replaces undecodable bytes by U+FFFD (Unicode encodings) or '?' (code pages). */
package com.aspose.ms.System.encoding;

public final class DecoderFallback2 {
    private final DecoderReplacementFallback replacement;

    private DecoderFallback2(String replacement) {
        this.replacement = new DecoderReplacementFallback(replacement);
    }

    public static DecoderFallback2 getUnicodeDefault() {
        return new DecoderFallback2("\ufffd");
    }

    public static DecoderFallback2 getCodePageDefault() {
        return new DecoderFallback2("?");
    }

    public DecoderFallbackBuffer createFallbackBuffer() {
        return replacement.createFallbackBuffer();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DecoderFallback2 && ((DecoderFallback2) obj).replacement.equals(replacement);
    }

    @Override
    public int hashCode() {
        return replacement.hashCode();
    }
}
