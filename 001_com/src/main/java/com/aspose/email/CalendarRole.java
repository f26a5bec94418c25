package com.aspose.email;

class CalendarRole extends Property
{
	/// <summary>
	/// Indicates the chair of the calendar component.
	/// </summary>
	public static CalendarRole chair = new CalendarRole("CHAIR");
	/// <summary>
	/// Indicates that the calendar component is required 
	/// participant in the calendar component.
	/// </summary>
	public static CalendarRole reqParticipant = new CalendarRole("REQ-PARTICIPANT");
	/// <summary>
	/// Indicates that the calendar component is optional 
	/// participant in the calendar component.
	/// </summary>
	public static CalendarRole optParticipant = new CalendarRole("OPT-PARTICIPANT");
	/// <summary>
	/// This calendar user is copied for information purposes only.
	/// </summary>
	public static CalendarRole nonParticipant = new CalendarRole("NON-PARTICIPANT");

	private String value;

	public CalendarRole(String value)
	{
		super("ROLE");
		this.value = TextEscaper.escape(value);
	}

	@Override
	String getValue()
	{
		return value;
	}
}
