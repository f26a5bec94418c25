/* Stand-in for com.aspose.ms.System.ISpanFormattable (outside runtime helper): a value that formats itself by a format string. */
package com.aspose.ms.System;

public interface ISpanFormattable {
    String format(String format, IFormatProvider provider);
}
