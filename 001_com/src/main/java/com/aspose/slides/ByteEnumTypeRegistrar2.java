/*
 * Registers this byte-coded enum's descriptor with EnumBase during class initialization.
 */
package com.aspose.slides;

final class ByteEnumTypeRegistrar2 extends com.aspose.slides.ms.System.EnumBase {
	public static final byte CODE_0 = 0;
	public static final byte CODE_1 = 1;
	public static final byte CODE_2 = 2;
	public static final byte CODE_3 = 3;
	
	static java.lang.Class enumClass;
	static {
		java.lang.Class c = enumClass;
		if (c == null) {
			// The component type of a ByteEnumTypeRegistrar2 array is the class itself, so this
			// yields its own Class object.
			c = (new ByteEnumTypeRegistrar2[0]).getClass().getComponentType();
    		enumClass = c;
		}
	}

	static java.lang.Class byteClass;
	static {
		java.lang.Class c = byteClass;
		if (c == null) {
			c = (new java.lang.Byte[0]).getClass().getComponentType();
			byteClass = c;
		}
	}


	private ByteEnumTypeRegistrar2() {
	}

	static {
		// Source-order static initialization guarantees both Class fields are set before
		// registration.
		com.aspose.slides.ms.System.EnumBase.register(new ByteEnumDescriptor2(enumClass, byteClass));
	}
}
