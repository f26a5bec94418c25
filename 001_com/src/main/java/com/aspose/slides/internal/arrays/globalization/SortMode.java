/*
 * Names three integer sort modes, none, ordinal and cultural, as values 0 to 2. When the class
 * loads, it registers with sort-mode metadata and Integer as its value type.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.EnumBase;

public final class SortMode extends EnumBase{

	public static final int NONE = 0;

	public static final int ORDINAL = 1;

	public static final int CULTURAL = 2;

	static Class<?> modeType;

	static Class<?> integerType;

	static 
	{
			Class<?> tmp = modeType;
			if (tmp == null) 
				modeType = tmp = SortMode[].class.getComponentType();			

			Class<?> tmp2 = integerType;
			if (tmp2 == null) 
				integerType = tmp2 = Integer[].class.getComponentType();

			register(new SortModeMetadata(tmp, tmp2));
	}
}
