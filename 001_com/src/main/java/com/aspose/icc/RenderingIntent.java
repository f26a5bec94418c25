/*
 * Registers the four rendering intents as Long values 0 to 3, plus an Undefined constant with a
 * separate value.
 */
package com.aspose.icc;

/**
 * * Describes rendering intent.
 * 
*/
public final class RenderingIntent extends com.aspose.ms.System.Enum
{
	static
	{
		register(new SimpleEnum(RenderingIntent.class, Long.class)
		{
			{
				this.addConstant("Perceptual", 0L);
				this.addConstant("RelativeColorimetric", 1L);
				this.addConstant("Saturation", 2L);
				this.addConstant("AbsoluteColorimetric", 3L);
				this.addConstant("Undefined", 1061109567L);
			}
		});
	}
}
