/*
 * Gathers a bounding box, a start point and an end point as operands, then strokes an arc through
 * the plot. applyOperand has to run for each attribute before apply, which turns the box into a
 * rectangle and takes the first two values of each point as x and y.
 */
package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;
import aspose.pcl.commands.BaseCommand;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Strokes an arc, passing true to strokeArc where EllipticArc passes false. The bounding box,
 * start point and end point are all required, else nothing is drawn.
 */
public class EllipticArcClosed extends BaseCommand {
    /**
     * A field keeps the last attribute seen with its id, and stays null if none came.
     */
    private AttributeValue boundingBox;
    private AttributeValue startPoint;
    private AttributeValue endPoint;

    @Override
    public final void apply(Composer composer) {
        if (boundingBox != null && startPoint != null && endPoint != null) {
            float[] boxValues = getBoxValues(boundingBox);
            Rectangle2D.Float rect = toRectangle(boxValues);
            float[] start = getPointValues(startPoint);
            float[] end = getPointValues(endPoint);

            ((CanvasRenderer) composer.getPlot()).strokeArc(rect, new Point2D.Float(start[0], start[1]),
                    new Point2D.Float(end[0], end[1]), true);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        // Any id other than these three is ignored, so extra operands do not stop the arc from
        // being drawn.
        if (attribute.getAttributeId().equals(AttributeId.BoundingBox)) {
            boundingBox = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.StartPoint)) {
            startPoint = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.EndPoint)) {
            endPoint = attribute;
        }
    }
}
