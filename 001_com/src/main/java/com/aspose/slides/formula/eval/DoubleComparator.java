/*
 * Orders boxed Double keys ascending when sortOrder is 1 and descending otherwise, treating NaN as
 * smaller than every number and equal to another NaN.
 */
package com.aspose.slides.formula.eval;

import java.util.Comparator;

class DoubleComparator implements Comparator
{
    private int direction;

    public DoubleComparator(int sortOrder)
    {
        // Every sortOrder other than 1, including 0, means descending.
        direction = sortOrder == 1 ? 1 : -1;
    }

    @Override
    public int compare(Object left, Object right)
    {
        double leftD = (Double) left;
        double rightD = (Double) right;

        if (leftD < rightD)
            return -direction;
        if (leftD > rightD)
            return direction;
        if (leftD == rightD)
            return 0;

        // Reached only when NaN is involved; with direction 1 a NaN left value returns -1 and
        // sorts first.
        return Double.isNaN(leftD) ?
                (Double.isNaN(rightD) ? 0 : -direction) : direction;
    }
}
