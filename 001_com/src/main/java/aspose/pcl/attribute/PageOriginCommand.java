/*
 * Shifts the transform's offset by the PageOrigin point and ends the current plot. The operand
 * must be a pair or point, or getPointValues throws.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

import java.awt.geom.Point2D;

public class PageOriginCommand extends BaseCommand {
    private AttributeValue pageOrigin;

    @Override
    public final void apply(Composer composer) {
        Pcl6PdfComposer c = (Pcl6PdfComposer) composer;
        if (pageOrigin != null) {
            float[] pointValues = getPointValues(pageOrigin);
            // Each call builds a new point that adds to the existing offset. An offset of (10, 20)
            // plus an operand of (5, -3) gives (15, 17).
            c.getGraphicsState().transform.offset = new Point2D.Float(
                    c.getGraphicsState().transform.offset.x + pointValues[0],
                    c.getGraphicsState().transform.offset.y + pointValues[1]);
            composer.endCurrentPlot(true);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {
        if (parameter.getAttributeId().equals(AttributeId.PageOrigin)) {
            pageOrigin = parameter;
        }
    }
}
