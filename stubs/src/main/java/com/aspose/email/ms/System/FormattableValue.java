/* Stand-in for com.aspose.email.ms.System.FormattableValue (email library internal, not in the first commit). */
package com.aspose.email.ms.System;

public class FormattableValue
{
}
