/* Stand-in for com.aspose.ms.bytes.NumberFormatter (outside runtime helper): a number as text by a .NET
   format specifier ("G", "X2", "F3", "0.##"...), with '.' as decimal separator unless the provider is a NumberFormatInfo that says
   otherwise; the work is done by com.aspose.ms.System.StringExtensions. */
package com.aspose.ms.bytes;

import com.aspose.ms.System.Decimal;
import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.StringExtensions;

public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(String format, Object value, Object provider) {
        Object v = value instanceof Decimal ? (Object) Decimal.toDouble((Decimal) value) : value;
        String spec = format == null || format.isEmpty() || "G".equals(format) ? null : format;
        String text = StringExtensions.formatValue(v, spec);
        if (provider instanceof NumberFormatInfo) {
            String sep = ((NumberFormatInfo) provider).getNumberDecimalSeparator();
            if (sep != null && !".".equals(sep)) {
                text = text.replace(".", sep);
            }
        }
        return text;
    }

    public static String format(Object value, String format, IFormatProvider provider) {
        return format(format, value, provider);
    }

    public static String formatByte(String format, byte value, Object provider) {
        return format(format, Integer.valueOf(value & 0xFF), provider);
    }

    public static String formatShort(String format, short value, Object provider) {
        return format(format, Short.valueOf(value), provider);
    }

    public static String formatInt(String format, int value, Object provider) {
        return format(format, Integer.valueOf(value), provider);
    }

    public static String formatLong(String format, long value, Object provider) {
        return format(format, Long.valueOf(value), provider);
    }
}
