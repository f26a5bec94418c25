/*
 * Holds integer id constants 0 to 3. Its static initializer resolves this class and Integer, then
 * registers a Type1ItemKind built from them with EnumBase when the class loads.
 */
package com.aspose.font2;

final class MacLanguageIdSet extends com.aspose.slides.arrays.EnumBase
{
	public static final int ID_0 = 0;
	public static final int ID_1 = 1;
	public static final int ID_2 = 2;
	public static final int ID_3 = 3;
	
	
	static Class integerClass;
	
	static Class ownerClass;
	
	
	private MacLanguageIdSet()
	{
	}
	
	static
	{
		Class ownerClass = MacLanguageIdSet.ownerClass;
		if (ownerClass == null)
		{
			// The component type of a zero-length MacLanguageIdSet array is this class.
			ownerClass = new MacLanguageIdSet[0].getClass().getComponentType();
			MacLanguageIdSet.ownerClass = ownerClass;
		}
		Class integerClass = MacLanguageIdSet.integerClass;
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
			MacLanguageIdSet.integerClass = integerClass;
		}
		com.aspose.slides.arrays.EnumBase.register(new Type1ItemKind(ownerClass, integerClass));
	}
}
