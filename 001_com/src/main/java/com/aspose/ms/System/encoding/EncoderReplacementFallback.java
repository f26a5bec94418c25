package com.aspose.ms.System.encoding;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringHelper;

/*
 +	This class implements a fallback that converts undefined Unicode
 +	characters into sequences of pre-defined replacement characters.
*/

public final class EncoderReplacementFallback extends EncoderFallback {
    // Internal state.
    private String replacement;

    // Constructors.
    public EncoderReplacementFallback() {
        this("?");
    }

    public EncoderReplacementFallback(String replacement) {
        if (replacement == null) {
            throw new ArgumentNullException2();
        }
        this.replacement = replacement;
    }

    // Get the replacement text to use for this fallback.
    public final String getReplacement() {
        return replacement;
    }

    // Override inherited methods.
    @Override
    public final EncoderFallbackBuffer createFallbackBuffer() {
        return new EncoderReplacementFallbackBuffer(this);
    }

    @Override
    public final boolean equals(Object value) {
        EncoderReplacementFallback encoder = value instanceof EncoderReplacementFallback ? (EncoderReplacementFallback) value : null;
        if (encoder != null) {
            if (StringHelper.valueEquals(replacement, encoder.replacement)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return replacement.hashCode();
    }
}
