/*
 * One path command with its coordinates, tagged by an integer type: 2 move, 4 line, 6 quadratic, 8
 * cubic and 10 close, matching the PathSink call that drawTo makes. The factories fix how many
 * coordinates each type carries, and toPoint gives the point a command ends on. The copy
 * constructor duplicates the coordinate array, so a copy shares no coordinates with its source.
 */
package com.aspose.ms.stroke.path;

import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.graphics.stroke.geom.PathSink;

import java.util.Arrays;

public final class StrokeItem {
    /**
     * Package-visible and mutable, because StrokeBuilder.emitRightSide briefly changes it to
     * replay an item as a move.
     */
    int type;
    private float[] coords;

    public static StrokeItem ofMoveTo(
            final float x, final float y) {
        return new StrokeItem(2, new float[] { x, y });
    }

    public static StrokeItem ofLineTo(
            final float x, final float y) {
        return new StrokeItem(4, new float[] { x, y });
    }

    public static StrokeItem ofQuadTo(
            final float cx, final float cy, final float x, final float y) {
        return new StrokeItem(6, new float[] { cx, cy, x, y });
    }

    public static StrokeItem ofCubicTo(
            final float c1x, final float c1y, final float c2x, final float c2y, final float x, final float y) {
        return new StrokeItem(8, new float[] { c1x, c1y, c2x, c2y, x, y });
    }

    /**
     * Arrays.copyOf gives the new item its own coordinate array.
     */
    public StrokeItem(StrokeItem item) {
        this(item.type, Arrays.copyOf(item.coords, item.coords.length));
        return;
    }

    private StrokeItem(int type, float[] coords) {
        // Rejects any type outside the five that toPoint and drawTo handle.
        if (type != 2 && type != 4 && type != 6 && type != 8 && type != 10) {
            throw new IllegalArgumentException("Illegal type " + type + " for StrokeItem");
        }

        this.type = type;
        this.coords = coords;
        return;
    }

    /**
     * Returns the last coordinate pair, which is the command's end point; a close command has no
     * point and yields null.
     */
    public final PointF toPoint() {
        switch (this.type) {
            case 2: {
                return new PointF(this.coords[0], this.coords[1]);
            }
            case 4: {
                return new PointF(this.coords[0], this.coords[1]);
            }
            case 6: {
                return new PointF(this.coords[2], this.coords[3]);
            }
            case 8: {
                return new PointF(this.coords[4], this.coords[5]);
            }
            case 10: {
                return null;
            }
            default: {
                throw new IllegalArgumentException("Illegal type " + this.type + " for StrokeItem ");
            }
        }
    }

    /**
     * Dispatches on type to the matching PathSink call. An unknown type can only occur if type is
     * changed after construction, and it is ignored.
     */
    public final void drawTo(PathSink target) {

        switch (this.type) {
            case 2: {
                target.moveTo(this.coords[0], this.coords[1]);
                return;

            }
            case 4: {
                target.lineTo(this.coords[0], this.coords[1]);
                return;
            }
            case 6: {
                target.quadTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3]);
                return;
            }
            case 8: {
                target.curveTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3], this.coords[4], this.coords[5]);
                return;
            }
            case 10: {
                target.closePath();
                return;

            }
            default: {
                return;
            }
        }
    }
}
