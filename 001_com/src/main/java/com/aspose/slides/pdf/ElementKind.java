/*
 * Declares three integer constants, zero to two, and allows no instances. Loading the class
 * registers an ElementKindInfo, built from the ElementKind and Integer class objects, with
 * EnumBase.
 */
package com.aspose.slides.pdf;

import com.aspose.slides.arrays.EnumBase;

/**
 * Integer-valued enumeration registered with EnumBase.
 */
public final class ElementKind extends EnumBase
{
	public static final int ZERO = (int)0;
	public static final int ONE = (int)1;
	public static final int TWO = (int)2;
	static Class elementClass = null;
	static Class integerClass = null;
	static
	{
		if (ElementKind.elementClass == null )
		{
			// The component type of an empty array of a type is that type's class object.
			ElementKind.elementClass = (new ElementKind[0]).getClass().getComponentType();
		}
		if (ElementKind.integerClass == null )
		{
			ElementKind.integerClass = (new Integer[0]).getClass().getComponentType();
		}
		EnumBase.register(new ElementKindInfo(ElementKind.elementClass, ElementKind.integerClass));
	}

	private ElementKind()
	{
	}
}
