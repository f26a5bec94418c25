/* Stand-in for com.aspose.email.ms.System.FormattableValue (email library internal): a value that
   formats itself with a format string (used by StringFormatter for "{0:spec}" placeholders). */
package com.aspose.email.ms.System;

public interface FormattableValue
{
    String toString(String format);
}
