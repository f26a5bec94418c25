/*
 * Builds an ElementBlock from the pages held in the graphics state's graphicsOptions and also
 * copies those options' pathSegments into annotations. It takes no operands.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.ElementBlock;
import aspose.pcl.document.Page;
import aspose.pcl.attribute2.AttributeValue;

public class PageListCommand extends BaseCommand {
    @Override
    public final void apply(Composer composer) {
        Pcl6PdfComposer c = (Pcl6PdfComposer) composer;
        if (c.getGraphicsState().graphicsOptions != null) {
            // With an empty components list, renderOptions keeps its previous value, and no empty
            // block replaces it.
            if (c.getGraphicsState().graphicsOptions.components.size() != 0) {
                ElementBlock block = new ElementBlock();
                for (Page page : c.getGraphicsState().graphicsOptions.components) {
                    block.paints.add(page);
                }
                c.getGraphicsState().renderOptions = block;
            }

            // This runs whenever graphicsOptions is non-null, including when components is empty.
            c.getGraphicsState().annotations = c.getGraphicsState().graphicsOptions.pathSegments;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue parameter) {

    }
}
