/*
 * RECURRENCE-ID date-time property. It starts from an empty DateTimeValue, from text parsed with
 * the given parameters, or from a supplied value.
 */
package com.aspose.email;

class RecurrenceIdProperty extends DateTimeProperty
{
	public RecurrenceIdProperty()
	{
		super("RECURRENCE-ID");
		setValue(new DateTimeValue());
	}

	public RecurrenceIdProperty(ParameterCollection parameters, String value)
		{
		super("RECURRENCE-ID", parameters);
		setText(value);
	}

	public RecurrenceIdProperty(IcalValue value)
	{
		super("RECURRENCE-ID");
		setValue(value);
	}
}
