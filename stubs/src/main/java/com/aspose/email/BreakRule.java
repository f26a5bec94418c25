/* Stand-in for com.aspose.email.BreakRule (email library internal, not in the first commit). */
package com.aspose.email;

public class BreakRule
{
}
