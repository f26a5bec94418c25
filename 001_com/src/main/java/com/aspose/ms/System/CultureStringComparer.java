/*
 * Compares and hashes strings through a culture's CompareInfo, optionally ignoring case.
 * Comparison and hashing pass the same options flag, 1 when ignoreCase is set and 0 otherwise, so
 * equality and hash codes follow the same case rule.
 */
package com.aspose.ms.System;

import com.aspose.ms.System.Globalization.CompareInfo;
import com.aspose.ms.System.Globalization.CultureData;

final class CultureStringComparer extends StringComparer
{
    private CompareInfo compareInfo;
    private boolean ignoreCase;

    public CultureStringComparer(CultureData culture, boolean ignoreCase)
    {
        this.compareInfo = culture.getCompareInfo();
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final int compareStrings(String s1, String s2)
    {
        return this.compareInfo.compare(s1, s2, this.ignoreCase ? 1L : 0L);
    }


    @Override
    public final boolean areStringsEqual(String string1, String string2)
    {
        if (compareStrings(string1, string2) == 0)
            return true;
        else
            return false;
    }

    @Override
    public final int getHashCode(String s)
    {
        if (s == null)
            throw new ArgumentNullException2("s");
        // Null is rejected before getSortKey is reached, and the hash comes from the sort key
        // rather than from the string itself.
        return this.compareInfo.getSortKey(s, this.ignoreCase ? 1L : 0L).hashCode();
    }

    /**
     * The Object overloads cast to String, so non-string arguments raise ClassCastException.
     */
    @Override
    public final int compare(Object arg1, Object arg2)
    {
        return compareStrings((String)arg1,(String)arg2);
    }

    @Override
    public final boolean areObjectsEqual(Object arg1, Object arg2)
    {
        return areStringsEqual((String)arg1,(String)arg2);
    }
}
