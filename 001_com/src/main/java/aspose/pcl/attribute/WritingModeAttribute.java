/*
 * Reads a writing-mode operand as an integer and uses it to pick the orientation stored in the
 * graphics state.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.encoder.Orientation;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class WritingModeAttribute extends BaseCommand {

    @Override
    public final void apply(Composer composer)
    {
        if (writingMode != null)
        {
            // The value indexes Orientation.copyValues() directly, so 0 picks the first entry and
            // an out-of-range value throws ArrayIndexOutOfBoundsException.
            int tmp = getIntValue(writingMode);
            ((Pcl6PdfComposer)composer).getGraphicsState().orientation = Orientation.copyValues()[tmp];
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        // Only the WritingMode id is kept, and a later one replaces the earlier one.
        if (attribute.getAttributeId().equals(AttributeId.WritingMode))
        {
            this.writingMode = attribute;
        }
    }

    private AttributeValue writingMode;

}
