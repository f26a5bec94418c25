package com.aspose.email;

/**
 * The StringProperty type represents a property whose value is
 * of a string type.
 */
class StringProperty extends Property {
	private String value;

	/**
	 * Initializes a new instance of the StringProperty class.
	 */
	public StringProperty(String name, String value) {
		super(name);

		// Escaped once here, so callers must not escape the returned value again.
		this.value = TextEscaper.escape(value);
	}

	/**
	 * Gets the value of the property.
	 */
	@Override
	String getValue() {
		return this.value;
	}
}
