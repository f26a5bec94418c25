/*
 * Holds integer id constants 0 to 3. Its static initializer resolves this class and Integer, then
 * registers an EncodingIdRegistry built from them with EnumBase when the class loads.
 */
package com.aspose.font2;

final class EncodingIdSet extends com.aspose.slides.arrays.EnumBase
{
	public static final int ID_0 = 0;
	public static final int ID_1 = 1;
	public static final int ID_2 = 2;
	public static final int ID_3 = 3;
	
	
	static Class ownerClass;
	
	static Class integerClass;
	
	
	private EncodingIdSet()
	{
	}
	
	static
	{
		Class ownerClass = EncodingIdSet.ownerClass;
		if (ownerClass == null)
		{
			// The component type of a zero-length EncodingIdSet array is this class itself.
			ownerClass = new EncodingIdSet[0].getClass().getComponentType();
			EncodingIdSet.ownerClass = ownerClass;
		}
		Class integerClass = EncodingIdSet.integerClass;
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
			EncodingIdSet.integerClass = integerClass;
		}
		com.aspose.slides.arrays.EnumBase.register(new EncodingIdRegistry(ownerClass, integerClass));
	}
}
