/*
 * Gives the style flags the names Regular, Bold and Italic for the flag enum, with the same values
 * as FontStyle's constants.
 */
package com.aspose.font2;

final class FontStyleValues extends com.aspose.slides.arrays.FlagEnum
{
	FontStyleValues(Class type, Class underlyingType)
	{
		super(type, underlyingType);

		addConstant("Regular", 1L);
		addConstant("Bold", 2L);
		addConstant("Italic", 4L);
	}
}
