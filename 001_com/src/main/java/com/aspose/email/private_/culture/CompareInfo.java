/*
 * Compares strings by a culture's collation rules, using java.text.Collator. Each instance takes
 * its LCID from the culture and gets its collator from a static cache keyed by LCID. On first use
 * the collator is created from the culture's locale, so all instances for one culture share it.
 * The public comparisons check options against a bit mask and order null before non-null. They
 * then pass substrings to compareSegments, which sets the collator strength from bit 1 of options
 * under a lock on the shared collator. endsWith is built on compareRange, and matches on compare.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.private_.conversion.ObjectConverter;

import java.util.HashMap;

public class CompareInfo
{
    private int lcid;
    private java.text.Collator collator;

    private CompareInfo()
    {
    }

    CompareInfo(CultureInfo culture)
    {
        lcid = culture.getLcid();

        // collators are shared between instances of the same culture id
        synchronized (cacheLock)
        {
            // The map is created on first use inside cacheLock, so it is built only once even when
            // several threads construct instances at the same time.
            if (collatorCache == null)
            {
                collatorCache = new HashMap();
            }

            // The raw HashMap maps the boxed LCID to a Collator.
            collator = (java.text.Collator)collatorCache.get(culture.getLcid());
            if (collator == null)
            {
                collator = java.text.Collator.getInstance(culture.getLocale());
                collatorCache.put(culture.getLcid(), collator);
            }
        }
    }

    /**
     * Callers check offsets and lengths before this point; substring throws if a range is out of
     * bounds.
     */
    private int compareSegments(String string1, int offset1, int length1, String string2, int offset2, int length2,
            int options)
    {
        String segment1 = string1.substring(offset1, offset1 + length1);
        String segment2 = string2.substring(offset2, offset2 + length2);
        boolean ignoreCase = (options & 1) == 1;

        // Strength belongs to the collator, and the collator is shared across instances. Setting
        // it and comparing must therefore happen under one lock, or another thread could change
        // the strength between the two calls.
        synchronized (collator)
        {
            collator.setStrength(ignoreCase ? java.text.Collator.PRIMARY : java.text.Collator.TERTIARY);
            return collator.compare(segment1, segment2);
        }
    }

    public int compare(String string1, String string2, int options)
    {
        // Any bit outside 0x7000001f makes the call throw. For example, options 0x20 throws, while
        // options 1 asks for PRIMARY strength, which ignores case.
        if ((options & 0x7000001f) != options)
        {
            throw new IllegalArgumentException("options");
        }

        // Null sorts before every non-null string, including the empty one: compare(null, "", 0)
        // returns -1.
        if (string1 == null)
        {
            if (string2 == null)
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        else if (string2 == null)
        {
            return 1;
        }

        // Two empty strings compare as equal without using the collator.
        if (string1.length() == 0 && string2.length() == 0)
        {
            return 0;
        }

        return compareSegments(string1, 0, string1.length(), string2, 0, string2.length(), options);
    }

    public int compareRange(String string1, int offset1, int length1, String string2, int offset2, int length2,
            int options)
    {
        if ((options & 0x7000001f) != options)
        {
            throw new IllegalArgumentException("options");
        }

        if (string1 == null)
        {
            if (string2 == null)
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }
        else if (string2 == null)
        {
            return 1;
        }

        // A side counts as empty when its string is empty, its offset is at the end, or its length
        // is zero. When both sides are empty the method returns 0 before the range checks run; for
        // example, ("abc", 3, 0, "", 0, 0, 0) returns 0.
        if ((string1.length() == 0 || offset1 == string1.length() || length1 == 0) && (string2.length() == 0
                || offset2 == string2.length() || length2 == 0))
        {
            return 0;
        }

        if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0)
        {
            throw new IllegalArgumentException("Parameter name: Offsets and lengths must not be less than zero");
        }

        if (offset1 > string1.length())
        {
            throw new IllegalArgumentException(
                    "Parameter name: Offset1 is greater than or equal to the length of string1");
        }

        if (offset2 > string2.length())
        {
            throw new IllegalArgumentException(
                    "Parameter name: Offset2 is greater than or equal to the length of string2");
        }

        // Example: string1 "abcd" with offset1 1 and length1 4 throws, because only 3 characters
        // follow offset 1.
        if (length1 > string1.length() - offset1)
        {
            throw new IllegalArgumentException(
                    "Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");
        }

        if (length2 > string2.length() - offset2)
        {
            throw new IllegalArgumentException(
                    "Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");
        }

        return compareSegments(string1, offset1, length1, string2, offset2, length2, options);
    }

    @Override
    public boolean equals(Object value)
    {
        // If the cast yields null the result is false; otherwise only the LCID is compared, which
        // matches hashCode.
        CompareInfo info = ObjectConverter.cast(value, CompareInfo.class);

        if (info == null)
        {
            return false;
        }
        else if (info.lcid == lcid)
        {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return getLcid();
    }

    public java.text.CollationKey getSortKey(String s, int options)
    {
        // Strength is chosen by the same bit-1 rule as compareSegments, so the keys order strings
        // the way compare does for the same options.
        boolean ignoreCase = (options & 1) == 1;

        collator.setStrength(ignoreCase ? java.text.Collator.PRIMARY : java.text.Collator.TERTIARY);
        return collator.getCollationKey(s);
    }

    public boolean endsWith(String string1, String string2, int options)
    {
        if (string1 == null)
        {
            throw new IllegalArgumentException("source");
        }
        if (string2 == null)
        {
            throw new IllegalArgumentException("suffix");
        }
        // endsWith accepts a narrower mask, 0x5000001f, than compare does.
        if ((options & 0x5000001f) != options)
        {
            throw new IllegalArgumentException("options");
        }
        // A suffix longer than the source can never match, and this check keeps the start offset
        // computed below from going negative.
        if (string1.length() < string2.length())
        {
            return false;
        }

        // Compares the last string2.length() characters of string1 with all of string2. For
        // example, ("report.txt", ".TXT", 1) compares ".txt" with ".TXT" at PRIMARY strength and
        // returns true.
        return compareRange(string1, string1.length() - string2.length(), string2.length(), string2, 0, string2.length(),
                options) == 0;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("CompareInfo - ").append(lcid).toString();
    }

    public int getLcid()
    {
        return lcid;
    }

    /**
     * Shared by every instance and guarded by cacheLock.
     */
    private static HashMap collatorCache;
    private static Object cacheLock = new Object();

    /** Compares lengthA characters of string1 from indexA with lengthB characters of string2 from indexB. */
    public int compare(String string1, int indexA, int lengthA, String string2, int indexB, int lengthB, int options)
    {
        // Cuts both ranges with substring and passes them to compare, so option checks and null
        // rules are the same as compare's.
        return compare(string1.substring(indexA, indexA + lengthA), string2.substring(indexB, indexB + lengthB), options);
    }

    // @stand-in members: the callers name this; it joins to compare above. [CompareInfo]
    public boolean matches(String a0, String a1, int a2) {
        return compare(a0, a1, a2) == 0;
    }
    // @end stand-in members
}
