/* Stand-in for com.aspose.email.ICalendarHelper (email library internal, not in the first commit). */
package com.aspose.email;

public class ICalendarHelper
{
    public static Object parseDateTime(String p0)
    {
        return null;
    }
    public static String unfoldLines(String p0)
    {
        return null;
    }
    public static String getDtStart(String p0)
    {
        return null;
    }
    public static String getDtEnd(String p0)
    {
        return null;
    }
    public static String getPropertyValue(String p0, String p1)
    {
        return null;
    }
    public static String toCrLf(String p0)
    {
        return null;
    }
}
