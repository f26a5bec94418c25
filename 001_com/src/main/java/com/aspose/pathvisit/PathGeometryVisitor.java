/*
 * Rebuilds a Path as a GraphicsPath while a Visitor walks it. visitPathStart creates a new builder
 * with the path's fill mode, and the later callbacks add to it, so it must run first. Figure start
 * and end calls open figures and close those marked closed; polylines become line runs, and each
 * Bezier segment adds one cubic curve. The result is read from the public builder field, which the
 * next visitPathStart replaces.
 */
package com.aspose.pathvisit;

import aspose.pcl.render.NumberParser;
import com.aspose.drawing.path.BezierSegment;
import com.aspose.drawing.path.Path;
import com.aspose.drawing.path.PathFigure;
import com.aspose.drawing.path.PolyLineSegment;
import com.aspose.drawing.path.Visitor;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.brushes.GraphicsPath;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.reflection.TypeUtils;

public final class PathGeometryVisitor extends Visitor {
    public GraphicsPath builder;

    @Override
    public final void visitPathStart(Path path) {
        builder = new GraphicsPath(path.getFillMode());
    }

    @Override
    public final void visitPathFigureStart(PathFigure figure) {
        builder.startFigure();
    }

    @Override
    public final void visitPathFigureEnd(PathFigure figure) {
        // Open figures are left unclosed, so no closing line joins their last and first points.
        if (figure.closed) {
            builder.closeFigure();
        }
    }

    @Override
    public final void visitPolyLineSegment(PolyLineSegment segment) {
        // Copies the segment's points into a PointF array for addLines.
        PointF[] points = NumberParser.asType(
                ManagedArray.wrapArray(segment.points.toArray(TypeUtils.typeOf(PointF.class))), PointF[].class);
        // A null array or a single point skips the check.
        if (((points != null) && (ManagedArray.wrapArray((Object) points).getTotalLength() > 1))) {
            // A polyline whose points all coincide gets its last point nudged so it still has a length.
            boolean equal = true;
            PointF base = points[0].copy();
            for (int i1 = 1; (i1 < ManagedArray.wrapArray((Object) points).getTotalLength()); i1++) {
                if (PointF.notEqual(base, points[i1])) {
                    equal = false;
                    break;
                }
            }
            // For example (3, 4), (3, 4) becomes (3, 4), (3.5, 4).
            if (equal) {
                points[(ManagedArray.wrapArray((Object) points).getTotalLength() - 1)] =
                        new PointF((base.getX() + 0.5f), base.getY());
            }
        }
        builder.addLines(points);
    }

    @Override
    public final void visitBezierSegment(BezierSegment segment) {
        builder.addBezier(segment.curve.getStartPoint().copy(), segment.curve.getFirstControlPoint().copy(),
                segment.curve.getSecondControlPoint().copy(), segment.curve.getEndPoint().copy());
    }
}
