/*
 * Takes an optional page-copies operand and, on apply, tells the composer to finish the current
 * plot.
 */
package aspose.pcl.pagesetup;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.commands.BaseCommand;

public class Copies2 extends BaseCommand {
    private AttributeValue pageCopies;

    @Override
    public final void apply(Composer composer) {
        // Apply always ends by calling finishPlot on the composer, whether or not a page-copies
        // operand arrived.
        if (pageCopies != null) {
            int copies = getIntValue(pageCopies);
        }
        ((Pcl6PdfComposer)composer).finishPlot();
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        if (attribute.getAttributeId().equals(AttributeId.PageCopies)) {
            pageCopies = attribute;
        }
    }
}
