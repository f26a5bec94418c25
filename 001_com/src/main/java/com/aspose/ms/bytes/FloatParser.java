package com.aspose.ms.bytes;

import com.aspose.ms.util.NumberParser;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.OverflowException;

/**
 * To convert the String representation to a floating point number.
 */
public final class FloatParser {
    private static double limit = 3.6147112457961776E29;

    /**
     * Converts String to float value.
     *
     * @param str String representation of float number.
     * @return parsed float number.
     */
    public static float parseFloat(String str, IFormatProvider provider) {
        double value = NumberParser.parseDouble(str, 0xE7, provider);

        // Finite values more than limit above Float.MAX_VALUE throw. Smaller excesses are left to
        // the cast. Negative values and NaN never throw, because their difference is not greater
        // than limit.
        if (value - Float.MAX_VALUE > limit && !NumberParser.isInfinity(value)) {
            throw new OverflowException();
        }

        return (float) value;
    }

    /**
     * Converts String to float value.
     *
     * @param str String representation of float number.
     * @return parsed float number.
     */
    public static float parseFloat(String str, int style, IFormatProvider provider) {
        double value = NumberParser.parseDouble(str, style, provider);

        // Same range rule as the overload above.
        if (value - Float.MAX_VALUE > limit && !NumberParser.isInfinity(value)) {
            throw new OverflowException();
        }

        return (float) value;
    }
}
