/*
 * Declares four single-bit byte flags (1, 2, 4 and 8) and, when the class is initialized, resolves
 * its own Class and Byte's Class from empty arrays, then registers a ByteFlagsMap built from them
 * with EnumBase.
 */
package com.aspose.slides;

final class ByteFlags extends com.aspose.slides.arrays.EnumBase {
	public static final byte FLAG_1 = 1;
	public static final byte FLAG_2 = 2;
	public static final byte FLAG_4 = 4;
	public static final byte FLAG_8 = 8;
	
	private ByteFlags() {}
	
	static Class ownerClass;
	
	static Class byteClass;
	
	static {
		{
			Class clazz = ownerClass;
			if (clazz == null) {
				clazz = ownerClass = (new ByteFlags[] {}).getClass().getComponentType();
			}
			ownerClass = clazz;
		}
		{
			Class clazz = byteClass;
			if (clazz == null) {
				clazz = byteClass = (new Byte[] {}).getClass().getComponentType();
			}
			byteClass = clazz;
		}
		com.aspose.slides.arrays.EnumBase.register(new ByteFlagsMap(ownerClass, byteClass));
	}
}
