/* Stand-in for com.aspose.email.LicenseChecker (email library internal, not in the first commit). */
package com.aspose.email;

public class LicenseChecker
{
    public static Object getMode()
    {
        return null;
    }
    public static Object currentMode()
    {
        return null;
    }
    public static Object getLicenseMode()
    {
        return null;
    }
}
