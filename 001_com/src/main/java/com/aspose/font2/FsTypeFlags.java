/*
 * Holds int flag constants for font embedding permissions, each a separate bit except INSTALLABLE,
 * which is 0. Flags combine by OR: RESTRICTED | EDITABLE = 10. The static initializer resolves the
 * Class objects for this type and Integer, stores them in static fields and registers an
 * FsTypeFlagMap when the class loads.
 */
package com.aspose.font2;

final class FsTypeFlags extends com.aspose.slides.arrays.EnumBase
{
	public static final int INSTALLABLE = 0;
	public static final int RESTRICTED = 2;
	public static final int PREVIEW_PRINT = 4;
	public static final int EDITABLE = 8;
	public static final int NO_SUBSETTING = 256;
	public static final int BITMAP_ONLY = 512;
	static java.lang.Class flagsClass;
	static java.lang.Class valueClass;
	
	static 
	{
		java.lang.Class flagsType = flagsClass;
		if (flagsType == null)
		{
			// The component type of an empty array of this class is the class itself.
			flagsType = (new com.aspose.font2.FsTypeFlags[0]).getClass().getComponentType();
			flagsClass = flagsType;
		}
		java.lang.Class valueType = valueClass;
		if (valueType == null)
		{
			valueType = (new Integer[0]).getClass().getComponentType();
			valueClass = valueType;
		}
		com.aspose.slides.arrays.EnumBase.register(new FsTypeFlagMap(flagsType, valueType));
	}
	
	/**
	 * The private constructor allows no instances, so only the constants are used.
	 */
	private FsTypeFlags() 
	{
	}
}
