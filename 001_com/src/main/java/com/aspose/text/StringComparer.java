/*
 * Passes ComparerBase the ordinal comparator by default or when true is passed, and the
 * case-folding linguistic one for false.
 */
package com.aspose.text;

import com.aspose.ms.System.collections.ComparerBase;

public final class StringComparer extends ComparerBase
{
    public StringComparer() {
        this(true);
    }

    public StringComparer(boolean ordinal) {
        super((ordinal == true) ? OrdinalComparer.INSTANCE : LinguisticComparer.INSTANCE);
    }
}
