/*
 * Orientation constants. When the class is initialized, the static block registers an
 * OrientationValues name table for this class with Integer as the value class.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

public final class OrientationFlags extends EnumBase
{
	private OrientationFlags()
	{
	}

	public static final int TRUETYPE = 0;
	public static final int POSTSCRIPT = 1;
	/**
	 * The fill constants reuse 0 and 1, the same values as TRUETYPE and POSTSCRIPT, so a bare
	 * value cannot tell the two pairs apart.
	 */
	public static final int FILL_RIGHT = 0;
	public static final int FILL_LEFT = 1;
	static Class ownerClass;

	static Class integerClass;
	static 
	{
		Class ownerClass = OrientationFlags.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new OrientationFlags[0].getClass().getComponentType();
			OrientationFlags.ownerClass = ownerClass;
		}
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumBase.register(new OrientationValues(ownerClass, integerClass));

	}

}
