/*
 * Sets the graphics state's color space and, when a depth and color table are also given, builds
 * its palette through NumberParser.createPalette. applyOperand collects the three operands. apply
 * does nothing without a color space, and replaces the palette only when all three are present.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.ByteArrayOperand;
import aspose.pcl.attribute2.IntOperand;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.imaging.BitDepth;
import aspose.pcl.imaging.ColorPalette;
import aspose.pcl.render.NumberParser;

public class ImagePalette extends BaseCommand
{
	private AttributeValue colorSpace;
	private AttributeValue paletteDepth;
	private AttributeValue paletteData;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.colorSpace != null)
		{
			// The operands are cast to IntOperand and ByteArrayOperand, so an operand of another
			// type throws ClassCastException.
			IntOperand colorSpaceOp = (IntOperand) this.colorSpace;
			int pcl6Colorspace = colorSpaceOp.value;
			// The raw code is matched against each color space's data type size. A code matching
			// neither Gray nor RGB throws, leaving the earlier color space and palette in place.
			if (pcl6Colorspace == ColorSpace2.Gray.getDataTypeSize())
			{
				writer.getGraphicsState().colorSpace = ColorSpace2.Gray;
			}
			else if (pcl6Colorspace == ColorSpace2.RGB.getDataTypeSize())
			{
				writer.getGraphicsState().colorSpace = ColorSpace2.RGB;
			}
			else
			{
				throw new java.lang.UnsupportedOperationException(
					"Colorspaces other than Gray nad RGB are currently unsupported.");
			}
			if (this.paletteDepth != null)
			{
				IntOperand depthOp = (IntOperand) this.paletteDepth;
				int pDepth = depthOp.value;
				// The depth value indexes the BitDepth table directly, so it must lie within its
				// bounds.
				BitDepth depth = BitDepth.all()[pDepth];
				if (this.paletteData != null)
				{
					ByteArrayOperand dataOp = (ByteArrayOperand) this.paletteData;
					byte[] colorTable = dataOp.data;
					ColorPalette graphicsPalette = NumberParser.createPalette(depth
						.getBits(), writer.getGraphicsState().colorSpace,
						colorTable);
					writer.getGraphicsState().palette = graphicsPalette;
				}
			}
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		if (operand.getAttributeId().equals(AttributeId.ColorSpace))
		{
			this.colorSpace = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.PaletteDepth))
		{
			this.paletteDepth = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.PaletteData))
		{
			this.paletteData = operand;
		}
	}
}
