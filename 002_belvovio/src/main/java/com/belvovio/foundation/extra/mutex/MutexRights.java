/*
 * Defines the rights constants Synchronize = 1 and Modify = 2 and registers the same names and
 * values with the base Enum type in a static block.
 */
package com.belvovio.foundation.extra.mutex;

public class MutexRights extends com.aspose.ms.System.Enum
{
	public final static int Synchronize = 1;
	public final static int Modify = 2;

	private MutexRights()
	{ /* enum */
	}

	static
	{
		register(new SimpleEnum(MutexRights.class, Integer .class)
		{
			{
				addConstant("Synchronize", 1L);
				addConstant("Modify", 2L);
			}
		});
	}
}
