/*
 * Shared singleton comparator that casts both arguments to String and orders them with
 * StringHelper.compareOrdinal; a non-String argument throws ClassCastException.
 */
package com.aspose.text;

import com.aspose.ms.System.StringHelper;

import java.util.Comparator;

public final class OrdinalComparer implements Comparator
{
    public static final Comparator INSTANCE;

    private OrdinalComparer() {
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        return StringHelper.compareOrdinal((String)o, (String)o2);
    }

    static {
        INSTANCE = (Comparator)new OrdinalComparer();
    }
}
