/* Stand-in for com.aspose.email.CalendarComponent2 (email library internal): an iCalendar object
   (VCALENDAR): its properties and its components (events, time zones, ...), written as BEGIN:VCALENDAR ... END:VCALENDAR
   and read back with ComponentParser. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

class CalendarComponent2 extends CalendarComponent
{
    private final ComponentList components;

    public CalendarComponent2()
    {
        this(new ComponentParent(), new ComponentList());
    }

    public CalendarComponent2(ComponentParent properties, ComponentList components)
    {
        super("VCALENDAR", properties);
        this.components = components != null ? components : new ComponentList();
    }

    public ComponentList getComponents()
    {
        return components;
    }

    /** The components of that name, or null when there is none. */
    public ComponentList getComponents(String name)
    {
        ComponentList found = components.getComponents(name);
        return found.size() == 0 ? null : found;
    }

    public Object getComponent(String name)
    {
        ComponentList found = components.getComponents(name);
        return found.size() == 0 ? null : found.get(0);
    }

    public ICalendarMethod getMethod()
    {
        return (ICalendarMethod) getProperty("METHOD");
    }

    /** Reads the first VCALENDAR of UTF-8 iCalendar text. */
    public static CalendarComponent2 load(ByteStream stream)
    {
        return parse(stream.toInputStream());
    }

    public static CalendarComponent2 parse(ByteStream stream)
    {
        return parse(stream.toInputStream());
    }

    public static CalendarComponent2 parse(java.io.InputStream stream)
    {
        String text;
        try
        {
            text = new String(stream.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        catch (java.io.IOException e)
        {
            throw new com.aspose.email.ms.System.IO.IOException(e.getMessage(), e);
        }
        ComponentList top = ComponentParser.parse(text);
        for (Object c : top)
        {
            if (c instanceof CalendarComponent2)
                return (CalendarComponent2) c;
        }
        throw new com.aspose.email.ms.System.FormatException("The text holds no VCALENDAR object.");
    }

    @Override
    public String toString()
    {
        return "BEGIN:VCALENDAR\r\n" + getProperties() + components + "END:VCALENDAR\r\n";
    }
}
