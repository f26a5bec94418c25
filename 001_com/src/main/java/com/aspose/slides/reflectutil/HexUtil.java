/*
 * Clamps doubles to int and renders ints as fixed-width lowercase hex, padding with zeros or
 * keeping only the rightmost digits.
 */
package com.aspose.slides.reflectutil;

import com.aspose.slides.arrays.StringHelper;

public class HexUtil
{
    static final boolean assertionsDisabled;
    static Class hexUtilClass;

    public static int toIntSaturated(double value)
    {
        // Above Integer.MAX_VALUE the result is Integer.MIN_VALUE; every other value uses the
        // plain cast.
        return value > 2.147483647E9D ? Integer.MIN_VALUE : (int)value;
    }

    public static String toHexPadded(int value, int width)
    {
        if (!assertionsDisabled && width <= 0) throw new AssertionError();
        return padLeft(Integer.toHexString(value),  width);
    }

    public static String padLeft(String text, int width)
    {
        int length = text.length();
        if (length == width) return text;
        if (length < width) return new StringBuffer().append(StringHelper.repeatChar('0',  width - length)).append(text).toString();
        // Text that is too long keeps its last width characters, e.g. toHexPadded(-1, 4) turns
        // "ffffffff" into "ffff".
        return text.substring(length - width, length);
    }

    static
    {
        Class selfClass = hexUtilClass;
        if (selfClass == null) {
            selfClass = new HexUtil[0].getClass().getComponentType();
            hexUtilClass = selfClass;
        }
        // The width check in toHexPadded runs only when assertions are enabled for this class.
        assertionsDisabled = !selfClass.desiredAssertionStatus();
    }
}
