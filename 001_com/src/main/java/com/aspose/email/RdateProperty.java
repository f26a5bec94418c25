/*
 * RDATE property that stores the value as an IcalDate when the VALUE parameter is DATE, and
 * otherwise passes the text to ValueProperty. The constructor sets the parameters before setValue
 * runs, so the VALUE check can see them.
 */
package com.aspose.email;

class RdateProperty extends ValueProperty
{
	private IcalDate dateValue;

	public IcalDate getDateValue()
	{
		return dateValue;
	}

	public RdateProperty()
	{
		super("RDATE");
	}

	public RdateProperty(ParameterCollection parameters, String value)
		{
		super("RDATE", parameters);
		setValue(value);
	}

	@Override
	void setValue(String value)
	{
		// On the date path the superclass value is never set.
		if (IcalValueType.DATE.matches(getParameter("VALUE")))
		{
			dateValue = new IcalDate(value);
			return;
		}
		super.setValue(value);
	}

	@Override
	String getValue()
	{
		// The date, formatted by TextEscaper, takes precedence over the superclass value.
		if (getDateValue() != null)
		{
			return TextEscaper.format(getDateValue());
		}
		return (String) super.getValue();
	}
}
