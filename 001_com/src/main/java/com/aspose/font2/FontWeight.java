/*
 * Font weight constants from 100 to 900 in steps of 100, with 0 meaning no preference. They are
 * registered with the enum support through FontWeightValues.
 */
package com.aspose.font2;

final class FontWeight extends com.aspose.slides.arrays.EnumBase
{
	static Class weightClass;
	static Class integerClass;

	private FontWeight()
	{
		
	}

	public static final int DONT_CARE = 0;

	public static final int THIN = 100;

	public static final int EXTRA_LIGHT = 200;

	public static final int LIGHT = 300;
	public static final int NORMAL = 400;

	/**
	 * REGULAR equals NORMAL at 400, and ULTRA_BOLD equals EXTRA_BOLD at 800, so as plain ints
	 * these pairs cannot be told apart.
	 */
	public static final int REGULAR = 400;

	public static final int MEDIUM = 500;

	public static final int SEMIBOLD = 600;

	public static final int BOLD = 700;

	public static final int EXTRA_BOLD = 800;

	public static final int ULTRA_BOLD = 800;

	public static final int HEAVY = 900;

	// Registers the constant names and values with the enum support.
	static
	{
		Class type;

		// As in FontStyle, the class objects are cached in static fields before the values class
		// is registered.
		type = FontWeight.weightClass;

		if (type == null)
		{
			FontWeight.weightClass = (type = (new FontWeight[0]).getClass().getComponentType());
		}

		Class integerType = FontWeight.integerClass;

		if (integerType == null)
		{
			FontWeight.integerClass = (integerType = (new Integer[0]).getClass().getComponentType());
		}

		com.aspose.slides.arrays.EnumBase.register(new FontWeightValues(type, integerType));
	}
}
