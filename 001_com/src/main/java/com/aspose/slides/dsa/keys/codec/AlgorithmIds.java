/*
 * Declares integer identifiers for two key algorithms, RSA as 0 and DSA as 1. A static initializer
 * registers a descriptor tying these constants to this class and the Integer type.
 */
package com.aspose.slides.dsa.keys.codec;

import com.aspose.slides.arrays.EnumBase;

public final class AlgorithmIds extends EnumBase {
	public static final int algorithmDsa = 1;
	public static final int algorithmRsa = 0;

	static Class ownerType;
	static Class integerType;

	private AlgorithmIds() {
	}

	static {
		Class ownerType = (AlgorithmIds.ownerType != null) ? AlgorithmIds.ownerType
				: (AlgorithmIds.ownerType = new AlgorithmIds[0].getClass().getComponentType());

		Class integerType = (AlgorithmIds.integerType != null) ? AlgorithmIds.integerType
				: (AlgorithmIds.integerType = new Integer[0].getClass().getComponentType());

		register(new AlgorithmIdsDescriptor(ownerType, integerType));
	}
}
