/*
 * Holds a spacing value and a list of FontInfo runs. Its `clone` copies the spacing value and
 * clones each run.
 */
package aspose.pcl.document;

import java.util.ArrayList;
import java.util.List;

public final class TextSpacing extends BoundedElement {
    public float spacing;
    public List<FontInfo> runs = new ArrayList<FontInfo>();

    @Override
    public final Object clone() {
        TextSpacing spacing = new TextSpacing();
        spacing.spacing = this.spacing;
        for (FontInfo fontInfo : this.runs) {
            // Each run is cloned, so every run must have a non-null name, because `FontInfo.clone`
            // copies the name.
            spacing.runs.add((FontInfo) fontInfo.clone());
        }
        return spacing;
    }
}
