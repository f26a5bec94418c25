/*
 * Defines the planar-mode int constants FIRST, SECOND and THIRD as 1 to 3 on a class that cannot
 * be instantiated from outside. Its static block registers a ShapeProperties object built from
 * this class and Integer through the inherited register.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * TIFF planar format mode.

 */
public final class PlaneMode extends EnumBase
{
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int THIRD = 3;
	static Class planeModeClass;
	static Class integerClass;
	static
	{
		Class planeModeClass = PlaneMode.planeModeClass;
		if (planeModeClass == null)
			planeModeClass = PlaneMode.planeModeClass = new PlaneMode[0].getClass().getComponentType();
		Class integerClass = PlaneMode.integerClass;
		if (integerClass == null)
			integerClass = PlaneMode.integerClass = new Integer[0].getClass().getComponentType();
		register(new ShapeProperties(planeModeClass, integerClass));
	}

	private PlaneMode()
	{
		// Do nothing.
	}
}
