/*
 * Stores the one attribute operand this command accepts and, when a PDF composer applies it,
 * writes that value into the graphics state's lineWidth.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.encoder.GraphicsState;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;

public class MiterLengthCommand extends BaseCommand {
    private AttributeValue miterLength;

    @Override
    public final void apply(Composer composer) {
        // If no matching operand was given, apply changes nothing. getIntValue truncates a float
        // operand toward zero, so 3.7 is stored as 3.
        if (miterLength != null) {
            int lineJoin = getIntValue(miterLength);
            GraphicsState gs = ((Pcl6PdfComposer) composer).getGraphicsState();
            gs.lineWidth = lineJoin;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {
        if (parameter.getAttributeId().equals(AttributeId.MiterLength)) {
            miterLength = parameter;
        }
    }
}
