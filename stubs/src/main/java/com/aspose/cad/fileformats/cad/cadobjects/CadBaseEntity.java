/*
 * Stand-in for com.aspose.cad.fileformats.cad.cadobjects.CadBaseEntity (outside cad engine):
 * an entity of a drawing: its handle, owner, layer, space and the geometry the plain
 * drawing draws (lines, circles, arcs, polylines, points, text).
 */
package com.aspose.cad.fileformats.cad.cadobjects;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A drawing entity in this stub, with one class for every type. Unlike the library's typed entity
 * classes, it keeps only 2D points, so Z values and the bulges of LWPOLYLINE vertices are dropped
 * and polyline arcs are drawn as straight segments.
 */
public class CadBaseEntity {
    private final String type;
    String handle = "";
    String softOwner = "";
    String layer = "0";
    boolean paperSpace;
    String layoutName = "";
    final List<double[]> points = new ArrayList<>();
    double radius;
    double startAngle;
    double endAngle = 360;
    double textHeight = 1;
    String text = "";
    boolean closed;

    public CadBaseEntity(String type) {
        this.type = type;
    }

    public String getSoftOwner() {
        return softOwner;
    }

    public String getLayer() {
        return layer;
    }

    public boolean isPaperSpace() {
        return paperSpace;
    }

    public String getLayoutName() {
        return layoutName;
    }

    /** Sets a value read from the drawing by its group code. */
    public void set(int code, String value) {
        switch (code) {
            case 5: handle = value; break;
            case 330: softOwner = value; break;
            case 8: layer = value; break;
            case 67: paperSpace = "1".equals(value.trim()); break;
            case 410: layoutName = value; break;
            case 1: text = text + value; break;
            case 3: text = text + value; break;
            case 40: if ("CIRCLE".equals(type) || "ARC".equals(type)) { radius = num(value); } else { textHeight = num(value); } break;
            case 50: startAngle = num(value); break;
            case 51: endAngle = num(value); break;
            case 70: closed = (((int) num(value)) & 1) == 1; break;
            case 10: points.add(new double[]{num(value), 0}); break;
            case 20: if (!points.isEmpty()) { points.get(points.size() - 1)[1] = num(value); } break;
            case 11: points.add(new double[]{num(value), 0}); break;
            case 21: if (!points.isEmpty()) { points.get(points.size() - 1)[1] = num(value); } break;
            default: break;
        }
    }

    private static double num(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Widens box {minX, minY, maxX, maxY} to hold the entity; a text by its height and about 0.6 height a character. */
    public void extend(double[] box) {
        for (double[] p : points) {
            box[0] = Math.min(box[0], p[0] - radius);
            box[1] = Math.min(box[1], p[1] - radius);
            box[2] = Math.max(box[2], p[0] + radius);
            box[3] = Math.max(box[3], p[1] + radius);
        }
        if (!points.isEmpty() && ("TEXT".equals(type) || "MTEXT".equals(type))) {
            box[2] = Math.max(box[2], points.get(0)[0] + 0.6 * textHeight * shownText().length());
            box[3] = Math.max(box[3], points.get(0)[1] + textHeight);
        }
    }

    private String shownText() {
        // MTEXT formatting codes are stripped by a rough pattern here, not interpreted as the
        // library does.
        return text.replaceAll("\\\\[A-Za-z][^;]*;|[{}]", "").replace("\\P", " ");
    }

    /** Draws the entity through the transform from drawing to page coordinates. */
    public void draw(Graphics2D g, AffineTransform toPage, String fontName) {
        if (points.isEmpty()) {
            return;
        }
        double[] p0 = points.get(0);
        Shape shape = null;
        switch (type) {
            case "LINE":
            case "LWPOLYLINE":
            case "POLYLINE":
                Path2D.Double path = new Path2D.Double();
                path.moveTo(p0[0], p0[1]);
                for (int i = 1; i < points.size(); i++) {
                    path.lineTo(points.get(i)[0], points.get(i)[1]);
                }
                if (closed) {
                    path.closePath();
                }
                shape = path;
                break;
            case "CIRCLE":
                shape = new Ellipse2D.Double(p0[0] - radius, p0[1] - radius, 2 * radius, 2 * radius);
                break;
            case "ARC":
                double extent = endAngle - startAngle;
                if (extent < 0) {
                    extent += 360;
                }
                shape = new Arc2D.Double(p0[0] - radius, p0[1] - radius, 2 * radius, 2 * radius, -startAngle, -extent, Arc2D.OPEN);
                break;
            case "POINT":
                shape = new Ellipse2D.Double(p0[0], p0[1], 0, 0);
                break;
            case "TEXT":
            case "MTEXT":
                Point2D at = toPage.transform(new Point2D.Double(p0[0], p0[1]), null);
                float size = (float) Math.max(6, Math.abs(textHeight * toPage.getScaleY()));
                g.setFont(new Font(fontName == null ? Font.SANS_SERIF : fontName, Font.PLAIN, 1).deriveFont(size));
                g.drawString(shownText(), (float) at.getX(), (float) at.getY());
                return;
            default:
                return;
        }
        g.draw(toPage.createTransformedShape(shape));
    }
}
