/*
 * Applying this command makes the composer save its current graphics state, and any operands it
 * receives are ignored.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeValue;

public class SaveStateAttribute extends BaseCommand
{
    @Override
    protected final void applyOperand(AttributeValue value)
    {
    }

    @Override
    public final void apply(Composer composer)
    {
        // The cast throws ClassCastException for any other composer type.
        Pcl6PdfComposer pcl6Composer = (Pcl6PdfComposer) composer;
        pcl6Composer.saveState();
    }

}
