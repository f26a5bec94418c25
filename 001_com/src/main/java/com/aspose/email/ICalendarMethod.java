package com.aspose.email;

/** 
 <p>Representation of vcalendar method property. defines values that indicate scheduling method (iTIP) that an iTip message conforms.</p>
*/
class ICalendarMethod extends CalendarProperty
{
	/**
	 A property value representing <code>PUBLISH</code> method.
	*/
	public static ICalendarMethod PUBLISH = new ICalendarMethod("PUBLISH");
	/**
	 A property value representing <code>REQUEST</code> method.
	*/
	public static ICalendarMethod REQUEST = new ICalendarMethod("REQUEST");
	/**
	 A property value representing <code>REPLY</code> method.
	*/
	public static ICalendarMethod REPLY = new ICalendarMethod("REPLY");
	/**
	 A property value representing <code>ADD</code> method.
	*/
	public static ICalendarMethod ADD = new ICalendarMethod("ADD");
	/**
	 A property value representing <code>CANCEL</code> method.
	*/
	public static ICalendarMethod CANCEL = new ICalendarMethod("CANCEL");
	/**
	 A property value representing <code>REFRESH</code> method.
	*/
	public static ICalendarMethod REFRESH = new ICalendarMethod("REFRESH");
	/**
	 A property value representing <code>COUNTER</code> method.
	*/
	public static ICalendarMethod COUNTER = new ICalendarMethod("COUNTER");
        /**
	 A property value representing <code>DECLINE-COUNTER</code> method.
	*/
	public static ICalendarMethod DECLINE_COUNTER = new ICalendarMethod("DECLINE-COUNTER");

    /**
     * Method text such as DECLINE-COUNTER. It is null when created with the no-argument
     * constructor.
     */
    private String value;

	//Initializes new property METHOD of vcalendar.
	public ICalendarMethod()
	{
		// Every constructor fixes the property name to METHOD. Only the value differs between
		// instances.
		super("METHOD");
	}

	/**
	 Initializes new property METHOD of vcalendar.
	 
	 @param value
	*/
	public ICalendarMethod(String value)
	{
		super("METHOD");
		this.value = value;
	}

	/**
	 Creates an instance of the class with parameters passed.
	 
	 @param parameters
	 @param value
	*/
	public ICalendarMethod(ParameterCollection parameters, String value)
	{
		super("METHOD", parameters);
		this.value = value;
	}

	/**
	 * Returns the stored text unchanged. There is no validation against the predefined method
	 * constants.
	 */
	@Override
	String getValue()
	{
        return value;
	}
}
