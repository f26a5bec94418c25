/*
 * Names eight integer codes, 1 to 8, and registers their display names with EnumBase when the
 * class initialises.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.arrays.EnumBase;

final public class ArrayTypeTable
{
	public static final int CODE_TWO = 2;
	public static final int CODE_ONE = 1;
	public static final int CODE_FOUR = 4;
	public static final int CODE_SIX = 6;
	public static final int CODE_FIVE = 5;
	public static final int CODE_EIGHT = 8;
	public static final int CODE_THREE = 3;
	public static final int CODE_SEVEN = 7;
	static Class ownClass;
	static Class integerClass;
	static {
		Class ownTag = ownClass;
		if (ownTag == null) {
			// The component type of an empty array of this class is the class itself. The result
			// is stored in the static field only when that field is still null.
			ownTag = new ArrayTypeTable[0].getClass().getComponentType();
			ownClass = ownTag;
		}
		Class integerTag = integerClass;
		if (integerTag == null) {
			integerTag = new Integer[0].getClass().getComponentType();
			integerClass = integerTag;
		}
		// Registers an ArrayTypeTableNames built from both class objects.
		EnumBase.register(new ArrayTypeTableNames(ownTag, integerTag));
	};
}
