/*
 * Compares, tests equality of and hashes strings either ordinally or ignoring case, as fixed by
 * the constructor flag. The Object overloads cast their arguments to String and delegate to the
 * string methods, so a non-string argument fails with a ClassCastException.
 */
package com.aspose.slides.arrays;

final class CaseAwareStringComparer extends StringComparer {

    private boolean ignoreCase;

    public CaseAwareStringComparer(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public int compareStrings(String a, String b) {
        if (ignoreCase) return a.compareToIgnoreCase(b);
        else return a.compareTo(b);
    }

    public boolean equalStrings(String a, String b) {
        // Ignoring case, equality reuses compareStrings so it agrees with the ordering; "ABC" and
        // "abc" compare to 0.
        if (ignoreCase) return compareStrings(a, b) == 0;
        else return StringHelper.equalsString(a, b);
    }

    public int hashString(String s) {
        if (s == null) throw new ArgumentNullException2("s");
        // Each character is folded as compareToIgnoreCase does so that strings equal ignoring case get the same hash.
        if (this.ignoreCase) {
            int h = 0;
            for (int i = 0; i < s.length(); ) {
                int cp = s.codePointAt(i);
                // Example: "Ab" and "aB" both fold to 97 then 98, giving 31*97+98 = 3105.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
                // Stepping by charCount treats a surrogate pair as one code point.
                i += Character.charCount(cp);
            }
            return h;
        }
        else return s.hashCode();
    }

    public int compare(Object x, Object y)  
    {
        return compareStrings((String)x, (String)y);
    }

    public int hashCode(Object obj)
    {
        return hashString((String)obj);
    }

    public boolean equals(Object x, Object y)  
    {
        return equalStrings((String)x, (String)y);
    }
}
