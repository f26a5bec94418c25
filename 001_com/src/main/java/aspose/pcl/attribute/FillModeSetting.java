/*
 * Sets the graphics state's clip rule, rather than the path's fill rule, from a fill mode operand:
 * 1 selects even-odd and any other value winding. Without the operand apply does nothing.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.drawing.FillRule;

public class FillModeSetting extends BaseCommand
{
	private AttributeValue fillMode;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.fillMode != null)
		{
			int value = 0;
			value = getIntValue(this.fillMode);
			if (value == 1)
			{
				writer.getGraphicsState().clipRule = FillRule.evenodd;
			}
			else
			{
				writer.getGraphicsState().clipRule = FillRule.winding;
			}
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		// A later fill mode operand replaces an earlier one.
		if (operand.getAttributeId().equals(AttributeId.FillMode))
		{
			this.fillMode = operand;
		}
	}
}
