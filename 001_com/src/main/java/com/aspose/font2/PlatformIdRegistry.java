/*
 * Registry that adds four named platform entries, with values 0 through 3, for the given owner
 * class and Integer class.
 */
package com.aspose.font2;

final class PlatformIdRegistry extends com.aspose.slides.arrays.ColorEnumBase
{
	PlatformIdRegistry(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);
		
		addEntry("AppleUnicode", 0L);
		addEntry("Macintosh", 1L);
		addEntry("ISO", 2L);
		addEntry("Microsoft", 3L);
	}
}
