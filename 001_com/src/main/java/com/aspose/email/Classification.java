/*
 * Represents the CLASS calendar property. It stores its value exactly as given, with no escaping,
 * and shares constants for the usual levels.
 */
package com.aspose.email;

class Classification extends CalendarProperty
{
	public static Classification PUBLIC = new Classification("PUBLIC");
	public static Classification PRIVATE = new Classification("PRIVATE");
	public static Classification CONFIDENTIAL = new Classification("CONFIDENTIAL");

	private String value;

	/**
	 * The value stays null here, so getValue returns null.
	 */
	public Classification()
	{
		super("CLASS");
	}

	public Classification(String value)
	{
		super("CLASS");
		this.value = value;
	}

	public Classification(ParameterCollection parameters, String value)
	{
		super("CLASS", parameters);
		this.value = value;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
