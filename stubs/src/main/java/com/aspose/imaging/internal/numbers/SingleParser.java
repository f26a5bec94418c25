/* Stand-in for com.aspose.imaging.internal.numbers.SingleParser (outside engine helper): a float from text
   written with the separator of the format info; the style bits add nothing to plain decimal text. */
package com.aspose.imaging.internal.numbers;

import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.support.FormatProvider;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.FormatException;

public final class SingleParser {
    private SingleParser() {
    }

    public static float parse(String s) {
        return parse(s, 231, NumberFormatInfo.getCurrentInfo());
    }

    public static float parse(String s, int style) {
        return parse(s, style, NumberFormatInfo.getCurrentInfo());
    }

    public static float parse(String s, FormatProvider provider) {
        return parse(s, 231, provider);
    }

    public static float parse(String s, int style, FormatProvider provider) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        NumberFormatInfo info = NumberFormatInfo.getInstance(provider);
        String normalized = s.trim().replace(info.getNumberDecimalSeparator(), ".");
        if (!normalized.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?|[+-]?Infinity|NaN")) {
            throw new FormatException("Input string was not in a correct format.");
        }
        return Float.parseFloat(normalized);
    }
}
