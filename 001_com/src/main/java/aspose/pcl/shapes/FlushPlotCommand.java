/*
 * Asks the plot renderer to create its current part; the plot must be a CanvasRenderer or the cast
 * throws ClassCastException. Operands are ignored.
 */
package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;

public class FlushPlotCommand extends BaseCommand
{

    @Override
    public final void apply(Composer composer)
    {
        ((CanvasRenderer)composer.getPlot()).createCurrentPart();
    }

 
    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
	}
}
