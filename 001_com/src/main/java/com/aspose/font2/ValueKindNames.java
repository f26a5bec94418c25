/*
 * Display-name table for ValueKind, pairing NAME, INT and REAL with Name, Int and Real.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

@SuppressWarnings("unused")
final class ValueKindNames extends ColorEnumBase
{

	ValueKindNames(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);
		
		addValue("Name", ValueKind.NAME);
		addValue("Int", ValueKind.INT);
		addValue("Real", ValueKind.REAL);
	}
}
