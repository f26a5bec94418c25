/* Stand-in for com.aspose.email.CalendarComponent2 (email library internal, not in the first commit). */
package com.aspose.email;

public class CalendarComponent2
{
    public Object getComponent(String p0)
    {
        return null;
    }
    public com.aspose.email.ICalendarMethod getMethod()
    {
        return null;
    }
    public CalendarComponent2(com.aspose.email.ComponentParent p0, com.aspose.email.ComponentList p1)
    {
    }
    public com.aspose.email.ComponentParent getProperties()
    {
        return null;
    }
    public static com.aspose.email.CalendarComponent2 load(com.aspose.email.ms.System.IO.ByteStream p0)
    {
        return null;
    }
    public Object getComponents(String p0)
    {
        return null;
    }
    public static com.aspose.email.CalendarComponent2 parse(java.io.InputStream p0)
    {
        return null;
    }
}
