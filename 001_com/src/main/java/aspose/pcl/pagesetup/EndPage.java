/*
 * Ends a page by having the composer reset its logical page on apply. It takes no operands, so
 * applyOperand ignores any attribute it is given.
 */
package aspose.pcl.pagesetup;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.commands.BaseCommand;

public class EndPage extends BaseCommand {

    @Override
    public final void apply(Composer composer) {
        ((Pcl6PdfComposer)composer).resetLogicalPage();
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
    }
}
