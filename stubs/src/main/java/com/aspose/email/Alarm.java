/* Stand-in for com.aspose.email.Alarm (email library internal): an iCalendar VALARM that displays a
   reminder at a duration before the start. */
package com.aspose.email;

class Alarm extends CalendarComponent
{
    public Alarm()
    {
        super("VALARM");
    }

    public Alarm(Duration trigger)
    {
        this();
        getProperties().add(ActionValue.DISPLAY);
        getProperties().add(new DescriptionProperty("REMINDER"));
        getProperties().add(new TriggerProperty(trigger));
    }
}
