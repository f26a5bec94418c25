/* Stand-in for com.aspose.email.ms.System.StringComparison (outside email-engine internal):
   the kinds of string comparison the callers switch on. */
package com.aspose.email.ms.System;

public enum StringComparison {
    CurrentCulture,
    CurrentCultureIgnoreCase,
    InvariantCulture,
    InvariantCultureIgnoreCase,
    Ordinal,
    OrdinalIgnoreCase;

    /** True for the kinds that ignore case. */
    public boolean ignoresCase() {
        return this == CurrentCultureIgnoreCase || this == InvariantCultureIgnoreCase || this == OrdinalIgnoreCase;
    }
}
