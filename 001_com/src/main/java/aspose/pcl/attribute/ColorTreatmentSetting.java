/*
 * Maps a color treatment operand to a ColorAdjustment through ColorAdjustment.fromCode and stores
 * it in the graphics state's screenMatch field. applyOperand keeps the operand, and apply does
 * nothing without it.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.imaging.ColorAdjustment;

public class ColorTreatmentSetting extends BaseCommand
{
	private AttributeValue colorTreatment;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.colorTreatment != null)
		{
			int value = getIntValue(this.colorTreatment);
			ColorAdjustment adj = ColorAdjustment.fromCode(value);
			writer.getGraphicsState().screenMatch = adj;
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		// Operands with any other attribute id are ignored, and a later color treatment operand
		// replaces an earlier one.
		if (operand.getAttributeId().equals(AttributeId.ColorTreatment))
		{
			this.colorTreatment = operand;
		}
	}
}
