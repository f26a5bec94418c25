package com.aspose.slides.arrays;

/**
 * Compares strings either by exact character order or ignoring case, and hashes to match the mode
 * chosen.
 */
final class CaseAwareStringComparer extends StringComparer {

    private boolean ignoreCase;

    public CaseAwareStringComparer(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public int compareStrings(String a, String b) {
        // A null argument throws NullPointerException in either mode.
        if (ignoreCase) return a.compareToIgnoreCase(b);
        else return a.compareTo(b);
    }

    public boolean equalStrings(String a, String b) {
        if (ignoreCase) return compareStrings(a, b) == 0;
        else return StringHelper.equalsString(a, b);
    }

    public int hashString(String s) {
        if (s == null) throw new ArgumentNullException2("s");
        // Lower-cased first so that strings equal ignoring case get the same hash.
        if (this.ignoreCase) return s.toLowerCase().hashCode();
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
