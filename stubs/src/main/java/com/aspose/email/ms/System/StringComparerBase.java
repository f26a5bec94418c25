/* Stand-in for com.aspose.email.ms.System.StringComparerBase (outside email-engine internal):
   the base of string comparers (compare, equality, hash), usable as a Java Comparator; getDefault and
   getComparer give the comparer that ignores case, ordinal otherwise. */
package com.aspose.email.ms.System;

import java.util.Comparator;

public abstract class StringComparerBase implements Comparator<String>, com.aspose.email.private_.comparers.ValueComparer {
    private static final StringComparerBase IGNORE_CASE = new StringComparerBase() {
        @Override
        public int compare(String x, String y) {
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return x.compareToIgnoreCase(y);
        }

        @Override
        public int getHashCode(String obj) {
            // folded per character as compareToIgnoreCase compares, so strings it finds equal hash alike
            int h = 0;
            for (int k = 0; k < obj.length(); k++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(obj.charAt(k)));
            }
            return h;
        }
    };

    public static StringComparerBase getDefault() {
        return IGNORE_CASE;
    }

    public static StringComparerBase getComparer() {
        return IGNORE_CASE;
    }

    @Override
    public abstract int compare(String x, String y);

    public boolean equals(String x, String y) {
        return compare(x, y) == 0;
    }

    public abstract int getHashCode(String obj);

    public boolean areEqual(String x, String y) {
        return equals(x, y);
    }

    @Override
    public boolean areEqual(Object x, Object y) {
        return x instanceof String && y instanceof String ? equals((String) x, (String) y) : java.util.Objects.equals(x, y);
    }

    @Override
    public int hashCodeOf(Object obj) {
        return obj instanceof String ? getHashCode((String) obj) : java.util.Objects.hashCode(obj);
    }
}
