package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 
 <p>Enumeration that contains gender types.</p>
*/
public final class MapiContactGender extends JavaEnums
{
	/** <p> Gender is unspecified. </p> */
	public static final int Unspecified = 0;

	/** <p> Female gender. </p> */
	public static final int Female = 1;

	/** <p> Male gender. </p> */
	public static final int Male = 2;

	/**
	 * Registers the names and values with JavaEnums. Each added value must match its int constant
	 * above.
	 */
	static
	{
		JavaEnums.register(new JavaEnums.SimpleEnum(MapiContactGender.class, Integer.class)
		{
			{
				addConstant("Unspecified", 0L);
				addConstant("Female", 1L);
				addConstant("Male", 2L);
			}
		});
	}

	/**
	 * Only the constants are used; no instances are made.
	 */
	private MapiContactGender()
	{
	}
}
