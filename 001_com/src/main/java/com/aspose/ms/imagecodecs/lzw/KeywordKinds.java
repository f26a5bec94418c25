/*
 * Defines sixteen int constants, 0 through 15, on a class that cannot be instantiated, and when
 * the class is initialized it registers a RotateFlipTable built from its own Class and from
 * Integer's.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.EnumBase;

public final class KeywordKinds extends EnumBase
{
	public static final int KIND_0 = 0;

	public static final int KIND_1 = 1;

	public static final int KIND_2 = 2;

	public static final int KIND_3 = 3;

	public static final int KIND_4 = 4;

	public static final int KIND_5 = 5;

	public static final int KIND_6 = 6;

	public static final int KIND_7 = 7;

	public static final int KIND_8 = 8;

	public static final int KIND_9 = 9;

	public static final int KIND_10 = 10;

	public static final int KIND_11 = 11;

	public static final int KIND_12 = 12;

	public static final int KIND_13 = 13;

	public static final int KIND_14 = 14;

	public static final int KIND_15 = 15;

	static Class ownType;
	static Class integerType;

	static
	{
		// An empty array's component type is its element class, so these lines set ownType to
		// KeywordKinds.class and integerType to Integer.class before register runs.
		if (ownType == null)
			ownType = (new KeywordKinds[0]).getClass().getComponentType();
		if (integerType == null)
			integerType = (new Integer[0]).getClass().getComponentType();
		register(new RotateFlipTable(ownType, integerType));
	}

	private KeywordKinds() { }

}
