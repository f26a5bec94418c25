/* Stand-in for com.aspose.ms.System.Globalization.CompareInfo (outside runtime helper): string comparison and
   search by the rules of a culture (java.text.Collator of its locale) or ordinal. Option bits: 1 IgnoreCase, 0x10000000
   OrdinalIgnoreCase, 0x40000000 Ordinal; the other bits (ignore width, kana, symbols) are left to the collator's strength. */
package com.aspose.ms.System.Globalization;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.ArgumentNullException;

import java.text.Collator;

public final class CompareInfo {
    private static final long IGNORE_CASE = 1L;
    private static final long ORDINAL_IGNORE_CASE = 0x10000000L;
    private static final long ORDINAL = 0x40000000L;

    private final CultureData culture;

    public CompareInfo(CultureData culture) {
        this.culture = culture;
    }

    private Collator collator(long options) {
        Collator c = Collator.getInstance(culture.getLocale());
        c.setStrength((options & IGNORE_CASE) != 0 ? Collator.SECONDARY : Collator.TERTIARY);
        return c;
    }

    private static boolean ordinal(long options) {
        return (options & (ORDINAL | ORDINAL_IGNORE_CASE)) != 0;
    }

    private static boolean ignoreCase(long options) {
        return (options & (IGNORE_CASE | ORDINAL_IGNORE_CASE)) != 0;
    }

    public int compare(String a, String b, long options) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (ordinal(options)) {
            return Integer.signum(ignoreCase(options) ? a.compareToIgnoreCase(b) : a.compareTo(b));
        }
        return Integer.signum(collator(options).compare(a, b));
    }

    public int compare(String a, int indexA, int lengthA, String b, int indexB, int lengthB, long options) {
        return compare(a.substring(indexA, indexA + lengthA), b.substring(indexB, indexB + lengthB), options);
    }

    private boolean matchesAt(String source, int at, String value, long options) {
        if (at < 0 || at + value.length() > source.length()) {
            return false;
        }
        if (ordinal(options) || ignoreCase(options)) {
            return source.regionMatches(ignoreCase(options), at, value, 0, value.length());
        }
        return source.startsWith(value, at) || collator(options).compare(source.substring(at, at + value.length()), value) == 0;
    }

    public boolean isPrefix(String source, String prefix, long options) {
        if (source == null || prefix == null) {
            throw new ArgumentNullException(source == null ? "source" : "prefix");
        }
        return matchesAt(source, 0, prefix, options);
    }

    public boolean isSuffix(String source, String suffix, long options) {
        if (source == null || suffix == null) {
            throw new ArgumentNullException(source == null ? "source" : "suffix");
        }
        return matchesAt(source, source.length() - suffix.length(), suffix, options);
    }

    private static void checkRange(String source, int startIndex, int count) {
        if (startIndex < 0 || count < 0 || startIndex + count > source.length()) {
            throw new ArgumentException("Index and count must refer to a location within the string.", "count");
        }
    }

    public int indexOf(String source, String value, int startIndex, int count) {
        return indexOf(source, value, startIndex, count, 0L);
    }

    /** The first position in [startIndex, startIndex + count) where value starts, or -1. */
    public int indexOf(String source, String value, int startIndex, int count, long options) {
        checkRange(source, startIndex, count);
        for (int i = startIndex; i + value.length() <= startIndex + count; i++) {
            if (matchesAt(source, i, value, options)) {
                return i;
            }
        }
        return -1;
    }

    public int lastIndexOf(String source, String value, int startIndex, int count) {
        return lastIndexOf(source, value, startIndex, count, 0L);
    }

    /** The last position where value lies within the count characters that end at startIndex, or -1. */
    public int lastIndexOf(String source, String value, int startIndex, int count, long options) {
        if (source.length() == 0) {
            return value.length() == 0 ? 0 : -1;
        }
        int first = startIndex - count + 1;
        if (startIndex < 0 || startIndex >= source.length() || count < 0 || first < 0) {
            throw new ArgumentException("Index and count must refer to a location within the string.", "count");
        }
        for (int i = startIndex - value.length() + 1; i >= first; i--) {
            if (matchesAt(source, i, value, options)) {
                return i;
            }
        }
        return -1;
    }

    /** A key that orders and hashes strings as compare does. */
    public Object getSortKey(String source, long options) {
        return ordinal(options) ? (ignoreCase(options) ? source.toUpperCase() : source) : collator(options).getCollationKey(source);
    }
}
