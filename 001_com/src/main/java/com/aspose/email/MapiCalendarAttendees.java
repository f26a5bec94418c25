package com.aspose.email;

/** 
 Represents attendees for the calendar item.
*/
public final class MapiCalendarAttendees
{
	private MapiRecipientCollection attendeeList;
	private MapiRecipientCollection appointmentRecipients;
	private boolean notAllowPropose;
	private boolean responseRequested;
	
	/** 
	 Creates an instance of MapiCalendarAttendees.
	*/
	public MapiCalendarAttendees()
	{
		// Both lists start empty, so callers can add to them without checking for null.
		this.attendeeList = new MapiRecipientCollection();
		this.appointmentRecipients = new MapiRecipientCollection();
	}
	
	/**
	 * A missing or empty recipient blob gives an empty list rather than null, and missing booleans
	 * read as false. The meeting recipients come from the message's recipient collection.
	 */
	MapiCalendarAttendees(MapiMessage msg) {
		final byte[] businessRecipients = msg.tryGetPropertyData(msg.findTagByPropertyId(33373));
		if (businessRecipients != null && businessRecipients.length > 0) {
			this.attendeeList = RecipientReader.parseRecipients(businessRecipients);
		} else {
			this.attendeeList = new MapiRecipientCollection();
		}
		
		long notAllowProposeTag = msg.findTagByPropertyId(33370);
		this.notAllowPropose = msg.getPropertyBoolean(notAllowProposeTag) != null ? msg.getPropertyBoolean(notAllowProposeTag) : false;
		this.responseRequested = msg.getPropertyBoolean(MapiPropertyTag.PR_RESPONSE_REQUESTED) != null ? msg.getPropertyBoolean(MapiPropertyTag.PR_RESPONSE_REQUESTED) : false;
		this.appointmentRecipients = msg.getRecipients();
		
		
	}
	/** 
	 Gets or sets if the recipient should report the delivery and read status.
	*/
	public boolean getResponseRequested() {
		return this.responseRequested;
	}
	public void setResponseRequested(boolean value) {
		this.responseRequested = value;
	}
	/** 
	 Gets or sets whether the recipients are not allowed to propose changes to the calendar fields.
	*/
	public boolean getNotAllowPropose() {
		return this.notAllowPropose;
	}
	public void setNotAllowPropose(boolean value) {
		this.notAllowPropose = value;
	}
	/** 
	 Gets or sets the meeting recipients collection.
	*/
	public MapiRecipientCollection getAppointmentRecipients() {
		return this.appointmentRecipients;
	}
	public void setAppointmentRecipients(MapiRecipientCollection value) {
		this.appointmentRecipients = value;
	}
	
	/**
	 * Adds one address entry per meeting recipient. The flag passed depends on whether the event
	 * already has an ORGANIZER. When called from MapiCalendar, which adds the organizer
	 * afterwards, every entry gets true.
	 */
	void addAttendeesTo(CalendarEvent vEvent) {
		final ComponentParent newProperty = vEvent.getProperties();
		if (this.appointmentRecipients != null && this.appointmentRecipients.size() > 0) {
			for (MapiRecipient recipient : this.appointmentRecipients) {
				if (vEvent.findFirstProperty("ORGANIZER") == null) {
					newProperty.add(recipient.createAddressEntry(true));
				} else {
					newProperty.add(recipient.createAddressEntry(false));
				}
			}
		
			return;
		}
	}
}
