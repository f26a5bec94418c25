/*
 * Sets the fill rule of the graphics state's existing path from a clip mode operand that
 * applyOperand stores and apply reads.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.drawing.FillRule;

public class ClipMode extends BaseCommand
{
	private AttributeValue clipMode;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		// No path is created here, so when the graphics state has no path yet the operand has no
		// effect. A value of 1 gives even-odd and any other value winding.
		if ((this.clipMode != null) && (writer.getGraphicsState().
			graphicsOptions != null))
		{
			int domain = 0;
			domain = getIntValue(this.clipMode);
			if (domain == 1)
			{
				writer
					.getGraphicsState().graphicsOptions.fillRule = FillRule.evenodd;
			}
			else
			{
				writer
					.getGraphicsState().graphicsOptions.fillRule = FillRule.winding;
			}
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		if (operand.getAttributeId().equals(AttributeId.ClipMode))
		{
			this.clipMode = operand;
		}
	}
}
