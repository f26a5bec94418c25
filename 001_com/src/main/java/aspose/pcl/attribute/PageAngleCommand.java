/*
 * Adds the PageAngle operand to the transform's current rotation and ends the current plot, so the
 * new orientation applies to what is drawn next.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class PageAngleCommand extends BaseCommand {
    private AttributeValue pageAngle;

    @Override
    public final void apply(Composer composer) {
        Pcl6PdfComposer c = (Pcl6PdfComposer) composer;
        if (pageAngle != null) {
            int angle = getIntValue(pageAngle);
            // Rotation accumulates rather than being replaced. Two commands of 90 each leave a
            // rotation of 180 plus whatever it was before.
            c.getGraphicsState().transform.rotation = c.getGraphicsState().transform.rotation + angle;
            composer.endCurrentPlot(true);
        }
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {
        if (parameter.getAttributeId().equals(AttributeId.PageAngle)) {
            pageAngle = parameter;
        }
    }
}
