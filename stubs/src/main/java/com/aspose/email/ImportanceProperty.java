/* Stand-in for com.aspose.email.ImportanceProperty (email library internal): the parsed value of a
   message's Date header: the point in time (kept in UTC) and the zone offset it was written with. Its text is the RFC 2822
   form, e.g. "Thu, 17 Dec 2026 04:10:00 +0100". Parsing is done by DateParser; a date in a local format
   (the viewer rewrites the header so) is read as local time. */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;

class ImportanceProperty
{
    private DateTimeValue dateTime = DateTimeValue.MIN_VALUE.copy();
    private DateTimeValue2 offset = DateTimeValue2.ZERO.copy();

    public ImportanceProperty()
    {
    }

    public ImportanceProperty(String text)
    {
        DateTimeValue[] result = { new DateTimeValue() };
        DateTimeValue2[] zone = { new DateTimeValue2() };
        if (DateParser.tryParseDate(text, result, zone))
        {
            dateTime = result[0];
            offset = zone[0];
        }
        else
        {
            java.util.Date local = parseLocal(text);
            if (local != null)
                setValue(DateTimeValue.fromDate(local));
        }
    }

    /** A date and time written in one of the local formats (as the viewer rewrites the header), or null. */
    private static java.util.Date parseLocal(String text)
    {
        int[] styles = { java.text.DateFormat.FULL, java.text.DateFormat.LONG, java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT };
        for (int dateStyle : styles)
        {
            for (int timeStyle : styles)
            {
                java.text.DateFormat format = java.text.DateFormat.getDateTimeInstance(dateStyle, timeStyle, java.util.Locale.getDefault());
                format.setLenient(false);
                java.text.ParsePosition position = new java.text.ParsePosition(0);
                java.util.Date date = format.parse(text.trim(), position);
                if (date != null && position.getIndex() == text.trim().length())
                    return date;
            }
        }
        return null;
    }

    /** The zone offset of the date. */
    public DateTimeValue2 getDate()
    {
        return offset.copy();
    }

    /** The point in time (UTC). */
    public DateTimeValue getTimeZone()
    {
        return dateTime.copy();
    }

    /** A DateTimeValue sets the point in time (a local one also takes the local offset); a DateTimeValue2 the offset. */
    public void setValue(Object value)
    {
        if (value instanceof DateTimeValue)
        {
            DateTimeValue v = (DateTimeValue) value;
            if (v.getKind() != 1)
            {
                DateTimeValue utc = v.toUniversalTime();
                offset = new DateTimeValue2(v.getTicks() - utc.getTicks());
                dateTime = utc;
            }
            else
            {
                dateTime = v.copy();
            }
        }
        else if (value instanceof DateTimeValue2)
        {
            offset = ((DateTimeValue2) value).copy();
        }
    }

    @Override
    public String toString()
    {
        DateTimeValue local = dateTime.addTicks(offset.getTicks());
        long minutes = offset.getTicks() / 600000000L;
        String zone = String.format("%s%02d%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
        return local.toString("ddd, d MMM yyyy HH:mm:ss", java.util.Locale.US) + " " + zone;
    }
}
