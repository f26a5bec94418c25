/*
 * Name table for the raster flags, with the same four values as RasterFlags.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

final class RasterFlagValues extends ColorEnumBase
{
	RasterFlagValues(Class ownerClass, Class integerClass)
	{
		super(ownerClass, integerClass);

		addConstant("FD_RASTER_FLAG_DEFAULT", 0);
		addConstant("FD_RASTER_FLAG_AA", 1);
		addConstant("FD_RASTER_FLAG_DIRECT", 2);
		addConstant("FD_RASTER_FLAG_CLIP", 4);
	}
}
