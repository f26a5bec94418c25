/*
 * Defines eight int constants, 0 through 7, on a class that cannot be instantiated, and when the
 * class is initialized it registers a ResizeType built from its own Class and from Integer's.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.EnumBase;

public final class PrimitiveKinds extends EnumBase
{
	public static final int KIND_0 = 0;

	public static final int KIND_1 = 1;

	public static final int KIND_2 = 2;

	public static final int KIND_3 = 3;

	public static final int KIND_4 = 4;

	public static final int KIND_5 = 5;

	public static final int KIND_6 = 6;

	public static final int KIND_7 = 7;

	static Class ownType;
	static Class integerType;

	static
	{
		if (ownType == null)
			ownType = (new PrimitiveKinds[0]).getClass().getComponentType();
		if (integerType == null)
			integerType = (new Integer[0]).getClass().getComponentType();
		// Both type fields must be set before this line, since they are the arguments passed here.
		register(new ResizeType(ownType, integerType));
	}

	private PrimitiveKinds() { }

}
