/*
 * Defines the integer constants 0 and 1 for renderer kinds. The static initializer registers a
 * RendererTypeInfo with EnumBase, and that info names both values.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

 final class RendererType  extends EnumBase
{
	public static final int OUTLINE_RENDERER = 0;
	public static final int RESTERIZER_V1 = 1;
	/**
	 * The constructor is private, so only the static constants are ever used.
	 */
	private RendererType()
	{
	}
	static Class enumType, integerType;
	static{
		// Both Class objects are cached in static fields, and registration happens once, when the
		// class is initialized.
		Class enumType1 = enumType;
		if (enumType1 == null)
		{
			enumType1 = new RendererType[0].getClass().getComponentType();
			enumType = enumType1;
		}
		Class integerType1 = integerType;
		if (integerType1 == null)
		{
			integerType1 = new Integer[0].getClass().getComponentType();
			integerType = integerType1;
		}
		EnumBase.register(new RendererTypeInfo(enumType1, integerType1));
	}
}
