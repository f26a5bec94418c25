/*
 * Holds two int state constants; its static initializer registers with EnumBase an InterlaceType
 * built from the TypeRegistration and Integer classes. The registration runs once, when this class
 * is first initialized.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.EnumBase;

public final class TypeRegistration extends EnumBase {

	static Class ownerArrayComponent;
	static Class integerComponent;

	public static final int STATE_NONE = 0;

	public static final int STATE_PARTIAL = 1;

	static {
		Class ownerArrayComponent = TypeRegistration.ownerArrayComponent;
		if (ownerArrayComponent == null) {
			// The component type of a TypeRegistration array is TypeRegistration.class itself.
			ownerArrayComponent = new TypeRegistration[0].getClass().getComponentType();
			TypeRegistration.ownerArrayComponent = ownerArrayComponent;
		}
		Class integerComponent = TypeRegistration.integerComponent;
		if (integerComponent == null) {
			integerComponent = new Integer[0].getClass().getComponentType();
			TypeRegistration.integerComponent = integerComponent;
		}
		EnumBase.register(new InterlaceType(ownerArrayComponent, integerComponent));
	}

	/**
	 * The private constructor leaves only the static members usable.
	 */
	private TypeRegistration() {
		super();
	}
}
