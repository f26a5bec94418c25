/*
 * Render mode constants, numbered 0 through 5. When the class is initialized, the static block
 * registers a RenderModeValues name table for this class with Integer as the value class.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

public final class RenderModes extends EnumBase
{
	private RenderModes()
	{
	}

	public static final int NORMAL = 0;
	public static final int LIGHT = 1;
	public static final int MONO = 2;
	public static final int LCD = 3;
	public static final int LCD_V = 4;
	/**
	 * MAX is one above LCD_V, the highest mode, so a valid mode is less than MAX.
	 */
	public static final int MAX = 5;
	static Class integerClass;

	/**
	 * Neither static field has an initializer, so the values stored by the block below are kept.
	 */
	static Class ownerClass;
	static 
	{
		Class ownerClass = RenderModes.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new RenderModes[0].getClass().getComponentType();
			RenderModes.ownerClass = ownerClass;
		}
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumBase.register(new RenderModeValues(ownerClass, integerClass));

	}

}
