/*
 * Represents the iCalendar DUE date-time property, set either through setValue with a new
 * DateTimeValue or by parsing text.
 */
package com.aspose.email;

class DueProperty extends DateTimeProperty
{
    public DueProperty()
    {
        super("DUE");
        this.setValue(new DateTimeValue(true));
    }

    public DueProperty(ParameterCollection parameters, String text)
    {
        super("DUE", parameters);
        this.setText(text);
    }
}
