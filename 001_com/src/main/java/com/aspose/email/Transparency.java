/*
 * Represents the TRANSP calendar property, whose text is the stored value; the shared opaque and
 * transparent instances carry the two fixed values, and the no-argument constructor leaves it
 * null.
 */
package com.aspose.email;

///  Describes the transparency property of an event or to-do
class Transparency extends CalendarProperty
{

	public static Transparency opaque = new Transparency("OPAQUE");
	public static Transparency transparent = new Transparency("TRANSPARENT");
	private String value;

	public Transparency()
	{
		super("TRANSP");
	}

	public Transparency(String tValue)
	{
		super("TRANSP");
		value = tValue;
	}

	public Transparency(FontProcessor transparencySelect, String tValue)
	{
		super("TRANSP", transparencySelect);
		this.value = tValue;
	}

	@Override
	String getText()
	{
		return value;
	}
}
