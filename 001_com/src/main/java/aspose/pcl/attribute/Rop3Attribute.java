/*
 * Accepts a ROP3 operand but keeps nothing from it, and applying the command leaves the composer
 * unchanged.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class Rop3Attribute extends BaseCommand
{
    @Override
    public final void apply(Composer composer)
    {

    }

    @Override
    protected final void applyOperand(AttributeValue attributeValue)
    {
        if (attributeValue.getAttributeId().equals(AttributeId.ROP3))
        {
            // ROP3 is recognised but not applied.
        }
    }
}
