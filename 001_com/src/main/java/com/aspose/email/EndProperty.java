package com.aspose.email;

/**
 * The value stays null when built with the no-argument constructor.
 */
class EndProperty extends CalendarProperty {
	private String value;

	public EndProperty() {
		super("END");
	}

	public EndProperty(String value1) {
		super("END");
		this.value = value1;
	}

	/**
	 * Returns a string representation of the value of the CalendarProperty.
	 */
	@Override
	String getValue() {
        return value;
	}
}
