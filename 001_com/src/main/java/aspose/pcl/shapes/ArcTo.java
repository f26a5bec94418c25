/*
 * Builds an arc from a bounding box and start and end points, and adds it to the composer's plot,
 * which is cast to CanvasRenderer. Operands are collected first through applyOperand. Apply draws
 * only when the box and both points are present; the direction operand is optional.
 */
package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;
import aspose.pcl.commands.BaseCommand;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ArcTo extends BaseCommand {
    private AttributeValue boundingBox;
    private AttributeValue startPoint;
    private AttributeValue endPoint;
    private AttributeValue arcDirection;

    @Override
    public final void apply(Composer composer) {
        // If the box, the start point or the end point is missing, apply draws nothing.
        if (boundingBox != null && startPoint != null && endPoint != null) {
            float[] boxValues = getBoxValues(boundingBox);
            // The box values are turned into a rectangle by toRectangle before they are handed on
            // with the two points.
            Rectangle2D.Float rect = toRectangle(boxValues);
            float[] start = getPointValues(startPoint);
            float[] end = getPointValues(endPoint);

            // The direction defaults to false. Only a direction value of 0 sets clockWise to true,
            // so 1 or any other number keeps it false.
            boolean clockWise = false;
            if (arcDirection != null) {
                int arcDirValue = getIntValue(arcDirection);
                if (arcDirValue == 0) {
                    clockWise = true;
                }
            }

            ((CanvasRenderer) composer.getPlot()).addArc(rect, new Point2D.Float(start[0], start[1]),
                    new Point2D.Float(end[0], end[1]), clockWise);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.BoundingBox)) {
            boundingBox = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.StartPoint)) {
            startPoint = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.EndPoint)) {
            endPoint = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.ArcDirection)) {
            arcDirection = attribute;
        }
    }
}
