package com.aspose.email;

/** 
 <p>Represents a component which provides a relative priority for a calendar component.</p>
*/
class Priority extends CalendarProperty
{
	public static Priority UNDEFINED = new Priority(0);
	public static Priority HIGH = new Priority(1);
	public static Priority MEDIUM = new Priority(5);
	public static Priority LOW = new Priority(9);

	private int privatePriority;
	public int getPriority()
	{
		return privatePriority;
	}

	/** 
	 <p>Initializes a new instance of the <see cref="Priority"/> class.</p>
	*/
	public Priority()
	{
		super("PRIORITY");
		privatePriority = UNDEFINED.getPriority();
	}

	/** 
	 <p>Initializes a new instance of the Priority class.</p>
	 
	 @param parser FontProcessor object.
	 @param data Data to load from.
	*/
	public Priority(FontProcessor parser, String data)
	{
		super("PRIORITY", parser);
		privatePriority = Integer.parseInt(data);
	}

	/** 
	 <p>Initializes a new instance of the Priority class.</p>
	 
	 @param priority value to store.
	*/
	public Priority(int priority)
	{
		super("PRIORITY");
		privatePriority = priority;
	}

	/** 
	 <p>Formats the priority value to string form.</p>
	 
	 @return The serialized value.
	*/
	@Override
	String formatValue()
	{
		return com.aspose.email.ms.System.Convert.toString((Integer)getPriority());
	}
}
