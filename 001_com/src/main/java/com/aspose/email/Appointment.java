/*
 * Models a calendar appointment and converts it in both directions between its fields and an
 * iCalendar document. On the way out, buildCalendar assembles a VCALENDAR from VTIMEZONE parts,
 * one VEVENT and a reminder alarm. requestApointment, updateAppointment and cancelAppointment wrap
 * that calendar in a text/calendar AlternateView, and the save methods write such a view to a file
 * or stream. On the way in, parseAppointment reads a calendar stream, resolves time zones,
 * attendees, all-day state and recurrence, and builds an instance through the package
 * constructors. The start and end zone names index the shared timeZones map, which addTimeZone and
 * resetTimeZone keep limited to the zones in use.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.FileNotFoundException;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileHelper;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.Environment;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.InsertionOrderedMap;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.lookup.EnumLookup;
import com.aspose.email.private_.streams.OutputStreamAction;
import com.aspose.email.private_.streams.StreamActionRunner;
import com.aspose.email.private_.encoding.CodePage;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Represents an appointment in the calendar.
 */
public class Appointment
{
    /**
     * Location text. It may be null, in which case getAppointmentText leaves out the location
     * line.
     */
    private String location;
    private String summary;
    private String description;
    /**
     * Start and end each stay one DateTimeValue object for the life of the instance. Constructors
     * and setters write into them through copyTo and never reassign the field.
     */
    private DateTimeValue startTime = new DateTimeValue();
    private DateTimeValue endTime = new DateTimeValue();
    /**
     * Required attendees. This is set only by constructors or setAttendees, so it can be null;
     * buildCalendar then writes no required ATTENDEE lines.
     */
    private MailAddressCollection attendees;
    /**
     * Optional attendees start as an empty collection. parseAppointment replaces it only when the
     * parsed event had at least one OPT-PARTICIPANT attendee.
     */
    private MailAddressCollection optionalAttendees = new MailAddressCollection();
    private MailAddress organizer;
    /**
     * Stays null until it is set or until buildCalendar first runs. buildCalendar then fills it
     * with a new GUID string, so later request, update and cancel views share one UID.
     */
    private String uniqueId;
    private String sequenceId;
    private CalendarRecurrencePattern recurrencePattern;
    /**
     * Set to 0 by requestApointment, to 1 by updateAppointment and to 2 by cancelAppointment.
     */
    private int requestType;

    /**
     * Method code in the scheme of getMethodCode. The default constructor sets 2, the code for
     * REQUEST. requestApointment emits PUBLISH only when this is 1.
     */
    private int method;
    /**
     * Bit 1 marks an all-day event. parseAppointment sets it, and buildCalendar then writes date
     * values without time zone ids.
     */
    private int flags;

    /**
     * Zones keyed by name. addTimeZone keeps only the entries named by startTimeZone or
     * endTimeZone, so the map holds one entry when both names match and two otherwise.
     */
    private InsertionOrderedMap timeZones = new InsertionOrderedMap();
    private String startTimeZone;
    private String endTimeZone;

    /**
     * Package-level shortcut that fills summary and description with empty strings and forwards to
     * the seven-argument constructor.
     */
    Appointment(String location, DateTimeValue startTime, DateTimeValue endTime,
                MailAddress organizer, MailAddressCollection attendees)
    {
        this(location, "", "", startTime.copy(), endTime.copy(), organizer, attendees);
    }

    /**
     * Initializes a new instance of {@code Appointment}.
     *
     * @param location   The appointment location.
     * @param startDate  The appointment start time.
     * @param endDate    The appointment end time.
     * @param organizer  The appointment organizer
     * @param attendees  The appointment attendees.
     */
    public Appointment(String location, Date startDate, Date endDate,
                       MailAddress organizer, MailAddressCollection attendees)
    {
        this(location, DateTimeValue.fromJavaDate(startDate), DateTimeValue.fromJavaDate(endDate), organizer, attendees);
    }

    Appointment(String location, String summary, String description,
                DateTimeValue startTime, DateTimeValue endTime,
                MailAddress organizer, MailAddressCollection attendees)
    {
        // The cast to String selects the overload taking a uid over the one taking a recurrence
        // pattern, because a bare null would fit both. The uid stays null here and is generated
        // later by buildCalendar.
        this(location, summary, description, startTime.copy(), endTime.copy(), organizer, attendees, (String) null);
    }

    /**
     * Initializes a new instance of {@code Appointment}.
     *
     * @param location    The appointment location.
     * @param summary     The appointment summary.
     * @param description The appointment description.
     * @param startDate   The appointment start time.
     * @param endDate     The appointment end time.
     * @param organizer   The appointment organizer
     * @param attendees   The appointment attendees.
     */
    public Appointment(String location, String summary, String description, Date startDate,
                       Date endDate,
                       MailAddress organizer, MailAddressCollection attendees)
    {
        this(location, summary, description, DateTimeValue.fromJavaDate(startDate), DateTimeValue.fromJavaDate(endDate),
             organizer, attendees);
    }

    /**
     * Base constructor. this() first sets the default method and the local time zone, then the
     * fields are filled and the recurrence pattern is set to null.
     */
    Appointment(String location, String summary, String description,
                DateTimeValue startTime, DateTimeValue endTime, MailAddress organizer,
                MailAddressCollection attendees, String uid)
    {
        this();

        this.location = location;
        this.summary = summary;
        this.description = description;
        // The values are written into the field objects created at declaration rather than stored
        // by reference.
        startTime.copyTo(this.startTime);
        endTime.copyTo(this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrencePattern = null;
        setUniqueId(uid);
    }

    /**
     * Initializes a new instance of {@code Appointment}.
     *
     * @param location    The appointment location.
     * @param summary     The appointment summary.
     * @param description The appointment description.
     * @param startDate   The appointment start time.
     * @param endDate     The appointment end time.
     * @param organizer   The appointment organizer
     * @param attendees   The appointment attendees.
     * @param uid         The appointment unique id.
     */
    public Appointment(String location, String summary, String description, Date startDate,
                       Date endDate,
                       MailAddress organizer, MailAddressCollection attendees,
                       String uid)
    {
        this(location, summary, description, DateTimeValue.fromJavaDate(startDate),
             DateTimeValue.fromJavaDate(endDate), organizer, attendees, uid);
    }

    Appointment(String location, String summary, String description,
                DateTimeValue startTime, DateTimeValue endTime, MailAddress organizer,
                MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern)
    {
        this(location, summary, description, startTime.copy(), endTime.copy(), organizer, attendees, null,
             recurrencePattern);
    }

    /**
     * Initializes a new instance of {@code Appointment}.
     *
     * @param location          The appointment location.
     * @param summary           The appointment summary.
     * @param description       The appointment description.
     * @param startDate         The appointment start time.
     * @param endDate           The appointment end time.
     * @param organizer         The appointment organizer
     * @param attendees         The appointment attendees.
     * @param recurrencePattern The appointment recurrence pattern.
     */
    public Appointment(String location, String summary, String description, Date startDate,
                       Date endDate,
                       MailAddress organizer, MailAddressCollection attendees,
                       CalendarRecurrencePattern recurrencePattern)
    {
        this(location, summary, description, DateTimeValue.fromJavaDate(startDate),
             DateTimeValue.fromJavaDate(endDate), organizer, attendees, recurrencePattern);
    }

    /**
     * Same as the uid-only base constructor, but it keeps the given recurrence pattern, which
     * getRecurrenceRule later turns into an RRULE.
     */
    Appointment(String location, String summary, String description,
                DateTimeValue startTime, DateTimeValue endTime, MailAddress organizer,
                MailAddressCollection attendees, String uid,
                CalendarRecurrencePattern recurrencePattern)
    {
        this();

        this.location = location;
        this.summary = summary;
        this.description = description;
        startTime.copyTo(this.startTime);
        endTime.copyTo(this.endTime);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrencePattern = recurrencePattern;
        setUniqueId(uid);
    }

    /**
     * Initializes a new instance of {@code Appointment}.
     *
     * @param location          The appointment location.
     * @param summary           The appointment summary.
     * @param description       The appointment description.
     * @param startDate         The appointment start time.
     * @param endDate           The appointment end time.
     * @param organizer         The appointment organizer
     * @param attendees         The appointment attendees.
     * @param uid               The appointment uid.
     * @param recurrencePattern The appointment recurrence pattern.
     */
    public Appointment(String location, String summary, String description, Date startDate,
                       Date endDate,
                       MailAddress organizer, MailAddressCollection attendees, String uid,
                       CalendarRecurrencePattern recurrencePattern)
    {
        this(location, summary, description, DateTimeValue.fromJavaDate(startDate),
             DateTimeValue.fromJavaDate(endDate),
             organizer, attendees, uid, recurrencePattern);
    }

    /**
     * Every other constructor reaches this one. It sets method code 2 (REQUEST) and puts the
     * registry's local zone on both the start and the end side.
     */
    Appointment()
    {
        this.method = 2;
        resetTimeZone();
    }

    /**
     * Gets the appointment location.
     *
     * @return The appointment location.
     */
    public String getLocation()
    {
        return location;
    }

    /**
     * Sets the appointment location.
     *
     * @param value The appointment location.
     */
    public void setLocation(String value)
    {
        location = value;
    }

    /**
     * Gets the appointment summary.
     *
     * @return The appointment summary.
     */
    public String getSummary()
    {
        return summary;
    }

    /**
     * Sets the appointment summary.
     *
     * @param value The appointment summary.
     */
    public void setSummary(String value)
    {
        summary = value;
    }

    /**
     * Gets the appointment description.
     *
     * @return The appointment description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the appointment description.
     *
     * @param value The appointment description.
     */
    public void setDescription(String value)
    {
        // Turns platform line breaks into "\n" so that formatField can render each one as "\n<BR>"
        // in HTML. A null value throws NullPointerException from replace.
        description = value.replace(Environment.NEW_LINE, "\n");
    }

    DateTimeValue getStartTime()
    {
        return startTime;
    }

    /**
     * Gets the appointment start time.
     *
     * @return The appointment start time.
     */
    public Date getStartDate()
    {
        return getStartTime().toJavaDate();
    }

    void setStartTime(DateTimeValue value)
    {
        // Writes into the existing field object, so the field keeps referring to the same
        // DateTimeValue after the call.
        value.copyTo(startTime);
    }

    /**
     * Sets the appointment start time.
     *
     * @param value The appointment start time.
     */
    public void setStartDate(Date value)
    {
        setStartTime(DateTimeValue.fromJavaDate(value));
    }

    DateTimeValue getEndTime()
    {
        return endTime;
    }

    /**
     * Gets the appointment end time.
     *
     * @return The appointment end time.
     */
    public Date getEndDate()
    {
        return getEndTime().toJavaDate();
    }

    void setEndTime(DateTimeValue value)
    {
        value.copyTo(endTime);
    }

    /**
     * Sets the appointment end time.
     *
     * @param value The appointment end time.
     */
    public void setEndDate(Date value)
    {
        setEndTime(DateTimeValue.fromJavaDate(value));
    }

    /**
     * Gets the appointment attendees.
     *
     * @return The appointment attendees.
     */
    public MailAddressCollection getAttendees()
    {
        return attendees;
    }

    /**
     * Sets the appointment attendees.
     *
     * @param value The appointment attendees.
     */
    public void setAttendees(MailAddressCollection value)
    {
        attendees = value;
    }

    /**
     * Returns the live collection, so callers can add optional attendees to it directly.
     * buildCalendar writes each of them as an optional-participant ATTENDEE.
     */
    public MailAddressCollection getOptionalAttendees()
    {
        return optionalAttendees;
    }

    /**
     * Gets the appointment organizer.
     *
     * @return The appointment organizer.
     */
    public MailAddress getOrganizer()
    {
        return organizer;
    }

    /**
     * Sets the appointment organizer.
     *
     * @param value The appointment organizer.
     */
    public void setOrganizer(MailAddress value)
    {
        organizer = value;
    }

    public CalendarRecurrencePattern getRecurrencePattern()
    {
        return recurrencePattern;
    }

    /**
     * Sets the recurrence pattern.
     *
     * @param value The recurrence pattern.
     */
    public void setRecurrencePattern(CalendarRecurrencePattern value)
    {
        recurrencePattern = value;
    }

    /**
     * Gets the unique id.
     *
     * @return The unique id.
     */
    public String getUniqueId()
    {
        return uniqueId;
    }

    /**
     * Sets the unique id.
     *
     * @param value The unique id.
     */
    public void setUniqueId(String value)
    {
        uniqueId = value;
    }

    /**
     * Gets the sequence id.
     *
     * @return The sequence id.
     */
    public String getSequenceId()
    {
        return sequenceId;
    }

    /**
     * In the code here, only bit 1 (all-day) of these flags is read.
     */
    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    /**
     * Gets the appointment method.
     *
     * @return The appointment method.
     */
    public int getMethod()
    {
        return method;
    }

    /**
     * Sets the appointment method.
     *
     * @param value The appointment method.
     */
    public void setMethod(int value)
    {
        method = value;
    }

    void setRequestType(int requestType)
    {
        this.requestType = requestType;
    }

    /**
     * Get the start time zone
     *
     * @return time zone for start
     */
    public String getStartTimeZone()
    {
        return startTimeZone;
    }

    public void setStartTimeZone(String value)
    {
        // Setting the current name again does nothing, which also skips the lookup and the pruning
        // below.
        if (StringHelper.equalsNullSafe(startTimeZone, value))
            return;

        // Lookup order is: zones already held, then the registry by id, then the registry by its
        // alternate id. A name that none of them knows throws.
        TimeZoneInfo2 zone = findTimeZone(value);
        if (zone == null)
            throw new RuntimeException("Can't retrieve time zone by name");

        // The stored name is the zone's own name, which can differ from the string passed in when
        // it matched through the alternate id.
        startTimeZone = zone.getName();
        // This must come after the field is assigned. addTimeZone prunes by the current start and
        // end names, so the previous start zone drops out unless it is still the end zone.
        addTimeZone(zone);
    }

    TimeZoneInfo2 getStartTimeZoneInfo()
    {
        // Returns null when no zone with the current start name is held.
        return (TimeZoneInfo2) timeZones.get(startTimeZone);
    }

    /**
     * Variant for a zone that is already resolved, used by parseAppointment. It does no registry
     * lookup and cannot fail on an unknown name.
     */
    void setStartTimeZone2(TimeZoneInfo2 zone)
    {
        if (StringHelper.equalsNullSafe(startTimeZone, zone.getName()))
            return;

        startTimeZone = zone.getName();
        addTimeZone(zone);
    }

    /**
     * Get end time zone
     *
     * @return time zone for end
     */
    public String getEndTimeZone()
    {
        return endTimeZone;
    }

    /**
     * Mirrors setStartTimeZone for the end side, with the same lookup order, error and pruning.
     */
    public void setEndTimeZone(String value)
    {
        if (StringHelper.equalsNullSafe(endTimeZone, value))
            return;

        TimeZoneInfo2 zone = findTimeZone(value);
        if (zone == null)
            throw new RuntimeException("Can't retrieve time zone by name");

        endTimeZone = zone.getName();

        addTimeZone(zone);
    }

    TimeZoneInfo2 getEndTimeZoneInfo()
    {
        return (TimeZoneInfo2) timeZones.get(endTimeZone);
    }

    void setEndTimeZone2(TimeZoneInfo2 zone)
    {
        if (StringHelper.equalsNullSafe(endTimeZone, zone.getName()))
            return;

        endTimeZone = zone.getName();
        addTimeZone(zone);
    }

    private TimeZoneInfo2 findTimeZone(String id)
    {
        // Zones already held take priority, so a zone parsed from a file wins over the registry
        // entry with the same name.
        if (timeZones.containsKey(id))
            return (TimeZoneInfo2) timeZones.get(id);

        // If both registry lookups miss, null is returned and the public setters turn it into an
        // exception.
        return TimeZoneRegistry.findZone(id) != null
                ? TimeZoneRegistry.findZone(id)
                : TimeZoneRegistry.findZoneByWindowsId(id);
    }

    private void addTimeZone(TimeZoneInfo2 zone)
    {
        // An existing entry under the same name is kept, not replaced.
        if (!timeZones.containsKey(zone.getName()))
        {
            timeZones.put(zone.getName(), zone);
        }

        // drop every zone that is used neither as start nor as end zone
        ArrayList removeZones = new ArrayList();
        // Keys are collected in a first loop and removed in a second, so the map is not changed
        // while its key set is being iterated.
        for (Object key : timeZones.keySet())
        {
            // Example: start "A", end "B", and the map holds A, B and an old C. C matches neither
            // name and is removed, while A and B stay.
            boolean remove = false;
            if (StringHelper.equalsNullSafe(startTimeZone, (String) key))
                remove = true;

            if (StringHelper.equalsNullSafe(endTimeZone, (String) key))
                remove = true;

            if (!remove)
                removeZones.add(key);
        }

        for (String key : (ArrayList<String>) removeZones)
        {
            timeZones.remove(key);
        }
    }

    public void resetTimeZone()
    {
        // Clears every zone, including any parsed from a file, before installing the local zone
        // for both sides.
        timeZones.clear();
        TimeZoneInfo2 zone = TimeZoneRegistry.getLocalZone();

        timeZones.put(zone.getName(), zone);
        startTimeZone = zone.getName();
        endTimeZone = zone.getName();
    }

    /**
     * Both sides end up on the one zone. After the second call the map holds only that zone,
     * because the first call keeps the old zone only while the other side still names it.
     */
    public void setTimeZone(String tzName)
    {
        setEndTimeZone(tzName);
        setStartTimeZone(tzName);
    }

    /**
     * Creates the request appointment.
     *
     * @return The calendar {@code AlternateView} by default.
     */
    public AlternateView requestApointment()
    {
        return requestApointment(0);
    }

    /**
     * Creates the request appointment.
     *
     * @param sequenceId The sequence id.
     * @return The calendar {@code AlternateView} by default.
     */
    public AlternateView requestApointment(int sequenceId)
    {
        // Marks the appointment as a request before building. updateAppointment overwrites this
        // with 1 once the view exists.
        setRequestType(0);

        // Method code 1 yields a PUBLISH calendar. Every other code, including the default 2,
        // yields REQUEST.
        ICalendarMethod method = this.method == 1 ? ICalendarMethod.PUBLISH : ICalendarMethod.REQUEST;
        CalendarComponent2 c = buildCalendar(method, sequenceId);

        // The view carries this appointment as its content holder together with the calendar text.
        return createAlternateView(c, method.getText(), this);
    }

    /**
     * Cancels the appointment.
     * This function creates {@code AlternateView} object instance with the cancelation message that can be then
     * added to {@linkplain  MailMessage#getAlternateViews()}.
     *
     * @return {@code AlternateView} object instance.
     */
    public AlternateView cancelAppointment()
    {
        // The default sequence is 2 here, compared with 0 for a request and 1 for an update.
        return cancelAppointment(2);
    }

    /**
     * Cancels the appointment.
     * This function creates {@code AlternateView} object instance with the cancelation message that can be then
     * added to {@linkplain  MailMessage#getAlternateViews()}.
     *
     * @param sequenceId The sequence id.
     * @return {@code AlternateView} object instance.
     */
    public AlternateView cancelAppointment(int sequenceId)
    {
        setRequestType(2);

        // CANCEL is passed to buildCalendar and then written again after METHOD is removed,
        // replacing the METHOD property that buildCalendar added.
        ICalendarMethod method = ICalendarMethod.CANCEL;
        CalendarComponent2 c = buildCalendar(method, sequenceId);

        ComponentParent calCmp = c.getProperties();

        calCmp.removeProperty("METHOD");
        calCmp.addProperty(ICalendarMethod.CANCEL);

        // Null when the built calendar has no VEVENT, in which case only the METHOD change
        // applies.
        CalendarEvent evt = (CalendarEvent) c.getComponent("VEVENT");

        if (evt != null)
        {
            ComponentParent evtCmp = evt.getProperties();

            // The CONFIRMED status that buildCalendar wrote is swapped for the CANCELLED status.
            evtCmp.removeProperty("STATUS");
            evtCmp.addProperty(ClassProperty.CANCELLED);

            SummaryProperty summary = (SummaryProperty) evtCmp.getProperty("SUMMARY");
            String summaryStr = summary.getValue();
            // Example: summary "Review" becomes "Canceled: Review", and a null value becomes just
            // "Canceled".
            summaryStr = summaryStr == null ? "Canceled" : StringHelper.concat(new String[]{"Canceled: ", summaryStr});

            // The prefix is written only to the calendar; the appointment's own summary is kept.
            summary.setValue(summaryStr);

            // The removed value is the one buildCalendar wrote from the sequenceId argument. When
            // a sequence id string is held, that value plus one is written, so argument 2 gives
            // SEQUENCE 3. Otherwise SEQUENCE is 1 whatever the argument was.
            SequenceProperty sequence = (SequenceProperty) evtCmp.removeProperty("SEQUENCE");
            if (getSequenceId() != null)
            {
                int seq = Integer.parseInt(sequence.getValue());
                evtCmp.addProperty(new SequenceProperty(++seq));
            }
            else
            {
                evtCmp.addProperty(new SequenceProperty(1));
            }

            // buildCalendar has already written a UID; this writes it again from the current
            // unique id when one is set.
            if (getUniqueId() != null)
            {
                evtCmp.removeProperty("UID");
                evtCmp.addProperty(new Uid(getUniqueId()));
            }

            // A cancellation asks for no reply, so each attendee's RSVP parameter is replaced by
            // the false value.
            ComponentParent attCmps = evt.getProperties("ATTENDEE");
            for (int i = 0; i < attCmps.size(); i++)
            {
                CalendarAttendee att = (CalendarAttendee) attCmps.get(i);
                att.getParameters().removeByName("RSVP");
                att.getParameters().addParameter(RsvpFlag.FALSE_VALUE);
            }

            // Clearing the event's sub-components drops the 15-minute reminder alarm from the
            // cancellation.
            evt.getComponents().clear();
        }

        return createAlternateView(c, method.getText(), this);
    }

    /**
     * Updates the appointment. This function creates {@code AlternateView} instance
     * with the updated message, which can be then added to {@linkplain  MailMessage#getAlternateViews()}.
     *
     * @return {@code AlternateView} object instance.
     */
    public AlternateView updateAppointment()
    {
        return updateAppointment(1);
    }

    /**
     * Updates the appointment. This function creates {@code AlternateView} instance
     * with the updated message, which can be then added to {@linkplain  MailMessage#getAlternateViews()}.
     *
     * @param sequenceId Sequence id
     * @return {@code AlternateView} object instance.
     */
    public AlternateView updateAppointment(int sequenceId)
    {
        // The view is built with request type 0 and the REQUEST or PUBLISH method. Only afterwards
        // does the stored request type change to 1, so the calendar text follows the same path as
        // a request.
        AlternateView view = requestApointment(sequenceId);
        setRequestType(1);
        return view;
    }

    /**
     * Gets the appointment text in HTML format.
     *
     * @return The appointment text in HTML format.
     */
    public String getAppointmentHtml()
    {
        // false is passed for HTML output, and the plain-text variant below passes true.
        return getAppointmentText(new AppointmentFormattingOptions(false));
    }

    /**
     * Gets the appointment text in plain text format.
     *
     * @return The appointment text in plain text format.
     */
    public String getAppointmentText()
    {
        return getAppointmentText(new AppointmentFormattingOptions(true));
    }

    /**
     * Gets the appointment text formatted with the specified options.
     *
     * @param formattingOptions The {@linkplain  AppointmentFormattingOptions}.
     * @return The formatted appointment text.
     */
    public String getAppointmentText(AppointmentFormattingOptions formattingOptions)
    {
        if (formattingOptions == null)
        {
            throw new IllegalArgumentException("formattingOptions", "The formatting options can't be null.");
        }

        StringBuilder html = new StringBuilder();
        // In text mode values are inserted raw. In HTML mode the summary, organizer, location and
        // description are escaped, while the dates and the time zone name never are.
        boolean doEncode = !formattingOptions.isTextFormat();

        if (!formattingOptions.isTextFormat())
        {
            // The HTML shell uses upper-case tags. The CSS step below searches for "</head>"
            // ignoring case, so it matches the "</HEAD>" written here.
            html.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\r\n<HTML>");
            html.append("\r\n");

            html.append("<HEAD>");
            html.append("\r\n");
            // An empty or null summary yields an empty string and so no TITLE element, though the
            // line break after it is still written.
            html.append(formatField(summary, "<TITLE>{0}</TITLE>", doEncode));
            html.append("\r\n");

            html.append("</HEAD>");
            html.append("\r\n");
            html.append("<BODY>");
            html.append("\r\n");

            html.append("<P>");
            html.append("\r\n");
        }

        // Each field goes through its format string from the options, with {0} replaced by the
        // value. An empty value leaves only a blank line.
        html.append(formatField(getSummary(), formattingOptions.getTitleFormat(), doEncode));
        html.append("\r\n");

        if (getOrganizer() != null)
        {
            String organizer = "";
            if (!StringHelper.isNullOrEmpty(getOrganizer().getDisplayName()))
            {
                organizer = getOrganizer().getDisplayName();
            }

            if (!StringHelper.isNullOrEmpty(getOrganizer().getAddress()))
            {
                organizer = organizer.length() > 0 ? StringHelper.concat(new String[]{"\"", organizer, "\"  <", getOrganizer().getAddress(), ">"}) : getOrganizer().getAddress();
            }

            html.append(formatField(organizer, formattingOptions.getOrganizerFormat(), doEncode));
            html.append("\r\n");
        }

        String eventUtcOffset = "";

        // The start is rendered as its date string, a space and its time string, with no
        // conversion between zones.
        html.append(formatField(
                StringHelper.concat(StringHelper.concat(getStartTime().toDateString(), " "), getStartTime().toTimeString()),
                formattingOptions.getStartDateFormat(), false));
        html.append("\r\n");

        html.append(formatField(
                StringHelper.concat(StringHelper.concat(getEndTime().toDateString(), " "), getEndTime().toTimeString()),
                formattingOptions.getEndDateFormat(), false));
        html.append("\r\n");

        // The time zone line uses the start zone's display name even when the end zone differs.
        html.append(formatField(getStartTimeZoneInfo().getDisplayName(), formattingOptions.getTimezoneFormat(), false));
        html.append("\r\n");

        if (getLocation() != null)
        {
            html.append(formatField(getLocation(), formattingOptions.getLocationFormat(), doEncode));
            html.append("\r\n");
        }

        html.append(formatField(getDescription(), formattingOptions.getDescriptionFormat(), doEncode));
        html.append("\r\n");

        if (!formattingOptions.isTextFormat())
        {
            html.append("</BODY>");
            html.append("</HTML>");
            // Without CSS styles the HTML is returned exactly as built.
            if (StringHelper.isNullOrEmpty(formattingOptions.getCssStyles()))
                return html.toString();

            String appointment = html.toString();

            // The DOCTYPE line comes before the head, so a found "</HEAD>" sits at an index above
            // 0 and the styles are inserted just before it.
            int headStart = StringHelper.indexOf(appointment, "</head>", StringComparison.InvariantCultureIgnoreCase);

            if (headStart > 0)
            {
                return StringHelper.insert2(appointment, headStart, formattingOptions.getCssStyles());
            }
            else
            {
                // Fallback when no closing head tag exists: a new head element holding the styles
                // is inserted right after the opening html tag.
                headStart = StringHelper.indexOf(appointment, "<html>", StringComparison.InvariantCultureIgnoreCase);
                if (headStart > 0)
                {
                    return StringHelper.insert2(
                            appointment,
                            headStart + "<html>".length(),
                            StringHelper.format("<head>{0}</head>", new Object[]{formattingOptions.getCssStyles()}));
                }
            }

            return appointment;
        }

        return html.toString();
    }

    /**
     * Saves the appointment into the specified file.
     *
     * @param filePath The name of the appointment file.
     */
    public void save(String filePath)
    {
        // Format 0 is the only save format accepted, and it maps to the default ICS options.
        save(filePath, 0);
    }

    /**
     * Saves the appointment into the specified file with the specified format.
     *
     * @param filePath   The name of the appointment file to save.
     * @param saveFormat The format of the appointment to save.
     */
    public void save(String filePath, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:

                save(filePath, IcsSaveOptions.getDefault());
                break;

            default:
                throw new UnsupportedOperationException(StringHelper.format("{0} is not supported", new Object[]{Integer.valueOf(saveFormat)}));
        }
    }

    /**
     * Saves the appointment into the specified file with the specified options.
     *
     * @param filePath    The name of the appointment file to save.
     * @param saveOptions The {@linkplain  AppointmentSaveOptions}.
     */
    public void save(String filePath, AppointmentSaveOptions saveOptions)
    {
        // Both arguments are checked first, so a bad argument fails before any file is opened.
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException("fileName is not specified\r\nParameter name: filePath");
        }

        if (saveOptions == null)
        {
            throw new IllegalArgumentException("saveOptions");
        }

        FileStream fs = new FileStream(filePath, 2, 2);
        try
        {
            saveToStream(fs, saveOptions);
        }
        finally
        {
            // The file stream is closed even when saving throws.
            if (fs != null)
                fs.close();
        }
    }

    /**
     * Shortcut for format 0, the ICS format.
     */
    void saveToStream(ByteStream stream)
    {
        saveToStream(stream, 0);
    }

    /**
     * Saves the appointment into the specified {@linkplain  OutputStream}.
     *
     * @param stream The {@linkplain  OutputStream} object.
     */
    public void save(final OutputStream stream)
    {
        // StreamActionRunner wraps the caller's OutputStream and hands the callback a ByteStream,
        // through which the calendar is written.
        StreamActionRunner.execute(new OutputStreamAction(stream)
        {
            @Override
            public void run(ByteStream stream)
            {
                Appointment.this.saveToStream(stream);
            }
        });
    }

    void saveToStream(ByteStream stream, int saveFormat)
    {
        switch (saveFormat)
        {
            case 0:

                saveToStream(stream, IcsSaveOptions.getDefault());
                break;

            default:
                throw new UnsupportedOperationException(StringHelper.format("{0} is not supported", new Object[]{Integer.valueOf(saveFormat)}));
        }
    }

    /**
     * Saves the appointment into the specified {@linkplain  OutputStream} with the specified format.
     *
     * @param stream     The {@linkplain  OutputStream} object.
     * @param saveFormat The format of the appointment to save.
     */
    public void save(final OutputStream stream, final int saveFormat)
    {
        StreamActionRunner.execute(new OutputStreamAction(stream)
        {
            @Override
            public void run(ByteStream stream)
            {
                Appointment.this.saveToStream(stream, saveFormat);
            }
        });
    }

    /**
     * The method code in IcsSaveOptions chooses the view: 0 request, 1 update, 2 cancel, each with
     * its default sequence number of 0, 1 or 2.
     */
    void saveToStream(ByteStream stream, AppointmentSaveOptions saveOptions)
    {
        if (stream == null)
        {
            throw new IllegalArgumentException("stream");
        }

        if (saveOptions == null)
        {
            throw new IllegalArgumentException("saveOptions");
        }

        // The stream is checked before any calendar is built, so a read-only stream fails before
        // building would fill in the unique id and request type.
        if (!stream.canWrite())
        {
            throw new UnsupportedOperationException("stream does not support writing");
        }

        switch (saveOptions.getSaveFormat())
        {
            case 0:

                // A save format of 0 must come with an IcsSaveOptions instance. Any other options
                // object reporting format 0 is rejected.
                IcsSaveOptions options = ObjectConverter.tryCast(saveOptions, IcsSaveOptions.class);

                if (options == null)
                {
                    throw new UnsupportedOperationException("saveOptions is incorrect");
                }

                AlternateView av;

                switch (options.getMethod())
                {
                    case 0:
                        av = requestApointment();
                        break;
                    case 1:
                        av = updateAppointment();
                        break;
                    case 2:
                        av = cancelAppointment();
                        break;
                    default:
                        throw new UnsupportedOperationException("saveOptions has improper appointment method");
                }

                av.writeTo(stream);

                break;

            default:
                throw new UnsupportedOperationException(
                        StringHelper.format("{0} save format is not supported", new Object[]{Integer.valueOf(saveOptions.getSaveFormat())}));
        }
    }

    /**
     * Saves the appointment into the specified {@linkplain  OutputStream} with the specified options.
     *
     * @param stream      The {@linkplain  OutputStream} object.
     * @param saveOptions The {@linkplain  AppointmentSaveOptions}.
     */
    public void save(final OutputStream stream, final AppointmentSaveOptions saveOptions)
    {
        StreamActionRunner.execute(new OutputStreamAction(stream)
        {
            @Override
            public void run(ByteStream stream)
            {
                Appointment.this.saveToStream(stream, saveOptions);
            }
        });
    }

    /**
     * Loads the appointment from the specified file.
     *
     * @param filePath The name of the appointment file.
     * @return Appointment instance.
     */
    public static Appointment load(String filePath)
    {
        if (StringHelper.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException("filePath is not specified");
        }

        // Existence is checked first, so a missing file gives FileNotFoundException carrying the
        // path.
        if (!FileHelper.fileExists(filePath))
        {
            throw new FileNotFoundException("The specified file does not exist", filePath);
        }

        FileStream fs = new FileStream(filePath, 3, 1);
        try
        {
            return Appointment.loadFromStream(fs);
        }
        finally
        {
            if (fs != null)
                fs.close();
        }
    }

    static Appointment loadFromStream(ByteStream stream)
    {
        // Loading this way keeps the times as written in the file. Only the InputStream overload
        // with a flag can ask for conversion through the local zone.
        return parseAppointment(stream, false);
    }

    /**
     * Loads the appointment from the specified {@link InputStream}.
     *
     * @param stream The {@link InputStream} object.
     * @return The appointment that loaded from the {@link InputStream}.
     */
    public static Appointment load(InputStream stream)
    {
        return loadFromStream(ByteStream.fromInputStream(stream));
    }

    /**
     * Reads one calendar from the stream and maps its VEVENT onto a new appointment. applyLocalTZ
     * decides whether start and end are re-expressed through the local zone before the instance is
     * built.
     */
    static Appointment parseAppointment(ByteStream stream, boolean applyLocalTZ)
    {
        if (stream == null)
        {
            throw new IllegalArgumentException("stream");
        }

        if (!stream.canRead())
        {
            throw new UnsupportedOperationException("stream does not support reading");
        }

        // Parse .ics
        CalendarComponent2 cal = CalendarComponent2.load(stream);

        // A calendar without VTIMEZONE components is handled as an empty list.
        ComponentList timeZoneComponents = cal.getComponents("VTIMEZONE") != null
                ? cal.getComponents("VTIMEZONE")
                : new ComponentList();

        // Zones parsed from the file, keyed by name. They are consulted only when a TZID is
        // unknown to the registry.
        InsertionOrderedMap timezones = new InsertionOrderedMap();

        // Load timezone components in case they were used in the appointment
        for (int i = 0; i < timeZoneComponents.size(); i++)
        {
            TimeZoneInfo2 zone = TimeZoneInfo2.fromComponent((VTimeZone) timeZoneComponents.get(i));
            timezones.put(zone.getName(), zone);
        }

        CalendarEvent vEvent = (CalendarEvent) cal.getComponent("VEVENT");

        String location = vEvent.getLocation() != null ? vEvent.getLocation().getText() : "";
        String summary = vEvent.getSummary() != null ? vEvent.getSummary().getText() : "";
        // Escaped "\n" sequences in the description become CRLF line breaks. Missing text
        // properties become empty strings rather than null.
        String description = vEvent.getDescription() != null ? vEvent.getDescription().getText().replace("\\n", "\r\n") : "";
        String uid = vEvent.getUid() != null ? vEvent.getUid().getText() : "";

        DtStart dtStart = vEvent.getDtStart();
        DtEnd dtEnd = (DtEnd) vEvent.getProperty("DTEND");

        cal.getComponents("VTIMEZONE");

        // A missing DTSTART or DTEND yields a freshly created default DateTimeValue.
        DateTimeValue start = dtStart != null ? dtStart.getDateValue().getDateTime() : new DateTimeValue().copy();
        DateTimeValue end = dtEnd != null ? dtEnd.getDateValue().getDateTime() : new DateTimeValue().copy();

        // check whether the appointment lasts all day
        boolean allDay = false;

        // The all-day property decides when it is present and non-empty. "true" or "false" in any
        // letter case applies, and any other text leaves the event timed.
        CalendarProperty allDayProp = (CalendarProperty) vEvent.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
        if (allDayProp != null && !StringHelper.isNullOrEmpty(allDayProp.getText()))
        {
            switch (keywords.indexOf(allDayProp.getText().toLowerCase()))
            {
                case 0: // "true"
                    allDay = true;
                    break;

                case 1: // "false"
                    allDay = false;
                    break;
            }
        }
        else
        {
            // Without that property, an event is all-day only when both DTSTART and DTEND carry
            // VALUE=DATE, compared ignoring case.
            if (dtStart != null && dtEnd != null)
            {
                Property valueProperty = dtStart.getParameter("VALUE");
                Property valuePropertyEnd = dtEnd.getParameter("VALUE");

                if (valueProperty != null &&
                        StringHelper.isEqual(valueProperty.getValue(), "date", StringComparison.OrdinalIgnoreCase) &&
                        valuePropertyEnd != null &&
                        StringHelper.isEqual(valuePropertyEnd.getValue(), "date", StringComparison.OrdinalIgnoreCase))
                {
                    allDay = true;
                }
            }
        }

        TimeZoneInfo2 startZone = null;
        Property prop = dtStart != null ? dtStart.getParameter("TZID") : null;
        // A TZID is resolved by registry id, then by the registry's alternate id, then from this
        // file's VTIMEZONE components. It stays null when all three miss. A value of kind 0 is
        // then set to kind 2.
        if (prop != null)
        {
            startZone = TimeZoneRegistry.findZone(prop.getValue()) != null
                    ? TimeZoneRegistry.findZone(prop.getValue())
                    : TimeZoneRegistry.findZoneByWindowsId(prop.getValue()) != null
                            ? (TimeZoneRegistry.findZone(prop.getValue()) != null ? TimeZoneRegistry.findZone(prop.getValue()) : TimeZoneRegistry.findZoneByWindowsId(prop.getValue()))
                            : (TimeZoneInfo2) timezones.get(prop.getValue());

            if (start.getKind() == 0L)
            {
                DateTimeValue.specifyKind(start.copy(), 2L).copyTo(start);
            }
        }
        else
        {
            // Without a TZID, a value of any kind other than 1 gets the local zone, and kind 1
            // leaves the zone null.
            if (start.getKind() != 1L)
            {
                startZone = TimeZoneRegistry.getLocalZone();
            }
        }

        TimeZoneInfo2 endZone = null;
        prop = dtEnd != null ? dtEnd.getParameter("TZID") : null;
        if (prop != null)
        {
            endZone = TimeZoneRegistry.findZone(prop.getValue()) != null
                    ? TimeZoneRegistry.findZone(prop.getValue())
                    : TimeZoneRegistry.findZoneByWindowsId(prop.getValue()) != null
                            ? (TimeZoneRegistry.findZone(prop.getValue()) != null ? TimeZoneRegistry.findZone(prop.getValue()) : TimeZoneRegistry.findZoneByWindowsId(prop.getValue()))
                            : (TimeZoneInfo2) timezones.get(prop.getValue());

            if (end.getKind() == 0L)
            {
                DateTimeValue.specifyKind(end.copy(), 2L).copyTo(end);
            }
        }
        else
        {
            if (end.getKind() != 1L)
            {
                endZone = TimeZoneRegistry.getLocalZone();
            }
        }

        // Each value not of kind 1 is set to kind 2 and passed through toLocal of its own zone, or
        // of the local zone when none was found. Both values, including kind-1 ones, then pass
        // through the local zone's toUtc.
        if (applyLocalTZ)
        {
            if (start.getKind() != 1L)
            {
                DateTimeValue.specifyKind(start.copy(), 2L).copyTo(start);

                if (startZone == null)
                    startZone = TimeZoneRegistry.getLocalZone();

                startZone.toLocal(start.copy()).copyTo(start);
            }

            if (end.getKind() != 1L)
            {
                DateTimeValue.specifyKind(end.copy(), 2L).copyTo(end);

                if (endZone == null)
                    endZone = TimeZoneRegistry.getLocalZone();

                endZone.toLocal(end.copy()).copyTo(end);
            }

            // From here both zones are the local zone, so the appointment no longer keeps the
            // file's TZIDs.
            startZone = endZone = TimeZoneRegistry.getLocalZone();

            startZone.toUtc(start.copy()).copyTo(start);
            endZone.toUtc(end.copy()).copyTo(end);
        }

        MailAddress organizer = null;
        // The organizer is kept only when its address passes BinaryHelper.isEmail; otherwise it
        // stays null.
        if (vEvent.getOrganizer() != null)
        {
            Property commonName = vEvent.getOrganizer().getParameter("CN");
            // A leading "mailto:" prefix is removed in any case.
            String email = vEvent.getOrganizer().getText().replaceFirst("(?i)^mailto:", "");

            if (BinaryHelper.isEmail(email))
            {
                organizer = (commonName != null && !StringHelper.equalsNullSafe(commonName.getValue(), email))
                        ? new MailAddress(email, commonName.getValue())
                        : new MailAddress(email);
            }
        }

        Iterable attendees = vEvent.getProperties("ATTENDEE");
        MailAddressCollection mailAddressCollection = new MailAddressCollection();
        MailAddressCollection optionalAttendees = new MailAddressCollection();

        if (attendees != null)
        {
            for (CalendarAttendee attendee : (Iterable<CalendarAttendee>) attendees)
            {
                Property commonName = attendee.getParameter("CN");
                // Attendee addresses are not checked the way the organizer's is; each just loses a
                // leading mailto: in any letter case.
                String email = attendee.getText().replaceFirst("(?i)^mailto:", "");

                Property roleProperty = attendee.getParameter("ROLE");

                // Only the exact upper-case role OPT-PARTICIPANT makes an attendee optional. Every
                // other role, including a missing ROLE, counts as required.
                if (roleProperty != null && "OPT-PARTICIPANT".equals(roleProperty.getValue()))
                {
                    optionalAttendees.addMailAddress(
                            (commonName != null && !StringHelper.equalsNullSafe(commonName.getValue(), email))
                                    ? new MailAddress(email, commonName.getValue())
                                    : new MailAddress(email));
                }
                else
                {
                    mailAddressCollection.addMailAddress(
                            (commonName != null && !StringHelper.equalsNullSafe(commonName.getValue(), email))
                                    ? new MailAddress(email, commonName.getValue())
                                    : new MailAddress(email));
                }
            }
        }

        // An RRULE property of another type, or none at all, gives a non-recurring appointment.
        RecurrenceRuleProperty rrule = ObjectConverter.tryCast(vEvent.getProperty("RRULE"), RecurrenceRuleProperty.class);

        Appointment apt = null;
        if (rrule == null)
        {
            // The parsed uid is passed on, and it is an empty string when absent. Because it is
            // not null, buildCalendar will not generate a new one for this instance.
            apt = new Appointment(location, summary, description, start.copy(), end.copy(),
                                  organizer, mailAddressCollection, uid);
        }
        else
        {
            CalendarRecurrencePattern recurrencePattern;
            recurrencePattern = RecurrenceRuleProperty.toRecurrencePattern(rrule);
            apt = new Appointment(location, summary, description, start.copy(), end.copy(),
                                  organizer, mailAddressCollection, uid, recurrencePattern);
        }

        // Flag bit 1 marks all-day, and buildCalendar reads it back to write date-only values.
        if (allDay)
        {
            apt.setFlags(1);
        }

        // An empty result keeps the empty collection the new instance already has.
        if (optionalAttendees.size() != 0)
        {
            apt.optionalAttendees = optionalAttendees;
        }

        // The constructor left both sides on the local zone. The parsed zones replace it here, and
        // addTimeZone drops the local zone unless a side still names it. A null zone leaves that
        // side local.
        if (startZone != null)
            apt.setStartTimeZone2(startZone);
        if (endZone != null)
            apt.setEndTimeZone2(endZone);
        // Written straight to the field. A calendar without a recognised METHOD yields 0.
        apt.method = getMethodCode(cal.getMethod());

        return apt;
    }

    /**
     * Loads the appointment from the specified {@link InputStream}.
     *
     * @param stream       The {@link InputStream} object.
     * @param applyLocalTZ Convert datetime properties to local time zone.
     * @return The appointment that created from the {@link InputStream}.
     */
    public static Appointment load(InputStream stream, boolean applyLocalTZ)
    {
        return parseAppointment(ByteStream.fromInputStream(stream), applyLocalTZ);
    }

    /**
     * A keyword's position in this list is its case number in the switches: 0 and 1 serve the
     * all-day property, and 2 to 9 serve calendar methods. Reordering the list changes the
     * results.
     */
    private final static EnumLookup keywords = new EnumLookup(
            "true",
            "false",

            "publish",
            "request",
            "refresh",
            "cancel",
            "add",
            "reply",
            "counter",
            "declinecounter"
    );

    /**
     * Example: "REQUEST" lowercases to "request", which is at index 3 and gives code 2; "Publish"
     * is at index 2 and gives 1. Null, empty and unknown names give 0.
     */
    static int getMethodCode(ICalendarMethod method)
    {
        if (method == null || StringHelper.isNullOrEmpty(method.getText()))
            return 0;

        switch (keywords.indexOf(method.getText().toLowerCase()))
        {
            case 2: // publish
                return 1;
            case 3: // request
                return 2;
            case 4: // refresh
                return 6;
            case 5: // cancel
                return 5;
            case 6: // add
                return 4;
            case 7: // reply
                return 3;
            case 8: // counter
                return 7;
            case 9: // declinecounter
                return 8;

            default:
                return 0;
        }
    }

    private static AlternateView createAlternateView(CalendarComponent2 calendar, String method,
                                                     Appointment appointment)
    {
        // For method "REQUEST" the content type is "text/calendar; Method=REQUEST;
        // Name=meeting.ics; charset=utf-8", and the text is encoded as UTF-8 to match.
        AlternateView view = AlternateView.createAlternateView(
                calendar.toString(),
                CodePage.UTF8,
                buildContentType(method, "meeting.ics", "utf-8")
        );

        view.setTransferEncoding(1);
        // Links the view back to the appointment it was built from.
        view.contentHolder = appointment;

        return view;
    }

    /*
     * Formats the offset as [+-]hhmm. A negative offset is negated in place.
     */
    private static String formatUtcOffset(DateTimeValue2 offsetFrom)
    {
        // Example: -05:30 is negated to 05:30 and rendered "-0530", while +01:00 renders "+0100".
        // Because the argument itself is changed, callers pass copies.
        if (DateTimeValue2.lessThan(offsetFrom, DateTimeValue2.ZERO))
        {
            offsetFrom.negate().copyTo(offsetFrom);
            return StringHelper.concat(new String[]{
                    "-",
                    IntegerParser.intToString(offsetFrom.getHours(), "00"),
                    IntegerParser.intToString(offsetFrom.getMinutes(), "00")
            });
        }
        else
        {
            return StringHelper.concat(new String[]{
                    "+",
                    IntegerParser.intToString(offsetFrom.getHours(), "00"),
                    IntegerParser.intToString(offsetFrom.getMinutes(), "00")
            });
        }
    }

    /**
     * The TZID written for a zone is its name, which matches the keys of the timeZones map.
     */
    private static String getTimeZoneId(TimeZoneInfo2 zone)
    {
        return zone.getName();
    }

    /**
     * Returns a VTIMEZONE for the zone as it applies at the given time. It reuses a component
     * parsed from the offset key when one resolves to the same zone, and otherwise builds one
     * STANDARD and one DAYLIGHT part from the matching rule.
     */
    private VTimeZone buildTimeZoneComponent(TimeZoneInfo2 timezoneInfo, DateTimeValue date)
    {
        // A kind-0 time is set to kind 2 before it is converted.
        if (date.getKind() == 0L)
        {
            DateTimeValue.specifyKind(date.copy(), 2L).copyTo(date);
        }

        // The rule in force is looked up at the event's own time in that zone, so the offsets
        // written reflect the event date.
        DateTimeValue zoneTime = timezoneInfo.toLocal(date.copy()).copy();

        TimeZoneInfo2.ZoneMatch match = timezoneInfo.findZoneRule(zoneTime.copy()).copy();

        DateTimeValue2 utcOffset = match.rule.getBaseUtcOffset().copy();
        // The lookup key is a sign and whole hours followed by "00". A base offset of -05:00 gives
        // "-0500", and +05:30 also gives "+0500" because minutes are not part of the key.
        String offset = StringHelper.format("{0}00", new Object[]{
                DateTimeValue2.lessThan(utcOffset, DateTimeValue2.ZERO)
                        ? StringHelper.concat(new String[]{
                        "-",
                        IntegerParser.intToString(utcOffset.negate().getHours(), "00")
                })
                        : StringHelper.concat(new String[]{
                        "+",
                        IntegerParser.intToString(utcOffset.getHours(), "00")
                })
        });

        // reuse a predefined time zone component for this offset when it denotes the same zone
        ComponentList comps = ComponentParser.parse(offset);
        // A parsed component is reused only when its TZID resolves in the registry to the same
        // zone name. Its TZID is then set to that name so that the TZID parameters on DTSTART and
        // DTEND match it.
        for (int i = 0; i < comps.size(); i++)
        {
            VTimeZone tzComponent = (VTimeZone) comps.get(i);

            String tzId = tzComponent.getTzId().getText();

            TimeZoneInfo2 zone = TimeZoneRegistry.findZone(tzId) != null
                    ? TimeZoneRegistry.findZone(tzId)
                    : TimeZoneRegistry.findZoneByWindowsId(tzId);

            if (zone != null && StringHelper.equalsNullSafe(zone.getName(), timezoneInfo.getName()))
            {
                if (!StringHelper.equalsNullSafe(tzComponent.getTzId().getText(), timezoneInfo.getName()))
                    tzComponent.getTzId().setTzid(timezoneInfo.getName());

                return tzComponent;
            }
        }

        // Otherwise a STANDARD part and a DAYLIGHT part are built from the matching rule.
        ComponentParent std = new ComponentParent();
        ComponentParent dst = new ComponentParent();

        DateTimeValue2 offsetFrom = match.rule.getBaseUtcOffset().copy();
        // offsetTo adds the rule's extra offset to the base offset: base -05:00 and extra +01:00
        // give -04:00.
        DateTimeValue2 offsetTo = DateTimeValue2.add(match.rule.getBaseUtcOffset(), match.offset).copy();

        // The transition pair supplies the daylight start and end around the event, written as
        // times without a zone suffix.
        TimeZoneInfo2.TransitionPair pair = timezoneInfo.findTransitionPair(match.copy(), zoneTime.copy()).copy();

        dst.addProperty(new DtStart(pair.start.toString("yyyyMMdd'T'HHmmss")));
        std.addProperty(new DtStart(pair.end.toString("yyyyMMdd'T'HHmmss")));

        // formatUtcOffset changes its argument, so it gets copies
        std.addProperty(new TzOffsetFromProperty(formatUtcOffset(offsetTo.copy())));
        std.addProperty(new TzOffsetToProperty(formatUtcOffset(offsetFrom.copy())));

        // DAYLIGHT runs from the base offset to the shifted one, -0500 to -0400 in the example.
        // STANDARD, above, runs the other way, from -0400 to -0500.
        dst.addProperty(new TzOffsetFromProperty(formatUtcOffset(offsetFrom.copy())));
        dst.addProperty(new TzOffsetToProperty(formatUtcOffset(offsetTo.copy())));

        StandardTime stdComp = new StandardTime(std);
        DaylightComponent dstComp = new DaylightComponent(dst);

        ComponentParent timezone = new ComponentParent();
        timezone.addProperty(new TimeZoneIdProperty(getTimeZoneId(timezoneInfo)));

        ComponentList tcs = new ComponentList();
        tcs.addComponent(stdComp);
        tcs.addComponent(dstComp);

        // The TZID is the zone name, matching the TZID parameters that buildCalendar puts on
        // DTSTART and DTEND.
        return new VTimeZone(timezone, tcs);
    }

    private static String formatField(String data, String formatStr, boolean doEncode)
    {
        // Null or empty data yields an empty string whatever the format, so no label text from the
        // format is emitted either.
        if (data == null || data.length() == 0)
            return "";

        String content = data;

        if (doEncode)
        {
            // HTML mode escapes the value and adds <BR> after each "\n". A two-line value "a" then
            // "b" becomes "a", a newline, then "<BR>b".
            content = HtmlEscaper.escape(data).replace("\n", "\n<BR>");
        }
        return StringHelper.format(formatStr, new Object[]{content});
    }

    private static String buildContentType(String method, String name, String charset)
    {
        return StringHelper.format("text/calendar; Method={0}; Name={1}; charset={2}", new Object[]{method, name, charset});
    }

    /*
     * Builds the Recurrence Rule from the RecurrencePattern.
     */
    private RecurrenceRuleProperty getRecurrenceRule()
    {
        // Subtypes are tried in the order daily, weekly, monthly, yearly. A pattern of any other
        // type, or none, gives no RRULE.
        if (recurrencePattern != null)
        {
            DailyRecurrencePattern drp = ObjectConverter.tryCast(recurrencePattern, DailyRecurrencePattern.class);

            if (drp != null)
            {
                return CalendarRecurrencePattern.toDailyRule(drp);
            }
            else
            {
                WeeklyRecurrencePattern wrp = ObjectConverter.tryCast(recurrencePattern, WeeklyRecurrencePattern.class);

                if (wrp != null)
                {
                    return CalendarRecurrencePattern.toWeeklyRule(wrp);
                }
                else
                {
                    MonthlyRecurrencePattern mrp = ObjectConverter.tryCast(recurrencePattern, MonthlyRecurrencePattern.class);

                    if (mrp != null)
                    {
                        return CalendarRecurrencePattern.toMonthlyRule(mrp);
                    }
                    else
                    {
                        YearlyRecurrencePattern yrp = ObjectConverter.tryCast(recurrencePattern, YearlyRecurrencePattern.class);

                        if (yrp != null)
                        {
                            return CalendarRecurrencePattern.toYearlyRule(yrp);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Builds the calendar that request, update and cancel all start from. It reads every field of
     * the instance, and it assigns a GUID to uniqueId when that is still null.
     */
    private CalendarComponent2 buildCalendar(ICalendarMethod method, int sequenceId)
    {
        // Each calendar built here carries a DISPLAY alarm with the text REMINDER, triggered 15
        // minutes before the start.
        ComponentParent alarmParent = new ComponentParent();
        alarmParent.addProperty(ActionValue.DISPLAY);
        alarmParent.addProperty(new DescriptionProperty("REMINDER"));

        TriggerProperty trigger = new TriggerProperty(new Duration("-PT15M"));
        trigger.getParameters().addParameter(RelatedProperty.start);

        alarmParent.addProperty(trigger);
        CalendarAlarm alarm = new CalendarAlarm(alarmParent);
        ComponentList alarmList = new ComponentList();
        alarmList.addComponent(alarm);

        ComponentParent eventComp = new ComponentParent();

        // Set Organizer
        if (organizer != null)
        {
            OrganizerProperty organizerProp = new OrganizerProperty();
            // The CN is the display name when one is set and the address otherwise. The value is
            // MAILTO: followed by the address.
            String commonName = organizer.getAddress();

            if (organizer.getDisplayName() != null && organizer.getDisplayName().length() > 0)
                commonName = organizer.getDisplayName();

            organizerProp.getParameters().addParameter(new CalAddressValue(commonName));
            organizerProp.setValue(StringHelper.format("MAILTO:{0}", new Object[]{organizer.getAddress()}));
            eventComp.addProperty(organizerProp);
        }

        // Set Attendees
        if (attendees != null)
            for (MailAddress contact : (Iterable<MailAddress>) attendees)
            {
                // Each required attendee gets the required-participant role, a needs-action status
                // and RSVP true. The CN falls back to the address when the display name is empty.
                ParameterCollection attParams = new ParameterCollection();
                attParams.addParameter(CalendarRole.reqParticipant);
                attParams.addParameter(ParticipationStatus.needsAction);
                attParams.addParameter(RsvpFlag.TRUE_VALUE);

                if (contact.getDisplayName().length() > 0)
                    attParams.addParameter(new CalAddressValue(contact.getDisplayName()));
                else
                    attParams.addParameter(new CalAddressValue(contact.getAddress()));

                eventComp.addProperty(new CalendarAttendee(attParams, StringHelper.format("MAILTO:{0}", new Object[]{contact.getAddress()})));
            }

        // Set Optional Attendees
        if (optionalAttendees != null)
            for (MailAddress contact : (Iterable<MailAddress>) optionalAttendees)
            {
                // Optional attendees get the optional-participant role and RSVP true, but no
                // participation status.
                ParameterCollection attParams = new ParameterCollection();
                attParams.addParameter(CalendarRole.optParticipant);
                attParams.addParameter(RsvpFlag.TRUE_VALUE);
                attParams.addParameter(StringHelper.isNullOrEmpty(contact.getDisplayName())
                                    ? new CalAddressValue(contact.getAddress())
                                    : new CalAddressValue(contact.getDisplayName()));

                eventComp.addProperty(new CalendarAttendee(attParams, StringHelper.format("MAILTO:{0}", new Object[]{contact.getAddress()})));
            }

        // Description
        ParameterCollection descParams = new ParameterCollection();
        // Description and summary are written even when null or empty.
        eventComp.addProperty(new DescriptionProperty(descParams, description));
        eventComp.addProperty(new SummaryProperty(summary));

        // All-day events carry plain date values without a TZID. Timed events name their start and
        // end zones, which the VTIMEZONE components below are built for.
        if ((getFlags() & 1) == 1)
        {
            DtStart dtstart = new DtStart();
            dtstart.setDateValue(new IcalValue(startTime.copy()));
            eventComp.addProperty(dtstart);

            DtEnd dtend = new DtEnd();
            dtend.setDateValue(new IcalValue(endTime.copy()));
            eventComp.addProperty(dtend);
        }
        else
        {
            DtStart dtstart = new DtStart(startTime.copy());
            dtstart.getParameters().addParameter(new TimeZoneIdProperty2(getTimeZoneId(getStartTimeZoneInfo())));
            eventComp.addProperty(dtstart);

            DtEnd dtend = new DtEnd(endTime.copy());
            dtend.getParameters().addParameter(new TimeZoneIdProperty2(getTimeZoneId(getEndTimeZoneInfo())));
            eventComp.addProperty(dtend);
        }

        // The generated id is stored back, so every later view from this instance uses the same
        // UID and a cancellation refers to the same event as the request.
        if (uniqueId == null)
        {
            uniqueId = Guid.newGuid().toString();
        }

        // Other few properties
        eventComp.addProperty(new Uid(uniqueId));
        eventComp.addProperty(Classification.PUBLIC);
        eventComp.addProperty(new Priority(5));
        // Stamped with the current time, so two builds of the same appointment differ here.
        eventComp.addProperty(new BusyTimeSlot(DateTimeValue.now().copy()));
        eventComp.addProperty(Transparency.opaque);
        eventComp.addProperty(ClassProperty.CONFIRMED);
        // The sequence argument is written here, and cancelAppointment rewrites it afterwards.
        eventComp.addProperty(new SequenceProperty(sequenceId));
        eventComp.addProperty(new Location(location));

        RecurrenceRuleProperty rrule = getRecurrenceRule();
        if (rrule != null)
            eventComp.addProperty(rrule);

        // Create Calendar
        ComponentParent parent = new ComponentParent();
        // A null method falls back to REQUEST.
        if (method == null)
        {
            parent.addProperty(ICalendarMethod.REQUEST);
        }
        else
        {
            parent.addProperty(method);
        }
        parent.addProperty(new ProductId("-//Sample Vendor//iCalender Builder (v3.0)//EN"));
        parent.addProperty(CalScaleProperty.GREGORIAN);

        ComponentList comps = new ComponentList();

        // One VTIMEZONE is built for the start zone, and a second only when the end zone has a
        // different name; each is built at its own event time. When no start zone is held, no
        // VTIMEZONE is written.
        if (getStartTimeZoneInfo() != null)
        {
            comps.addComponent(buildTimeZoneComponent(getStartTimeZoneInfo(), getStartTime().copy()));
            if (getEndTimeZoneInfo() != null && !StringHelper.equalsNullSafe(getStartTimeZoneInfo().getName(), getEndTimeZoneInfo().getName()))
            {
                comps.addComponent(buildTimeZoneComponent(getEndTimeZoneInfo(), getEndTime().copy()));
            }

        }

        // The event is added after the time zone components in the list.
        comps.addComponent(new CalendarEvent(eventComp, alarmList));

        CalendarComponent2 calendar = new CalendarComponent2(parent, comps);
        // The full calendar text is logged at debug level on every build.
        Logger.debug(calendar.toString());

        return calendar;
    }
}
