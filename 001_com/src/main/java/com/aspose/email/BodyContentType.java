package com.aspose.email;

/** 
 Body Content Type
*/
public final class BodyContentType extends com.aspose.email.ms.java.JavaEnums
{
	/** 
	 Plain text format.
	*/
	public static final int PlainText = 0;

	/** 
	 HTML format.
	*/
	public static final int Html = 1;

	/** 
	 Rich text format.
	*/
	public static final int Rtf = 2;


	/**
	 * The registry keeps its own name and value pairs, so these must stay in step with the
	 * constants above.
	 */
	static
	{
		com.aspose.email.ms.java.JavaEnums.register(new com.aspose.email.ms.java.JavaEnums.EnumInfo(BodyContentType.class, Integer.class)
		{
			{
				addValue("PlainText", 0L);
				addValue("Html", 1L);
				addValue("Rtf", 2L);
			}
		});
	}

	private BodyContentType()
	{
		// Non-instantiable class
	}
}
