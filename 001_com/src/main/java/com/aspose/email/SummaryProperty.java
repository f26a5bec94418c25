package com.aspose.email;

/**
 * The SUMMARY property is used to convey a short summary or subject for the
 * calendar component.
 */
class SummaryProperty extends CalendarProperty implements ValueCarrier
{
	/**
	 * Initializes a new instance of the Summary class.
	 */
	public SummaryProperty()
	{
		super("SUMMARY");
	}
	
	/**
	 * Initializes a new instance of the Summary class.
	 * @param text The text.
	 */
	public SummaryProperty(String text)
	{
		// The value lives in this class, not in the base; only the property name goes to the base.
		super("SUMMARY");
		setValue(text);
	}
	
	/**
	 * Initializes a new instance of the {@link SummaryProperty} class.
	 * @param codec The font processor.
	 * @param text The text.
	 */
	public SummaryProperty(FontProcessor codec, String text)
	{
		super("SUMMARY", codec);
		setValue(text);
	}
	
	/**
	 * Sets the value.
	 * @param value The value.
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
