/*
 * Ends the current plot and gives the graphics state a new empty path, discarding whatever path
 * was there; it takes no operands.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.GraphicsPath;

public class NewPath extends BaseCommand
{
	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		writer.endCurrentPlot(true);
		writer.getGraphicsState().graphicsOptions = new GraphicsPath();
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
	}
}
