/* Stand-in for com.aspose.imaging.internal.support.ObjectConverter (outside engine helper): unboxes a number. */
package com.aspose.imaging.internal.support;

public final class ObjectConverter {
    private ObjectConverter() {
    }

    public static float toFloat(Object obj) {
        return ((Number) obj).floatValue();
    }
}
