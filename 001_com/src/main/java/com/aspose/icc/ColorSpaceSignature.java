/*
 * Registers a fixed set of Long-valued constants with a SimpleEnum so that the enum base class can
 * map between these values and constant entries. Every constant here is added with an empty name.
 * GrayTrcTransform compares the profile header's connection space with 1281450528, the second
 * value registered here.
 */
package com.aspose.icc;

/**
 * * Describes a color space type.
 * 
*/
public final class ColorSpaceSignature extends com.aspose.ms.System.Enum
{
	static
	{
		// Values are registered as Long. The last value is also registered in RenderingIntent as
		// Undefined.
		register(new SimpleEnum(ColorSpaceSignature.class, Long.class)
		{
			{
				this.addConstant("", 1482250784L);
				this.addConstant("", 1281450528L);
				this.addConstant("", 1282766368L);
				this.addConstant("", 1497588338L);
				this.addConstant("", 1501067552L);
				this.addConstant("", 1380401696L);
				this.addConstant("", 1196573017L);
				this.addConstant("", 1213421088L);
				this.addConstant("", 1212961568L);
				this.addConstant("", 1129142603L);
				this.addConstant("", 1129142560L);
				this.addConstant("", 843271250L);
				this.addConstant("", 860048466L);
				this.addConstant("", 876825682L);
				this.addConstant("", 893602898L);
				this.addConstant("", 910380114L);
				this.addConstant("", 927157330L);
				this.addConstant("", 943934546L);
				this.addConstant("", 960711762L);
				this.addConstant("", 1094929490L);
				this.addConstant("", 1111706706L);
				this.addConstant("", 1128483922L);
				this.addConstant("", 1145261138L);
				this.addConstant("", 1162038354L);
				this.addConstant("", 1178815570L);
				this.addConstant("", 1852662636L);
				this.addConstant("", 1061109567L);
			}
		});
	}
}
