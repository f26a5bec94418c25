/*
 * VJOURNAL calendar component; only the no-argument constructor adds a BusyTimeSlot property.
 */
package com.aspose.email;

class JournalComponent extends CalendarComponent {
	public JournalComponent() {
		super("VJOURNAL");
		getProperties().add(new BusyTimeSlot());
	}

	public JournalComponent(ComponentParent parent) {
		super("VJOURNAL", parent);
	}
}
