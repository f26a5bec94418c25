/*
 * Raster flag constants; DEFAULT is 0 and the others are single bits. When the class is
 * initialized, the static block registers a RasterFlagValues table.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

final class RasterFlags extends EnumBase
{
	private RasterFlags()
	{
	}

	public static final int DEFAULT = 0;
	/**
	 * The bits combine; for example, ANTIALIAS | CLIP = 1 | 4 = 5.
	 */
	public static final int ANTIALIAS = 1;
	public static final int DIRECT = 2;
	public static final int CLIP = 4;
	static Class ownerClass;

	static Class integerClass;
	static 
	{
		Class ownerClass = RasterFlags.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new RasterFlags[0].getClass().getComponentType();
			RasterFlags.ownerClass = ownerClass;
		}
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
		}
		EnumBase.register(new RasterFlagValues(ownerClass, integerClass));

	}

}
