/*
 * Pairs each parameter attribute flag name with its long value, after passing the enum and value
 * classes to the superclass.
 */
package com.aspose.imaging.internal.metadata;

/**
 Defines the attributes that may be associated with a parameter.
*/
final class ParameterAttributes extends com.aspose.imaging.internal.support.FlagsEnumNames
{
	ParameterAttributes(java.lang.Class enumType, java.lang.Class valueType)
	{
		super(enumType, valueType);
		a("None", 0L);
		a("In", 1L);
		a("Out", 2L);
		a("Lcid", 4L);
		a("Retval", 8L);
		a("Optional", 16L);
		// 61440 is 4096 + 8192 + 16384 + 32768, the four flags listed just below.
		a("ReservedMask", 61440L);
		a("HasDefault", 4096L);
		a("HasFieldMarshal", 8192L);
		a("Reserved3", 16384L);
		a("Reserved4", 32768L);
	}
}
