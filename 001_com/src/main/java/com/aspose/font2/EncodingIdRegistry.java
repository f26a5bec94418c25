/*
 * Registry that adds four named entries, with values 0 through 3, for the given owner class and
 * Integer class.
 */
package com.aspose.font2;

final class EncodingIdRegistry extends com.aspose.slides.arrays.ColorEnumBase
{
	EncodingIdRegistry(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);
		
		addEntry("Default", 0L);
		addEntry("Version1_1", 1L);
		addEntry("ISO10646_1993", 2L);
		addEntry("Unicode2_0", 3L);
	}
}
