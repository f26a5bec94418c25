/*
 * Registers the known tag signatures with the enum base class so that numeric tag values can be
 * named. TagTableEntry.toString uses this through Enum.getName. Each constant pairs a name with a
 * numeric value. Several constants carry no name, and a few names share one value.
 */
package com.aspose.icc;

/**
 * * Describes signature of a tag.
 * 
*/
public final class TagSignature extends com.aspose.ms.System.Enum
{
	static
	{
		// The enum is registered over Integer although the constants are written as long literals.
		// Every value here is below Integer.MAX_VALUE, so each one fits the int tagSignature field
		// of TagTableEntry.
		register(new SimpleEnum(TagSignature.class, Integer.class)
		{
			{
				this.addConstant("", 1093812784L);
				this.addConstant("", 1093812785L);
				this.addConstant("", 1093812786L);
				// BlueColorantTag and BlueMatrixColumnTag share one value, as do the green and red
				// pairs below, so the value alone cannot tell the two names apart.
				this.addConstant("BlueColorantTag", 1649957210L);
				this.addConstant("BlueMatrixColumnTag", 1649957210L);
				this.addConstant("BlueTRCTag", 1649693251L);
				this.addConstant("", 1110589744L);
				this.addConstant("", 1110589745L);
				this.addConstant("", 1110589746L);
				this.addConstant("CalibrationDateTimeTag", 1667329140L);
				this.addConstant("CharTargetTag", 1952543335L);
				this.addConstant("ChromaticAdaptationTag", 1667785060L);
				this.addConstant("ChromaticityTag", 1667789421L);
				this.addConstant("ColorantOrderTag", 1668051567L);
				this.addConstant("ColorantTableTag", 1668051572L);
				this.addConstant("ColorantTableOutTag", 1668050804L);
				this.addConstant("ColorimetricIntentImageStateTag", 1667852659L);
				this.addConstant("CopyrightTag", 1668313716L);
				this.addConstant("CrdInfoTag", 1668441193L);
				this.addConstant("DataTag", 1684108385L);
				this.addConstant("DateTimeTag", 1685350765L);
				this.addConstant("DeviceMfgDescTag", 1684893284L);
				this.addConstant("DeviceModelDescTag", 1684890724L);
				this.addConstant("DeviceSettingsTag", 1684371059L);
				this.addConstant("", 1144144432L);
				this.addConstant("", 1144144433L);
				this.addConstant("", 1144144434L);
				this.addConstant("", 1144144435L);
				this.addConstant("", 1110590512L);
				this.addConstant("", 1110590513L);
				this.addConstant("", 1110590514L);
				this.addConstant("", 1110590515L);
				this.addConstant("GamutTag", 1734438260L);
				// GrayTrcTransform.prepare looks up its curve by this value, 1800688195, in both
				// the forward and inverse directions.
				this.addConstant("GrayTRCTag", 1800688195L);
				this.addConstant("GreenColorantTag", 1733843290L);
				this.addConstant("GreenMatrixColumnTag", 1733843290L);
				this.addConstant("GreenTRCTag", 1733579331L);
				this.addConstant("LuminanceTag", 1819635049L);
				this.addConstant("MeasurementTag", 1835360627L);
				this.addConstant("MediaBlackPointTag", 1651208308L);
				this.addConstant("MediaWhitePointTag", 2004119668L);
				this.addConstant("NamedColor2Tag", 1852009522L);
				this.addConstant("OutputResponseTag", 1919251312L);
				this.addConstant("PerceptualRenderingIntentGamutTag", 1919510320L);
				this.addConstant("Preview0Tag", 1886545200L);
				this.addConstant("Preview1Tag", 1886545201L);
				this.addConstant("Preview2Tag", 1886545202L);
				this.addConstant("PrintConditionTag", 1886675822L);
				this.addConstant("ProfileDescriptionTag", 1684370275L);
				this.addConstant("ProfileSequenceDescTag", 1886610801L);
				this.addConstant("ProfileSequceIdTag", 1886611812L);
				this.addConstant("", 1886610480L);
				this.addConstant("", 1886610481L);
				this.addConstant("", 1886610482L);
				this.addConstant("", 1886610483L);
				this.addConstant("", 1886597747L);
				this.addConstant("Ps2RenderingIntentTag", 1886597737L);
				this.addConstant("RedColorantTag", 1918392666L);
				this.addConstant("RedMatrixColumnTag", 1918392666L);
				this.addConstant("RedTRCTag", 1918128707L);
				this.addConstant("SaturationRenderingIntentGamutTag", 1919510322L);
				this.addConstant("ScreeningDescTag", 1935897188L);
				this.addConstant("ScreeningTag", 1935897198L);
				this.addConstant("TechnologyTag", 1952801640L);
				this.addConstant("", 1650877472L);
				this.addConstant("ViewingCondDescTag", 1987405156L);
				this.addConstant("ViewingConditionsTag", 1986618743L);
			}
		});
	}
}
