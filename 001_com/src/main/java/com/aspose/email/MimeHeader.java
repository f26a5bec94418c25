package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;

/** 
 Represents an MIME  header
*/
public class MimeHeader
{

	private String rawContent;
	private String name;
	/** 
	 Initializes a new instance of the MimeHeader class.

	 * @param name The name of the header.
	 * @param value The value of the header.
	*/ 
	public MimeHeader(String name, String value)
	{
		// Name and value are both required, so toString and deepClone never meet a null field.
		if ( name == null )
			throw new IllegalArgumentException("name" );
		if ( value == null )
			throw new IllegalArgumentException("value");
		this.name = name;
		this.rawContent = value;
	}

	public String getName()
	{
		return this.name;
	}
	public String getRawContent()
	{
		return this.rawContent;
	}


	/** 
	 Returns a copy of MimeHeader object.

	 * @return Returns a copy of MimeHeader object.
	*/ 
	public MimeHeader deepClone()
	{
		// Strings are immutable, so reusing the references gives an independent copy.
		return new MimeHeader(name, rawContent);
	}
 
	@Override
	public String toString()
	{
		// Produces "Name: value" with no line ending.
		return new StringBuilder(String.valueOf(name)).append(": ").append(rawContent).toString();
	}
}
