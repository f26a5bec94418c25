/*
 * Groups Page elements into one Page. `clone` copies the list deeply, element by element, and
 * clones lineStyle.
 */
package aspose.pcl.document;

import java.util.ArrayList;
import java.util.List;

public final class ElementBlock extends aspose.pcl.document.Page {
    public List<Page> paints = new ArrayList<Page>();

    @Override
    public Object clone() {
        ElementBlock block = new ElementBlock();
        for (Page page : paints) {
            // Each child is cloned, so the new block never shares child elements with this one.
            block.paints.add((Page) page.clone());
        }
        block.lineStyle = (LineStyle) this.lineStyle.clone();
        return block;
    }
}
