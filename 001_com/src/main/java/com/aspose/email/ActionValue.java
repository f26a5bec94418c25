/*
 * Models the iCalendar ACTION property, with four shared instances holding the standard alarm
 * action names.
 */
package com.aspose.email;

class ActionValue extends CalendarProperty
{
    public static ActionValue AUDIO = new ActionValue("AUDIO");
    public static ActionValue DISPLAY = new ActionValue("DISPLAY");
    public static ActionValue EMAIL = new ActionValue("EMAIL");
    public static ActionValue PROCEDURE = new ActionValue("PROCEDURE");
    private String value;

    public ActionValue()
    {
        super("ACTION");
    }

    public ActionValue(String name)
    {
        super("ACTION");
        this.value = name;
    }

    public ActionValue(ParameterCollection parameters, String value)
    {
        super("ACTION", parameters);
        this.value = value;
    }

    /**
     * Returns null for an instance built with the no-argument constructor, because that
     * constructor never assigns value.
     */
    @Override
    String getText()
    {
        return this.value;
    }
}
