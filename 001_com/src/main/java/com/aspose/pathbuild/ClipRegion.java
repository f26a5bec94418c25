/*
 * Holds a region as a bounding rectangle plus a list of rectangles; RecordPlayer fills both from a
 * region record and later unions the list into the clip.
 */
package com.aspose.pathbuild;

import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.collections.ArrayList;

public final class ClipRegion implements PathSegmentInfo {
    @Override
    public final int getIndex() {
        return 4;
    }
    
    /**
     * Stored by setIndex and returned by getLength; getIndex ignores it and always returns 4.
     */
    private int kind;
    
    @Override
    public final int getLength() {
        return this.kind;
    }
    
    @Override
    public final void setIndex(final int kind) {
        this.kind = kind;
    }
    
    RectangleF bounds;
    ArrayList rects;
    
    public ClipRegion() {
        this.bounds = RectangleF.Empty.Clone();
        this.rects = new ArrayList();
    }
}
