/* Stand-in for com.aspose.ms.System.Globalization.CultureInfo (outside runtime helper): the invariant culture (java.util.Locale.ROOT) and the current culture of the thread. */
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

    /** The culture of the current thread (see CultureData.getCurrentCulture). */
    public static CultureData getCurrentCulture() {
        return CultureData.getCurrentCulture();
    }

    public Locale getLocale() {
        return locale;
    }
}
