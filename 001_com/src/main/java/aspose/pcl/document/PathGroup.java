/*
 * Holds a list of bounded segments, which starts empty, along with a transform and a stroke width.
 */
package aspose.pcl.document;

import java.util.ArrayList;
import java.util.List;

public class PathGroup {

    public PathGroup() {
        this.segments = new ArrayList<BoundedElement>();
    }

    public List<BoundedElement> segments;
    public DocumentUtils transform;
    public float strokeWidth;
}
