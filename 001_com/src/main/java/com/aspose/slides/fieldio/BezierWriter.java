/*
 * Serializes Bezier curve segments as a named object holding a curve color and four points, and
 * rebuilds them from the reader. Writing casts the element and emits CurveColor, StartPoint,
 * ControlPoint1, ControlPoint2 and EndPoint in that order. Reading looks each value up by the same
 * name.
 */
package com.aspose.slides.fieldio;

import com.aspose.slides.core.aps.BezierPoints;
import com.aspose.slides.core.aps.BezierSegment;
import com.aspose.slides.core.aps.PathElement;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.render.PointF;

public class BezierWriter extends ElementWriter {
    public BezierWriter(WriterContext context) {
        super(context);
    }

    protected String getName() {
        return "Bezier";
    }

    public boolean canWrite(PathElement element) {
        return element instanceof BezierSegment;
    }

    public void writeElement(PathElement element) {
        BezierSegment path = (BezierSegment) com.aspose.slides.runtime.util.ClassUtil.cast(element, BezierSegment.class);
        getContext().getWriter().startObject(getName());
        getContext().getWriter().writeColor("CurveColor", path.getColor());

        // The point order here is the order readElement expects: start, both controls, then end.
        getContext().getWriter().writePoint("StartPoint", path.getPoints().getStart().copy());
        getContext().getWriter().writePoint("ControlPoint1", path.getPoints().getControl1().copy());
        getContext().getWriter().writePoint("ControlPoint2", path.getPoints().getControl2().copy());
        getContext().getWriter().writePoint("EndPoint", path.getPoints().getEnd().copy());
    }

    protected PathElement readElement() {
        // A missing color ends the read at once with null, before any point is looked up.
        DrawingColor curveColor = null;
        
        {
            DrawingColor[] curveColorOut = {null};
            if (!getContext().getReader().readColor("CurveColor", curveColorOut)) {
                return null;
            }
            curveColor = curveColorOut[0];
        }

        PointF start = new PointF();
        PointF control1 = new PointF();
        PointF control2 = new PointF();
        PointF end = new PointF();

        // The && chain stops at the first point that cannot be read, so later names are not looked
        // up. The out arrays are still copied back either way, and pointsRead alone decides which
        // constructor is used.
        boolean pointsRead;
        {
            PointF[] startOut = {start};
            PointF[] control1Out = {control1};
            PointF[] control2Out = {control2};
            PointF[] endOut = {end};
            pointsRead = getContext().getReader().readPoint("StartPoint", startOut) && getContext().getReader().readPoint("ControlPoint1", control1Out) && getContext().getReader().readPoint("ControlPoint2", control2Out) && getContext().getReader().readPoint("EndPoint", endOut);
            startOut[0].copyTo(start);
            control1Out[0].copyTo(control1);
            control2Out[0].copyTo(control2);
            endOut[0].copyTo(end);
        }

        if (pointsRead) {
            // The holder starts with three empty points and then gets all four set, so the segment
            // is built from the points just read rather than from the placeholders.
            BezierPoints pts = new BezierPoints(PointF.EMPTY.copy(), PointF.EMPTY.copy(), PointF.EMPTY.copy());
            pts.setStart(start.copy());
            pts.setControl1(control1.copy());
            pts.setControl2(control2.copy());
            pts.setEnd(end.copy());
            return new BezierSegment(pts.toPoints(), curveColor);
        } else {
            return new BezierSegment(curveColor);
        }
    }

    public PathElement createElement() {
        return super.createElement();
    }

    public boolean matchesName(String name) {
        return super.matchesName(name);
    }
}
