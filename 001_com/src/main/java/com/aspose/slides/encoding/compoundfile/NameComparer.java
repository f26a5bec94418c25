/*
 * Sorts names shorter-first, and breaks ties between names of equal length by comparing their
 * upper-cased forms ordinally.
 */
package com.aspose.slides.encoding.compoundfile;

import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.system.StringParser;
import com.aspose.slides.arrays.StringHelper;

import java.util.Comparator;

// Orders names by length first, then by their upper-case ordinal value.
public class NameComparer implements Comparator {
    public int compare(Object a, Object b) {
        String x = (String)Operators.safeCast(a, new String[0].getClass().getComponentType());
        String y = (String)Operators.safeCast(b, new String[0].getClass().getComponentType());

        int lenCompare = StringParser.compare(x.length(), y.length());
        // Equal lengths fall to a case-insensitive tie-break: "ab" and "AB" both become "AB" and
        // compare as 0, while "AB" sorts before "AC".
        if (lenCompare == 0)
            return StringHelper.compareOrdinal(StringHelper.toUpperCurrent(x), StringHelper.toUpperCurrent(y));
        return lenCompare;
    }
}
