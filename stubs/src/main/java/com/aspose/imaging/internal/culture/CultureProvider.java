/* Stand-in for com.aspose.imaging.internal.culture.CultureProvider (outside engine helper): the culture used
   to format numbers into text, the invariant one. */
package com.aspose.imaging.internal.culture;

import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.support.FormatProvider;

public final class CultureProvider {
    private CultureProvider() {
    }

    public static FormatProvider getFormatCulture() {
        return NumberFormatInfo.getCurrentInfo();
    }
}
