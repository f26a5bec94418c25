/* Stand-in for com.aspose.email.LicenseMode (email library internal, not in the first commit). */
package com.aspose.email;

public class LicenseMode
{
    public static int Evaluation;
}
