/* Stand-in for com.aspose.email.Daylight (email library internal): the iCalendar DAYLIGHT component. */
package com.aspose.email;

class Daylight extends TimeZoneComponent
{
    public Daylight()
    {
        super("DAYLIGHT");
    }

    public Daylight(ComponentParent properties)
    {
        super("DAYLIGHT", properties);
    }
}
