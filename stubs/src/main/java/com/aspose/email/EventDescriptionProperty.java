/* Stand-in for com.aspose.email.EventDescriptionProperty (email library internal): the iCalendar DESCRIPTION property, a text
   value (escaped when written). */
package com.aspose.email;

class EventDescriptionProperty extends CalendarProperty
{
    private String text;

    public EventDescriptionProperty(String text)
    {
        super("DESCRIPTION");
        this.text = text;
    }

    @Override
    String getValue()
    {
        return text;
    }

    @Override
    String getText()
    {
        return text == null ? "" : text;
    }

    @Override
    String formatValue()
    {
        return getText().replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n").replace("\n", "\\n");
    }
}
