package com.aspose.email;

/**
 * Specifies the telephone number for telephony communication.
 */
class TelProperty extends CalendarProperty implements ValueCarrier
{
	/**
	 * Initializes a new instance of the {@link TelProperty} class.
	 */
	public TelProperty()
	{
		super("TEL");
	}

	/**
	 * Initializes a new instance of the {@link TelProperty} class.
	 * @param codec The decoder.
	 * @param text The text.
	 */
	public TelProperty(FontProcessor codec, String text)
	{
		// The codec goes to the base along with the name; the text is held here.
		super("TEL", codec);
		setValue(text);
	}

	/**
	 * Sets the value.
	 * @param value The value to set.
	 */
	void setValue(String value)
	{
		// Stored without validation; getValue returns it unchanged, including null.
		this.value = value;
	}
	
	/**
	 * Gets the string representation of the property value.
	 * @return The property value.
	 */	
	@Override
	String getValue()
	{
		return this.value;
	}
	
	private String value;
}
