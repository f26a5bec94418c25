/*
 * Registers named platform values as Long constants. Unknown is 0; one value is registered with an
 * empty name.
 */
package com.aspose.icc;

/**
 * * Describes the platform signature.
 * 
*/
public final class PlatformSignature extends com.aspose.ms.System.Enum
{
	static
	{
		register(new SimpleEnum(PlatformSignature.class, Long.class)
		{
			{
				this.addConstant("Macintosh", 1095782476L);
				this.addConstant("Microsoft", 1297303124L);
				this.addConstant("Solaris", 1398099543L);
				this.addConstant("", 1397180704L);
				this.addConstant("Taligent", 1413959252L);
				this.addConstant("Unknown", 0L);
			}
		});
	}
}
