package com.aspose.email;

/** 
 <p>Provides base logic for property factories.</p>
*/
abstract class PropertyFactory
{
	/** 
	 Creates the property.
	 
	 @param name The name.
	 @param parser The parser.
	 @param data The data.
	 @return The property.
	*/
	public abstract CalendarProperty createProperty(String name, FontProcessor parser, String data);
}
