/*
 * Holds three integer style codes; class initialization registers a FontStyleTableNames, built
 * from this class and Integer, with EnumBase.
 */
package com.aspose.slides.font;

import com.aspose.slides.arrays.EnumBase;

final public class FontStyleTable
{

	/**
	 * Codes 0 to 2, registered with EnumBase through FontStyleTableNames at class initialization.
	 */
	public static final int STYLE_ZERO = 0;

	public static final int STYLE_ONE = 1;

	public static final int STYLE_TWO = 2;
	static Class ownClass;
	static Class integerClass;
	static {
		Class ownTag = ownClass;
		if (ownTag == null) {
			// ownClass is still null when the class initializes, so this branch runs and takes
			// FontStyleTable.class from an empty array's component type.
			ownTag = new FontStyleTable[0].getClass().getComponentType();
			ownClass = ownTag;
		}
		Class integerTag = integerClass;
		if (integerTag == null) {
			integerTag = new Integer[0].getClass().getComponentType();
			integerClass = integerTag;
		}
		EnumBase.register(new FontStyleTableNames(ownTag, integerTag));
	};
}
