package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.private_.collections.StringSwitchMap;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.stream.StreamAction;
import com.aspose.email.private_.stream.StreamWriter;

import java.io.OutputStream;
import java.util.Date;
import java.util.List;

/** 
 Represents an iCalendar file.
*/
public final class MapiCalendar implements IMapiMessageItem
{
	/**
	 * The message class sets the METHOD that toICalendar writes. Both that method and the reading
	 * constructor compare it without regard to case.
	 */
	private String messageClass;
	private String body;
	private String subject;
	/** 
	 Busy status of the calendar message.
	*/
	private int busyStatus;
	/** 
	 Gets or sets the location of the calendar message.
	*/
	private String location;
	/** 
	 Sequence number of the calendar message.
	*/
	private int sequence;
	/** 
	 Gets or sets appointment message flags.
	*/
	private int appointmentFlags;
	/**
	 * The date fields are never reassigned. Constructors and setters copy into them, so
	 * getStartDateTime and getEndDateTime return the stored object itself.
	 */
	private DateTimeValue startDateTime = new DateTimeValue();
	/** 
	 Gets or sets the start date and time zone of the calendar message.
	*/
	private MapiCalendarTimeZone startDateTimeZone;
	private DateTimeValue endDateTime = new DateTimeValue();
	/** 
	 Gets or sets the end date and time zone of the calendar message.
	*/
	private MapiCalendarTimeZone endDateTimeZone;
	/** 
	 Calendar message key words.
	*/
	private String keyWords;
	/** 
	 Gets and sets whether this is an all day event or not.
	*/
	private boolean allDay;
	/** 
	  Gets or sets the meeting Flags.
	*/
	private int meetingFlags;
	/** 
	 Gets or sets the recurrence entry of this calendar.
	*/
	private MapiCalendarEventRecurrence recurrence;
	/** 
	 Gets or sets the calendar attendees This is a list of the people attending the meeting together with their responses.
	*/
	private MapiCalendarAttendees attendees;
	/**
	 * getUid reads a 32-bit length at offset 36 and the data from offset 40. When this is null,
	 * toMapiMessage writes a generated header in its place.
	 */
	private byte[] globalObjectId;
	private DateTimeValue creationTime = new DateTimeValue();
	/** 
	 Gets or sets the client intent resulting from user interaction with the client application.
	*/
	private int clientIntent;
	/** 
	 Gets or sets whether this appointment is a counter proposal.
	*/
	private boolean appointmentCounterProposal;
	/**
	 * The delta is in minutes. A delta of 15 is stored in the message under a different value and
	 * mapped back to 15 when read.
	 */
	private boolean remainderSet;
	private int remainderDelta;
	/** 
	 Gets or sets the organizer of the calendar message.
	*/
	private String organizer;
	/** 
	 Gets or sets the owners name.
	*/
	private String senderName;
	/** 
	 Attachments of the calendar message.
	*/
	private MapiAttachmentCollection attachments = new MapiAttachmentCollection();
	/**
	 * The case numbers in toICalendar are positions in this list, from 0 for the request through 5
	 * for ipm.appointment. Reordering the list means moving those cases too. Keys are lower case
	 * because the lookup lowercases the class first.
	 */
	private static final StringSwitchMap messageClassIndex = new StringSwitchMap("ipm.schedule.meeting.request", "ipm.schedule.meeting.resp.pos", "ipm.schedule.meeting.resp.neg", "ipm.schedule.meeting.canceled", "ipm.schedule.meeting.resp.tent", "ipm.appointment");
	
	/** 
	 Creates an instance of MapiCalendar.
	*/
	public MapiCalendar()
	{
		// A plain appointment has no case of its own in toICalendar and ends up as METHOD REQUEST.
		this.messageClass = "IPM.Appointment";
	}
	
	/** 
	 Initializes a new instance of the MapiCalendar class for a simple appointment.
	 
	 @param location The location of the appointment.
	 @param summary A brief summary or subject line for the appointment.
	 @param description A more detailed description or body.
	 @param startDate The start date/time of the appointment.
	 @param endDate The end date/time of the appointment. 
	*/
	MapiCalendar(String location, String summary, String description, DateTimeValue startDate, DateTimeValue endDate)
	{
		this();
		this.location = location;
		this.subject = summary;
		this.body = description;
		startDate.CopyTo(this.startDateTime);
		endDate.CopyTo(this.endDateTime);
	}
	
	/** 
	 Initializes a new instance of the MapiCalendar class for a simple appointment.
	 
	 @param location The location of the appointment.
	 @param summary A brief summary or subject line for the appointment.
	 @param description A more detailed description or body.
	 @param startDate The start date/time of the appointment.
	 @param endDate The end date/time of the appointment. 
	*/
	public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate) {
		this(location, summary, description, DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate));
	}
	
	/** 
	 Initializes a new instance of the MapiCalendar class as a request for a meeting.
	 
	 @param location The location of the meeting.
	 @param startDate meeting DateTime Start.
	 @param endDate meeting DateTime End.
	 @param organizer The meeting organizer.
	 @param attendees The list of attendees needed for the meeting. 
	*/
	MapiCalendar(String location, DateTimeValue startDate, DateTimeValue endDate, String organizer, MapiRecipientCollection attendees)
	{
		// This does not chain to the default constructor. It sets the meeting request class
		// itself, and subject and body stay null.
		this.messageClass = "IPM.Schedule.Meeting.Request";
		this.organizer = organizer;
		this.location = location;
		startDate.CopyTo(this.startDateTime);
		endDate.CopyTo(this.endDateTime);
		this.attendees = new MapiCalendarAttendees();
		// The caller's collection is stored as is, not copied, so later changes to it show through
		// in this calendar.
		this.attendees.setAppointmentRecipients(attendees);
	}
	
	/** 
	 Initializes a new instance of the MapiCalendar class as a request for a meeting.
	 
	 @param location The location of the meeting.
	 @param summary The brief summary for the meeting.
	 @param description The brief description for the meeting.
	 @param startDate meeting DateTime Start.
	 @param endDate meeting DateTime End.
	 @param organizer The meeting organizer.
	 @param attendees The list of attendees needed for the meeting. 
	*/
	MapiCalendar(String location, String summary, String description, DateTimeValue startDate, DateTimeValue endDate, String organizer, MapiRecipientCollection attendees)
	{
		this(location, startDate.copy(), endDate.copy(), organizer, attendees);
		this.subject = summary;
		this.body = description;
	}
	
	/** 
	 Initializes a new instance of the MapiCalendar class as a request for a meeting.
	 
	 @param location The location of the meeting.
	 @param summary The brief summary for the meeting.
	 @param description The brief description for the meeting.
	 @param startDate meeting DateTime Start.
	 @param endDate meeting DateTime End.
	 @param organizer The meeting organizer.
	 @param attendees The list of attendees needed for the meeting. 
	*/
	public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate, String organizer, MapiRecipientCollection attendees) {
		this(location, summary, description, DateTimeValue.fromDate(startDate), DateTimeValue.fromDate(endDate), organizer, attendees);
	}
	
	/**
	 * Reads a calendar item from a MAPI message. A null message throws. The class must equal
	 * IPM.Appointment or start with IPM.Appointment. or IPM.Schedule.meeting., ignoring case. Each
	 * named property is looked up by the same id toMapiMessage writes it under, so the two must
	 * stay in step.
	 */
	MapiCalendar(MapiMessage msg) {
		if (msg == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("msg");
		}
		
		if (!StringHelper.isEqual(msg.getMessageClass(), "IPM.Appointment", StringComparison.OrdinalIgnoreCase) && !StringHelper.startsWith(msg.getMessageClass(), "IPM.Appointment.", StringComparison.OrdinalIgnoreCase) && !StringHelper.startsWith(msg.getMessageClass(), "IPM.Schedule.meeting.", StringComparison.OrdinalIgnoreCase)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("Unexpected message class (it should be \"IPM.Appointment\" or starts with \"IPM.Appointment.\")\r\nParameter name: msg");
		}
		
		this.messageClass = msg.getMessageClass();
		
		this.subject = msg.getSubject();
		this.body = msg.getBody();
		this.organizer = msg.getSenderEmailAddress();
		this.senderName = msg.getSenderName();
		{
			// The busy status stays 0 when the property is absent.
			int[] busyStatusValue = new int[1];
			if (msg.tryGetPropertyInt32(msg.findTagByPropertyId(33285), busyStatusValue)) {
				busyStatus = busyStatusValue[0];
			}
		}
		this.location = msg.tryGetPropertyString(msg.findTagByPropertyId(33288));
		{
			int[] sequenceValue = new int[1];
			// The result is ignored. The array starts at 0, so a missing sequence reads as 0.
			msg.tryGetPropertyInt32(msg.findTagByPropertyId(33281), sequenceValue);
			this.sequence = sequenceValue[0];

		}
		{
			int[] appointmentFlagsValue = new int[1];
			if (msg.tryGetPropertyInt32(msg.findTagByPropertyId(33287), appointmentFlagsValue)) {
				appointmentFlags = appointmentFlagsValue[0];
			}
		}
		{
			// The slot is seeded with the field itself before the lookup, and whatever it then
			// holds is copied back into the field.
			DateTimeValue[] startValue = { this.startDateTime };
			msg.tryGetPropertyValue(msg.findTagByPropertyId(33293), startValue);
			startValue[0].CopyTo(this.startDateTime);
		}
		{
			DateTimeValue[] endValue = { this.endDateTime };
			msg.tryGetPropertyValue(msg.findTagByPropertyId(33294), endValue);
			endValue[0].CopyTo(this.endDateTime);
		}
		this.keyWords = msg.getPropertyString(msg.findTagByName("Keywords"));
		long allDayTag = msg.findTagByPropertyId(33301);
		// A missing boolean reads as false. The reminder flag and the recurring flag follow the
		// same pattern.
		this.allDay = msg.getPropertyBoolean(allDayTag) != null ? msg.getPropertyBoolean(allDayTag) : false;
		long remainderSetTag = msg.findTagByPropertyId(34051);
		this.remainderSet = msg.getPropertyBoolean(remainderSetTag) != null ? msg.getPropertyBoolean(remainderSetTag) : false;
		{
			int[] remainderDeltaValue = new int[1];
			// As with the sequence, a missing delta reads as 0.
			msg.tryGetPropertyInt32(msg.findTagByPropertyId(34049), remainderDeltaValue);
			this.remainderDelta = remainderDeltaValue[0];
		}
		// stored value that stands for a reminder delta of 15 minutes
		if (this.remainderDelta == 1525252321) {
			this.remainderDelta = 15;
		}
		{
			int[] meetingFlagsValue = new int[1];
			if (msg.tryGetPropertyInt32(msg.findTagByPropertyId(33303), meetingFlagsValue)) {
				meetingFlags = meetingFlagsValue[0];
			}
		}
		long recurringTag = msg.findTagByPropertyId(33315);
		// Recurrence is parsed only when the recurring flag is true. Otherwise it stays null, and
		// both toICalendar and toMapiMessage skip all recurrence output.
		if (msg.getPropertyBoolean(recurringTag) != null ? msg.getPropertyBoolean(recurringTag) : false) {
			this.recurrence = new MapiCalendarEventRecurrence(msg);
		}
		
		this.attendees = new MapiCalendarAttendees(msg);
		
		// Kept as raw bytes. When it is absent, getUid returns "".
		this.globalObjectId = msg.tryGetPropertyData(msg.findTagByPropertyId(35));
		
		{
			DateTimeValue[] creationValue = { this.creationTime };
			msg.tryGetPropertyValue(msg.findTagByPropertyId(26), creationValue);
			creationValue[0].CopyTo(this.creationTime);
		}
		{
			byte[] startZoneData;
			// The zones stay null unless the blob is present. A null zone means dates are written
			// without conversion.
			if ((startZoneData = msg.tryGetPropertyData(msg.findTagByPropertyId(33374))) != null) {
				startDateTimeZone = MapiCalendarTimeZone.fromBytes(startZoneData);
			}
		}
		{
			byte[] endZoneData;
			if ((endZoneData = msg.tryGetPropertyData(msg.findTagByPropertyId(33375))) != null) {
				endDateTimeZone = MapiCalendarTimeZone.fromBytes(endZoneData);
			}
		}
		{
			int[] clientIntentValue = new int[1];
			if (msg.tryGetPropertyInt32(msg.findTagByPropertyId(21), clientIntentValue)) {
				clientIntent = clientIntentValue[0];
			}
		}
		
		
		// Only attachments with non-empty binary data are kept, keyed by long file name.
		// toMapiMessage applies the same filter.
		for (MapiAttachment attachment : msg.getAttachments()) {
			if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0) {
				attachments.add(attachment.getLongFileName(), attachment.getBinaryData());
			}
		}
		
	}
	/** 
	 Gets the message class.
	*/
	@Override
	public String getMessageClass() {
		return this.messageClass;
	}
	/** 
	 Gets the message body.
	*/
	@Override
	public String getBody() {
		return this.body;
	}
	/** 
	 Gets the message subject.
	*/
	@Override
	public String getSubject() {
		return this.subject;
	}

	/**
	 * Builds a MAPI message from the current fields. Placeholder sender and recipient addresses
	 * satisfy the constructor and are then overwritten or cleared below.
	 */
	MapiMessage toMapiMessage()
	{
		Guid appointmentSet = new Guid("00062002-0000-0000-C000-000000000046");
		Guid commonSet = new Guid("00062008-0000-0000-C000-000000000046");
		Guid messagingSet = new Guid("6ED8DA90-450B-101B-98DA-00AA003F1305");
		Guid generalSet = new Guid("11000E07-B51B-40D6-AF21-CAA85EDAB1D0");
		
		MapiMessage message = new MapiMessage(StringHelper.isNullOrEmpty(this.organizer) ? "from@from.com" : this.organizer, "to@to.com", this.subject != null ? this.subject : "", this.body != null ? this.body : "", 1);
		
		for (MapiAttachment attachment : this.attachments) {
			if (attachment.getBinaryData() != null && attachment.getBinaryData().length > 0) {
				message.getAttachments().add(attachment.getLongFileName(), attachment.getBinaryData());
			}
		}
		
		// Bit 0x10 is added only when at least one attachment passed the filter, in step with
		// PR_HASATTACH.
		long flags = 1L;
		if (message.getAttachments().size() != 0) {
			message.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_HASATTACH, 1L));
			flags |= 0x10L;
		}
		
		message.setMessageFlags(flags);
		
		if (!StringHelper.isNullOrEmpty(this.senderName)) {
			message.setSenderName(this.senderName);
		}
		
		message.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_DISPLAY_TO_W, new byte[0]));
		
		// With no organizer, the placeholder sender address and name are overwritten with empty
		// values.
		if (StringHelper.isNullOrEmpty(this.organizer)) {
			message.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS_W, new byte[0]));
			message.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_SENDER_NAME_W, new byte[0]));
		}
		
		// Drops the placeholder recipient, so the message lists only the attendees, or nobody when
		// there are none.
		message.getRecipients().clear();
		if (this.attendees != null && this.attendees.getAppointmentRecipients() != null) {
			for (MapiRecipient recipient : this.attendees.getAppointmentRecipients()) {
				message.getRecipients().addMapiRecipient(recipient);
			}
		
			// The response request is written only when attendees exist.
			message.setProperty(MapiProperty.createInt32Property(MapiPropertyTag.PR_RESPONSE_REQUESTED, this.attendees.getResponseRequested() ? 1 : 0));
		}
		
		if (this.getBody() != null) {
			message.setBodyContent(RtfCodec.encode(this.getBody()), 2);
		}
		
		message.setProperty(MapiProperty.createBinaryProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UTF16LE.getBytes(this.messageClass)));
		message.addNamedPropertyById(MapiPropertyType.PT_LONG, BitConverter.getBytesInt64((long) this.busyStatus), 33285L, appointmentSet.toKey());
		message.addNamedPropertyById(MapiPropertyType.PT_UNICODE, CodePage.UTF16LE.getBytes(this.location), 33288L, appointmentSet.toKey());
		message.addNamedPropertyById(MapiPropertyType.PT_LONG, BitConverter.getBytesInt64((long) this.sequence), 33281L, appointmentSet.toKey());
		message.addNamedPropertyById(MapiPropertyType.PT_LONG, BitConverter.getBytesInt64((long) this.appointmentFlags), 33287L, appointmentSet.toKey());
		// Empty dates are not written at all, so an unset start or end leaves no property for a
		// reader to find.
		if (!DateTimeValue.isEqual(this.startDateTime, DateTimeValue.EMPTY)) {
			message.addNamedPropertyById(MapiPropertyType.PT_SYSTIME, MapiProperty.createDateProperty(MapiPropertyTag.PR_START_DATE, this.startDateTime.copy()).getData(), 33293L, appointmentSet.toKey());
		}
		
		if (!DateTimeValue.isEqual(this.endDateTime, DateTimeValue.EMPTY)) {
			message.addNamedPropertyById(MapiPropertyType.PT_SYSTIME, MapiProperty.createDateProperty(MapiPropertyTag.PR_END_DATE, this.endDateTime.copy()).getData(), 33294L, appointmentSet.toKey());
		}
		
		message.addNamedPropertyById(MapiPropertyType.PT_BOOLEAN, this.isAllDay() ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 33301L, appointmentSet.toKey());
		message.addNamedPropertyById(MapiPropertyType.PT_BOOLEAN, this.remainderSet ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34051L, commonSet.toKey());
		// This reverses the mapping in the reading constructor, so a delta of 15 reads back as 15.
		// Any other delta, such as 30, is stored unchanged.
		message.addNamedPropertyById(MapiPropertyType.PT_LONG, BitConverter.getBytesInt64((long) (this.remainderDelta == 15 ? 1525252321 : this.remainderDelta)), 34049L, commonSet.toKey());
		message.addNamedPropertyById(MapiPropertyType.PT_LONG, BitConverter.getBytesInt64((long) this.meetingFlags), 33303L, appointmentSet.toKey());
		
		// The same identifier goes under ids 35 and 3. The reading constructor reads back only id
		// 35.
		final byte[] globalId = this.globalObjectId != null ? this.globalObjectId : BinaryHelper.buildTnefHeader();
		message.addNamedPropertyById(MapiPropertyType.PT_BINARY, globalId, 35L, messagingSet.toKey());
		message.addNamedPropertyById(MapiPropertyType.PT_BINARY, globalId, 3L, messagingSet.toKey());
		
		if (!DateTimeValue.isEqual(this.creationTime, DateTimeValue.EMPTY)) {
			message.addNamedPropertyById(MapiPropertyType.PT_SYSTIME, MapiProperty.createDateProperty(MapiPropertyTag.PR_CREATION_TIME, this.creationTime.copy()).getData(), 26L, messagingSet.toKey());
		}
		
		message.addNamedPropertyById(MapiPropertyType.PT_LONG, BitConverter.getBytesInt64((long) this.clientIntent), 21L, generalSet.toKey());
		
		if (this.recurrence != null) {
			// The pattern is encoded against this item's start and end. A null result means
			// nothing is written for it.
			final byte[] recurrenceBytes = RecurrenceConverter.encodePattern(recurrence.getRecurrencePattern(), startDateTime.copy(), endDateTime.copy());
			if (recurrenceBytes != null) {
				message.addNamedPropertyById(MapiPropertyType.PT_BINARY, recurrenceBytes, 33302L, appointmentSet.toKey());
			}
		}
		
		return message;
	}
	
	/** 
	 Gets or sets the delta in minutes prior to the alarm to occur.
	*/
	public int getRemainderDelta() {
		return this.remainderDelta;
	}
	public void setRemainderDelta(int value) {
		this.remainderDelta = value;
	}
	/** 
	 Gets or sets whether the calendar message alarm is set
	*/
	public boolean getRemainderSet() {
		return this.remainderSet;
	}
	public void setRemainderSet(boolean value) {
		this.remainderSet = value;
	}
	/** 
	 Gets or sets whether this appointment is a counter proposal.
	*/
	public boolean getAppointmentCounterProposal() {
		return this.appointmentCounterProposal;
	}
	public void setAppointmentCounterProposal(boolean value) {
		this.appointmentCounterProposal = value;
	}
	/** 
	 Gets or sets the client intent resulting from user interaction with the client application.
	*/
	public int getClientIntent() {
		return this.clientIntent;
	}
	public void setClientIntent(int value) {
		this.clientIntent = value;
	}
	/** 
	 Gets or sets the start date and time zone of the calendar message.
	*/
	public MapiCalendarTimeZone getStartDateTimeZone() {
		return this.startDateTimeZone;
	}
	public void setStartDateTimeZone(MapiCalendarTimeZone value) {
		this.startDateTimeZone = value;
	}
	/** 
	 Gets or sets the end date and time zone of the calendar message.
	*/
	public MapiCalendarTimeZone getEndDateTimeZone() {
		return this.endDateTimeZone;
	}
	public void setEndDateTimeZone(MapiCalendarTimeZone value) {
		this.endDateTimeZone = value;
	}
	/** 
	 Gets or sets the calendar attendees This is a list of the people attending the meeting together with their responses.
	*/
	public MapiCalendarAttendees getAttendees() {
		return this.attendees;
	}
	public void setAttendees(MapiCalendarAttendees value) {
		this.attendees = value;
	}
	/** 
	 Gets or sets the recurrence entry of this calendar.
	*/
	public MapiCalendarEventRecurrence getRecurrence() {
		return this.recurrence;
	}
	public void setRecurrence(MapiCalendarEventRecurrence value) {
		this.recurrence = value;
	}
	/** 
	 Gets and sets whether this is an all day event or not.
	*/
	public boolean isAllDay() {
		return this.allDay;
	}
	public void isAllDay(boolean value) {
		this.allDay = value;
	}
	/** 
	 Calendar message key words.
	*/
	public String getKeyWords() {
		return this.keyWords;
	}
	public void setKeyWords(String value) {
		this.keyWords = value;
	}
	/** 
	 Gets or sets the start date and time of the calendar message.
	*/
	DateTimeValue getStartDateTime() {
		return this.startDateTime;
	}
	public Date getStartDate() {
		return getStartDateTime().TODate();
	}
	void setStartDateTime(DateTimeValue value) {
		value.CopyTo(this.startDateTime);
	}
	public void setStartDate(Date value) {
		setStartDateTime(DateTimeValue.fromDate(value));
	}
	/** 
	 Gets or sets the end date and time of the calendar message.
	*/
	DateTimeValue getEndDateTime() {
		return this.endDateTime;
	}
	public Date getEndDate() {
		return getEndDateTime().TODate();
	}
	void setEndDateTime(DateTimeValue value) {
		value.CopyTo(this.endDateTime);
	}
	public void setEndDate(Date value) {
		setEndDateTime(DateTimeValue.fromDate(value));
	}
	/** 
	 Gets or sets the sequence number of the calendar message.
	*/
	public int getSequence() {
		return this.sequence;
	}
	public void setSequence(int value) {
		this.sequence = value;
	}
	/** 
	 Busy status of the calendar message.
	*/
	public int getBusyStatus() {
		return this.busyStatus;
	}
	public void setBusyStatus(int value) {
		this.busyStatus = value;
	}
	/** 
	 Gets or sets the location of the calendar message.
	*/
	public String getLocation() {
		return this.location;
	}
	public void setLocation(String value) {
		this.location = value;
	}
	/** 
	 Gets the attachments of the calendar message.
	*/
	public MapiAttachmentCollection getAttachments() {
		return this.attachments;
	}
	/** 
	 Gets the unique id of this calendar.
	*/
	public String getUid() { 
		// The id must hold at least 40 bytes, because a length is read at offset 36 and the data
		// starts at offset 40.
		if (this.globalObjectId != null && this.globalObjectId.length >= 40) {
			final int dataLength = BitConverter.readInt32(this.globalObjectId, 36);
			// A length below 1, or one beyond the bytes after the header, yields "". For example,
			// a 52-byte id allows a length of at most 12.
			if (dataLength < 1 || this.globalObjectId.length - 40 < dataLength) {
				return "";
			}
		
			final byte[] payload = new byte[dataLength];
			ArrayUtils.copyArray(this.globalObjectId, 40, payload, 0, dataLength);
			// "vCal-Uid" marker followed by a version number
			final byte[] expectedPrefix = new byte[] { 0x76,0x43,0x61,0x6c,0x2d,0x55,0x69,0x64,0x01,0x00,0x00,0x00 };
			boolean matches = true;
			for (int index = 0; index < expectedPrefix.length; index++) {
				if (payload[index] != expectedPrefix[index]) {
					matches = false;
					break;
				}
			}
		
			// One more byte after the 12-byte marker is skipped. For example, a length of 20 gives
			// a 7-byte UTF-8 string starting at payload offset 13.
			if (matches) {
				return CodePage.UTF8.getString(payload, expectedPrefix.length + 1, dataLength - expectedPrefix.length - 1);
			}
		
			// Otherwise the whole id, header included, becomes lowercase hex with two digits per
			// byte. A 56-byte id gives 112 characters.
			final StringBuilder builder = new StringBuilder();
			for (final byte value : this.globalObjectId) {
				StringFormatter.appendFormat(builder, "{0:x2}", value);
			}
		
			return builder.toString();
		}
		
		return "";
	}
	int getMeetingFlags() {
		return meetingFlags;
	}
	
	/** 
	 Saves instance of the MAPI item into file.
	 
	 @param filePath Path to the file to save the item.
	*/
	public void save(String filePath) {
		// Format 0 is the only one writeStreamWithFormatAndEncoding accepts, and it gives
		// iCalendar text.
		this.save(filePath, 0);
	}
	
	/** 
	 Saves instance of the MAPI item into file with the specified format and options.
	 
	 @param filePath Path to the file to save the item.
	 @param saveFormat Format in which the item will be saved.
	*/
	public void save(String filePath, int saveFormat) {
		if (StringHelper.isNullOrEmpty(filePath)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("filePath should be specified");
		}
		
		// The stream is closed in finally, even when writing throws.
		final FileStream fileStream = new FileStream(filePath, 2, 2);
		try {
			writeStreamWithFormat(fileStream, saveFormat);
		} finally {
			if (fileStream != null) {
				fileStream.close();
			}
		}
	}
	
	void writeStream(ByteStream stream) {
		this.writeStreamWithFormat(stream, 0);
	}
	
	/** 
	 Saves instance of the MAPI item into given output stream stream.
	 
	 @param stream Stream to store MAPI item data.
	*/
	public void save(final OutputStream stream) {
		StreamWriter.writeWith(new StreamAction(stream) {
			@Override
			public void write(ByteStream byteStream) {
				MapiCalendar.this.writeStream(byteStream);
			}
		});
	}
	
	void writeStreamWithFormat(ByteStream stream, int format) {
		// Every save path passes through here, so the text is encoded as UTF-8.
		this.writeStreamWithFormatAndEncoding(stream, format, CodePage.UTF8);
	}
	
	/** 
	 Saves instance of the MAPI item into given output stream stream.
	 
	 @param stream Stream to store MAPI item data.
	 @param saveFormat Format in which the item will be saved.
	*/
	public void save(final OutputStream stream, final int saveFormat) {
		StreamWriter.writeWith(new StreamAction(stream) {
			@Override
			public void write(ByteStream byteStream) {
				MapiCalendar.this.writeStreamWithFormat(byteStream, saveFormat);
			}
		});
	}
	
	void writeStreamWithFormatAndEncoding(ByteStream stream, int format, CodePage encoding) {
		if (stream == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		
		if (!stream.canWrite()) {
			throw new UnsupportedOperationException("stream does not support writing");
		}
		
		switch (format) {
			case 0: {
				final byte[] bytes = encoding.getBytes(this.toICalendar().toString());
				stream.write(bytes, 0, bytes.length);
				// Rewinds to the start after writing, so the caller can read the result right
				// away.
				stream.seek(0L, 0);
				break;
			}
			default: {
				// Any other format throws before anything is written.
				throw new UnsupportedOperationException(StringHelper.format("{0} is not supported", format));
			}
		}
	}
	
	/**
	 * Builds the iCalendar document: a METHOD taken from the message class, one main event, then
	 * the recurrence data and one event per exception.
	 */
	private CalendarDocument toICalendar()
	{
		CalendarDocument cal = new CalendarDocument();
		ComponentParent newProperty = cal.getProperties();
		newProperty.add(CalendarScale.GREGORIAN);
		
		String status = null;
		
		switch (messageClassIndex.lookup(this.messageClass.toLowerCase())) {
			case 0: {
				newProperty.add(new MethodProperty("REQUEST"));
				break;
			}
			case 1: {
				newProperty.add(new MethodProperty("REPLY"));
				// Replies carry a participation status, which addEventComponent stamps on every
				// attendee.
				status = "ACCEPTED";
				break;
			}
			case 2: {
				newProperty.add(new MethodProperty("REPLY"));
			
				status = "DECLINED";
				break;
			}
			case 3: {
				newProperty.add(new MethodProperty("CANCEL"));
				break;
			}
			case 4: {
				// A tentative response becomes COUNTER only when marked as a counter proposal.
				// Both forms keep the TENTATIVE status.
				if (this.appointmentCounterProposal) {
					newProperty.add(new MethodProperty("COUNTER"));
				} else {
					newProperty.add(new MethodProperty("REPLY"));
				}
			
				status = "TENTATIVE";
				break;
			}
			// Index 5, ipm.appointment, has no case of its own and lands here.
			default: {
				newProperty.add(new MethodProperty("REQUEST"));
				break;
			}
		}
		
		newProperty.add(new ProductIdProperty("-//Example Corp//iCalender Builder (v3.0)//EN"));
		this.addEventComponent(cal, status);
		
		// The main event and the recurrence data must already be in cal at this point, because
		// addRecurrenceComponents parses cal.toString() to generate the occurrences.
		if (this.recurrence != null) {
			recurrence.addTo(cal);
		
			if (this.recurrence.getRecurrencePattern() != null && this.recurrence.getRecurrencePattern().getProperties().size() != 0) {
				this.addRecurrenceComponents(cal);
			}
		}
		
		return cal;
	}
	
	/**
	 * Adds one event per exception entry in the pattern, each tied to its occurrence through
	 * RECURRENCE-ID.
	 */
	private void addRecurrenceComponents(final CalendarDocument cal) {
		final DateCollection dt = new RecurrencePattern(cal.toString()).generateOccurrences();
		for (MapiCalendarProperties property : (List<MapiCalendarProperties>) this.getRecurrence().getRecurrencePattern().getProperties()) {
			CalendarEvent vevent = new CalendarEvent();
			ComponentParent newProperty = vevent.getProperties();
		
			// Each flag bit gates one overridden field: 0x0200 the body, 0x0010 the location,
			// 0x0001 the summary and 0x0020 the transparency.
			if ((property.getFlags() & 0x0200) == 0x0200) {
				newProperty.add(new BodyProperty(property.getBody()));
			}
		
			// Finds the position of the exception's start among the generated occurrences,
			// stopping at the first match.
			int index = 0;
			for (DateTimeValue occurance : (Iterable<DateTimeValue>) dt) {
				if (DateTimeValue.isSame(property.getStartDate(), occurance)) {
					break;
				}
		
				index++;
			}
		
			if (index < dt.size()) {
				newProperty.add(new RecurrenceIdProperty(new ICalDateTime(dt.getRaw(index).copy(), false)));
			}
		
			// All-day exceptions pass through the zones and are written as dates. Timed ones keep
			// their stored time without conversion.
			if (this.allDay) {
				DateTimeValue startDate = (this.startDateTimeZone != null) ? (this.startDateTimeZone.convert(property.getStartDate().copy())) : (property.getStartDate().copy());
	
				newProperty.add(new StartDateProperty(new ICalDate(startDate.copy())));
				
				DateTimeValue endDate = (this.endDateTimeZone != null) ? (this.endDateTimeZone.convert(property.getEndDate().copy())) : (property.getEndDate().copy());
				newProperty.add(new EndDateProperty(new ICalDate(endDate.copy())));
			} else {
				final StartDateProperty startDateProperty = new StartDateProperty();
				startDateProperty.setDateTime(property.getStartDate().copy(), false);
				newProperty.add(startDateProperty);
		
				final EndDateProperty endDateProperty = new EndDateProperty();
				endDateProperty.setDateTime(property.getEndDate().copy(), false);
				newProperty.add(endDateProperty);
			}
		
			if ((property.getFlags() & 0x0010) == 0x0010) {
				newProperty.add(new LocationProperty(property.getLocation()));
			}
		
			if ((property.getFlags() & 0x0001) == 0x0001) {
				newProperty.add(new SummaryProperty(this.subject != null ? this.subject : ""));
			}
		
			if ((property.getFlags() & 0x0020) == 0x0020) {
				// Busy status 0 maps to TRANSPARENT and 1 to 3 map to OPAQUE. Any other value
				// writes no transparency.
				switch (property.getBusyStatus()) {
					case 0: {
						newProperty.add(new TransparencyProperty("TRANSPARENT"));
						break;
					}
					case 1:
					case 2:
					case 3: {
						newProperty.add(new TransparencyProperty("OPAQUE"));
						break;
					}
				}
			}
		
			final String uid = this.getUid();
			if (!StringHelper.isNullOrEmpty(uid)) {
				newProperty.add(new UidProperty(uid));
			}
		
			if (property.getReminderSet()) {
				// For example, a delta of 1500 minutes gives 1 day, 1 hour and 0 minutes.
				int dhh = property.getReminderDelta() / 1440; // days
				int dmh = property.getReminderDelta() / 60 % 24; // hours
				int dms = property.getReminderDelta() % 60; // minutes
				vevent.getComponents().add(new Alarm(new DurationValue(dhh, dmh, dms, 0)));
			}
		
			cal.getComponents().add(vevent);
		}
	}
	
	/**
	 * Builds the main event.
	 */
	private void addEventComponent(final CalendarDocument cal, String status) {
		CalendarEvent vEvent = new CalendarEvent();
		
		// Attendees are written only when bit 0x1 of the meeting flags is set. This must come
		// before the status loop below, which rewrites PARTSTAT on the ATTENDEE properties added
		// here.
		if ((this.meetingFlags & 0x00000001) == 0x00000001 && this.attendees != null) {
			this.attendees.addAttendeesTo(vEvent);
		}
		
		ComponentParent newProperty = vEvent.getProperties();
		
		for (MapiAttachment attachment : this.attachments) {
			ParameterCollection parameterCollection = new ParameterCollection();
			parameterCollection.add(ContentEncoding.BASE64);
			parameterCollection.add(IcalValueType.BINARY);
			parameterCollection.add(CategoryHelper.getInstance().createParameter("X-FILENAME", attachment.getLongFileName()));
			newProperty.add(new CalendarAttachment(parameterCollection, attachment.getBinaryData()));
		}
		
		// With a status, as in a reply, the body is written as an event description. Otherwise it
		// is written as a body property.
		if (!StringHelper.isNullOrEmpty(status)) {
			final ComponentParent attendees = vEvent.getPropertiesByName("ATTENDEE");
			if (attendees != null && attendees.size() > 0) {
				for (CalendarAttendee s : (Iterable<CalendarAttendee>) attendees) {
					if (s != null) {
						s.getParameters().removeByName("PARTSTAT");
						s.getParameters().add(new ParticipationStatus(status));
					}
				}
			}
		
			newProperty.add(new EventDescriptionProperty(this.body));
		} else {
			newProperty.add(new BodyProperty(this.body));
		}
		
		// The organizer is added after the attendees, so addAttendeesTo never finds an ORGANIZER
		// on this event.
		if (!StringHelper.isNullOrEmpty(this.organizer)) {
			newProperty.add(new OrganizerProperty(this.organizer));
		}
		
		if (!StringHelper.isNullOrEmpty(this.keyWords)) {
			newProperty.add(new CategoriesProperty(this.keyWords));
		}
		
		// All-day dates are written as dates only. Both branches convert through a zone when one
		// is set.
		if (this.allDay) {
			DateTimeValue startDate = (this.startDateTimeZone != null) ? (this.startDateTimeZone.convert(this.startDateTime.copy())) : (this.startDateTime.copy());
			newProperty.add(new StartDateProperty(new ICalDate(startDate.copy())));
			DateTimeValue endDate = (this.endDateTimeZone != null) ? (this.endDateTimeZone.convert(this.endDateTime.copy())) : (this.endDateTime.copy());
			newProperty.add(new EndDateProperty(new ICalDate(endDate.copy())));
		} else {
			{
				DateTimeValue startDate = (this.startDateTimeZone != null) ? (this.startDateTimeZone.convert(this.startDateTime.copy())) : (this.startDateTime.copy());
				final StartDateProperty startDateProperty = new StartDateProperty();
				startDateProperty.setDateTime(startDate.copy(), false);
				newProperty.add(startDateProperty);
			}
		
			{
				DateTimeValue endDate = (this.endDateTimeZone != null) ? (this.endDateTimeZone.convert(this.endDateTime.copy())) : (this.endDateTime.copy());
				final EndDateProperty endDateProperty = new EndDateProperty();
				endDateProperty.setDateTime(endDate.copy(), false);
				newProperty.add(endDateProperty);
			}
		}
		
		if (!StringHelper.isNullOrEmpty(this.location)) {
			newProperty.add(new LocationProperty(this.location));
		}
		
		// Seq
		newProperty.add(new SequenceProperty(this.sequence));
		newProperty.add(new SummaryProperty(this.subject != null ? this.subject : ""));
		
		// This uses the same busy status mapping as the exception events.
		switch (this.busyStatus) {
			case 0: {
				newProperty.add(new TransparencyProperty("TRANSPARENT"));
				break;
			}
			case 1:
			case 2:
			case 3: {
				newProperty.add(new TransparencyProperty("OPAQUE"));
				break;
			}
		}
		
		final String uid = this.getUid();
		if (!StringHelper.isNullOrEmpty(uid)) {
			newProperty.add(new UidProperty(uid));
		}
		
		if (this.remainderSet) {
			new Alarm();
			// For example, 90 minutes gives 0 days, 1 hour and 30 minutes.
			int dhh = this.remainderDelta / 1440; // days
			int dmh = this.remainderDelta / 60 % 24; // hours
			int dms = this.remainderDelta % 60; // minutes
			vEvent.getComponents().add(new Alarm(new DurationValue(dhh, dmh, dms, 0)));
		}
		
		cal.getComponents().add(vEvent);
	}
}
