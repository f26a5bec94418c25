/*
 * Resets the composer's graphics state through resetGraphicsState; every operand is ignored, so
 * the command always acts the same.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;

public class PlotFlush extends BaseCommand
{
	@Override
	protected final void applyOperand(AttributeValue operand)
	{
	}

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		writer.resetGraphicsState();
	}
}
