/* Stand-in for com.aspose.email.ComponentParser (email library internal): a plain iCalendar (RFC
   5545) reader: unfolds the content lines and builds the nested components (VCALENDAR, VEVENT, VTIMEZONE, STANDARD,
   DAYLIGHT, VALARM, VTODO, VJOURNAL, VFREEBUSY; others as generic components). Properties with a class of their own
   (DTSTART, SUMMARY, ORGANIZER, TZID, ...) are made as those classes; the rest keep their name, parameters and text. */
package com.aspose.email;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

final class ComponentParser
{
    private ComponentParser()
    {
    }

    /** A property of a name with no class of its own: its text as read. */
    private static final class TextProperty extends CalendarProperty
    {
        private final String text;

        TextProperty(String name, ParameterCollection parameters, String text)
        {
            super(name, parameters);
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
            return text;
        }
    }

    private static final class Frame
    {
        final String name;
        final ComponentParent properties = new ComponentParent();
        final ComponentList components = new ComponentList();

        Frame(String name)
        {
            this.name = name;
        }
    }

    static ComponentList parse(String text)
    {
        List<String> lines = unfold(text);
        Deque<Frame> stack = new ArrayDeque<Frame>();
        Frame root = new Frame("");
        stack.push(root);
        for (String line : lines)
        {
            int colon = valueStart(line);
            if (colon < 0)
                continue;
            String head = line.substring(0, colon);
            String value = line.substring(colon + 1);
            String[] parts = head.split(";", -1);
            String name = parts[0].trim().toUpperCase();
            if (name.equals("BEGIN"))
            {
                stack.push(new Frame(value.trim().toUpperCase()));
            }
            else if (name.equals("END"))
            {
                if (stack.size() > 1)
                {
                    Frame done = stack.pop();
                    stack.peek().components.addComponent(build(done));
                }
            }
            else
            {
                String[] params = new String[parts.length - 1];
                System.arraycopy(parts, 1, params, 0, params.length);
                stack.peek().properties.add(property(name, ParameterCollection.parse(params), value));
            }
        }
        return root.components;
    }

    private static List<String> unfold(String text)
    {
        List<String> lines = new ArrayList<String>();
        for (String raw : text.split("\r\n|\n|\r"))
        {
            if ((raw.startsWith(" ") || raw.startsWith("\t")) && !lines.isEmpty())
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + raw.substring(1));
            else if (raw.length() > 0)
                lines.add(raw);
        }
        return lines;
    }

    /** The ':' that ends the name and parameters (a ':' inside a quoted parameter value does not). */
    private static int valueStart(String line)
    {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++)
        {
            char c = line.charAt(i);
            if (c == '"')
                quoted = !quoted;
            else if (c == ':' && !quoted)
                return i;
        }
        return -1;
    }

    private static String unescape(String value)
    {
        return value.replace("\\n", "\r\n").replace("\\N", "\r\n").replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\");
    }

    private static CalendarComponent build(Frame f)
    {
        switch (f.name)
        {
            case "VCALENDAR":
                return new CalendarComponent2(f.properties, f.components);
            case "VEVENT":
                return new CalendarEvent(f.properties, f.components);
            case "VTIMEZONE":
                return new VTimeZone(f.properties, f.components);
            case "VTODO":
                return new VTodo(f.properties, f.components);
            case "VJOURNAL":
                return new JournalComponent(f.properties);
            case "VFREEBUSY":
                return new FreeBusyComponent(f.properties);
            case "VALARM":
                return new AlarmComponent(f.properties);
            case "DAYLIGHT":
                return new DaylightComponent(f.properties);
            case "STANDARD":
                return new StandardTime(f.properties);
            default:
                return new GenericProperty(f.name, f.properties);
        }
    }

    private static Object property(String name, ParameterCollection p, String value)
    {
        switch (name)
        {
            case "DTSTART": return new DtStart(p, value);
            case "DTEND": return new DtEnd(p, value);
            case "DTSTAMP": return new BusyTimeSlot(p, value);
            case "DUE": return new DueProperty(p, value);
            case "RECURRENCE-ID": return new RecurrenceIdProperty(p, value);
            case "SUMMARY": return new SummaryProperty(unescape(value));
            case "DESCRIPTION": return new DescriptionProperty(p, unescape(value));
            case "LOCATION": return new LocationProperty(p, unescape(value));
            case "ORGANIZER": return new OrganizerProperty(p, value);
            case "ATTENDEE": return new CalendarAttendee(p, value);
            case "TZID": return new TimeZoneIdProperty(p, value);
            case "TZNAME": return new TzNameProperty(p, value);
            case "TZOFFSETFROM": return new TzOffsetFromProperty(p, value);
            case "TZOFFSETTO": return new TzOffsetToProperty(p, value);
            case "TZURL": return new TzUrlProperty(p, value);
            case "METHOD": return new ICalendarMethod(p, value);
            case "CATEGORIES": return new CategoriesProperty(p, value);
            case "CLASS": return new Classification(p, value);
            case "GEO": return new GeoProperty(p, value);
            case "RDATE": return new RdateProperty(p, value);
            case "EXDATE": return new ExceptionDates(p, value);
            case "ACTION": return new ActionValue(p, value);
            case "ATTACH": return new CalendarAttachment(p, value);
            case "FREEBUSY": return new FreeBusyProperty(p, value);
            case "CREATED": return new CreatedProperty(p, value);
            case "LAST-MODIFIED": return new LastModifiedProperty(p, value);
            default: return new TextProperty(name, p, unescape(value));
        }
    }
}
