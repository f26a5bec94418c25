package com.aspose.email;

/**
 * Calendar property with any name and a raw, unescaped string value that stays null until set.
 */
class ValueProperty2 extends CalendarProperty implements ValueCarrier {
	private String value;

	/**
	 * Sets the value of a calendar property.
	 *
	 * @param value1 The new value of the property.
	 */
	void setValue(String value1) {
        this.value = value1;
	}

	/**
	 * Initializes a new instance of the ValueProperty2 class.
	 *
	 * @param name The calendar property name.
	 */
	public ValueProperty2(String name) {
		super(name);
	}

    public ValueProperty2(String name, ParameterCollection parameters, String value) {
        super(name, parameters);
        this.setValue(value);
    }

	/**
	 * Returns a string representation of the value of the calendar property.
	 */
	@Override
	String getValue() {
		return value;
	}
}
