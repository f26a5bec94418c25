package aspose.pcl.shapes;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.CanvasRenderer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class FilledArcCommand extends BaseCommand
{
    /**
     * identifies the logical point coordinates of the opposite corners of the bounding rectangle of the
     * arc in the 2D coordinate system using min-x, min-y, max-x, and max-y order of coordinates.
     */
    private AttributeValue boundingBox;
    /**
     * specifies the logical point coordinate where a radial line from the centerPoint of the quadrant arc intersects the start of the quadrant on the arc.
     */
    private AttributeValue startPoint;
    /**
     * specifies the logical point coordinate where a radial line from the centerPoint of the quadrant arc intersects the end of the quadrant on the arc.
     */
    private AttributeValue endPoint;


    @Override
    public final void apply(Composer composer)
    {
        if (boundingBox != null && startPoint != null && endPoint != null)
        {
            float[] box = getBoxValues(boundingBox);
            Rectangle2D.Float rect = toRectangle(box);
            float[] snp = getPointValues(startPoint);
            Point2D.Float sp = new Point2D.Float(snp[0], snp[1]);
            float[] enp = getPointValues(endPoint);
            Point2D.Float ep = new Point2D.Float(enp[0], enp[1]);
            ((CanvasRenderer)composer.getPlot()).drawChord(rect, sp, ep, true);
        }
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        if (attribute.getAttributeId().equals(AttributeId.BoundingBox))
            boundingBox = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.StartPoint))
            startPoint = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.EndPoint))
            endPoint = attribute;
    }
}
