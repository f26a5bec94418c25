/*
 * Integer flag constants for font style, registered with the enum support through FontStyleValues.
 * They are powers of two, so they combine with bitwise OR: BOLD | ITALIC is 6.
 */
package com.aspose.font2;

public final class FontStyle extends com.aspose.slides.arrays.EnumBase
{
	static Class integerClass;
	static Class styleClass;

	private FontStyle()
	{
		
	}

	public static final int REGULAR = 1;
	public static final int BOLD = 2;

	// Registers the constant names and values with the enum support.
	static
	{
		Class type;

		// The class objects are cached in static fields. The component type of an empty array
		// gives the class itself.
		type = FontStyle.styleClass;

		if (type == null)
		{
			FontStyle.styleClass = (type = (new FontStyle[0]).getClass().getComponentType());
		}

		Class integerType = FontStyle.integerClass;

		if (integerType == null)
		{
			FontStyle.integerClass = (integerType = (new Integer[0]).getClass().getComponentType());
		}

		com.aspose.slides.arrays.EnumBase.register(new FontStyleValues(type, integerType));
	}

	public static final int ITALIC = 4;
}
