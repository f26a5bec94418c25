package com.aspose.email;

/** 
 <p>Represents postal address postal code.</p>
*/
class PostalCode extends CalendarProperty implements ValueCarrier
{
	private String privatePostalCode;

	/** 
	 <p>Initializes a new instance of the <see cref="PostalCode"/> class.</p>
	*/
	public PostalCode()
	{
		super("POSTAL-CODE");
	}

	/** 
	 Creates a new instance of PostalCode.
	 
	 @param parser FontProcessor object.
	 @param data Data to load from.
	*/
	public PostalCode(FontProcessor parser, String data)
	{
		super("POSTAL-CODE", parser);
		setPostalCode(data);
	}

	/** 
	 <p>Sets the postal code component.</p>
	 
	 @param value The value.
	*/
	void setPostalCode(String value)
	{
		this.privatePostalCode = value;
	}

	/** 
	 <p>Gets postal code.</p>
	 
	 @return Postal code
	*/
	@Override
	String formatValue()
	{
		return privatePostalCode;
	}
}
