/* Stand-in for com.aspose.email.DateConverter (email library internal, not in the first commit). */
package com.aspose.email;

public class DateConverter
{
    public static Object toTimeSpan(String p0)
    {
        return null;
    }
}
