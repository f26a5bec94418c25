package com.aspose.email;

/**
 * The ExtendedAddress type represents the extended address part
 * of an address property.
 */
class ExtendedAddress extends CalendarProperty implements ValueCarrier {
	private String value;

	/**
	 * Initializes a new instance of the ExtendedAddress class.
	 */
	public ExtendedAddress() {
		super("EXTENDED-ADDRESS");
	}

	/**
	 * The value is stored unescaped, unlike StringProperty and ContentEncoding, which pass values
	 * through TextEscaper.
	 */
	public ExtendedAddress(ParameterCollection parameters, String value) {
		super("EXTENDED-ADDRESS", parameters);
		this.setValue(value);
	}

	/**
	 * Sets the value of the ExtendedAddress.
	 *
	 * @param value1 The new value of the extended address.
	 */
	void setValue(String value1) {
		this.value = value1;
	}

	/**
	 * Gets the value of the ExtendedAddress.
	 */
	@Override
	String getValue() {
		return this.value;
	}
}
