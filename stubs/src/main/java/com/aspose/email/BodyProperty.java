/* Stand-in for com.aspose.email.BodyProperty (email library internal): the iCalendar DESCRIPTION property (the body of an event), a text
   value (escaped when written). */
package com.aspose.email;

class BodyProperty extends CalendarProperty
{
    private String text;

    public BodyProperty(String text)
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
