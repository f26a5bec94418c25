/*
 * Turns path operators into transformed path items. Each method reads the glyph context, updates
 * the current point through setCoordinateMode in untransformed coordinates, maps the needed points
 * through the context transform, and pushes and returns the result. Relative moves push Size2D,
 * absolute moves and lines push Offset2D, curves push CurveTo, and closePath pushes Point2D2.
 */
package com.aspose.font2;

class PathOperators {
    PathOperators() {
    }

    /**
     * Example: with the current point at (10, 20), rmoveTo(3, -4) moves it to (13, 16) and pushes
     * that point after the transform.
     */
    public static Size2D rmoveTo(FontContext context, double dx, double dy) {
        GlyphContext2 t = context.getGlyphScope().getContext();
        double x = dx;
        double y = dy;
        double adx = 0;
        double ady = 0;
        t.setCoordinateMode(new Point2(t.getCoordinateMode().getX() + x, t.getCoordinateMode().getY() + y));
        {
            // transformPoint writes its results into element 0 of these one-element arrays, which
            // act as output parameters.
            double[] outX = new double[]{adx};
            double[] outY = new double[]{ady};
            t.getTransform().transformPoint(t.getCoordinateMode().getX(), t.getCoordinateMode().getY(), outX, outY);
            adx = outX[0];
            ady = outY[0];
        }
        Size2D pt = new Size2D(adx, ady);
        // Pushed as Size2D, the type closePath looks for; changing it would stop closePath from
        // finding this point.
        t.getState().getItems().push(pt);
        return pt;
    }

    public static Offset2D moveTo(FontContext context, double dx, double dy) {
        GlyphContext2 t = context.getGlyphScope().getContext();
        double x = dx;
        double y = dy;
        double adx = 0;
        double ady = 0;
        // Absolute move: the current point is replaced rather than offset, and the pushed Offset2D
        // is never picked up by closePath.
        t.setCoordinateMode(new Point2(x, y));
        {
            double[] outX = new double[]{adx};
            double[] outY = new double[]{ady};
            t.getTransform().transformPoint(t.getCoordinateMode().getX(), t.getCoordinateMode().getY(), outX, outY);
            adx = outX[0];
            ady = outY[0];
        }
        Offset2D pt = new Offset2D(adx, ady);
        t.getState().getItems().push(pt);
        return pt;
    }

    public static Offset2D rlineTo(FontContext context, double dx1, double dy1) {
        GlyphContext2 t = context.getGlyphScope().getContext();
        double x = dx1;
        double y = dy1;
        double adx = 0;
        double ady = 0;
        t.setCoordinateMode(new Point2(t.getCoordinateMode().getX() + x, t.getCoordinateMode().getY() + y));
        {
            double[] outX = new double[]{adx};
            double[] outY = new double[]{ady};
            t.getTransform().transformPoint(t.getCoordinateMode().getX(), t.getCoordinateMode().getY(), outX, outY);
            adx = outX[0];
            ady = outY[0];
        }
        Offset2D pt = new Offset2D(adx, ady);
        t.getState().getItems().push(pt);
        return pt;
    }

    /**
     * Each point is relative to the one before it. Example: from (10, 20) with offsets (5, 0), (5,
     * 5) and (0, 5), the points are (15, 20), (20, 25) and (20, 30).
     */
    public static CurveTo curveTo(FontContext context, double dxa, double dya, double dxb, double dyb, double dxc, double dyc) {
        GlyphContext2 t = context.getGlyphScope().getContext();
        double cx = t.getCoordinateMode().getX();
        double cy = t.getCoordinateMode().getY();
        double xa = cx + dxa;
        double ya = cy + dya;
        double xb = xa + dxb;
        double yb = ya + dyb;
        double xc = xb + dxc;
        double yc = yb + dyc;
        double adxa = 0;
        double adxb = 0;
        double adxc = 0;
        double adya = 0;
        double adyb = 0;
        double adyc = 0;
        // Only the end point becomes the new current point; the two control points are not kept.
        t.setCoordinateMode(new Point2(xc, yc));
        {
            double[] outXa = new double[]{adxa};
            double[] outYa = new double[]{adya};
            t.getTransform().transformPoint(xa, ya, outXa, outYa);
            adxa = outXa[0];
            adya = outYa[0];
        }
        {
            double[] outXb = new double[]{adxb};
            double[] outYb = new double[]{adyb};
            t.getTransform().transformPoint(xb, yb, outXb, outYb);
            adxb = outXb[0];
            adyb = outYb[0];
        }
        {
            double[] outXc = new double[]{adxc};
            double[] outYc = new double[]{adyc};
            t.getTransform().transformPoint(xc, yc, outXc, outYc);
            adxc = outXc[0];
            adyc = outYc[0];
        }
        CurveTo c = new CurveTo(adxa, adya, adxb, adyb, adxc, adyc);
        t.getState().getItems().push(c);
        return c;
    }

    static Point2D2 closePath(FontContext context) {
        GlyphContext2 t = context.getGlyphScope().getContext();
        // Stays null, and nothing is pushed, when the list holds no Size2D, such as before any
        // rmoveTo.
        Point2D2 p = null;
        // Close back to the most recent relative move point
        for (int i = t.getState().getItems().size() - 1; i >= 0; i--) {
            if (t.getState().getItems().itemAt(i) instanceof Size2D) {
                Size2D sp = (Size2D) t.getState().getItems().itemAt(i);
                // The stored width and height are already transformed coordinates, so they are not
                // transformed again.
                p = new Point2D2(sp.getWidth(), sp.getHeight());
                t.getState().getItems().push(p);
                break;
            }
        }
        return p;
    }
}
