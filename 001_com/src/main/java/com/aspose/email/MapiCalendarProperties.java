/*
 * Reads one block of calendar fields from a binary stream and can later overwrite some of them
 * from a MapiCalendar. The constructor reads three dates, then a flags word whose bits decide
 * which optional fields follow, so fields must be read in fixed bit order. applyCalendar uses the
 * same flags to choose which fields to replace.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTime;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.private_.encoding.CodePage;

final class MapiCalendarProperties {
	private DateTime startDate;
	private DateTime endDate;
	private DateTime createdDate;
	private int flags;
	private int busyStatusCode;
	private boolean reminderSet;
	private String subject;
	private int reminderDelta;
	private boolean allDay;
	private int timeZoneBias;
	private int busyStatus;
	private String body;
	private String location;

	public MapiCalendarProperties(BinaryReader reader) {
		startDate = new DateTime();
		endDate = new DateTime();
		createdDate = new DateTime();

		if (reader == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException(
					"reader");
		} else {
			// Each date is stored as a signed 32-bit count of minutes after this base date; the
			// value 1525252319 instead yields DateTime.EMPTY.
			DateTime baseTime = new DateTime(1601, 1, 1);
			int num = reader.readInt32();
			if (num != 1525252319) {
				baseTime.addMinutes(num).copyTo(
						startDate);
			} else {
				DateTime.EMPTY.copyTo(startDate);
			}

			num = reader.readInt32();
			if (num != 1525252319) {
				baseTime.addMinutes(num).copyTo(endDate);
			} else {
				DateTime.EMPTY.copyTo(endDate);
			}

			num = reader.readInt32();
			if (num != 1525252319) {
				baseTime.addMinutes(num).copyTo(createdDate);
			} else {
				DateTime.EMPTY.copyTo(createdDate);
			}

			short propertyCount = reader.readInt16();
			// The flags are kept for applyCalendar, and propertyCount is then reused as a string
			// length. Example: flags 0x11 means a subject string follows, then directly a location
			// string.
			this.flags = propertyCount;
			if ((propertyCount & 1) == 1) {
				// A 16-bit value is skipped before the 16-bit length, and that many bytes are
				// decoded as ASCII.
				reader.readInt16();
				propertyCount = reader.readInt16();
				this.subject = CodePage.ASCII
						.getString(reader.readBytes(propertyCount));
			}

			if ((this.flags & 2) == 2) {
				this.busyStatusCode = reader.readInt32();
			}

			if ((this.flags & 4) == 4) {
				this.reminderDelta = reader.readInt32();
			}

			if ((this.flags & 8) == 8) {
				this.reminderSet = reader.readInt32() != 0;
			}

			if ((this.flags & 16) == 16) {
				reader.readInt16();
				propertyCount = reader.readInt16();
				this.location = CodePage.ASCII
						.getString(reader.readBytes(propertyCount));
			}

			if ((this.flags & 32) == 32) {
				this.busyStatus = reader.readInt32();
			}

			if ((this.flags & 64) == 64) {
				this.allDay = reader.readInt32() != 0;
			}

			if ((this.flags & 128) == 128) {
				this.timeZoneBias = reader.readInt32();
			}

		}
	}

	public DateTime getStartDate() {
		return this.startDate;
	}

	public DateTime getEndDate() {
		return this.endDate;
	}

	public int getFlags() {
		return this.flags;
	}

	public String getBody() {
		return this.body;
	}

	public int getReminderDelta() {
		return this.reminderDelta;
	}

	public boolean getReminderSet() {
		return this.reminderSet;
	}

	public String getLocation() {
		return this.location;
	}

	public int getBusyStatus() {
		return this.busyStatus;
	}

	public void applyCalendar(MapiCalendar calendar) {
		if (calendar != null) {
			// Subject is replaced only when bit 1 is set and the calendar's subject is non-empty;
			// each other field is replaced under its bit even when the new value is null.
			if ((this.flags & 1) == 1 && !com.aspose.email.ms.System.StringHelper.isNullOrEmpty(calendar.getSubject())) {
				this.subject = calendar.getSubject();
			}

			if ((this.flags & 2) == 2) {
				this.busyStatusCode = calendar.getMeetingFlags();
			}

			if ((this.flags & 4) == 4) {
				this.reminderDelta = calendar.getRemainderDelta();
			}

			if ((this.flags & 8) == 8) {
				this.reminderSet = calendar.getRemainderSet();
			}

			if ((this.flags & 16) == 16) {
				this.location = calendar.getLocation();
			}

			if ((this.flags & 32) == 32) {
				this.busyStatus = calendar.getBusyStatus();
			}

			// The constructor never reads bit 512, so body stays null unless this bit is set here.
			if ((this.flags & 512) == 512) {
				this.body = calendar.getBody();
			}

		}
	}
}
