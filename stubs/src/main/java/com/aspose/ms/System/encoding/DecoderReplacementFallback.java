/* Stand-in for com.aspose.ms.System.encoding.DecoderReplacementFallback (outside runtime helper): replaces
   undecodable input by a fixed string ("?" unless given). */
package com.aspose.ms.System.encoding;

import com.aspose.ms.System.ArgumentNullException;

public final class DecoderReplacementFallback extends DecoderFallback {
    private final String replacement;

    public DecoderReplacementFallback() {
        this("?");
    }

    public DecoderReplacementFallback(String replacement) {
        if (replacement == null) {
            throw new ArgumentNullException("replacement");
        }
        this.replacement = replacement;
    }

    public String getReplacement() {
        return replacement;
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new DecoderReplacementFallbackBuffer(this);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DecoderReplacementFallback && ((DecoderReplacementFallback) obj).replacement.equals(replacement);
    }

    @Override
    public int hashCode() {
        return replacement.hashCode();
    }
}
