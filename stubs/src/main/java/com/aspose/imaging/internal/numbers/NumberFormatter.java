/* Stand-in for com.aspose.imaging.internal.numbers.NumberFormatter (outside engine helper): a float as text
   by a .NET format ("G" or null: shortest round-trip form; "F2", "0.##"...), with the separator of the format info. */
package com.aspose.imaging.internal.numbers;

import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.ms.System.StringExtensions;

public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(String format, float value, NumberFormatInfo info) {
        String text = StringExtensions.format(format == null || format.isEmpty() ? "{0}" : "{0:" + format + "}", value);
        if (!".".equals(info.getNumberDecimalSeparator())) {
            text = text.replace(".", info.getNumberDecimalSeparator());
        }
        return text;
    }
}
