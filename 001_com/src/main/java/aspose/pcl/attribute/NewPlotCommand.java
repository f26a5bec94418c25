/*
 * Resets the graphics state's transform to a fresh RenderOptions and then ends the current plot.
 * The command takes no operands, so applyOperand ignores whatever it receives.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.encoder.RenderOptions;
import aspose.pcl.attribute2.AttributeValue;

public class NewPlotCommand extends BaseCommand {
    @Override
    public final void apply(Composer composer) {
        Pcl6PdfComposer c = (Pcl6PdfComposer) composer;
        c.getGraphicsState().transform = new RenderOptions();
        composer.endCurrentPlot(true);
    }


    @Override
    protected final void applyOperand(AttributeValue parameter) {

    }
}
