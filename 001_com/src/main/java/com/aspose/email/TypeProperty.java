package com.aspose.email;

class TypeProperty extends Property
{

	//	Escaped type value
	private String text;

	/**  Constructs a type property
	 * @param type the type value
	 */
	public TypeProperty(String type)
	{
		super("TYPE");

		//	Escape type string
		this.text = TextEscaper.escape(type);
	}

	/** Gets the escaped type value.
	 * 
	 * @return the type value
	 */
	@Override
	String getText()
	{
		return text;
	}
}
