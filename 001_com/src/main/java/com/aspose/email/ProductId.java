package com.aspose.email;

/** 
 <p>Represents the unique identifier for the product that created the Internet calendaring and scheduling calendar object.</p>
*/
class ProductId extends CalendarProperty implements ValueCarrier
{
	private String privateProductId;
	@Override
	String formatValue()
	{
		return privateProductId;
	}

	/** 
	 <p>Sets the product id.</p>
	 
	 @param value The value.
	*/
	void setProductId(String value)
	{
		privateProductId = value;
	}

	/** 
	 <p>Initializes a new instance of the <see cref="ProductId"/> class.</p>
	*/
	public ProductId()
	{
		super("PRODID");
	}

	/** 
	 <p>Initializes a new instance of the ProductId class.</p>
	 
	 @param value The value.
	*/
	public ProductId(String value)
	{
		super("PRODID");
		setProductId(value);
	}

	/** 
	 <p>Initializes a new instance of the ProductId class.</p>
	 
	 @param parser FontProcessor object.
	 @param data Data to load from.
	*/
	public ProductId(FontProcessor parser, String data)
	{
		super("PRODID", parser);
		setProductId(data);
	}

}
