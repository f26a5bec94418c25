package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;

import java.awt.geom.Rectangle2D;

public class RectangleCommand extends BaseCommand
{
    /**
     * identifies the logical point coordinates of the opposite corners of the bounding rectangle of the
     * rectangle in the 2D coordinate system using min-x, min-y, max-x, and max-y order of coordinates.
     */
    private AttributeValue boundingBox;

    @Override
    public final void apply(Composer composer)
    {
        if (boundingBox != null)
        {
            float[] box = getBoxValues(boundingBox);
            Rectangle2D.Float rect = toRectangle(box);
            ((CanvasRenderer)composer.getPlot()).fillRectangle(rect, false);
        }
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        if (attribute.getAttributeId().equals(AttributeId.BoundingBox))
            boundingBox = attribute;
    }
}
