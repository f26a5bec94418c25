package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;

import java.awt.geom.Rectangle2D;

public class EllipseCommand extends BaseCommand
{
    /**
     * identify the logical point coordinates of the opposite corners of a rectangle in the standard logical 2D coordinate
     * system using min-x, min-y, max-x, and max-y order of coordinates.
     */
    private AttributeValue boundingBox;
    /**
     * specifies the logical coordinates of an ellipse dimension as the distance from the center of the ellipse
     * to the horizontal and vertical axes.
     */
    private AttributeValue ellipseDimension;

    @Override
    public final void apply(Composer composer)
    {
        if (boundingBox != null && ellipseDimension != null)
        {
            float[] box = getBoxValues(boundingBox);
            Rectangle2D.Float rect = toRectangle(box);
            float[] radiusValues = getPointValues(ellipseDimension);
            ((CanvasRenderer)composer.getPlot()).drawRoundedRectangle(rect, radiusValues[0], radiusValues[1], false);
        }
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        if (attribute.getAttributeId().equals(AttributeId.BoundingBox))
            boundingBox = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.EllipseDimension))
            ellipseDimension = attribute;
    }
}
