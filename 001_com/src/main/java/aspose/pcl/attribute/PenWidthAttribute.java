/*
 * Reads a pen-width operand as a float and writes it into the graphics state's miterLimit field;
 * nothing changes when the operand never arrived.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class PenWidthAttribute extends BaseCommand {
    @Override
    public final void apply(Composer composer)
    {

        if (penWidth != null){

            float value = getFloatValue(penWidth);

            ((Pcl6PdfComposer)composer).getGraphicsState().miterLimit = value;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        // Only the PenWidth id is kept, a later one replaces the earlier one, and other ids are
        // dropped.
        if (attribute.getAttributeId().equals(AttributeId.PenWidth))
        {
            this.penWidth = attribute;
        }
    }

    private AttributeValue penWidth;
}
