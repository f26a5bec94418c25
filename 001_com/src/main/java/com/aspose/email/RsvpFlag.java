/*
 * An iCalendar RSVP property holding a boolean. Its text is always "TRUE" or "FALSE" in upper
 * case.
 */
package com.aspose.email;

class RsvpFlag extends Property 
{ 
	public static RsvpFlag TRUE_VALUE = new RsvpFlag("TRUE"); 
	public static RsvpFlag FALSE_VALUE = new RsvpFlag("FALSE");
	
	private boolean value;

	/**
	 * Boolean.parseBoolean ignores case, so "true" gives true and any other text, null included,
	 * gives false.
	 */
	public RsvpFlag(String text) 
	{
		this(Boolean.parseBoolean(text));
	}

	public RsvpFlag(boolean value) 
	{
		super("RSVP");
		this.value = value;
	}

	private boolean getFlag() 
	{
		return value;
	}

	@Override
	String getText() 
	{
		return Boolean.toString(getFlag()).toUpperCase();
	}
}
