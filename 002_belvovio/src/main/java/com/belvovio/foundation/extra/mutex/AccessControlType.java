/*
 * Defines the constant Allow with value 1 and, in a static block, registers the same name and
 * value with the base Enum type.
 */
package com.belvovio.foundation.extra.mutex;

public class AccessControlType extends com.aspose.ms.System.Enum
{
	public final static int Allow = 1;

	private AccessControlType()
	{ /* enum */
	}

	static
	{
		register(new SimpleEnum(AccessControlType.class, Integer.class)
		         {
			         {
				         addConstant("Allow", 1L);
			         }
		         }
		        );
	}
}
