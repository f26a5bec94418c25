/* Stand-in for com.aspose.ms.System.Globalization.CultureInfo (outside runtime helper, not in the first commit): the invariant culture, as java.util.Locale.ROOT. */
package com.aspose.ms.System.Globalization;

import java.util.Locale;

public final class CultureInfo {
    private static final CultureInfo INVARIANT = new CultureInfo(Locale.ROOT);

    private final Locale locale;

    private CultureInfo(Locale locale) {
        this.locale = locale;
    }

    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }

    public Locale getLocale() {
        return locale;
    }
}
