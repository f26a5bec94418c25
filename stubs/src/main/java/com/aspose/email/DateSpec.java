/* Stand-in for com.aspose.email.DateSpec (email library internal, not in the first commit). */
package com.aspose.email;

public class DateSpec
{
    public void setTimeKind(int p0)
    {
        
    }
    public Object getTimeKind()
    {
        return null;
    }
    public Object getYear()
    {
        return null;
    }
    public boolean getMonth()
    {
        return false;
    }
    public Object getDay()
    {
        return null;
    }
    public static Object getKind()
    {
        return null;
    }
    public void setYear(Object p0)
    {
        
    }
    public void setMonth(Object p0)
    {
        
    }
    public static Object setSaving(Object p0)
    {
        return null;
    }
    public void setTimeOfDay(com.aspose.email.ms.System.DateTimeValue2 p0)
    {
        
    }
    public void setDay(com.aspose.email.ByDayValue p0)
    {
        
    }
}
