/* Stand-in for com.aspose.email.ByDayValue (email library internal, not in the first commit). */
package com.aspose.email;

public class ByDayValue
{
    public ByDayValue(int p0, int p1, int p2)
    {
    }
    public void copyTo(com.aspose.email.ByDayValue p0)
    {
        
    }
    public static Object getPrefix()
    {
        return null;
    }
    public static int getDayOfWeek()
    {
        return 0;
    }
    public static Object getNthOccurrence()
    {
        return null;
    }
    public static Object copy()
    {
        return null;
    }
    public ByDayValue(int p0, Integer p1, int p2)
    {
    }
}
