/* Stand-in for com.aspose.imaging.internal.globalization.NumberFormatInfo (outside engine helper): the decimal
   separator and signs numbers are written with; the current and the invariant culture both use '.', as the image code formats
   for files and markup. */
package com.aspose.imaging.internal.globalization;

import com.aspose.imaging.internal.support.FormatProvider;

public final class NumberFormatInfo implements FormatProvider {
    private static final NumberFormatInfo INVARIANT = new NumberFormatInfo(".", "-");

    private final String decimalSeparator;
    private final String negativeSign;

    private NumberFormatInfo(String decimalSeparator, String negativeSign) {
        this.decimalSeparator = decimalSeparator;
        this.negativeSign = negativeSign;
    }

    public static NumberFormatInfo getCurrentInfo() {
        return INVARIANT;
    }

    /** The provider itself when it is a NumberFormatInfo, else the current one. */
    public static NumberFormatInfo getInstance(FormatProvider provider) {
        return provider instanceof NumberFormatInfo ? (NumberFormatInfo) provider : getCurrentInfo();
    }

    public String getNumberDecimalSeparator() {
        return decimalSeparator;
    }

    public String getNegativeSign() {
        return negativeSign;
    }
}
