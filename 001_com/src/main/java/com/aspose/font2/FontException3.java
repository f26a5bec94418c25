/*
 * Font state exception thrown for unsupported saving and subsetting requests. The constructors
 * pass the message and the inner cause to the superclass.
 */
package com.aspose.font2;

class FontException3 extends FontStateException
{
	public FontException3()
	{
		super();
	}

	public FontException3(String error)
	{
		super(error);
	}

	public FontException3(String error, RuntimeException inner)
	{
		super(error, inner);
	}
}
