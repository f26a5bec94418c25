package com.aspose.email;

/**
 * CalendarEvent contains information about an iCal event. 
 */
class CalendarEvent extends CalendarComponent {
	private ComponentList components;

	/**
	 * Gets components.
	 */
	public ComponentList getComponents() {
		return components;
	}

	/**
	 * Gets detailed description about the event.
	 */
	public DescriptionProperty getDescription() {
		// Each getter casts whatever is stored under its name, so a property of another type under
		// that name fails the cast.
		return (DescriptionProperty)getProperty("DESCRIPTION");
	}

	/**
	 * Gets date and time when the event occurs.
	 */
	public DtStart getDtStart() {
		return (DtStart)getProperty("DTSTART");
	}

	/**
	 * Gets the specific venue where the event takes place. 
	 */
	public Location getLocation() {
		return (Location)getProperty("LOCATION");
	}

	/**
	 * Gets the owner organizing the event.
	 */
	public OrganizerProperty getOrganizer() {
		return (OrganizerProperty)getProperty("ORGANIZER");
	}

	/**
	 * Gets the title of the event. 
	 */
	public SummaryProperty getSummary() {
		return (SummaryProperty)getProperty("SUMMARY");
	}

	/**
	 * Gets the Uid.
	 */
	public Uid getUid() {
		return (Uid)getProperty("UID");
	}

	/**
	 * Initializes a new instance of the CalendarEvent class.
	 */
	public CalendarEvent() {
		// Only this constructor adds a BusyTimeSlot; the constructors taking a parent do not.
		super("VEVENT");

		this.components = new ComponentList();
		BusyTimeSlot sl = new BusyTimeSlot();
		this.getProperties().add(sl);
	}

	/**
	 * Initializes a new instance of the CalendarEvent class.
	 *
	 * @param parent The parent component of the event.
	 */
	public CalendarEvent(ComponentParent parent) {
		super("VEVENT", parent);

		this.components = new ComponentList();
	}

	/**
	 * Initializes a new instance of the CalendarEvent class.
	 *
	 * @param parent The parent component of the event.
	 */
	public CalendarEvent(ComponentParent parent, ComponentList components) {
		super("VEVENT", parent);

		// The list is kept as given, so later changes by the caller show up in this event.
		this.components = components;
	}

	/**
	 * Returns a string representation of the event.
	 */
	@Override
	public String toString() {
        // Output is "BEGIN:" and the name with CRLF, then properties, then nested components, then
        // "END:" and the name with CRLF. For example, BEGIN:VEVENT ... END:VEVENT.
        StringBuilder sb = new StringBuilder();


        sb.append("BEGIN");
        sb.append(':');
        sb.append(this.getName());
        sb.append("\r\n");

        sb.append(this.getProperties());
        sb.append(this.getComponents());

        sb.append("END");
        sb.append(':');
        sb.append(this.getName());
        sb.append("\r\n");

        return sb.toString();
	}
}
