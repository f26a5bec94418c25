/*
 * Holds a path as lists of Page components and Path segments, with a closed flag and a fill rule.
 * `clone` deep-copies both lists.
 */
package aspose.pcl.document;

import java.util.ArrayList;
import java.util.List;

public final class GraphicsPath {
    public List<Page> components = new ArrayList<Page>();

    public List<Path> pathSegments = new ArrayList<>();

    public boolean closed = false;

    /**
     * Defaults to the winding rule when not set.
     */
    public aspose.pcl.drawing.FillRule fillRule = aspose.pcl.drawing.FillRule.winding;

    @Override
    public Object clone() {
        GraphicsPath path = new GraphicsPath();
        for (Page page : this.components) {
            path.components.add((Page) page.clone());
        }
        // pathSegments is public and may be set to null, so it is checked before copying.
        // components has no such check.
        if (this.pathSegments != null) {
            for (Path item : this.pathSegments) {
                path.pathSegments.add((Path) item.clone());
            }
        }
        path.closed = this.closed;
        path.fillRule = this.fillRule;
        return path;
    }
}
