/* Stand-in for com.aspose.email.CalendarDocument (email library internal, not in the first commit). */
package com.aspose.email;

public class CalendarDocument
{
    public com.aspose.email.ComponentParent getProperties()
    {
        return null;
    }
    public Object getComponents()
    {
        return null;
    }
}
