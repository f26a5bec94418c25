/*
 * Registers display names for the FsTypeFlags values with the FlagEnum base, which maps each flag
 * value to its name. FsTypeFlags builds it once in its static initializer.
 */
package com.aspose.font2;

final class FsTypeFlagMap extends com.aspose.slides.arrays.FlagEnum
{
	FsTypeFlagMap(java.lang.Class flagsType, java.lang.Class valueType) 
	{
		super(flagsType, valueType);
		// INSTALLABLE is 0, so this name stands for the value with no bits set.
		addValue("Installable", com.aspose.font2.FsTypeFlags.INSTALLABLE);
		addValue("Restricted", com.aspose.font2.FsTypeFlags.RESTRICTED);
		addValue("PreviewPrint", com.aspose.font2.FsTypeFlags.PREVIEW_PRINT);
		addValue("Editable", com.aspose.font2.FsTypeFlags.EDITABLE);
		addValue("NoSubsetting", com.aspose.font2.FsTypeFlags.NO_SUBSETTING);
		addValue("BitmapOnly", com.aspose.font2.FsTypeFlags.BITMAP_ONLY);
	}
}
