package com.aspose.email;

/**
 * The ExceptionRule type defines a rule or repeating pattern for an
 * exception to a recurrence set.
 */
class ExceptionRule extends CalendarProperty {
	private RecurrenceRule rule;

	/**
	 * Returns the recurrence rule.
	 */
	public RecurrenceRule getRule() {
		return this.rule;
	}

	/**
	 * Initializes a new instance of the ExceptionRule class.
	 */
	public ExceptionRule() {
		super("EXRULE");

		// Starts from a DAILY rule rather than none, so getValue has a rule to render.
		this.rule = new RecurrenceRule("DAILY", 1);
	}

	public ExceptionRule(ParameterCollection parameters, String value) {
		super("EXRULE", parameters);

		// The text is turned into a RecurrenceRule at once; getValue renders that object, not the
		// original string.
		this.setRule(value);
	}

	/**
	 * Sets the value of a calendar property.
	 *
	 * @param value The new value of the ExceptionRule.
	 */
	void setRule(String value) {
		this.rule = new RecurrenceRule(value);
	}

	/**
	 * Returns a string representation of the value of the ExceptionRule.
	 */
	@Override
	String getValue() {
		return this.getRule().toString();
	}
}
