/*
 * Name table that defines no constants; it is built only from the owner class and the value class.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class EmptyTagValues extends ColorEnumBase
{
	EmptyTagValues(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

	}
}
