package com.aspose.font;

/** 
 Represents font state exceptions.
*/
class FontStateException2 extends IllegalStateException
{
	/** 
	 Initializes a new instance of the FontStateException2 class.
	*/
	public FontStateException2()
	{
	}

	/** 
	 Initializes a new instance of the FontStateException2 class.
	 @param message The message that describes the error.
	*/
	public FontStateException2(String message)
	{
		super(message);
	}

	/** 
	 Initializes a new instance of the FontStateException2 class.
	 @param message The message that describes the error.
	 @param innerException The inner exception.
	*/
	public FontStateException2(String message, RuntimeException innerException)
	{
		// The cause must be a RuntimeException, so checked exceptions cannot be passed here. The
		// class stays unchecked because it extends IllegalStateException.
		super(message, innerException);
	}
}
