/* Stand-in for com.aspose.email.AlarmComponent (email library internal): the iCalendar VALARM component. */
package com.aspose.email;

class AlarmComponent extends CalendarComponent
{
    public AlarmComponent()
    {
        super("VALARM");
    }

    public AlarmComponent(ComponentParent properties)
    {
        super("VALARM", properties);
    }
}
