/*
 * Holds platform id constants. Its static initializer registers a PlatformIdRegistry, which names
 * values 0 to 3, pairing this class with Integer as soon as the class loads.
 */
package com.aspose.font2;

/// <summary>
/// Platform identifiers.
/// </summary>
final class PlatformIdSet extends com.aspose.slides.arrays.EnumBase
{
	/// <summary>
	/// AppleUnicode.
	/// </summary>
	public static final int ID_0 = 0;
	/// <summary>
	/// Macintosh.
	/// </summary>
	public static final int ID_1 = 1;
	/// <summary>
	/// ISO.
	/// </summary>
	public static final int ID_2 = 2;
	/// <summary>
	/// Microsoft.
	/// </summary>
	public static final int ID_3 = 3;
	
	
	static Class ownerClass;
	
	static Class integerClass;
	
	
	/**
	 * No instances can be created outside the class.
	 */
	private PlatformIdSet()
	{
	}
	
	static
	{
		// The static fields are null when the class loads, so both class objects are always
		// computed and cached here before registration.
		Class ownerClass = PlatformIdSet.ownerClass;
		if (ownerClass == null)
		{
			ownerClass = new PlatformIdSet[0].getClass().getComponentType();
			PlatformIdSet.ownerClass = ownerClass;
		}
		Class integerClass = PlatformIdSet.integerClass;
		if (integerClass == null)
		{
			integerClass = new Integer[0].getClass().getComponentType();
			PlatformIdSet.integerClass = integerClass;
		}
		com.aspose.slides.arrays.EnumBase.register(new PlatformIdRegistry(ownerClass, integerClass));
	}
}
