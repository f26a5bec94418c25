/* Stand-in for com.aspose.email.ms.System.ArrayHelper (email library internal): array range copy. */
package com.aspose.email.ms.System;

public final class ArrayHelper
{
    private ArrayHelper()
    {
    }

    public static void copy(Object source, int sourceIndex, Object target, int targetIndex, int length)
    {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }
}
