/*
 * Calendar property named TZID whose value is the stored string, returned unchanged by getValue
 * and null when the no-argument constructor is used.
 */
package com.aspose.email;

class TimeZoneIdProperty extends CalendarProperty {
	private String tzid;

	public TimeZoneIdProperty() {
		super("TZID");
	}

	public TimeZoneIdProperty(String value) {
		super("TZID");
		setTzid(value);
	}

	public TimeZoneIdProperty(ParameterCollection params, String value) {
		super("TZID", params);
		setTzid(value);
	}

	void setTzid(String value) {
		tzid = value;
	}

	@Override
	String getValue() {
		return tzid;
	}
}
