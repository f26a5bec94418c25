/*
 * Keeps the line-cap operand when operands are fed in. On apply, maps its integer code to the
 * matching CapStyle and stores that in the composer's graphics state.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.drawing.CapStyle;
import aspose.pcl.commands.BaseCommand;

public class LineCap extends BaseCommand {
    private AttributeValue capStyle;

    @Override
    public final void apply(Composer composer) {
        if (capStyle != null) {
            int code = getIntValue(capStyle);
            // The code is compared with each style's end offset, and the first match wins and
            // returns. An unknown code leaves the current cap as it was.
            for (final CapStyle iter : CapStyle.allValues()) {
                if (iter.getEndOffset() == code) {
                    ((Pcl6PdfComposer)composer).getGraphicsState().lineCap = iter;
                    return;
                }
            }
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.LineCapStyle)) {
            capStyle = attribute;
        }
    }
}
