/*
 * Holds integer constants for an axis position and registers them with EnumBase when the class
 * loads, pairing this class with Integer as its value type.
 */
package com.aspose.slides;

/**
 * Type of the axis position
 **/ 
public final class AxisPositionType extends com.aspose.slides.arrays.EnumBase
{
	// Bottom position
	public final static int Bottom = 0;
	// Left position
	public final static int Left = 1;
	// Right position
	public final static int Right = 2;
	// Top position
	public final static int Top = 3;
	/**
	 * Private, so no instances are made; only the constants are used.
	 */
	private AxisPositionType()
	{
	}
	static Class elementClass;
	static Class integerClass;
	static
	{
		if(elementClass == null)
			elementClass = (new AxisPositionType[0]).getClass().getComponentType();
		if(integerClass == null)
			integerClass = (new Integer[0]).getClass().getComponentType();
		com.aspose.slides.arrays.EnumBase.register(new EnumTypeInfo(elementClass, integerClass));
	}
}
