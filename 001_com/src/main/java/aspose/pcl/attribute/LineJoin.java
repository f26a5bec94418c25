/*
 * Keeps the line-join operand and, on apply, sets the graphics state's join style to the JoinStyle
 * whose code equals the operand's integer value.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.drawing.JoinStyle;
import aspose.pcl.commands.BaseCommand;

public class LineJoin extends BaseCommand {
    private AttributeValue joinStyle;

    @Override
    public final void apply(Composer composer) {
        if (joinStyle != null) {
            int code = getIntValue(joinStyle);
            // The loop checks every style without stopping early. If no code matches, the current
            // join style stays unchanged.
            for (final JoinStyle iter : JoinStyle.allValues()) {
                if (iter.getCode() == code) {
                    ((Pcl6PdfComposer)composer).getGraphicsState().lineJoin = iter;
                }
            }
        }

    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.LineJoinStyle)) {
            joinStyle = attribute;
        }
    }
}
