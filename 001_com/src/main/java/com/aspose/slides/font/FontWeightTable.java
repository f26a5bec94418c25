/*
 * Holds three integer weight codes; class initialization registers a FontWeightTableNames, built
 * from this class and Integer, with EnumBase.
 */
package com.aspose.slides.font;

import com.aspose.slides.arrays.EnumBase;

final public class FontWeightTable
{

	/**
	 * Codes 0 to 2, registered with EnumBase through FontWeightTableNames at class initialization.
	 */
	public static final int WEIGHT_ZERO = 0;

	public static final int WEIGHT_ONE = 1;

	public static final int WEIGHT_TWO = 2;
	static Class ownClass;
	static Class integerClass;
	static {
		Class ownTag = ownClass;
		if (ownTag == null) {
			// ownClass is still null when the class initializes, so this branch runs and takes
			// FontWeightTable.class from an empty array's component type.
			ownTag = new FontWeightTable[0].getClass().getComponentType();
			ownClass = ownTag;
		}
		Class integerTag = integerClass;
		if (integerTag == null) {
			integerTag = new Integer[0].getClass().getComponentType();
			integerClass = integerTag;
		}
		EnumBase.register(new FontWeightTableNames(ownTag, integerTag));
	};
}
