/*
 * Reads a char-angle operand as a float and writes it into the graphics state's scale field;
 * nothing changes when the operand never arrived.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class CharAngleAttribute extends BaseCommand {

    @Override
    public final void apply(Composer composer)
    {
        if (charAngle != null) {
            float value = getFloatValue(charAngle);
            ((Pcl6PdfComposer) composer).getGraphicsState().scale = value;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        // Only the CharAngle id is kept, a later one replaces the earlier one, and other ids are
        // dropped.
        if (attribute.getAttributeId().equals(AttributeId.CharAngle))
        {
            charAngle = attribute;
        }
    }

    private AttributeValue charAngle;

}
