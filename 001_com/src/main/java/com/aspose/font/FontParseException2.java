package com.aspose.font;

/** 
 Represents font parsing exceptions.
*/
class FontParseException2 extends FontStateException
{
	/** 
	 Initializes a new instance of the FontParseException2 class.
	*/
	public FontParseException2()
	{
	}

	/** 
	 Initializes a new instance of the FontParseException2 class.
	 @param message The message that describes the error.
	*/
	public FontParseException2(String message)
	{
		super(message);
	}

	/** 
	 Initializes a new instance of the FontParseException2 class.
	 @param message The message that describes the error.
	 @param innerException The inner exception.
	*/
	public FontParseException2(String message, RuntimeException innerException)
	{
		// Extends FontStateException, so TtcFontParser rethrows it as is instead of wrapping it.
		super(message, innerException);
	}
}
