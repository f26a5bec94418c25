/*
 * Computes and draws a three-dimensional box for one chart element. layoutShape fits the box into
 * a cell rectangle using gap, depth, elevation, spacing, rotation and point counts from the
 * context, and stores its width, height, depth, left and top on context.getDrawingInternal().
 * layoutBevel reads those stored values back. It projects an eight-point box (a base quadrilateral
 * plus a copy raised by the drawing size), fills the faces visible at the current rotation, and
 * runs drawDashedEdge to lay axis tick lines across them. It then draws the bevel edges and
 * outlines on top. The class keeps no instance state, so the copy and equality members carry no
 * data.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;

/**
 * All real work is in static methods that take the render context. Instances hold no fields and
 * exist only for the copy, clone and equality protocol at the end of the class.
 */
class BevelRenderer extends ChartComponent {

    public BevelRenderer() {
    }

    /**
     * Fits the box into r and writes the result into the drawing object of the context; nothing is
     * returned. leftTop selects the orientation: it changes the width formulas, whether depth is
     * derived from width or size, and how spacing scales the result. The values stored here are
     * what layoutBevel later reads as left, top, width, height and size.
     */
    static void layoutShape(ChartRenderContext context, IntRect r, boolean
            leftTop) {
        // Chart types 45 and 48 draw no box at all, and an empty range leaves nothing to fit, so
        // the drawing object is left untouched in both cases.
        if (isInvisibleShape(context) || ChartRenderHelper.isEmptyRange(r.copy()))
            return;
        // The context stores these as percentages; dividing by 100 turns them into ratios, so a
        // gap width of 150 becomes 1.5 and a depth of 100 becomes 1.0.
        double gapWidth = context.getGapWidth() / 100.0; // ratio
        double depth = context.getDepth() / 100.0; // ratio
        double elev = context.getElevation() / 100.0; // ratio
        // ptcount is the number of slots along the category direction, and it drives depthStep
        // below. It comes from the axis step count when the tick index is 2, otherwise from the
        // series point count.
        int ptcount = 0;
        int depthCount = 0;
        int pointCount = context.getSeriesInternal().getPointCount();
        int seriesCount = context.getSeriesInternal().size();
        // For the text-rotated chart types seriesCount is set to 1. The depthStep formula for
        // those types uses ptcount and gapWidth only.
        boolean textRotation = isTextRotated(context.getChartType());
        if (textRotation) {
            seriesCount = 1;
        }
        // With tick index 2 the slot count comes from Interpolator.countSteps over the axis
        // maximum and minimum (both truncated to int) using the axis tick step.
        if (context.getChartAreaInternal().getTickIndex() == 2) {
            if (!isConnectorType(context.getChartType())) {
                // For types other than 3, 4, 5 and 43, one slot is added to the step count, so
                // four steps between minimum and maximum give five slots.
                ptcount = Interpolator.countSteps(
                        context.getChartAreaInternal().getTickStep(),
                        (int) context.getChartAreaInternal().getMaximum(),
                        (int) context.getChartAreaInternal().getMinimum(),
                        context.isDirty()) +
                        1;

            } else {
                // For the types accepted by isConnectorType, the extra slot is kept only when the
                // axis is inverted or the title is shown.
                if (context.getChartAreaInternal().isInverted() ||
                        context.isShowTitle()) {
                    ptcount = Interpolator.countSteps(
                            context.getChartAreaInternal().getTickStep(),
                            (int) context.getChartAreaInternal().getMaximum(),
                            (int) context.getChartAreaInternal().getMinimum(),
                            context.isDirty()) + 1;
                } else {
                    // Otherwise the bare step count is used. A zero result is raised to 1 so that
                    // depthStep never starts from zero slots on this path.
                    ptcount = Interpolator.countSteps(
                            context.getChartAreaInternal().getTickStep(),
                            (int) context.getChartAreaInternal().getMaximum(),
                            (int) context.getChartAreaInternal().getMinimum(),
                            context.isDirty());
                    if (ptcount == 0) {
                        ptcount = 1;
                    }
                }
            }
        } else {
            if (!isConnectorType(context.getChartType())) {
                // Without tick index 2 the series point count is used directly.
                ptcount = pointCount;
            } else {
                if (context.getChartAreaInternal().isInverted() ||
                        context.isShowTitle()) {
                    ptcount = pointCount;
                } else {
                    // Connector types without inversion or title use one slot fewer than the point
                    // count: 5 points give 4 slots, and a single point gives 0, which is then
                    // raised to 1.
                    ptcount = pointCount - 1;
                    if (ptcount == 0) {
                        ptcount = 1;
                    }
                }
            }
        }
        // depthStep is the ratio that later converts width or size into box depth (depth = width /
        // depthStep). Its formula depends on whether the type is text-rotated, planar, or neither.
        double depthStep = 0.0;
        if (textRotation) {
            // Text-rotated types: 4 slots with gapWidth 1.5 give depthStep 4 / 1.5 ≈ 2.67.
            depthStep = ptcount / gapWidth;
        } else {
            if (!isPlanarShape(context)) {
                depthStep = seriesCount;
                // Non-planar types: 3 series, elevation ratio 0.2, 4 slots, gapWidth 1.5 and depth
                // ratio 1.0 give (3 + 0.2) * 4 / (1.5 + 1.5) ≈ 4.27.
                depthStep = (depthStep + elev) *
                        ptcount / (gapWidth + depth * gapWidth);
            } else {
                // Planar types: 4 slots, 3 series and gapWidth 1.5 give 4 / (3 * 1.5) ≈ 0.89.
                depthStep = ptcount / (seriesCount * gapWidth);
            }
        }
        // getLabelCount() is treated as an angle in degrees, converted to radians and passed to
        // MathUtil2.sine. The result scales the vertical share of the depth in the width and
        // height formulas.
        double labelStep = MathUtil2.sine(context.getLabelCount() *
                Math.PI / 180);
        // Folds the rotation into 0..45 by mirroring at 45: a rotation of 70 becomes 20, 130
        // becomes 40, and 250 becomes 70 and then 20.
        int newRotation = context.getRotation() % 90;
        if (newRotation >= 45) {
            newRotation = 90 - newRotation;
        }
        double lcos = MathUtil2.sine(newRotation * Math.PI / 180);
        // pos is the 45-degree sector of the full rotation, 0 to 8 for 0 to 360. The switches
        // group the sectors into two families that use different width formulas.
        int pos = context.getRotation() / 45;
        // This branch sizes the box from the cell alone. The other branch scales by the spacing
        // ratio.
        if (context.isDisplayBlanks()) {
            float onlyOneGapWidth = 1;
            // A single series of type 17, 27, 34 or 56 gets its height reduced to 67 percent after
            // fitting.
            if (context.getSeriesInternal().size() == 1 &&
                    (context.getChartType() == 17 ||
                            context.getChartType() == 27 ||
                            context.getChartType() == 34 ||
                            context.getChartType() == 56)) {
                onlyOneGapWidth = (float) (0.67);
            }
            double w1 = 0;
            double h1 = 0;
            double w2 = 0;
            double h2 = 0;
            // A pos outside 0..8 matches no case, which leaves w1 and h1 at zero and so gives a
            // zero-sized box.
            switch (pos) {
                case 8:
                case 0:
                case 7:
                case 4:
                case 3:
                    if (!leftTop) {
                        // Two candidates are computed: a width-limited w1 and a height-limited h1.
                        // Both are shrunk so that the depth offsets (lcos and labelStep, each
                        // divided by depthStep) still fit inside the cell.
                        w1 = r.getWidth() / (1 + lcos / depthStep);
                        h1 = r.getHeight();
                        h1 = h1 * r.getWidth() / ((r.getWidth() * labelStep / depthStep) + h1);
                    } else {
                        // In the leftTop orientation, w1 is width squared over (height * lcos /
                        // depthStep + width), and h1 shrinks only by the labelStep share.
                        w1 = r.getWidth();
                        w1 = w1 * w1 / ((r.getHeight() * lcos / depthStep) + w1);
                        h1 = r.getWidth() / (1 + (labelStep / depthStep));
                    }
                    break;
                case 6:
                case 5:
                case 2:
                case 1:
                    // Sectors 1, 2, 5 and 6 use a form in which lcos is not divided by depthStep
                    // and labelStep enters undivided.
                    w1 = r.getWidth() / ((1 / depthStep) + lcos);
                    h1 = r.getHeight();
                    h1 = h1 * r.getWidth() / ((r.getWidth() * labelStep) + h1);
                    break;
                default:
                    break;
            }

            // Each candidate width is scaled by the cell aspect ratio to get its matching height,
            // and the pair with the smaller height wins. Example: a 200x100 cell, lcos 0,
            // labelStep 0.5, depthStep 2 give w1 = 200 and h1 ≈ 133.3. Then w2 = 100 and h2 ≈
            // 66.7, so the box is 133.3 wide and 66.7 high.
            w2 = w1 * r.getHeight() / r.getWidth();
            h2 = h1 * r.getHeight() / r.getWidth();
            if (w2 < h2) {
                context.getDrawingInternal().setWidth((float) w1);
                context.getDrawingInternal().setHeight((float) w2);
            } else {
                context.getDrawingInternal().setWidth((float) h1);
                context.getDrawingInternal().setHeight((float) h2);
            }
            // Applies the 67 percent factor chosen above to the value read by getSize(). For all
            // other cases the factor is 1 and this changes nothing.
            context.getDrawingInternal().setHeight(
                    context.getDrawingInternal().getSize() * onlyOneGapWidth);
            // Depth follows from depthStep. Without leftTop it is width / depthStep, so a width of
            // 133.3 with depthStep 2 gives 66.7. With leftTop getSize() is divided instead.
            context.getDrawingInternal().setDepth(
                    !leftTop ? (float) (context.getDrawingInternal().getWidth() /
                            depthStep)
                            : (float) (context.getDrawingInternal().getSize() / depthStep));
            // Centers the box horizontally in the cell.
            context.getDrawingInternal().setLeft(
                    r.getX() + (r.getWidth() - context.getDrawingInternal().getWidth()) / 2);
            // The value stored as top is the bottom edge of a box of height size centered
            // vertically. For r.y 10, height 100 and size 60 it is 10 + 100 - 20 = 90. layoutBevel
            // builds the raised face upward from this line.
            context.getDrawingInternal().setTop(r.getY() + r.getHeight() -
                    (r.getHeight() - context.getDrawingInternal().getSize()) / 2);
        } else {
            // Spacing is another percentage turned into a ratio. It scales the result below by
            // multiplying without leftTop and by dividing with leftTop.
            double x = context.getSpacing() / 100.0; // ratio
            if (context.getSeriesInternal().size() == 1 &&
                    (context.getChartType() == 17 ||
                            context.getChartType() == 27 ||
                            context.getChartType() == 34 ||
                            context.getChartType() == 56)) {
                // This is the same single-series reduction as in the other branch, but here it is
                // applied to the spacing ratio before fitting rather than to the height
                // afterwards.
                x *= (float) (0.67);
            }
            double w1 = 0;
            double h1 = 0;
            double w2 = 0;
            double h2 = 0;
            // The sector grouping matches the other branch. A pos outside 0..8 again leaves w1 and
            // h2 at zero.
            switch (pos) {
                case 8:
                case 0:
                case 7:
                case 4:
                case 3:
                    if (!leftTop) {
                        w1 = r.getWidth() / (1 + lcos / depthStep);
                        // Example without leftTop: a 200x100 cell, lcos 0, labelStep 0.5,
                        // depthStep 2 and x 0.5 give w1 = 200 and h2 = 100 / (0.5 + 0.25) ≈ 133.3.
                        h2 = r.getHeight() / (x + labelStep / depthStep);
                    } else {
                        // With leftTop, the spacing ratio divides the horizontal depth share and
                        // multiplies the height-limited candidate.
                        w1 = r.getWidth() / (1 + (lcos / depthStep / x));
                        h2 = r.getHeight();
                        h2 = h2 * x / (1 + labelStep / depthStep);
                    }
                    break;
                case 6:
                case 5:
                case 2:
                case 1:
                    // Sectors 1, 2, 5 and 6 add lcos and labelStep without dividing by depthStep,
                    // as in the other branch.
                    w1 = r.getWidth() / ((1 / depthStep) + lcos);
                    h2 = r.getHeight() / (labelStep + x);
                    break;
                default:
                    break;
            }
            double scaledW1;
            double scaledH2;
            // Each candidate is converted into a matching height through x. In the example above,
            // scaledW1 = 100 and scaledH2 ≈ 66.7.
            if (!leftTop) {
                scaledW1 = w1 * x;
                scaledH2 = h2 * x;
            } else {
                scaledW1 = w1 / x;
                scaledH2 = h2 / x;
            }

            // The candidate whose derived height is smaller wins. In the example 100 < 66.7 is
            // false, so the width becomes 133.3 and the height 66.7.
            if (scaledW1 < scaledH2) {
                context.getDrawingInternal().setWidth((float) w1);
                context.getDrawingInternal().setHeight((float) scaledW1);
            } else {
                context.getDrawingInternal().setWidth((float) h2);
                context.getDrawingInternal().setHeight((float) scaledH2);
            }
            // Depth and placement are derived exactly as in the other branch, from the width (or
            // size with leftTop) and the cell rectangle.
            context.getDrawingInternal().setDepth(
                    !leftTop ? (float) (context.getDrawingInternal().getWidth() / depthStep)
                            : (float) (context.getDrawingInternal().getSize() / depthStep));
            context.getDrawingInternal().setLeft(
                    r.getX() + (r.getWidth() - context.getDrawingInternal().getWidth()) / 2);
            context.getDrawingInternal().setTop(r.getY() + r.getHeight() -
                    (r.getHeight() - context.getDrawingInternal().getSize()) / 2);
        }
    }

    /**
     * Returns true for the sixteen chart type codes listed. For these, layoutShape derives
     * depthStep from the slot count and gap width only.
     */
    private static boolean isTextRotated(int chartType) {
        switch (chartType) {
            case 11:
            case 10:
            case 23:
            case 19:
            case 26:
            case 25:
            case 33:
            case 29:
            case 55:
            case 51:
            case 22:
            case 20:
            case 30:
            case 32:
            case 52:
            case 54:
                return true;
            default:
                return false;
        }
    }

    /**
     * Type codes 3, 4, 5 and 43. For these, layoutShape drops one slot unless the axis is inverted
     * or the title is shown.
     */
    private static boolean isConnectorType(int chartType) {
        switch (chartType) {
            case 3:
            case 4:
            case 5:
            case 43:
                return true;
        }
        return false;
    }

    /**
     * Draws the box sized by layoutShape for this context; the projection comes from the rotation.
     * Faces are painted first, then axis tick lines, then bevel edges, then outlines, so each
     * later layer paints over the earlier ones. leftTop selects which faces are filled and which
     * axis passes run.
     */
    static void layoutBevel(Renderer renderer, ChartRenderContext context, boolean leftTop) {
        // Besides the hidden chart types, an empty secondary-dimensions collection also skips all
        // drawing.
        if (isInvisibleShape(context) || context.getSecondaryDimensionsInternal().isEmpty())
            return;

        // Left and top as stored by layoutShape; top is the bottom edge of the box, and the base
        // quadrilateral is centered on this point.
        float x = context.getDrawingInternal().getLeft();
        float y = context.getDrawingInternal().getTop();
        PointF ulcorner = new PointF(x, y);


        // The rotation is folded into 0..45 exactly as in layoutShape, so both methods use the
        // same skew angle for a given rotation.
        int rotation = context.getRotation() % 90;
        if (rotation >= 45) {
            rotation = 90 - rotation;
        }
        int pos = context.getRotation() / 45;
        float depth = 0;
        float wide = 0;
        // In sectors 0, 3, 4, 7 and 8 the stored width runs along the front edge and the stored
        // height gives the receding depth. In the other sectors the two are swapped.
        switch (pos) {
            case 8:
            case 0:
            case 7:
            case 4:
            case 3:
                wide = context.getDrawingInternal().getWidth();
                depth = context.getDrawingInternal().getHeight();
                break;
            default:
                wide = context.getDrawingInternal().getHeight();
                depth = context.getDrawingInternal().getWidth();
                break;
        }
        // ddx and ddy are the horizontal and vertical offsets of the receding edge: depth times
        // the sine-based factors of the folded rotation and of the label-count angle.
        float ddx = depth * (float) MathUtil2.sine(rotation * Math.PI / 180);
        float ddy = depth * (float) MathUtil2.sine(context.getLabelCount() * Math.PI / 180);
        // Eight points make up the box. Points 0 to 3 form the base quadrilateral, and points 4 to
        // 7 are the same corners raised by the drawing size.
        PointF[] points = (PointF[]) AbstractArray.getUnderlyingArray(
                AbstractArray.createArray(ClassUtil.typeOf(PointF.class), 8));
        switch (pos) {
            // Sectors 0 and 8: the base spans wide + ddx horizontally and ddy vertically, centered
            // on ulcorner. With x 100, wide 40 and ddx 10, the x values are 75, 115, 125 and 85.
            case 8:
            case 0:
                points[0].setX(ulcorner.getX() - (wide + ddx) / 2);
                points[1].setX((points[0].getX() + wide));
                points[2].setX(points[1].getX() + ddx);
                points[3].setX(points[0].getX() + ddx);
                points[0].setY(ulcorner.getY() + ddy / 2);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - ddy);
                points[3].setY(points[2].getY());
                break;
            // In sectors 1 to 3 the same extents are laid out with the corners in a different
            // order, so the skew runs the other way relative to the point indices.
            case 1:
                points[0].setX(ulcorner.getX() - (wide + ddx) / 2);
                points[1].setX((points[0].getX() + ddx));
                points[2].setX(points[1].getX() + wide);
                points[3].setX(points[0].getX() + wide);
                points[0].setY(ulcorner.getY() - ddy / 2);
                points[1].setY(points[0].getY() + ddy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 2:
                points[1].setX(ulcorner.getX() - (wide + ddx) / 2);
                points[0].setX((points[1].getX() + ddx));
                points[2].setX(points[1].getX() + wide);
                points[3].setX(points[0].getX() + wide);
                points[0].setY(ulcorner.getY() - ddy / 2);
                points[1].setY(points[0].getY() + ddy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 3:
                points[1].setX(ulcorner.getX() - (wide + ddx) / 2);
                points[0].setX((points[1].getX() + wide));
                points[2].setX(points[1].getX() + ddx);
                points[3].setX(points[2].getX() + wide);
                points[0].setY(ulcorner.getY() - ddy / 2);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + ddy);
                points[3].setY(points[2].getY());
                break;
            // In sectors 4 to 7 the construction is mirrored: it starts from the right edge at
            // ulcorner.x + (wide + ddx) / 2 and subtracts.
            case 4:
                points[0].setX(ulcorner.getX() + (wide + ddx) / 2);
                points[1].setX(points[0].getX() - wide);
                points[2].setX(points[1].getX() - ddx);
                points[3].setX(points[2].getX() + wide);
                points[0].setY(ulcorner.getY() - ddy / 2);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() + ddy);
                points[3].setY(points[2].getY());
                break;
            case 5:
                points[0].setX(ulcorner.getX() + (wide + ddx) / 2);
                points[1].setX((points[0].getX() - ddx));
                points[2].setX(points[1].getX() - wide);
                points[3].setX(points[0].getX() - wide);
                points[0].setY(ulcorner.getY() + ddy / 2);
                points[1].setY(points[0].getY() - ddy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 6:
                points[1].setX(ulcorner.getX() + (wide + ddx) / 2);
                points[0].setX((points[1].getX() - ddx));
                points[2].setX(points[1].getX() - wide);
                points[3].setX(points[0].getX() - wide);
                points[0].setY(ulcorner.getY() + ddy / 2);
                points[1].setY(points[0].getY() - ddy);
                points[2].setY(points[1].getY());
                points[3].setY(points[0].getY());
                break;
            case 7:
                points[1].setX(ulcorner.getX() + (wide + ddx) / 2);
                points[0].setX((points[1].getX() - wide));
                points[2].setX(points[1].getX() - ddx);
                points[3].setX(points[2].getX() - wide);
                points[0].setY(ulcorner.getY() + ddy / 2);
                points[1].setY(points[0].getY());
                points[2].setY(points[1].getY() - ddy);
                points[3].setY(points[2].getY());
                break;
        }
        // Each raised corner keeps the x of its base corner and sits size units higher, since y
        // decreases upward.
        points[4].setX(points[0].getX());
        points[5].setX(points[1].getX());
        points[6].setX(points[2].getX());
        points[7].setX(points[3].getX());
        points[4].setY(
                points[0].getY() - context.getDrawingInternal().getSize());
        points[5].setY(
                points[1].getY() - context.getDrawingInternal().getSize());
        points[6].setY(
                points[2].getY() - context.getDrawingInternal().getSize());
        points[7].setY(
                points[3].getY() - context.getDrawingInternal().getSize());

        // drawDashedEdge reads slots 0 and 1 as the ends of the axis edge and slots 2 and 4 as the
        // far corners the tick lines run to. Slots 3 and 5 are never read there.
        PointF[] origins = (PointF[]) AbstractArray.getUnderlyingArray(
                AbstractArray.createArray(ClassUtil.typeOf(PointF.class), 6));
        // In this orientation face 0-3-7-4 takes the formatting fill, and the base and face
        // 2-3-7-6 take the drawing fill style. Only the title-area and chart-area tick passes run.
        if (leftTop) {
            Brush3 brush = ShapePainter.createBrush(
                    context.getFormattingInternal().getFill(), getBounds(new
                            PointF[]{
                            points[0],
                            points[3],
                            points[7],
                            points[4]
                    }).toIntRect());
            // Here a label count of exactly zero still fills. The other orientation requires a
            // positive count.
            if (context.getLabelCount() >= 0) {
                renderer.fillPolygonWithF(brush, new PointF[]{
                        points[0],
                        points[3], points[7], points[4]
                });
            }
            {
                // Each brush is created with the integer bounds of the polygon it fills, so
                // gradient or texture fills are laid out relative to that face.
                Brush3 brush1 = ShapePainter.createBrush(
                        context.getDrawingInternal().getFillStyle(), getBounds(new
                                PointF[]{
                                points[0],
                                points[1],
                                points[2],
                                points[3]
                        }).toIntRect());
                renderer.fillPolygonWithF(brush1, new PointF[]{
                        points[0],
                        points[1],
                        points[2],
                        points[3]
                });
                Brush3 brush2 = ShapePainter.createBrush(
                        context.getDrawingInternal().getFillStyle(), getBounds(new
                                PointF[]{
                                points[2],
                                points[3],
                                points[7],
                                points[6]
                        }).toIntRect());
                renderer.fillPolygonWithF(brush2, new PointF[]{
                        points[2],
                        points[3],
                        points[7],
                        points[6]
                });
                // Six points are paired with origins slots in an order that depends on whether the
                // title area is flipped. The flipped order swaps each neighboring pair, which
                // reverses the edge direction that drawDashedEdge measures along.
                if (!context.getTitleAreaInternal().isFlipped()) {
                    points[0].copyFrom(origins[0]);
                    points[1].copyFrom(origins[1]);
                    points[3].copyFrom(origins[2]);
                    points[2].copyFrom(origins[3]);
                    points[7].copyFrom(origins[4]);
                    points[6].copyFrom(origins[5]);
                } else {
                    points[1].copyFrom(origins[0]);
                    points[0].copyFrom(origins[1]);
                    points[2].copyFrom(origins[2]);
                    points[3].copyFrom(origins[3]);
                    points[6].copyFrom(origins[4]);
                    points[7].copyFrom(origins[5]);
                }
                // Title-area tick lines are drawn after the fills so that they lie on top of the
                // faces.
                drawDashedEdge(renderer, context.getTitleAreaInternal(), origins);
                // The same pairing is repeated for the chart area, using the other edge of the
                // box.
                if (!context.getChartAreaInternal().isFlipped()) {
                    points[0].copyFrom(origins[0]);
                    points[4].copyFrom(origins[1]);
                    points[3].copyFrom(origins[2]);
                    points[7].copyFrom(origins[3]);
                    points[2].copyFrom(origins[4]);
                    points[6].copyFrom(origins[5]);
                } else {
                    points[4].copyFrom(origins[0]);
                    points[0].copyFrom(origins[1]);
                    points[7].copyFrom(origins[2]);
                    points[3].copyFrom(origins[3]);
                    points[6].copyFrom(origins[4]);
                    points[2].copyFrom(origins[5]);
                }
                drawDashedEdge(renderer, context.getChartAreaInternal(), origins);

                // Bevel edges are drawn after the tick lines, so they cover any tick line that
                // ends on them.
                drawBevelEdges(renderer, context, points, leftTop);

                // The outline pen from the drawing outline style traces the visible edges last.
                // copy() hands each call its own point objects.
                Pen pen = LineDrawer.createPen(context.getDrawingInternal().getOutlineStyle());
                renderer.drawLineF(pen, points[0].copy(), points[1].copy());
                renderer.drawLineF(pen, points[1].copy(), points[2].copy());
                renderer.drawLineF(pen, points[2].copy(), points[3].copy());
                renderer.drawLineF(pen, points[0].copy(), points[3].copy());
                renderer.drawLineF(pen, points[2].copy(), points[6].copy());
                renderer.drawLineF(pen, points[6].copy(), points[7].copy());
                renderer.drawLineF(pen, points[7].copy(), points[3].copy());
            }

        } else {

            // Without leftTop the base quadrilateral takes the formatting fill, and the two side
            // faces visible in the current sector take the drawing fill style.
            Brush3 brush = ShapePainter.createBrush(
                    context.getFormattingInternal().getFill(), getBounds(new
                            PointF[]{
                            points[0],
                            points[1],
                            points[2],
                            points[3]
                    }).toIntRect());
            // Only a positive label count fills the base here.
            if (context.getLabelCount() > 0) {
                renderer.fillPolygonWithF(brush, new PointF[]{
                        points[0],
                        points[1], points[2], points[3]
                });
            }

            Pen pen = LineDrawer.createPen(context.getDrawingInternal().getOutlineStyle());

            // pos decides which two side faces face the viewer: 0-3-7-4 and 2-3-7-6 for sectors 0,
            // 1 and 8; 0-3-7-4 and 0-1-5-4 for 2 and 3; 0-1-5-4 and 1-2-6-5 for 4 and 5; 1-2-6-5
            // and 2-3-7-6 for 6 and 7.
            switch (pos) {
                case 1:
                case 8:
                case 0:
                {
                    // In this sector group the brush bounds come from a GraphicsPath through
                    // PathBoundsHelper rather than from getBounds. The other groups use getBounds.
                    GraphicsPath path3 = new GraphicsPath();
                    path3.addPolygonF(new PointF[]{
                            points[0],
                            points[3], points[7], points[4]
                    });
                    Brush3 fillBrush3 = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(),
                            PathBoundsHelper.boundsOf(path3).toIntRect());
                    renderer.fillPolygonWithF(fillBrush3, new PointF[]{
                            points[0],
                            points[3], points[7], points[4]
                    });
                    GraphicsPath path5 = new GraphicsPath();
                    path5.addPolygonF(new PointF[]{
                            points[2],
                            points[3], points[7], points[6]
                    });
                    Brush3 fillBrush5 = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(),
                            PathBoundsHelper.boundsOf(path5).toIntRect());
                    renderer.fillPolygonWithF(fillBrush5, new PointF[]{
                            points[2],
                            points[3], points[7], points[6]
                    });
                    // Three tick passes run in this orientation: title area, chart area, and
                    // finally area. Each pairs the points with origins slots according to its own
                    // flipped flag.
                    if (!context.getTitleAreaInternal().isFlipped()) {
                        points[0].copyFrom(origins[0]);
                        points[4].copyFrom(origins[1]);
                        points[3].copyFrom(origins[2]);
                        points[7].copyFrom(origins[3]);
                        points[2].copyFrom(origins[4]);
                        points[6].copyFrom(origins[5]);
                    } else {
                        points[4].copyFrom(origins[0]);
                        points[0].copyFrom(origins[1]);
                        points[7].copyFrom(origins[2]);
                        points[3].copyFrom(origins[3]);
                        points[6].copyFrom(origins[4]);
                        points[2].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getTitleAreaInternal(), origins);
                    if (!context.getChartAreaInternal().isFlipped()) {
                        points[0].copyFrom(origins[0]);
                        points[1].copyFrom(origins[1]);
                        points[3].copyFrom(origins[2]);
                        points[2].copyFrom(origins[3]);
                        points[7].copyFrom(origins[4]);
                        points[6].copyFrom(origins[5]);
                    } else {
                        points[1].copyFrom(origins[0]);
                        points[0].copyFrom(origins[1]);
                        points[2].copyFrom(origins[2]);
                        points[3].copyFrom(origins[3]);
                        points[6].copyFrom(origins[4]);
                        points[7].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getChartAreaInternal(), origins);
                    // The finally-area pass runs only without leftTop.
                    if (!context.getFinallyAreaInternal().isFlipped()) {
                        points[1].copyFrom(origins[0]);
                        points[2].copyFrom(origins[1]);
                        points[0].copyFrom(origins[2]);
                        points[3].copyFrom(origins[3]);
                        points[4].copyFrom(origins[4]);
                        points[7].copyFrom(origins[5]);
                    } else {
                        points[2].copyFrom(origins[0]);
                        points[1].copyFrom(origins[1]);
                        points[3].copyFrom(origins[2]);
                        points[0].copyFrom(origins[3]);
                        points[7].copyFrom(origins[4]);
                        points[4].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getFinallyAreaInternal(), origins);

                    // Bevel edges go over the tick lines. Without leftTop they outline the base
                    // quadrilateral.
                    drawBevelEdges(renderer, context, points, leftTop);

                    // The outline traces the edges of the two filled side faces for this sector.
                    renderer.drawLineF(pen, points[0].copy(), points[4].copy());
                    renderer.drawLineF(pen, points[3].copy(), points[7].copy());
                    renderer.drawLineF(pen, points[2].copy(), points[6].copy());
                    renderer.drawLineF(pen, points[0].copy(), points[3].copy());
                    renderer.drawLineF(pen, points[3].copy(), points[2].copy());
                    renderer.drawLineF(pen, points[7].copy(), points[4].copy());
                    renderer.drawLineF(pen, points[7].copy(), points[6].copy());
                    break;
                }
                case 2:
                // Sectors 2 and 3 fill faces 0-3-7-4 and 0-1-5-4 and outline the edges around
                // them.
                case 3: {
                    Brush3 fillBrush3 = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(), getBounds(new
                                    PointF[]{
                                    points[0],
                                    points[3],
                                    points[7],
                                    points[4]
                            }).toIntRect());
                    renderer.fillPolygonWithF(fillBrush3, new PointF[]{
                            points[0],
                            points[3], points[7], points[4]
                    });

                    Brush3 fillBrush4 = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(), getBounds(new
                                    PointF[]{
                                    points[0],
                                    points[1],
                                    points[5],
                                    points[4]
                            }).toIntRect());
                    renderer.fillPolygonWithF(fillBrush4, new PointF[]{
                            points[0],
                            points[1],
                            points[5],
                            points[4]
                    });

                    if (!context.getTitleAreaInternal().isFlipped()) {
                        points[1].copyFrom(origins[0]);
                        points[5].copyFrom(origins[1]);
                        points[0].copyFrom(origins[2]);
                        points[4].copyFrom(origins[3]);
                        points[3].copyFrom(origins[4]);
                        points[7].copyFrom(origins[5]);
                    } else {
                        points[5].copyFrom(origins[0]);
                        points[1].copyFrom(origins[1]);
                        points[4].copyFrom(origins[2]);
                        points[0].copyFrom(origins[3]);
                        points[7].copyFrom(origins[4]);
                        points[3].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getTitleAreaInternal(), origins);
                    if (!context.getChartAreaInternal().isFlipped()) {
                        points[3].copyFrom(origins[0]);
                        points[2].copyFrom(origins[1]);
                        points[0].copyFrom(origins[2]);
                        points[1].copyFrom(origins[3]);
                        points[4].copyFrom(origins[4]);
                        points[5].copyFrom(origins[5]);
                    } else {
                        points[2].copyFrom(origins[0]);
                        points[3].copyFrom(origins[1]);
                        points[1].copyFrom(origins[2]);
                        points[0].copyFrom(origins[3]);
                        points[5].copyFrom(origins[4]);
                        points[4].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getChartAreaInternal(), origins);
                    if (!context.getFinallyAreaInternal().isFlipped()) {
                        points[1].copyFrom(origins[0]);
                        points[2].copyFrom(origins[1]);
                        points[0].copyFrom(origins[2]);
                        points[3].copyFrom(origins[3]);
                        points[4].copyFrom(origins[4]);
                        points[7].copyFrom(origins[5]);
                    } else {
                        points[2].copyFrom(origins[0]);
                        points[1].copyFrom(origins[1]);
                        points[3].copyFrom(origins[2]);
                        points[0].copyFrom(origins[3]);
                        points[7].copyFrom(origins[4]);
                        points[4].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getFinallyAreaInternal(), origins);

                    drawBevelEdges(renderer, context, points, leftTop);

                    renderer.drawLineF(pen, points[0].copy(), points[4].copy());
                    renderer.drawLineF(pen, points[3].copy(), points[7].copy());
                    renderer.drawLineF(pen, points[1].copy(), points[5].copy());
                    renderer.drawLineF(pen, points[0].copy(), points[3].copy());
                    renderer.drawLineF(pen, points[0].copy(), points[1].copy());
                    renderer.drawLineF(pen, points[7].copy(), points[4].copy());
                    renderer.drawLineF(pen, points[4].copy(), points[5].copy());
                }
                break;
                case 4:
                case 5:
                    // Sectors 4 and 5 fill faces 0-1-5-4 and 1-2-6-5.
                    Brush3 fillBrush4 = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(), getBounds(new
                                    PointF[]{
                                    points[0],
                                    points[1],
                                    points[5],
                                    points[4]
                            }).toIntRect());
                    renderer.fillPolygonWithF(fillBrush4, new PointF[]{
                            points[0],
                            points[1],
                            points[5],
                            points[4]
                    });

                    Brush3 fillBrush05 = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(), getBounds(new
                                    PointF[]{
                                    points[1],
                                    points[2],
                                    points[6],
                                    points[5]
                            }).toIntRect());
                    renderer.fillPolygonWithF(fillBrush05, new PointF[]{
                            points[1],
                            points[2],
                            points[6],
                            points[5]
                    });
                    if (!context.getTitleAreaInternal().isFlipped()) {
                        points[0].copyFrom(origins[0]);
                        points[4].copyFrom(origins[1]);
                        points[1].copyFrom(origins[2]);
                        points[5].copyFrom(origins[3]);
                        points[2].copyFrom(origins[4]);
                        points[6].copyFrom(origins[5]);
                    } else {
                        points[4].copyFrom(origins[0]);
                        points[0].copyFrom(origins[1]);
                        points[5].copyFrom(origins[2]);
                        points[1].copyFrom(origins[3]);
                        points[6].copyFrom(origins[4]);
                        points[2].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getTitleAreaInternal(), origins);
                    if (!context.getChartAreaInternal().isFlipped()) {
                        points[3].copyFrom(origins[0]);
                        points[2].copyFrom(origins[1]);
                        points[0].copyFrom(origins[2]);
                        points[1].copyFrom(origins[3]);
                        points[4].copyFrom(origins[4]);
                        points[5].copyFrom(origins[5]);
                    } else {
                        points[2].copyFrom(origins[0]);
                        points[3].copyFrom(origins[1]);
                        points[1].copyFrom(origins[2]);
                        points[0].copyFrom(origins[3]);
                        points[5].copyFrom(origins[4]);
                        points[4].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getChartAreaInternal(), origins);
                    if (!context.getFinallyAreaInternal().isFlipped()) {
                        points[3].copyFrom(origins[0]);
                        points[0].copyFrom(origins[1]);
                        points[2].copyFrom(origins[2]);
                        points[1].copyFrom(origins[3]);
                        points[6].copyFrom(origins[4]);
                        points[5].copyFrom(origins[5]);
                    } else {
                        points[0].copyFrom(origins[0]);
                        points[3].copyFrom(origins[1]);
                        points[1].copyFrom(origins[2]);
                        points[2].copyFrom(origins[3]);
                        points[5].copyFrom(origins[4]);
                        points[6].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getFinallyAreaInternal(), origins);

                    drawBevelEdges(renderer, context, points, leftTop);

                    renderer.drawLineF(pen, points[0].copy(), points[4].copy());
                    renderer.drawLineF(pen, points[1].copy(), points[5].copy());
                    renderer.drawLineF(pen, points[2].copy(), points[6].copy());
                    renderer.drawLineF(pen, points[0].copy(), points[1].copy());
                    renderer.drawLineF(pen, points[1].copy(), points[2].copy());
                    renderer.drawLineF(pen, points[4].copy(), points[5].copy());
                    renderer.drawLineF(pen, points[5].copy(), points[6].copy());
                    break;
                case 7:
                case 6:
                    // Sectors 6 and 7 fill faces 1-2-6-5 and 2-3-7-6.
                    Brush3 fillBrush = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(), getBounds(new
                                    PointF[]{
                                    points[1],
                                    points[2],
                                    points[6],
                                    points[5]
                            }).toIntRect());
                    renderer.fillPolygonWithF(fillBrush, new PointF[]{
                            points[1],
                            points[2],
                            points[6],
                            points[5]
                    });

                    Brush3 fillBrush2 = ShapePainter.createBrush(
                            context.getDrawingInternal().getFillStyle(), getBounds(new
                                    PointF[]{
                                    points[2],
                                    points[3],
                                    points[7],
                                    points[6]
                            }).toIntRect());
                    renderer.fillPolygonWithF(fillBrush2, new PointF[]{
                            points[2],
                            points[3],
                            points[7],
                            points[6]
                    });
                    if (!context.getTitleAreaInternal().isFlipped()) {
                        points[3].copyFrom(origins[0]);
                        points[7].copyFrom(origins[1]);
                        points[2].copyFrom(origins[2]);
                        points[6].copyFrom(origins[3]);
                        points[1].copyFrom(origins[4]);
                        points[5].copyFrom(origins[5]);
                    } else {
                        points[7].copyFrom(origins[0]);
                        points[3].copyFrom(origins[1]);
                        points[6].copyFrom(origins[2]);
                        points[2].copyFrom(origins[3]);
                        points[5].copyFrom(origins[4]);
                        points[1].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getTitleAreaInternal(), origins);

                    if (!context.getChartAreaInternal().isFlipped()) {
                        points[0].copyFrom(origins[0]);
                        points[1].copyFrom(origins[1]);
                        points[3].copyFrom(origins[2]);
                        points[2].copyFrom(origins[3]);
                        points[7].copyFrom(origins[4]);
                        points[6].copyFrom(origins[5]);
                    } else {
                        points[1].copyFrom(origins[0]);
                        points[0].copyFrom(origins[1]);
                        points[2].copyFrom(origins[2]);
                        points[3].copyFrom(origins[3]);
                        points[6].copyFrom(origins[4]);
                        points[7].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getChartAreaInternal(), origins);
                    if (!context.getFinallyAreaInternal().isFlipped()) {
                        points[3].copyFrom(origins[0]);
                        points[0].copyFrom(origins[1]);
                        points[2].copyFrom(origins[2]);
                        points[1].copyFrom(origins[3]);
                        points[6].copyFrom(origins[4]);
                        points[5].copyFrom(origins[5]);
                    } else {
                        points[0].copyFrom(origins[0]);
                        points[3].copyFrom(origins[1]);
                        points[1].copyFrom(origins[2]);
                        points[2].copyFrom(origins[3]);
                        points[5].copyFrom(origins[4]);
                        points[6].copyFrom(origins[5]);
                    }
                    drawDashedEdge(renderer, context.getFinallyAreaInternal(), origins);

                    drawBevelEdges(renderer, context, points, leftTop);

                    renderer.drawLineF(pen, points[3].copy(), points[7].copy());
                    renderer.drawLineF(pen, points[1].copy(), points[5].copy());
                    renderer.drawLineF(pen, points[2].copy(), points[6].copy());
                    renderer.drawLineF(pen, points[2].copy(), points[3].copy());
                    renderer.drawLineF(pen, points[1].copy(), points[2].copy());
                    renderer.drawLineF(pen, points[6].copy(), points[7].copy());
                    renderer.drawLineF(pen, points[5].copy(), points[6].copy());
                    break;
            }
        }
        // computeLineSteps turns the title area's value into a pixel offset along the box. A zero
        // offset, which includes truncation of values below one pixel, draws no line.
        int ycrt = computeLineSteps(context.getTitleAreaInternal(), leftTop);
        if (ycrt != 0) {
            // The segment is placed relative to the corner points from CharClass.computeCorners,
            // using the chart-area line style.
            PointF[] temp = CharClass.computeCorners(context);
            if (leftTop) {
                // With leftTop the line is vertical: it is shifted right by the offset and rises
                // by the drawing size from corner 2.
                LineDrawer.drawSegment(renderer,
                        temp[2].getX() + ycrt, temp[2].getY(),
                        temp[2].getX() + ycrt, temp[2].getY() -
                                context.getDrawingInternal().getSize(),
                        context.getChartAreaInternal().getLineStyle());

            } else {
                // Without leftTop the line runs from corner 2 to corner 3, lifted by the offset.
                LineDrawer.drawSegment(renderer,
                        temp[2].getX(), temp[2].getY() - ycrt,
                        temp[3].getX(), temp[3].getY() - ycrt,
                        context.getChartAreaInternal().getLineStyle());

            }
        }
    }

    /**
     * Outlines the face that received the formatting fill, using the formatting line style: the
     * base quadrilateral without leftTop, face 0-3-7-4 with leftTop.
     */
    private static void drawBevelEdges(Renderer renderer, ChartRenderContext
            context, PointF[] points,
                                       boolean leftTop) {
        Pen pen = LineDrawer.createPen(context.getFormattingInternal().getLineStyle());
        // With a label count of zero or less no bevel edge is drawn in either orientation.
        if (context.getLabelCount() > 0) {
            if (!leftTop) {
                renderer.drawLineF(pen, points[0].copy(), points[1].copy());
                renderer.drawLineF(pen, points[1].copy(), points[2].copy());
                renderer.drawLineF(pen, points[2].copy(), points[3].copy());
                renderer.drawLineF(pen, points[3].copy(), points[0].copy());
            } else {
                renderer.drawLineF(pen, points[0].copy(), points[3].copy());
                renderer.drawLineF(pen, points[3].copy(), points[7].copy());
                renderer.drawLineF(pen, points[7].copy(), points[4].copy());
                renderer.drawLineF(pen, points[4].copy(), points[0].copy());
            }
        }
    }

    /**
     * Draws major and minor tick lines for one axis across two faces. Each tick starts at its
     * position on the edge pts[0] to pts[1], runs to the matching offset of pts[2], and then to
     * the matching offset of pts[4], so it forms an L over the box.
     */
    private static void drawDashedEdge(Renderer renderer, ChartSeriesSource
            cs, PointF[] pts) {
        ChartRenderContext context = cs.getOwner();
        int stepOrValue = cs.getTickStep();
        // For a reversed axis each bound and step is passed through ChartRenderHelper.roundValue
        // before use.
        double maxOrValue = (cs.isReversed() ? ChartRenderHelper.roundValue(cs.getMaximum()) : cs.getMaximum()); // upper bound
        double minOrValue = (cs.isReversed() ? ChartRenderHelper.roundValue(cs.getMinimum()) : cs.getMinimum()); // lower bound
        double minOrVal = (cs.isReversed() ? ChartRenderHelper.roundValue(cs.getMaxValue()) : cs.getMaxValue()); // major step
        double minorOrVal = (cs.isReversed() ? ChartRenderHelper.roundValue(cs.getMaxValueBound()) : cs.getMaxValueBound()); // minor step
        double div = 0;
        // On a category-style axis (scale kind 0, tick index 2) the edge is divided into step
        // count + 1 slots. Otherwise it is divided by the value span.
        if (cs.getScaleKind() == 0 && cs.getTickIndex() == 2) {
            div = Interpolator.countSteps(stepOrValue,
                    (int) maxOrValue, (int) minOrValue,
                    context.isDirty()) + 1;
        } else {
            div = maxOrValue - minOrValue;
        }
        // offset per axis unit along the edge from pts[0] to pts[1]
        double dx = (pts[1].getX() - pts[0].getX()) / div;
        double dy = (pts[1].getY() - pts[0].getY()) / div;
        // A zero or negative step skips the major ticks. On the value path tval += 0 would never
        // move past the maximum.
        if (cs.getMajorTicks().isEnabled() && minOrVal > 0) {
            double tval = 0;
            // The first tick is one step past the minimum, so no tick is drawn at the minimum
            // itself. Example: minimum 0, maximum 100, step 20 and an edge from x 0 to x 200 give
            // ticks at x 40, 80, 120, 160 and 200.
            if (cs.getScaleKind() == 0 && cs.getTickIndex() == 2) {
                tval = Interpolator.advanceStep(cs.getTickStep(),
                        cs.getReversedLabels(),
                        (int) minOrVal, (int) minOrValue,
                        context.isDirty());
            } else {
                tval = minOrValue + minOrVal;
            }
            // p1, p2 and p3 are reused and moved in place on every pass. Copies are handed to
            // drawTickLine.
            PointF p1 = PointWrapper.wrap(pts[0].copy()).getPoint();
            PointF p2 = PointWrapper.wrap(pts[2].copy()).getPoint();

            PointF p3 = PointWrapper.wrap(pts[4].copy()).getPoint();

            // The loop ends once the next tick value exceeds the axis maximum.
            while (tval <= maxOrValue ||
                    (cs.getScaleKind() == 0 &&
                            cs.getTickIndex() == 2 && tval <= maxOrValue)) {
                // i is the tick's distance from the minimum in axis units, or in slots on a
                // category axis. Multiplying by dx and dy gives the pixel offset along the edge.
                double i = 0;
                if (cs.getScaleKind() == 0 &&
                        cs.getTickIndex() == 2) {
                    i = Interpolator.countSteps(stepOrValue,
                            (int) tval,
                            (int) minOrValue,
                            context.isDirty());
                } else {
                    i = tval - minOrValue;
                }
                p1.setX(pts[0].getX() + (float) (dx * i));
                p1.setY(pts[0].getY() + (float) (dy * i));
                p2.setX(pts[2].getX() + (float) (dx * i));
                p2.setY(pts[2].getY() + (float) (dy * i));
                p3.setX(pts[4].getX() + (float) (dx * i));
                p3.setY(pts[4].getY() + (float) (dy * i));

                // Two segments per tick: across the first face from p1 to p2, then across the
                // second face from p2 to p3.
                LineDrawer.drawTickLine(renderer, p1.copy(), p2.copy(),
                        cs.getMajorTicks());
                LineDrawer.drawTickLine(renderer, p2.copy(), p3.copy(),
                        cs.getMajorTicks());
                if (cs.getScaleKind() == 0 &&
                        cs.getTickIndex() == 2) {
                    tval = Interpolator.advanceStep(cs.getTickStep(),
                            cs.getReversedLabels(), (int) minOrVal,
                            (int) tval, context.isDirty());

                } else {
                    tval += minOrVal;
                }
            }
        }
        // Minor ticks follow the same layout using getMaxValueBound() as the step. They are
        // skipped when the minor tick style is disabled or the step is not positive.
        if (cs.getMinorTicks().isEnabled() && minorOrVal > 0) {
            double tval;
            if (cs.getScaleKind() == 0 &&
                    cs.getTickIndex() == 2) {
                // On a category axis the first minor position comes from Interpolator.advanceStep
                // using the minor reversed-labels setting.
                tval = Interpolator.advanceStep(cs.getTickStep(),
                        cs.getMinorReversedLabels(),
                        (int) cs.getMaxValueBound(),
                        (int) minOrValue, context.isDirty());
            } else {
                tval = minOrValue + minorOrVal;
            }
            PointF p1 = PointWrapper.wrap(pts[0].copy()).getPoint();
            PointF p2 = PointWrapper.wrap(pts[2].copy()).getPoint();

            PointF p3 = PointWrapper.wrap(pts[4].copy()).getPoint();
            while (tval <= maxOrValue ||
                    (cs.getScaleKind() == 0 &&
                            cs.getTickIndex() == 2 && tval <= maxOrValue)) {
                double i = 0;
                if (cs.getScaleKind() == 0 &&
                        cs.getTickIndex() == 2) {
                    i = Interpolator.countSteps(stepOrValue,
                            (int) tval,
                            (int) minOrValue,
                            context.isDirty());
                } else {
                    i = tval - minOrValue;
                }
                p1.setX(pts[0].getX() + (float) (dx * i));
                p1.setY(pts[0].getY() + (float) (dy * i));
                p2.setX(pts[2].getX() + (float) (dx * i));
                p2.setY(pts[2].getY() + (float) (dy * i));
                p3.setX(pts[4].getX() + (float) (dx * i));
                p3.setY(pts[4].getY() + (float) (dy * i));

                LineDrawer.drawTickLine(renderer, p1.copy(), p2.copy(),
                        cs.getMinorTicks());
                LineDrawer.drawTickLine(renderer, p2.copy(), p3.copy(),
                        cs.getMinorTicks());
                if (cs.getScaleKind() == 0 &&
                        cs.getTickIndex() == 2) {
                    tval = Interpolator.advanceStep(cs.getTickStep(),
                            cs.getMinorReversedLabels(),
                            (int) cs.getMaxValueBound(), (int) tval,
                            cs.getOwner().isDirty());

                } else {
                    tval += cs.getMaxValueBound();
                }
            }
        }
    }

    /**
     * Returns the pixel offset of getMinValue() along the axis. It is measured from the lower
     * bound, or from the upper bound when the axis is flipped, and scaled to the box size (or to
     * the width with lefttop).
     */
    private static int computeLineSteps(ChartSeriesSource cs, boolean lefttop) {
        ChartRenderContext context = cs.getOwner();
        double minOrValue = (cs.isReversed() ? ChartRenderHelper.roundValue(cs.getMinValue()) : cs.getMinValue());
        double maxOrValue = (cs.isReversed() ? ChartRenderHelper.roundValue(cs.getMaximum()) : cs.getMaximum()); // upper bound
        double minorOrVal = (cs.isReversed() ? ChartRenderHelper.roundValue(cs.getMinimum()) : cs.getMinimum()); // lower bound
        double min = 0;
        // A flipped axis measures from the maximum down to the value, not up from the minimum.
        if (cs.isFlipped()) {
            min = maxOrValue - minOrValue;
        } else {
            min = minOrValue - minorOrVal;
        }
        float size = context.getDrawingInternal().getSize();
        if (lefttop) {
            size = context.getDrawingInternal().getWidth();
        }
        // Example: lower bound 0, maximum 100, value 25 and size 80 give 25 / 100 * 80 = 20. A
        // flipped axis gives 75 / 100 * 80 = 60. The cast truncates toward zero.
        return (int) (min / (maxOrValue - minorOrVal) * size);
    }

    /**
     * Type codes 45 and 48. Both layout methods return at once for these.
     */
    private static boolean isInvisibleShape(ChartRenderContext context) {
        switch (context.getChartType()) {
            case 45:
            case 48:
                return true;
        }
        return false;
    }

    /**
     * Type codes 3, 17, 27, 34, 43 and 56. For these, layoutShape divides the slot count by series
     * count times gap width. It is package-visible, so other classes can test the same set.
     */
    static boolean isPlanarShape(ChartRenderContext context) {
        switch (context.getChartType()) {
            case 3:
            case 17:
            case 27:
            case 34:
            case 43:
            case 56:
                return true;
            default:
                return false;
        }
    }


    /**
     * Returns the integer-truncated bounding rectangle of the points, used as the layout area of
     * each face brush.
     */
    private static RectangleF getBounds(PointF[] points) {
        // Minimums start at 2147483647 and maximums at 0, so coordinates below zero never lower a
        // maximum: points all at negative x give maxx 0.
        float maxx = 0;
        float minx = 2147483647;
        float maxy = 0;
        float miny = 2147483647;
        for (int i = 0; i < points.length; i++) {
            PointF p = points[i].copy();
            if (p.getX() < minx) {
                minx = p.getX();
            }
            if (p.getX() > maxx) {
                maxx = p.getX();
            }
            if (p.getY() < miny) {
                miny = p.getY();
            }
            if (p.getY() > maxy) {
                maxy = p.getY();
            }
        }
        // Position and size are truncated separately. For x values 10.7 and 50.2 the rectangle
        // starts at 10 with width (int) 39.5 = 39.
        return new RectangleF((int) minx, (int) miny, (int) (maxx - minx),
                (int) (maxy - miny));
    }

    /**
     * There are no instance fields, so there is nothing to copy.
     */
    public void copyFields(BevelRenderer pDest) {
    }

    /**
     * Returns a new empty instance after the empty field copy. clone and Clone both delegate here.
     */
    public BevelRenderer createCopy() {
        BevelRenderer pDest = new BevelRenderer();
        copyFields(pDest);
        return pDest;
    }

    public Object clone() {
        return createCopy();
    }

    /**
     * With no fields, any two instances are equivalent.
     */
    private boolean isEquivalent(BevelRenderer pItem) {
        return true;
    }

    /**
     * A null argument returns false.
     * Any two BevelRenderer instances compare equal.
     */
    public boolean equals(Object pItem) {
        // The null check comes first so a null argument returns false before the identity and type
        // tests.
        if (ObjectHelper.referenceEquals(null, pItem)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, pItem)) {
            return true;
        }
        if (!(pItem instanceof BevelRenderer)) {
            return false;
        }
        return isEquivalent((BevelRenderer) pItem);
    }

    /**
     * Delegates to pItem1.equals, so a null first argument throws NullPointerException rather than
     * returning false.
     */
    public static boolean areEqual(BevelRenderer pItem1, BevelRenderer
            pItem2) {
        return pItem1.equals(pItem2);
    }

    public Object Clone() {
        return createCopy();
    }

    /**
     * The cast throws ClassCastException when target is not a BevelRenderer. Otherwise nothing is
     * copied.
     */
    public void CloneTo(Object target) {
        copyFields((BevelRenderer) target);
    }

}
