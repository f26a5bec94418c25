/* Stand-in for com.aspose.ms.System.MidpointRounding (outside runtime helper): how halves round: 0 to even, 1 away from zero. */
package com.aspose.ms.System;

public final class MidpointRounding extends Enum {
    public static final int ToEven = 0;
    public static final int AwayFromZero = 1;

    private MidpointRounding() {
    }
}
