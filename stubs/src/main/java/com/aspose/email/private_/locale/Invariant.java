/* Stand-in for com.aspose.email.private_.locale.Invariant (email library internal): the locale of
   the invariant culture (no language, no country). */
package com.aspose.email.private_.locale;

import java.util.Locale;

public final class Invariant
{
    public static final Locale LOCALE = Locale.ROOT;

    private Invariant()
    {
    }
}
