/*
 * Display-name table for PsObjectType, pairing each of its nine tags with a name such as
 * InlineArray or PSProgramBytes after the owner and value classes are passed to ColorEnumBase.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

@SuppressWarnings("unused")
final class PsObjectTypeNames extends ColorEnumBase
{
	PsObjectTypeNames(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addValue("String", PsObjectType.STRING);
		addValue("Integer", PsObjectType.INTEGER);
		addValue("Number", PsObjectType.NUMBER);
		addValue("Dictionary", PsObjectType.DICTIONARY);
		addValue("Array", PsObjectType.ARRAY);
		addValue("InlineArray", PsObjectType.INLINE_ARRAY);
		addValue("Matrix", PsObjectType.MATRIX);
		addValue("Bytes", PsObjectType.BYTES);
		addValue("PSProgramBytes", PsObjectType.PS_PROGRAM_BYTES);
	}

}
