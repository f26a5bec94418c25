package com.aspose.email;

/** 
 <p>Represents the percent completion property.</p>
*/
class PercentComplete extends CalendarProperty
{
	private int privatePercentComplete;
	public int getPercentComplete()
	{
		return privatePercentComplete;
	}
	
	/** 
	 <p>Initializes a new instance of the <see cref="PercentComplete"/> class.</p>
	*/
	public PercentComplete() 
	{
		super("PERCENT-COMPLETE");
	}

	/** 
	 <p>Initializes a new instance of the PercentComplete class.</p>
	 
	 @param parser FontProcessor object.
	 @param data Data to load from.
	*/
	public PercentComplete(FontProcessor parser, String data)
	{
		super("PERCENT-COMPLETE", parser);
		setPercentComplete(data);
	}

	/** 
	 <p>Sets the percent completion.</p>
	 
	 @param value The value.
	*/
	void setPercentComplete(String value)
	{
		privatePercentComplete = Integer.parseInt(value);
	}

	/** 
	 <p>Formats the value to string form.</p>
	 
	 @return Value in string form.
	*/
	@Override
	String formatValue()
	{
		return com.aspose.email.ms.System.Convert.toString((Integer)getPercentComplete());
	}

}
