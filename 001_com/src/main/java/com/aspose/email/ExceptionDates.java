package com.aspose.email;

/**
 * The ExceptionDates type represents a property that contains
 * a list of dates that will be excluded in a recurrence.
 */
class ExceptionDates extends ValueProperty {

	/**
	 * Initializes a new instance of the ExceptionDates class.
	 */
	public ExceptionDates() {
		super("EXDATE");
	}

	/**
	 * The EXDATE value is stored as given through setValue; nothing is parsed here.
	 */
	public ExceptionDates(ParameterCollection parameters, String value) {
		super("EXDATE", parameters);
		this.setValue(value);
	}
}
