package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

///  Trigger property of an alarm. Holds either a duration or a date-time value.
class TriggerProperty extends TimestampProperty
{
	private Duration triggerValue;

	///  Specify time duration for trigger event
	public void setTriggerValue(Duration value)
	{
		this.triggerValue = value;
		// Calls the base setRelated, because the override would clear the duration just stored and
		// force the DATE_TIME type.
		super.setRelated((DateTimeValue) null);
		if (findParameter("VALUE") != null)
		{
			getValueParameter().setValueType(IcalValueType.DURATION);
		}
	}

	public TriggerProperty()
	{
		super("TRIGGER");
	}

	public TriggerProperty(FontProcessor triggerSelect, String tValue)
	{
		super("TRIGGER", triggerSelect);
		this.setText(tValue);
	}

	public TriggerProperty(Duration tValue)
	{
		super("TRIGGER");
		setTriggerValue(tValue);
	}

	///  sets TEXT value of property; falls back to a duration if it is no date-time
	@Override
	void setText(String value)
	{
		try
		{
			super.setText(value);
			triggerValue = null;
		}
		catch (FormatException dummy)
		{
			triggerValue = new Duration(value);
			super.setRelated((DateTimeValue) null);
		}
	}

	///  gets TEXT value of property
	@Override
	String getText()
	{
		if (triggerValue != null)
		{
			return triggerValue.toString();
		}
		return super.getText();
	}

	///  Store <seealso cref="DateTimeValue"/> internally
	@Override
	void setRelated(DateTimeValue value)
	{
		super.setRelated(value);
		triggerValue = null;
		getValueParameter().setValueType(IcalValueType.DATE_TIME);
	}

}
