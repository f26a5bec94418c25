/*
 * Represents the CUTYPE parameter, with shared constants for the usual user types. Any other value
 * can be built with the public constructor.
 */
package com.aspose.email;

class CalendarUserType extends Property
{
	public static CalendarUserType INDIVIDUAL = new CalendarUserType("INDIVIDUAL");
	public static CalendarUserType GROUP = new CalendarUserType("GROUP");
	public static CalendarUserType RESOURCE = new CalendarUserType("RESOURCE");
	public static CalendarUserType ROOM = new CalendarUserType("ROOM");
	public static CalendarUserType UNKNOWN = new CalendarUserType("UNKNOWN");

	private String value;

	public CalendarUserType(String value)
	{
		super("CUTYPE");
		// Escaping happens once here, so getValue returns the stored text as is.
		this.value = TextEscaper.escapeParameter(value);
	}

	@Override
	String getValue()
	{
		return value;
	}
}
