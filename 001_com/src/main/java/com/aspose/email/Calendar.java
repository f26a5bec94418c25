package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.DateTimeValue2;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.diagnostics.Logger;
import com.aspose.email.private_.streams.StreamSaver;
import com.aspose.email.private_.streams.StreamWriter;
import com.aspose.email.private_.conversion.ObjectConverter;

import java.util.Locale;

/** 
 <p>Represents a calendar.</p>
*/
public final class Calendar extends AlternateView
{
	/**
	 * Event fields. The setters rebuild the MIME content and builtCalendar, which the constructors
	 * first make. getCalendarHtml and getCalendarText read the fields each time they run.
	 */
	private String location;
	private String summary;
	private String description;
	private DateTimeValue startTime = new DateTimeValue();
	private DateTimeValue endTime = new DateTimeValue();
	private com.aspose.email.MailAddressCollection attendees;
	private MailAddress organizer;
	private String uniqueId;
	private String sequenceId;
	private CalendarRecurrencePattern recurrencePattern;

	private Calendar()
	{
	}

	/** 
	 For internal use only.
	 
	 @param location The location.
	 @param startDate The start date.
	 @param endDate The end date.
	 @param organizer The organizer.
	 @param attendees The attendees.
	*/
	Calendar(String location, DateTimeValue startDate, DateTimeValue endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		// Copies are taken on each hop and copied again into the fields, so the caller's
		// DateTimeValue is never held by this calendar.
		this(location, "", "", startDate.copy(), endDate.copy(), organizer, attendees);
	}

	/** 
	 Initializes a new calendar.
	 
	 @param location The location.
	 @param startDate The start date.
	 @param endDate The end date.
	 @param organizer The organizer.
	 @param attendees The attendees.
	*/
	public Calendar(String location, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate), organizer, attendees);
	}

	/** 
	 For internal use only.
	 
	 @param location The location.
	 @param summary The summary.
	 @param description The description.
	 @param startDate The start date.
	 @param endDate The end date.
	 @param organizer The organizer.
	 @param attendees The attendees.
	*/
	Calendar(String location, String summary, String description, DateTimeValue startDate, DateTimeValue endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, summary, description, startDate.copy(), endDate.copy(), organizer, attendees, null);
	}

	/** 
	 Initializes a new calendar.
	 
	 @param location The location.
	 @param summary The summary.
	 @param description The description.
	 @param startDate The start date.
	 @param endDate The end date.
	 @param organizer The organizer.
	 @param attendees The attendees.
	*/
	public Calendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees)
	{
		this(location, summary, description, DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate), organizer, attendees);
	}

	/** 
	 For internal use only.
	 
	 @param location The location.
	 @param summary The summary.
	 @param description The description.
	 @param startDate The start date.
	 @param endDate The end date.
	 @param organizer The organizer.
	 @param attendees The attendees.
	 @param recurrencePattern The recurrence pattern.
	*/
	Calendar(String location, String summary, String description, DateTimeValue startDate, DateTimeValue endDate, MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern)
	{

		// Set all the appointment properties
		this.location = location;
		this.summary = summary;
		this.description = description;
		// copyTo writes into the instances created at field initialisation, so startTime and
		// endTime keep their identity for the life of the object.
		startDate.copyTo(startTime);
		endDate.copyTo(endTime);
		// Force western culture.
		startTime.setLocale(Locale.US);
		endTime.setLocale(Locale.US);
		this.organizer = organizer;
		this.attendees = attendees;
		this.recurrencePattern = recurrencePattern;
		// Must run after every field is set. It also assigns uniqueId and sequenceId when they are
		// null.
		buildCalendar();
	}

	/** 
	 Initializes a new calendar.
	 
	 @param location The location.
	 @param summary The summary.
	 @param description The description.
	 @param startDate The start date.
	 @param endDate The end date.
	 @param organizer The organizer.
	 @param attendees The attendees.
	 @param recurrencePattern The recurrence pattern.
	*/
	public Calendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, MailAddress organizer, MailAddressCollection attendees, CalendarRecurrencePattern recurrencePattern)
	{
		this(location, summary, description, DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate), organizer, attendees, recurrencePattern);
	}

	/** 
	 Gets the location.
	*/
	public String getLocation()
	{
		return this.location;
	}
	/** 
	 Sets the location.
	*/
	public void setLocation(String value)
	{
		this.location = value;
		buildCalendar();
	}

	/** 
	 Gets the summary.
	*/
	public String getSummary()
	{
		return this.summary;
	}
	/** 
	 Sets the summary.
	*/
	public void setSummary(String value)
	{
		this.summary = value;
		buildCalendar();
	}

	/** 
	 Gets the description.
	*/
	public String getDescription()
	{
		return this.description;
	}
	/** 
	 Sets the description.
	*/
	public void setDescription(String value)
	{
		this.description = value;
		buildCalendar();
	}

	/** 
	 For internal use only.
	*/
	DateTimeValue getStartTime()
	{
		// Returns the live field, not a copy; changes made through it alter this calendar's start
		// time.
		return startTime;
	}
	/** 
	 Gets the start date.
	*/
	public java.util.Date getStartDate()
	{
		return getStartTime().toDate();
	}
	/** 
	 For internal use only.
	*/
	void setStartTime(DateTimeValue value)
	{
		// Copies into the existing instance rather than replacing it, so references returned by
		// getStartTime stay current.
		value.copyTo(startTime);
		buildCalendar();
	}
	/** 
	 Sets the start date.
	*/
	public void setStartDate(java.util.Date value)
	{
		setStartTime(DateTimeValue.fromDate(value));
	}

	/** 
	 For internal use only.
	*/
	DateTimeValue getEndTime()
	{
		return endTime;
	}
	/** 
	 Gets the end date.
	*/
	public java.util.Date getEndDate()
	{
		return getEndTime().toDate();
	}
	/** 
	 For internal use only.
	*/
	void setEndTime(DateTimeValue value)
	{
		value.copyTo(endTime);
		buildCalendar();
	}

	/** 
	 Sets the end date.
	*/
	public void setEndDate(java.util.Date value)
	{
		setEndTime(DateTimeValue.fromDate(value));
	}

	/** 
	 Gets the attendees.
	*/
	public com.aspose.email.MailAddressCollection getAttendees()
	{
		return this.attendees;
	}
	/** 
	 Sets the attendees.
	*/
	public void setAttendees(MailAddressCollection value)
	{
		this.attendees = value;
		buildCalendar();
	}

	/** 
	 Gets the organizer.
	*/
	public MailAddress getOrganizer()
	{
		return this.organizer;
	}
	/** 
	 Sets the organizer.
	*/
	public void setOrganizer(MailAddress value)
	{
		this.organizer = value;
		buildCalendar();
	}

	/** 
	 Gets or sets the recurrence rule, has to be set to get recurring event.
	*/
	public CalendarRecurrencePattern getRecurrencePattern()
	{
		return this.recurrencePattern;
	}
	public void setRecurrencePattern(CalendarRecurrencePattern value)
	{
		this.recurrencePattern = value;
		buildCalendar();
	}

	/** 
	 Gets the unique id of the event.
	*/
	public String getUniqueId()
	{
		return this.uniqueId;
	}
	/** 
	 Sets the unique id of the event.
	*/
	public void setUniqueId(String value)
	{
		this.uniqueId = value;
		buildCalendar();
	}

	/** 
	 Gets the sequence id of the event.
	*/
	public String getSequenceId()
	{
		// No setter assigns sequenceId, so after construction it is always "0".
		return this.sequenceId;
	}

	/** 
	 For internal use only.
	 
	 @param byteStream Stream object.
	*/
	void writeTo(com.aspose.email.ms.System.IO.ByteStream byteStream)
	{
		super.saveTo(byteStream);
	}

	/** 
	 Saves calendar to stream.
	 
	 @param stream Stream object.
	*/
	public void saveCalendar(java.io.OutputStream stream)
	{
		StreamSaver.save(new StreamWriter(stream) {
                    @Override
                    public void write(ByteStream byteStream) {
                        Calendar.this.writeTo(byteStream);
                    }
                });
	}

	/** 
	 Saves calendar to a file.
	 
	 @param fileName File name.
	*/
	public void saveCalendar(String fileName)
	{
		super.save(fileName);
	}


	/**
	 * Component built by the constructor. createCancelRequestFrom edits this same object.
	 */
	private CalendarComponent2 builtCalendar;

	/** 
	 For internal use only.
	*/
	void buildCalendar()
	{
		CalendarComponent2 calendar = createICalendar();
		// The serialized calendar becomes the view content, labelled with method REQUEST and file
		// name meeting.ics.
		super.initContent(calendar.toString(), CodePage.UTF8, getContentType("REQUEST", "meeting.ics", "utf-8"));
		setTransferEncoding(1);
		builtCalendar = calendar;
	}



	/**
	 * Formats an offset as a sign, two-digit hours and two-digit minutes: minus five hours thirty
	 * gives "-0530", one hour gives "+0100". A negative argument is negated in place, so callers
	 * pass a copy.
	 */
	static String formatUtcOffset(DateTimeValue2 utcOffset)
	{
		if (DateTimeValue2.lessThan(utcOffset, DateTimeValue2.zero))
		{
			// Negate in place so hours and minutes are printed without a sign
			utcOffset.negate().copyTo(utcOffset);
			return "-" + IntegerParser.intToString(utcOffset.getHours(), "00") + IntegerParser.intToString(utcOffset.getMinutes(), "00");
		}
		else
		{
			return "+" + IntegerParser.intToString(utcOffset.getHours(), "00") + IntegerParser.intToString(utcOffset.getMinutes(), "00");
		}
	}


	static String getTimeZoneName(TimeZoneInfo2 zone)
	{
		return zone.getName();
	}

	/**
	 * Builds the VTIMEZONE for the machine's local zone. An entry found in the offset index under
	 * the zone name is returned as is; otherwise one STANDARD and one DAYLIGHT part are built.
	 */
	static VTimeZone buildTimeZone()
	{
		TimeZoneInfo2 zone = TimeZoneRegistry.getLocalZone();
		VTimeZone vtimezone;

		vtimezone = (VTimeZone) UtcOffsetIndex.getOffsetIndex().get(zone.getName());
		if (vtimezone != null)
		{
			return vtimezone;
		}
		ComponentParent standard = new ComponentParent();
		ComponentParent daylight = new ComponentParent();
		// The rule is chosen for the current local time, so the offsets reflect the rule in force
		// now, not at the event dates.
		TimeZoneInfo2.ZoneMatch match = zone.findZoneRule(zone.toLocal(DateTimeValue.now().copy()).copy().copy()).copy();

		DateTimeValue2 ruleStart = match.rule.getBaseOffset().copy();
		// Base offset plus the match offset: a base of -05:00 with +01:00 gives -0400, so STANDARD
		// goes from -0400 to -0500 and DAYLIGHT from -0500 to -0400.
		DateTimeValue2 ruleEnd = DateTimeValue2.add(match.rule.getBaseOffset(), match.offset).copy();

		// Both parts share the same fixed DTSTART and carry no recurrence rule.
		standard.addProperty(new DtStart("16010101T000000"));
		daylight.addProperty(new DtStart("16010101T000000"));
		standard.addProperty(new TzOffsetFromProperty(formatUtcOffset(ruleEnd.copy())));
		standard.addProperty(new TzOffsetToProperty(formatUtcOffset(ruleStart.copy())));
		daylight.addProperty(new TzOffsetFromProperty(formatUtcOffset(ruleStart.copy())));
		daylight.addProperty(new TzOffsetToProperty(formatUtcOffset(ruleEnd.copy())));

		Standard standardTime = new Standard(standard);
		Daylight daylightTime = new Daylight(daylight);

		ComponentParent tzProps = new ComponentParent();
		tzProps.addProperty(new TimeZoneIdProperty(getTimeZoneName(zone)));

		ComponentList components = new ComponentList();
		components.addComponent(standardTime);
		components.addComponent(daylightTime);

		vtimezone = new VTimeZone(tzProps, components);

		return vtimezone;
	}

	/**
	 * Maps the pattern to an RRULE by trying Daily, Weekly, Monthly, then Yearly, and the first
	 * matching type wins. A null pattern or any other subtype yields null, and no RRULE is
	 * written.
	 */
	private RecurrenceRuleProperty getRecurrenceRule()
	{
		if (recurrencePattern != null)
		{
			DailyRecurrencePattern dailyRecurrencePattern =
					ObjectConverter.tryCast(recurrencePattern, DailyRecurrencePattern.class);

			if (dailyRecurrencePattern != null)
			{
				return CalendarRecurrencePattern.toDailyRule(dailyRecurrencePattern);
			}
			else
			{
				WeeklyRecurrencePattern weeklyRecurrencePattern =
						ObjectConverter.tryCast(recurrencePattern, WeeklyRecurrencePattern.class);

				if (weeklyRecurrencePattern != null)
				{
					return CalendarRecurrencePattern.toWeeklyRule(weeklyRecurrencePattern);
				}
				else
				{
					MonthlyRecurrencePattern monthlyRecurrencePattern =
							ObjectConverter.tryCast(recurrencePattern, MonthlyRecurrencePattern.class);

					if (monthlyRecurrencePattern != null)
					{
						return CalendarRecurrencePattern.toMonthlyRule(monthlyRecurrencePattern);
					}
					else
					{
						YearlyRecurrencePattern yearlyRecurrencePattern =
								ObjectConverter.tryCast(recurrencePattern, YearlyRecurrencePattern.class);

						if (yearlyRecurrencePattern != null)
						{
							return CalendarRecurrencePattern.toYearlyRule(yearlyRecurrencePattern);
						}

					}
				}
			}
		}

		return null;
	}

	/** 
	 Creates iCalendar.
	 
	 @return calendar component.
	*/
	private CalendarComponent2 createICalendar()
	{
		// The TZID on DTSTART and DTEND comes from the same local zone and name function as the
		// VTIMEZONE, so both must name the same zone.
		TimeZoneInfo2 zone = TimeZoneRegistry.getLocalZone();
		VTimeZone timezone = buildTimeZone();

		// Add reminder functionality here.
		ComponentParent alarmProps = new ComponentParent();
		alarmProps.addProperty(ActionValue.DISPLAY);
		alarmProps.addProperty(new DescriptionProperty("REMINDER"));
		// The reminder fires fifteen minutes before the event start.
		TriggerProperty tp = new TriggerProperty(new Duration("-PT15M"));
		tp.getParameters().addParameter(RelatedProperty.start);
		alarmProps.addProperty(tp);

		AlarmComponent alarm = new AlarmComponent(alarmProps);
		ComponentList alarms = new ComponentList();

		alarms.addComponent(alarm);
		// Create the event
		ComponentParent eventProps = new ComponentParent();
		if (this.organizer != null)
		{
			OrganizerProperty organizerProperty = new OrganizerProperty();
			String s;

			s = this.organizer.getAddress();
			// CN prefers a non-empty display name and falls back to the address. The MAILTO value
			// always uses the address.
			if (organizer.getDisplayName() != null && organizer.getDisplayName().length() > 0)
			{
				s = organizer.getDisplayName();
			}
			organizerProperty.getParameters().addParameter(new CalAddressValue(s));
			organizerProperty.setValue(StringHelper.format("MAILTO:{0}", new Object[]{organizer.getAddress()}));
			eventProps.addProperty(organizerProperty);
		}
		if (this.attendees != null)
		{
			for (MailAddress attendee : (Iterable<MailAddress>) this.attendees)
			{
				ParameterCollection parameters;

				parameters = new ParameterCollection();
				// Every attendee is a required participant awaiting a reply with RSVP TRUE;
				// buildCancelRequest turns RSVP to FALSE.
				parameters.addParameter(CalendarRole.reqParticipant);
				parameters.addParameter(ParticipationStatus.needsAction);
				parameters.addParameter(RsvpFlag.TRUE_VALUE);
				// The display name is read without a null test here, so each attendee needs a
				// non-null display name. An empty one falls back to the address.
				if (attendee.getDisplayName().length() > 0)
				{
					parameters.addParameter(new CalAddressValue(attendee.getDisplayName()));
				}
				else
				{
					parameters.addParameter(new CalAddressValue(attendee.getAddress()));
				}

				eventProps.addProperty(new CalendarAttendee(parameters, StringHelper.format("MAILTO:{0}", new Object[]{attendee.getAddress()})));
			}
		}

		
		ParameterCollection descParams = new ParameterCollection();
	    

		eventProps.addProperty(new DescriptionProperty(descParams, this.description));
		eventProps.addProperty(new SummaryProperty(this.summary));

		// Times are written from copies of the fields and tagged with the local zone, so they are
		// read as local wall-clock times.
		DtStart start = new DtStart(this.startTime.copy());
		start.getParameters().addParameter(new TimeZoneIdProperty2(getTimeZoneName(zone)));
		eventProps.addProperty(start);

		DtEnd end = new DtEnd(this.endTime.copy());
		end.getParameters().addParameter(new TimeZoneIdProperty2(getTimeZoneName(zone)));
		eventProps.addProperty(end);

		// Some unique id for the event
		if (this.uniqueId == null)
		{
			// Stored back on the field, so getUniqueId returns the same value that was written as
			// UID.
			this.uniqueId = com.aspose.email.ms.System.Guid.newGuid().toString();
		}
		eventProps.addProperty(new Uid(this.uniqueId));

		eventProps.addProperty(Classification.PUBLIC);

		eventProps.addProperty(new Priority(5));

		// Stamped with the time of the build, not the event time.
		eventProps.addProperty(new BusyTimeSlot(DateTimeValue.now().copy()));

		eventProps.addProperty(Transparency.opaque);

		eventProps.addProperty(ClassProperty.confirmed);

		// A null sequenceId is written as 0 and stored as "0". A non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		int sequence = 0;
		if (this.sequenceId != null)
		{
			sequence = Integer.parseInt(this.sequenceId);
		}
		else
		{
			this.sequenceId = Integer.toString(sequence);
		}
		

		eventProps.addProperty(new SequenceProperty(sequence));

		eventProps.addProperty(new Location(this.location));

		
		RecurrenceRuleProperty rule = getRecurrenceRule();
		if (rule != null)
		{
			eventProps.addProperty(rule);
		}

		CalendarEvent calendarEvent = new CalendarEvent(eventProps, alarms);

		// Add the request method
		ComponentParent calendarProps = new ComponentParent();
		calendarProps.addProperty(ICalendarMethod.REQUEST);
		calendarProps.addProperty(new ProductId("-//Aspose Ltd//iCalender Builder (v3.0)//EN"));
		calendarProps.addProperty(CalScaleProperty.gregorian);


		// Add the calendar object(s)
		ComponentList components = new ComponentList();
		// VTIMEZONE is added before VEVENT, so the zone definition precedes the event that refers
		// to it.
		components.addComponent(timezone);
		components.addComponent(calendarEvent);

		// Create the iCalendar object
		CalendarComponent2 iCal = new CalendarComponent2(calendarProps, components);
		// The whole calendar text, attendee addresses included, goes to the logger on every build.
		Logger.log(iCal.toString());
		return iCal;
	}


	/**
	 * Returns "" for null or empty content, which drops the whole labelled line rather than
	 * printing an empty label. With htmlEncode the text is escaped and each newline gets a break
	 * tag: "a\nb" becomes "a\n<BR>b" before it replaces {0}.
	 */
	static String formatHtmlField(String content, String format, boolean htmlEncode)
	{
		if (content == null || content.length() == 0)
		{
			return "";
		}

		String formatHtmlField = content;
		if (htmlEncode)
		{
			formatHtmlField = HtmlEscaper.escape(formatHtmlField).replace("\n", "\n<BR>");
		}

		return StringHelper.format(format, new Object[]{formatHtmlField});
	}

	/** 
	 Returns Calendar as Html text.
	 
	 @return HTML.
	*/
	public String getCalendarHtml()
	{

		final String MessageBodyElementSeparator = "<P><FONT SIZE=2 FACE=\"Arial\">*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*<br>\r\n{0}</FONT></P>";
		final String OrganizerFormat = "<FONT SIZE=2 FACE=\"Arial\">Organizer: {0}</FONT><BR>";
		final String TimeZoneFormat = "<FONT SIZE=2 FACE=\"Arial\">Time Zone: {0}</FONT><BR>\r\n\r\n";
		final String TitleFormat = "<TITLE>{0}</TITLE>\r\n";
		final String LocationFormat = "<FONT SIZE=2 FACE=\"Arial\">Location: {0}</FONT><BR>\r\n\r\n";
		final String EndTimeFormat = "<FONT SIZE=2 FACE=\"Arial\">EndTime: {0}</FONT><BR>\r\n\r\n";
		final String StartTimeFormat = "<FONT SIZE=2 FACE=\"Arial\">StartTime: {0}</FONT><BR>\r\n\r\n";
		final String SubjectFormat = "<FONT SIZE=2 FACE=\"Arial\">Title: {0}</FONT><BR>\r\n\r\n";


		StringBuilder sb = new StringBuilder();

		// Construct the alternate body as HTML.
		sb.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\r\n<HTML>\r\n");
		sb.append("<HEAD>\r\n");
		// The summary appears twice, as the page title and as the Title line.
		sb.append(formatHtmlField(this.summary, TitleFormat, true));
		sb.append("</HEAD>\r\n");
		sb.append("<BODY>\r\n");
		sb.append("<P>");
		sb.append(formatHtmlField(this.summary, SubjectFormat, true));

		if (this.getOrganizer() != null)
		{
			// Organizer text: a name and an address give "\"Name\"  <addr>" with two spaces. Only
			// one of them gives that one alone. Neither gives "", and the line is dropped.
			String organizer = "";
			if (this.getOrganizer().getDisplayName() != null && this.getOrganizer().getDisplayName().length() > 0)
			{
				organizer = this.getOrganizer().getDisplayName();
			}

			if (this.getOrganizer().getAddress() != null && this.getOrganizer().getAddress().length() > 0)
			{
				if (organizer.length() > 0)
				{
					organizer = StringHelper.concat(new String[]{"\"", organizer, "\"  <", this.getOrganizer().getAddress(), ">"});
				}
				else
				{
					organizer = this.getOrganizer().getAddress();
				}
			}

			sb.append(formatHtmlField(organizer, OrganizerFormat, true));
		}

		String dstr = "";


		// Date and time strings are not escaped. The start uses the short time form and the end
		// the long form.
		sb.append(formatHtmlField(getStartTime().getDatePart().toString() + " " + getStartTime().toShortTimeString(), StartTimeFormat, false));
		sb.append(formatHtmlField(getEndTime().getDatePart().toString() + " " + getEndTime().toLongTimeString(), EndTimeFormat, false));

		if (builtCalendar != null)
		{
			// Both branches print the local zone at call time, not a zone taken from
			// builtCalendar.
			sb.append(formatHtmlField(TimeZoneRegistry.getLocalZone().getDisplayName(), TimeZoneFormat, false));
		}
		else
		{
			sb.append(formatHtmlField(TimeZoneRegistry.getLocalZone().getDisplayName(), TimeZoneFormat, false));
		}

		if (this.getLocation() != null)
		{
			sb.append(formatHtmlField(this.getLocation(), LocationFormat, true));
		}

		// An empty description drops the separator line as well.
		sb.append(formatHtmlField(this.getDescription(), MessageBodyElementSeparator, true));

		sb.append("</BODY>");

		sb.append("</HTML>");


		return sb.toString();
	}

	/** 
	 Returns Calendar as Text.
	 
	 @return text.
	*/
	public String getCalendarText()
	{
		// Same layout as getCalendarHtml in plain text with nothing escaped. The Title line has no
		// space after the colon.
		final String MessageBodyElementSeparator = "\r\n*~*~*~*~*~*~*~*~*~*\r\nDescription: {0}\r\n";
		final String OrganizerFormat = "Organizer: {0}\r\n";
		final String TimeZoneFormat = "Time Zone: {0}\r\n";
		final String SubjectFormat = "Title:{0}\r\n";
		final String LocationFormat = "Location: {0}\r\n";
		final String EndTimeFormat = "EndTime: {0}\r\n";
		final String StartTimeFormat = "StartTime: {0}\r\n";

		StringBuilder sb = new StringBuilder();

		sb.append(formatHtmlField(this.getSummary(), SubjectFormat, false));

		if (this.getOrganizer() != null)
		{
			String organizer = "";
			if (this.getOrganizer().getDisplayName() != null && this.getOrganizer().getDisplayName().length() > 0)
			{
				organizer = this.getOrganizer().getDisplayName();
			}

			if (this.getOrganizer().getAddress() != null && this.getOrganizer().getAddress().length() > 0)
			{
				if (organizer.length() > 0)
				{
					organizer = StringHelper.concat(new String[]{"\"", organizer, "\"  <", this.getOrganizer().getAddress(), ">"});
				}
				else
				{
					organizer = this.getOrganizer().getAddress();
				}
			}

			sb.append(formatHtmlField(organizer, OrganizerFormat, false));
		}

		String dstr = "";


		sb.append(formatHtmlField(getStartTime().getDatePart().toString() + " " + getStartTime().toShortTimeString(), StartTimeFormat, false));
		sb.append(formatHtmlField(getEndTime().getDatePart().toString() + " " + getEndTime().toLongTimeString(), EndTimeFormat, false));

		if (builtCalendar != null)
		{
			sb.append(formatHtmlField(TimeZoneRegistry.getLocalZone().getDisplayName(), TimeZoneFormat, false));

		}
		else
		{
			sb.append(formatHtmlField(TimeZoneRegistry.getLocalZone().getDisplayName(), TimeZoneFormat, false));
		}

		if (this.getLocation() != null)
		{
			sb.append(formatHtmlField(this.getLocation(), LocationFormat, false));
		}

		sb.append(formatHtmlField(this.getDescription(), MessageBodyElementSeparator, false));


		return sb.toString();
	}

	/**
	 * Edits this calendar's built component in place. A second call therefore sees CANCEL already
	 * set, prefixes "Canceled: " again and raises the sequence again.
	 */
	public static AlternateView createCancelRequestFrom(Calendar cal, String newUid, int newSequenceId)
	{
		return buildCancelRequest(cal.builtCalendar, newUid, newSequenceId);
	}

	static AlternateView buildCancelRequest(CalendarComponent2 cal, String newUid, int newSequenceId)
	{
		if (cal != null)
		{
			ComponentParent props;

			CalendarEvent vEvent;
			ComponentParent eventProps;
			SummaryProperty summary;
			SequenceProperty seqId;
			ComponentParent attendees;
			CalendarAttendee attendee;



			// Convert the REQUEST method to a CANCEL method

			props = cal.getProperties();

			// Removed by name and re-added, so exactly one METHOD remains, now CANCEL.
			props.removeProperty("METHOD");
			props.addProperty(ICalendarMethod.CANCEL);


			// Update the event, marking it as canceled
			vEvent = (CalendarEvent)cal.getComponent("VEVENT");
			if (vEvent != null)
			{
				// Update the event properties
				eventProps = vEvent.getProperties();

				// The STATUS entry is removed before the cancelled marker is added, so only one
				// status remains.
				eventProps.removeProperty("STATUS");
				eventProps.addProperty(ClassProperty.cancelled);

				// Change the summary
				summary = (SummaryProperty)eventProps.getProperty("SUMMARY");

				
				String s;

				s = summary.getValue();
				summary.setValue((s == null) ? "Canceled" : "Canceled: " + s);

				// Update the sequence number
				seqId = (SequenceProperty)eventProps.removeProperty("SEQUENCE");
				if (newUid == null)
				{
					if (seqId != null)
					{
						int value;

						value = Integer.parseInt(seqId.getValue());
						eventProps.addProperty(new SequenceProperty(++value));
					}
					else
					{
						eventProps.addProperty(new SequenceProperty(1));
					}
				}
				else
				{

					if (newUid != null)
					{
						eventProps.addProperty(new SequenceProperty(newSequenceId));
					}

					
					Uid uidProperty = (Uid)eventProps.removeProperty("UID");

					
                     
                    eventProps.addProperty(new Uid(newUid));
				}

				// RSVP TRUE is replaced with FALSE on every attendee, so no reply is requested.
				attendees = vEvent.findProperties("ATTENDEE");
				for (int i = 0; i < attendees.size(); i++)
				{
					attendee = (CalendarAttendee)attendees.get(i);
					attendee.getParameters().removeByName("RSVP");
					attendee.getParameters().addParameter(RsvpFlag.FALSE_VALUE);
				}

				// Drops the event's subcomponents, including the reminder alarm.
				vEvent.getComponents().clear();
			}
		}


		AlternateView av = new AlternateView();
		av = AlternateView.createAlternateView(cal.toString(), CodePage.UTF8, getContentType("CANCEL", "meeting.ics", "utf-8"));
		av.setTransferEncoding(1);
		return av;
	}

	/**
	 * "REQUEST", "meeting.ics" and "utf-8" give text/calendar; Method="REQUEST";
	 * Name="meeting.ics"; charset="utf-8".
	 */
	static String getContentType(String methodName, String fileName, String charset)
	{
		return StringHelper.format("text/calendar; Method=\"{0}\"; Name=\"{1}\"; charset=\"{2}\"", new Object[]{methodName, fileName, charset});
	}
}
