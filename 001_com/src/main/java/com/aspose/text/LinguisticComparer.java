/*
 * Orders strings character by character without regard to case. Nulls come first, equal references
 * are equal, and when one string is a prefix of the other the shorter sorts first. ASCII pairs
 * fold lower-case letters to upper case directly; other pairs fall back to upper-case and then
 * lower-case folding with the current culture.
 */
package com.aspose.text;

import aspose.pcl.binary.PclUtils;

import com.aspose.ms.System.Globalization.CultureData;

import java.util.Comparator;

public final class LinguisticComparer implements Comparator
{
    public static final Comparator INSTANCE;

    private LinguisticComparer() {
    }

    @Override
    public final int compare(final Object obj, final Object obj2) {
        if (obj == obj2) {
            return 0;
        }
        if (obj == null) {
            return -1;
        }
        if (obj2 == null) {
            return 1;
        }
        final String s = (String)obj;
        final String s2 = (String)obj2;
        final int length = s.length();
        final int length2 = s2.length();
        for (int i = 0, j = 0; i < length && j < length2; ++i, ++j) {
            int codePointAt = s.charAt(i);
            int codePointAt2 = s2.charAt(j);
            // Both chars are below 128 only when their OR has no bit set above the low seven.
            if (((codePointAt | codePointAt2) & 0xFFFFFF80) == 0x0) {
                // ASCII fast path: fold lower case letters to upper case
                if (codePointAt >= 97 && codePointAt <= 122) {
                    codePointAt ^= 0x20;
                }
                if (codePointAt2 >= 97 && codePointAt2 <= 122) {
                    codePointAt2 ^= 0x20;
                }
                if (codePointAt != codePointAt2) {
                    // For example, 'a' against 'B' compares 65 with 66 and returns -1.
                    return codePointAt - codePointAt2;
                }
            }
            else if (codePointAt != codePointAt2) {
                if ((char)codePointAt != (char)codePointAt2) {
                    // A pair that still differs after upper-casing gets a second chance through
                    // lower-casing before the difference is returned.
                    codePointAt = PclUtils.toUpper((char)codePointAt, CultureData.getCurrentCulture());
                    codePointAt2 = PclUtils.toUpper((char)codePointAt2, CultureData.getCurrentCulture());
                    if ((char)codePointAt != (char)codePointAt2) {
                        codePointAt = PclUtils.toLower((char)codePointAt, CultureData.getCurrentCulture());
                        codePointAt2 = PclUtils.toLower((char)codePointAt2, CultureData.getCurrentCulture());
                        if ((char)codePointAt != (char)codePointAt2) {
                            return (char)codePointAt - (char)codePointAt2;
                        }
                    }
                }
            }
        }
        // Every compared character matched, so the length difference decides; "ab" against "ABC"
        // returns -1.
        return length - length2;
    }

    static {
        INSTANCE = (Comparator)new LinguisticComparer();
    }
}
