package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.runtime.BitMath;

/**
 * Contains data from a GDI+ path object.
 */
public class WmfPathData {
    /**
     * points and pointTypes are parallel lists. addPoint is the only writer, so their indices stay
     * matched.
     */
    private ArrayList points = new ArrayList();
    private ArrayList pointTypes = new ArrayList();

    private boolean closed;

    WmfPathData() {
    }

    /**
     * @return Whether the path is closed.
     */
    boolean isClosed() {
        return closed;
    }

    /**
     * Set whether the path is closed.
     *
     * @param value Whether the path is closed.
     */
    public void setClosed(boolean value) {
        closed = value;
    }

    /**
     * @return The types of points on the path.
     */
    int[] getPointTypes() {
        // Each stored entry is cast back to Integer and unboxed into the result array.
        int[] result = new int[pointTypes.size()];
        for (int i = 0; i < pointTypes.size(); i++) {
            result[i] = (Integer) pointTypes.get_Item(i);
        }

        return result;
    }

    /**
     * @return The points on the path.
     */
    PointF[] getPoints() {
        return (PointF[]) points.toArray();
    }

    /**
     * method to add a point with the type of it to the path.
     *
     * @param pt PointF.
     * @param type Type of the point.
     */
    public void addPoint(PointF pt, int type) {
        points.addItem(pt.copy());
        pointTypes.addItem(BitMath.toKey(type));
    }
}
