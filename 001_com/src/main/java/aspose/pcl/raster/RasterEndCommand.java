/*
 * Ends the current raster by casting the composer to Pcl6PdfComposer and calling finishRaster; any
 * other composer type throws ClassCastException, and operands are ignored.
 */
package aspose.pcl.raster;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;

public class RasterEndCommand extends BaseCommand
{
    @Override
    public final void apply(Composer composer)
    {
        ((Pcl6PdfComposer)composer).finishRaster();
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
    }
}
