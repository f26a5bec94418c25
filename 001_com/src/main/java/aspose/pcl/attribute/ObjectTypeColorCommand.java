/*
 * Collects up to four object-type operands, then sets the toner of the three screens in the
 * graphics state from an InkType chosen by index. The text operand sets highScreen, vector sets
 * mediumScreen, raster sets lowScreen, and the all-objects operand sets all three at once.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.imaging.InkType;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class ObjectTypeColorCommand extends BaseCommand {
    private AttributeValue textObjects;
    private AttributeValue vectorObjects;
    private AttributeValue rasterObjects;
    private AttributeValue allObjects;

    @Override
    public final void apply(Composer composer) {
        Pcl6PdfComposer c = (Pcl6PdfComposer) composer;

        // The else-if chain applies only one operand, in the order text, vector, raster, all. If
        // both TextObjects and AllObjectTypes were supplied, only highScreen changes.
        if (textObjects != null) {
            int inkType = getIntValue(textObjects);
            // The integer is an index into InkType.copyValues(). A negative or too-large value
            // throws ArrayIndexOutOfBoundsException.
            c.getGraphicsState().highScreen.toner = InkType.copyValues()[inkType];
        } else if (vectorObjects != null) {
            int inkType = getIntValue(vectorObjects);
            c.getGraphicsState().mediumScreen.toner = InkType.copyValues()[inkType];
        } else if (rasterObjects != null) {
            int inkType = getIntValue(rasterObjects);
            c.getGraphicsState().lowScreen.toner = InkType.copyValues()[inkType];
        } else if (allObjects != null) {
            int inkType = getIntValue(allObjects);
            InkType toner = InkType.copyValues()[inkType];
            c.getGraphicsState().highScreen.toner = toner;
            c.getGraphicsState().mediumScreen.toner = toner;
            c.getGraphicsState().lowScreen.toner = toner;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {
        // The checks are independent ifs, so several operands can be stored in one pass, and a
        // repeated id keeps the last value. apply then decides which stored operand wins.
        if (parameter.getAttributeId().equals(AttributeId.TextObjects)) {
            textObjects = parameter;
        }
        if (parameter.getAttributeId().equals(AttributeId.VectorObjects)) {
            vectorObjects = parameter;
        }
        if (parameter.getAttributeId().equals(AttributeId.RasterObjects)) {
            rasterObjects = parameter;
        }
        if (parameter.getAttributeId().equals(AttributeId.AllObjectTypes)) {
            allObjects = parameter;
        }
    }
}
