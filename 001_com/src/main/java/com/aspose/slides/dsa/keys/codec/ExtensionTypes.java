/*
 * Defines integer codes 2 through 10 for extension kinds. A static initializer, which runs once
 * when the class loads, registers a descriptor built from this class and Integer.
 */
package com.aspose.slides.dsa.keys.codec;

import com.aspose.slides.arrays.EnumBase;

public final class ExtensionTypes extends EnumBase {
	private ExtensionTypes() {
	}

	public static final int extensionBasic = 3;
	public static final int extensionKeyUsage = 2;
	public static final int extensionSubject = 4;
	public static final int extensionPolicy = 7;
	public static final int extensionIssuer = 6;
	public static final int extensionNameConstraints = 5;
	public static final int extensionAuthority = 8;
	public static final int extensionExtended = 9;
	public static final int extensionCritical = 10;

	static Class integerType;
	static Class ownerType;

	static {
		// The local variables shadow the static fields of the same name. Each ternary fills its
		// static field only while it is still null, taking the component type of an empty array to
		// get the Class object.
		Class ownerType = (ExtensionTypes.ownerType != null) ? ExtensionTypes.ownerType
				: (ExtensionTypes.ownerType = new ExtensionTypes[0].getClass().getComponentType());

		Class integerType = (ExtensionTypes.integerType != null) ? ExtensionTypes.integerType
				: (ExtensionTypes.integerType = new Integer[0].getClass().getComponentType());

		register(new ExtensionTypesDescriptor(ownerType, integerType));
	}
}
