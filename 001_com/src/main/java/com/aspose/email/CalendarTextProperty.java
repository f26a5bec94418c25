/*
 * Holds a timestamp together with a text value; equality and the hash code depend only on the
 * timestamp, and the text is passed to the timestamp's toString as its format.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTime;

abstract class CalendarTextProperty {
	private DateTime timestamp;
	private String text;

	public DateTime getTimestamp() {
		return timestamp;
	}

	public CalendarTextProperty(DateTime timestamp, String text) {
		// Keeps its own DateTime instance, filled through copyTo, rather than holding the caller's
		// reference.
		this.timestamp = new DateTime();
		timestamp.copyTo(this.timestamp);
		this.text = text;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		CalendarTextProperty other = com.aspose.email.private_.cast.SafeCast
				.as(obj, CalendarTextProperty.class);

		return other != null ? DateTime.areEqual(other.timestamp, timestamp)
				: false;
	}

	@Override
	public int hashCode() {
		return timestamp.hashCode();
	}

	@Override
	public String toString() {
		return timestamp.toString(text);
	}
}
