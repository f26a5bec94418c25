/* Stand-in for com.aspose.ms.System.IFormattable (outside runtime helper): a value that formats itself by a format string and provider. */
package com.aspose.ms.System;

public interface IFormattable {
    String format(String format, IFormatProvider provider);
}
