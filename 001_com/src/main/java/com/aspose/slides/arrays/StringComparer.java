/*
 * Abstract string comparer that serves both as a Comparator and as an IGenericEqualityComparer by
 * casting Object arguments to String and forwarding to three abstract operations. Static factories
 * and cached instances supply culture-aware comparers (PageLayoutType with a culture and an
 * ignore-case flag) and ordinal ones (CaseAwareStringComparer with an ignore-case flag).
 */
package com.aspose.slides.arrays;

import com.aspose.slides.Collections.Generic.IGenericEqualityComparer;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

import java.util.Comparator;

public abstract class StringComparer implements IGenericEqualityComparer, Comparator
{

    protected StringComparer() {
    }

    /**
     * Builds a new comparer from the culture current at call time, unlike getCultureCaseSensitive,
     * which returns a shared instance bound to the invariant culture.
     */
    public static StringComparer newCultureCaseSensitive() {
        return new PageLayoutType(CultureInfo.getCurrentCulture(), false);
    }

    public static StringComparer newCultureIgnoreCase() {
        return new PageLayoutType(CultureInfo.getCurrentCulture(), true);
    }
    
    public static StringComparer getCultureIgnoreCase() {
        return cultureIgnoreCase;
    }
    
    public static StringComparer getCultureCaseSensitive() {
        return cultureCaseSensitive;
    }
    
    public static StringComparer getOrdinal() {
        return ordinal;
    }
    
    public static StringComparer getOrdinalIgnoreCase() {
        return ordinalIgnoreCase;
    }

    public abstract int compareStrings(String string1, String string2);

    /**
     * A non-String argument fails with ClassCastException at the cast, here and in equals and
     * hashCode.
     */
    public int compare(Object a, Object b) {
        return compareStrings((String) a, (String) b);
    }

    public abstract boolean equalStrings(String string1, String string2);

    public boolean equals(Object a, Object b) {
        return equalStrings((String) a, (String) b);
    }

    public abstract int hashString(String s);

    @Override
    public int hashCode(Object obj) {
        return hashString((String) obj);
    }

    /**
     * A null culture is rejected with ArgumentNullException2 naming "culture".
     */
    public static StringComparer create(CultureInfo cul, boolean ignoreCase) {
        if (cul == null) {
            throw new ArgumentNullException2("culture");
        }
        return new PageLayoutType(cul, ignoreCase);
    }

    /**
     * Created once at class initialization and returned by the getters, so the cached
     * culture-based comparers use the invariant culture.
     */
    static StringComparer cultureCaseSensitive = new PageLayoutType(CultureInfo.getInvariantCulture(), false);
    static StringComparer cultureIgnoreCase = new PageLayoutType(CultureInfo.getInvariantCulture(), true);
    static StringComparer ordinalIgnoreCase = new CaseAwareStringComparer(true);
    static StringComparer ordinal = new CaseAwareStringComparer(false);
}
