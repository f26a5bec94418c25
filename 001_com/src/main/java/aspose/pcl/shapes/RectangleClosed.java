/*
 * Draws a rectangle from its bounding-box operand on the composer's plot, passing true as
 * drawRectangle's second argument. Without a bounding box, apply does nothing.
 */
package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;
import aspose.pcl.commands.BaseCommand;

import java.awt.geom.Rectangle2D;

public class RectangleClosed extends BaseCommand {
    private AttributeValue boundingBox;

    @Override
    public final void apply(Composer composer) {
        if (boundingBox != null) {
            float[] boxValues = getBoxValues(boundingBox);
            // The box values go through toRectangle, the same conversion the open rectangle
            // command uses.
            Rectangle2D.Float rect = toRectangle(boxValues);

            ((CanvasRenderer) composer.getPlot()).drawRectangle(rect, true);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.BoundingBox)) {
            boundingBox = attribute;
        }
    }
}
