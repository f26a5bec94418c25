/*
 * Outline flag constants. Every value other than NONE is a single bit, so the flags combine with
 * OR. The static block registers an OutlineFlagValues table once, when the class is initialized.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

public final class OutlineFlags extends EnumBase
{
	private OutlineFlags()
	{
	}

	public static final int NONE = 0;
	public static final int OWNER = 1;
	/**
	 * The bits combine; for example, EVEN_ODD_FILL | SINGLE_PASS = 2 | 512 = 514.
	 */
	public static final int EVEN_ODD_FILL = 2;
	public static final int REVERSE_FILL = 4;
	public static final int IGNORE_DROPOUTS = 8;
	public static final int HIGH_PRECISION = 256;
	public static final int SINGLE_PASS = 512;
	static Class ownerClass;

	static Class integerClass;
	static 
	{
		Class ownerClass = OutlineFlags.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new OutlineFlags[0].getClass().getComponentType();
			OutlineFlags.ownerClass = ownerClass;
		}
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumBase.register(new OutlineFlagValues(ownerClass, integerClass));

	}

}
