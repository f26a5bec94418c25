/* Stand-in for com.aspose.email.DaylightComponent (email library internal): the iCalendar DAYLIGHT component. */
package com.aspose.email;

class DaylightComponent extends TimeZoneComponent
{
    public DaylightComponent()
    {
        super("DAYLIGHT");
    }

    public DaylightComponent(ComponentParent properties)
    {
        super("DAYLIGHT", properties);
    }
}
