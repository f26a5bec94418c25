/*
 * Reads a char-bold operand as a float and writes it into the graphics state's rotation field;
 * nothing changes when the operand never arrived.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class CharBoldAttribute extends BaseCommand {

    @Override
    public final void apply(Composer composer)
    {
        if (charBold != null){
            float value = getFloatValue(charBold);
            ((Pcl6PdfComposer)composer).getGraphicsState().rotation = value;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        // Only the CharBoldValue id is kept, a later one replaces the earlier one, and other ids
        // are dropped.
        if (attribute.getAttributeId().equals(AttributeId.CharBoldValue))
        {
            this.charBold = attribute;
        }
    }

    private AttributeValue charBold;

}
