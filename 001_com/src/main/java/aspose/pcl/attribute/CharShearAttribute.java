/*
 * Reads a char-shear point operand and writes it as a float point into the graphics state's
 * translation field.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

import java.awt.geom.Point2D;

public class CharShearAttribute extends BaseCommand {

    @Override
    public final void apply(Composer composer)
    {
        if (charShear != null) {
            // Only the first two values are used, as x and y; an array with fewer than two values
            // throws ArrayIndexOutOfBoundsException.
            float[] values = getPointValues(charShear);
            java.awt.geom.Point2D.Float value = new Point2D.Float(values[0], values[1]);
            ((Pcl6PdfComposer) composer).getGraphicsState().translation = value;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        // Only the CharShear id is kept, and a later one replaces the earlier one.
        if (attribute.getAttributeId().equals(AttributeId.CharShear))
        {
            charShear = attribute;
        }
    }

    private AttributeValue charShear;

}
