/*
 * Registers two flag bits with a FlagsEnum, so the values 1 and 2 can be combined.
 */
package com.aspose.icc;

/**
 * * Specifies ICC profile flags.
 * 
*/
public final class ProfileFlags extends com.aspose.ms.System.Enum
{
	static
	{
		register(new FlagsEnum(ProfileFlags.class, Long.class)
		{
			{
				this.addConstant("EmbeddedProfile", 1L);
				this.addConstant("UseWithEmbeddedDataOnly", 2L);
			}
		});
	}
}
