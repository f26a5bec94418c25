/* Stand-in for com.aspose.email.Location (email library internal): the iCalendar LOCATION property, a text
   value (escaped when written). */
package com.aspose.email;

class Location extends CalendarProperty
{
    private String text;

    public Location(String text)
    {
        super("LOCATION");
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
