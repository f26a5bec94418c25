/* Stand-in for com.aspose.ms.System.INonNumericFormatter (outside runtime helper): a formatter a format
   provider may hand out for values that are not numbers. */
package com.aspose.ms.System;

public interface INonNumericFormatter {
    String format(String format, Object arg, IFormatProvider formatProvider);
}
