/*
 * Integer constants for curve point tags. When the class is initialized, the static block resolves
 * the owner class and Integer.class, wraps them in a CurveTagValues name table, and passes that
 * table to EnumBase.register.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

public final class CurveTags extends EnumBase
{
	private CurveTags()
	{
	}

	public static final int ON = 1;
	public static final int CONIC = 0;
	public static final int CUBIC = 2;
	public static final int TOUCH_X = 8;
	public static final int TOUCH_Y = 16;
	/**
	 * Both touch bits are set here: 8 | 16 = 24.
	 */
	public static final int TOUCH_BOTH = 24;
	static Class integerClass;

	static 
	{
		// This local shadows the static field of the same name, and the field is written only
		// while it is still null.
		Class ownerClass = CurveTags.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new CurveTags[0].getClass().getComponentType();
			CurveTags.ownerClass = ownerClass;
		}
		if (integerClass == null)
		{
			// An Integer array's component type is Integer.class, which is passed as the value
			// class of the name table.
			integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumBase.register(new CurveTagValues(ownerClass, integerClass));

	}

	/**
	 * This field is declared after the static block and has no initializer, so the value the block
	 * stores is kept; an initializer here would run after the block and overwrite it.
	 */
	static Class ownerClass;
}
