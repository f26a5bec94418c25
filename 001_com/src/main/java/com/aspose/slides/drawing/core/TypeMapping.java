/*
 * Declares integer constants 0 to 4 on an EnumBase type that cannot be instantiated. Its static
 * block caches the TypeMapping and Integer classes, taken as array component types, and registers
 * them as a TypePair with EnumBase when the class loads.
 */
package com.aspose.slides.drawing.core;

import com.aspose.slides.arrays.EnumBase;

public final class TypeMapping extends EnumBase
{
	static
	{
		Class arrayComponentType = TypeMapping.arrayComponentType_;
		if (arrayComponentType == null)
		{
			arrayComponentType = (new TypeMapping[0]).getClass().getComponentType();
			arrayComponentType_ = arrayComponentType;
		}
			
		Class integerType = TypeMapping.integerType_;
		if (integerType == null)
		{
			integerType = (new Integer[0]).getClass().getComponentType();
			integerType_ = integerType;
		}

		EnumBase.register(new TypePair(arrayComponentType, integerType));
	}

	public static final int NONE = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	
	static Class arrayComponentType_;
	static Class integerType_;

	private TypeMapping()
	{
		// Prevent from instantiation.
	}
	
}
