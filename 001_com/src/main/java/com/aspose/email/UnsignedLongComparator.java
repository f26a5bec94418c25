/*
 * Orders Long values by their low 32 bits read as unsigned, so 0xFFFFFFFF sorts above 1; the
 * higher bits are never compared.
 */
package com.aspose.email;

import java.util.Comparator;

class UnsignedLongComparator implements Comparator
{
    public static Comparator create ()
    {
        return new UnsignedLongComparator();
    }

    public int compareUnsigned (Long a, Long b) {
        return ((a & 0xFFFFFFFFL) > (b & 0xFFFFFFFFL)) ? 1 :
                ((a & 0xFFFFFFFFL) < (b & 0xFFFFFFFFL)) ? -1 : 0;
    }


    @Override
    public int compare(Object arg0, Object arg1) {
        return compareUnsigned((Long)arg0, (Long)arg1);
    }
}
