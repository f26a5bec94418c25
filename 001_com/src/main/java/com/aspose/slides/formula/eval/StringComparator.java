/*
 * Compares strings through a culture collator and applies the sort direction. A null or empty
 * locale means the default culture. Strings that compare equal with the flag true can be compared
 * again with the flag false when caseSensitive is non-zero. In that second comparison, a
 * caseSensitive value of 1 reverses the result.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

import java.util.Comparator;

class StringComparator implements Comparator
{
    private int tieBreak;
    private int reversal;
    private int direction;
    private CultureInfo collator;

    public StringComparator(int sortOrder, int caseSensitive, String locale)
    {
        this.tieBreak = caseSensitive;
        // With caseSensitive 1 and ascending order, a tie-break result of 1 turns into -1; a
        // caseSensitive of 2 keeps it as 1.
        reversal = caseSensitive == 1 ? -1 : 1;
        direction = sortOrder == 1 ? 1 : -1;

        if (locale == null || "".equals(locale))
            collator = CultureInfo.getDefault();
        else
            collator = new CultureInfo(locale);
    }

    @Override
    public int compare(Object left, Object right)
    {
        String leftS = (String) left;
        String rightS = (String) right;

        int compareResult = StringHelper.compareWithCulture(leftS, rightS, true, collator);

        // The second comparison runs only on a first-pass tie, so it can never override a non-zero
        // first result.
        if (compareResult == 0 && tieBreak != 0)
            return direction * reversal * StringHelper.compareWithCulture(leftS, rightS, false, collator);

        return compareResult * direction;
    }
}
