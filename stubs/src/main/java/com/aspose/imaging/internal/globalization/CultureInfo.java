/* Stand-in for com.aspose.imaging.internal.globalization.CultureInfo (outside engine helper): the culture
   numbers are formatted with, the invariant one. */
package com.aspose.imaging.internal.globalization;

import com.aspose.imaging.internal.support.FormatProvider;

public final class CultureInfo {
    private CultureInfo() {
    }

    public static FormatProvider getCulture() {
        return NumberFormatInfo.getCurrentInfo();
    }
}
