/*
 * RELATED parameter; its text is escaped once at construction, and START and END are shared
 * instances.
 */
package com.aspose.email;

class RelatedProperty extends Property
{
	public static RelatedProperty start = new RelatedProperty("START");

	public static RelatedProperty end = new RelatedProperty("END");

	private String value;

	public RelatedProperty(String text)
	{
		super("RELATED");
		value = TextEscaper.escape(text);
	}

	@Override
	String getValue()
	{
		return value;
	}
}
