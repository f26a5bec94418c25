/* Stand-in for com.aspose.email.EndDateProperty (email library internal): the iCalendar DTEND property
   (a DATE or DATE-TIME value). */
package com.aspose.email;

class EndDateProperty extends DateTimeProperty
{
    public EndDateProperty()
    {
        super("DTEND");
    }

    public EndDateProperty(IcalValue value)
    {
        super("DTEND");
        setValue(value);
    }
}
