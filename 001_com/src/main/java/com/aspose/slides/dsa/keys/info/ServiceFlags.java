/*
 * Defines bit flags in which every value except flagNone is a distinct power of two. They are
 * registered when the class loads, through a descriptor built from this class and Integer.
 */
package com.aspose.slides.dsa.keys.info;

import com.aspose.slides.arrays.EnumBase;

public final class ServiceFlags extends EnumBase {
	private ServiceFlags() {
	}

	public static final int flagNone = 0;
	/**
	 * Each flag sets exactly one bit, so flags combine with bitwise OR. For example, flagRead |
	 * flagWrite gives 3, and flagNone (0) means no bit is set.
	 */
	public static final int flagRead = 1;
	public static final int flagWrite = 2;
	public static final int flagExecute = 4;
	public static final int flagHidden = 8;
	public static final int flagSystem = 16;

	static Class ownerType;
	static Class integerType;

	static {
		Class ownerType = (ServiceFlags.ownerType != null) ? ServiceFlags.ownerType
				: (ServiceFlags.ownerType = new ServiceFlags[0].getClass().getComponentType());

		Class integerType = (ServiceFlags.integerType != null) ? ServiceFlags.integerType
				: (ServiceFlags.integerType = new Integer[0].getClass().getComponentType());

		register(new ServiceFlagsDescriptor(ownerType, integerType));
	}
}
