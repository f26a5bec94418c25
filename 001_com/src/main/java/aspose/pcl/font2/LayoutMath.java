/*
 * Converts lengths between points, millimetres, centimetres and other scales, and moves a text
 * position on a PageCanvas in four print directions. Most positioning methods switch on
 * getLineCap() with the cases 0, 90, 180 and 270. In them a character cell is getRotation() * 0.6
 * wide and a line is getSpacing() * 1.5 high. Other cap values change no coordinate, make
 * anchorPoint return null and make isBeyondLimit return true. The compute methods write the
 * origin, clip size and alpha, and later calls move the point from getScale() relative to them, so
 * the origin must be set before resetToLineStart or moveForward read it. Hit tests and fit checks
 * compare that point with thin probe rectangles or page margins.
 */
package aspose.pcl.font2;

import aspose.pcl.encoder.Device;
import aspose.pcl.encoder.GraphicsState;
import aspose.pcl.encoder.LengthUnit;
import aspose.pcl.encoder.PageCanvas;
import aspose.pcl.encoder.PageModel;
import aspose.pcl.encoder.RasterWriter;
import aspose.pcl.drawing.GraphicsTarget;

import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Holds only static members and no instance state, so each method works only through its arguments
 * and the objects they reach.
 */
public final class LayoutMath {
    /**
     * Points per screen pixel: 72 divided by the screen resolution the AWT toolkit reports, read
     * once when the class loads; at 96 dots per inch this is 0.75.
     */
    public static final float pointsPerPixel = 72.0f / Toolkit.getDefaultToolkit().getScreenResolution();

    /**
     * Divides 0.24 by pointsPerPixel, which is declared above and so is initialised first; at 96
     * dots per inch this gives 0.24 / 0.75 = 0.32.
     */
    public static final float pixelSpacing = 0.24f / pointsPerPixel;

    /**
     * Uses 72 points per inch: 2 inches give 144 points.
     */
    public static float inchesToPoints(float v) {
        return v * 72f;
    }

    /**
     * 28.346457 is 72 / 2.54, the number of points in one centimetre.
     */
    public static float cmToPoints(float v) {
        return v * 28.346457f;
    }

    /**
     * Uses the centimetre factor divided by ten: 10 mm give about 28.35 points.
     */
    public static float mmToPoints(float v) {
        return v * 28.346457f / 10f;
    }

    /**
     * Inverse of mmToPoints: 28.346457 points give 10 mm.
     */
    public static float pointsToMm(float v) {
        return v / 2.8346457f;
    }

    /**
     * Millimetres and tenths of a millimetre are converted to points, each after a line naming the
     * unit is written to standard output. Every other unit returns v unchanged, so values already
     * in points pass through. Example: 50 tenths give 50 * 28.346457 / 100 ≈ 14.17. A null unit
     * makes the enum switch throw NullPointerException.
     */
    public static float toPointsByUnit(float v, LengthUnit unit) {
        switch (unit) {
            case MILLIMETER:
                System.out.println("Measure is millimeter");
                float x = v;
                return v * 28.346457f / 10f;
            case TENTH_OF_MILLIMETER:
                System.out.println("Measure is tenth of a millimeter");
                float y = v;
                return v * 28.346457f / 100f;
            default:
                return v;
        }
    }

    /**
     * This is float division, so a v of zero gives infinity rather than an exception.
     */
    public static float inversePointScale(float v) {
        return 72f / v;
    }

    /**
     * Uses 0.24, the same factor that pixelSpacing is derived from.
     */
    public static float fractionToPoints(float v) {
        return v * 0.24f;
    }

    /**
     * Spreads 72 over count: v = 3 and count = 4 give 54. count is converted to float before
     * dividing, so a count of 0 gives infinity or NaN rather than an ArithmeticException.
     */
    public static float pointsFromCount(float v, int count) {
        return 72f * (v / (float) count);
    }

    /**
     * Uses the same 0.6 factor that the positioning methods apply inline to getRotation() for the
     * width of a character cell.
     */
    public static float charWidthScale(float v) {
        return v * 0.6f;
    }

    /**
     * Example: v = 72 and resolution = 10 give 120 * 72 / 720 = 12.
     */
    public static float scaleToResolution(float v, float resolution) {
        return 120f * v / (72f * resolution);
    }

    /**
     * Uses the same 1.5 factor that the positioning methods apply inline to getSpacing() for the
     * height of a line.
     */
    public static float lineHeightScale(float v) {
        return v * 1.5f;
    }

    /**
     * Counts lines: 4 lines at size 12 span 4 * 18 = 72.
     */
    public static float lineHeightSpan(float v, float size) {
        float x = size;
        return v * (size * 1.5f);
    }

    /**
     * Counts character cells: 10 cells at size 12 span 10 * 7.2 = 72.
     */
    public static float charWidthSpan(float v, float size) {
        float x = size;
        return v * (size * 0.6f);
    }

    /**
     * computeColumnCount passes getSpacing() as the resolution: v = 720 and resolution = 12 give
     * 48 * 720 / 864 = 40.
     */
    public static float scaleToDpi48(float v, float resolution) {
        return 48f * v / (72f * resolution);
    }

    public static float reciprocalFortyEight(int count) {
        return 48f / (float) count;
    }

    public static float mmToCm(float v) {
        return v / 10f;
    }

    public static float pointsToCm(float v) {
        return v * 0.070866145f;
    }

    public static float scaleFourteen(float v) {
        return v * 14.111111f;
    }

    /**
     * Performs the same calculation as inversePointScale.
     */
    public static float pointsPerPixelFactor(float v) {
        return 72f / v;
    }

    public static float reciprocalPointsFromInt(int count) {
        return 72f / (float) count;
    }

    public static float reciprocalDpiFromInt(int dpi) {
        return 75f / (float) dpi;
    }

    /**
     * Divides by 2048: 1024 gives 0.5.
     */
    public static float fontUnitsToEm(float v) {
        return v / 2048f;
    }

    /**
     * Reads the screen resolution on every call, unlike pointsPerPixel; 150 dots per inch gives
     * 2.0.
     */
    public static float screenDpiRatio() {
        return (float) Toolkit.getDefaultToolkit().getScreenResolution() / 75f;
    }

    /**
     * Sets the origin x to getMiterLimit() plus getColorDepth() cells. A cap value above 90 also
     * adds getPageCount() cells. Example: miter limit 10, colour depth 5 and rotation 12 (a
     * 7.2-point cell) give 10 + 5 * 7.2 = 46 for caps 0 and 90.
     */
    public static void computeStartX(PageCanvas ctx) {
        if (ctx.getLineCap() > 90) {
            ctx.getOrigin().x = (ctx.getMiterLimit() + (ctx.getColorDepth() + ctx.getPageCount()) * (ctx.getRotation() * 0.6f));
            return;
        }
        ctx.getOrigin().x = (ctx.getMiterLimit() + ctx.getColorDepth() * (ctx.getRotation() * 0.6f));
    }

    /**
     * Caps 0 and 270 measure y from getDashOffset() by getCopies() lines. All other caps measure
     * back from pageHeight - bottomMargin. Example: spacing 12 (an 18-point line), 2 copies and
     * dash offset 20 give 20 + 36 = 56 for cap 0.
     */
    public static void computeStartY(PageCanvas ctx) {
        if (ctx.getLineCap() == 0 || ctx.getLineCap() == 270) {
            ctx.getOrigin().y = (ctx.getDashOffset() + ctx.getCopies() * (ctx.getSpacing() * 1.5f));
            return;
        }
        ctx.getOrigin().y = (ctx.getMode().getPageHeight() - ctx.getMode().getBottomMargin() - ctx.getCopies() * (ctx.getSpacing() * 1.5f));
    }

    /**
     * For caps 0 and 180 the width is the cells between getColorDepth() and getPageCount(). For
     * other caps it is the printable height less getCopies() lines, the same value computeHeight
     * gives caps 0 and 180.
     */
    public static void computeWidth(PageCanvas ctx) {
        if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
            ctx.getClipBounds().width = (ctx.getPageCount() - ctx.getColorDepth()) * (ctx.getRotation() * 0.6f);
            return;
        }
        ctx.getClipBounds().width = (ctx.getMode().getPrintableHeight() - ctx.getCopies() * (ctx.getSpacing() * 1.5f));
    }

    /**
     * Mirrors computeWidth: the two formulas swap between the cap groups, so the rotated
     * directions exchange clip width and height.
     */
    public static void computeHeight(PageCanvas ctx) {
        if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
            ctx.getClipBounds().height = (ctx.getMode().getPrintableHeight() - ctx.getCopies() * (ctx.getSpacing() * 1.5f));
            return;
        }
        ctx.getClipBounds().height = (ctx.getPageCount() - ctx.getColorDepth()) * (ctx.getRotation() * 0.6f);
    }

    /**
     * Caps 0 and 180 take 36 points off the printable height, convert the rest with scaleToDpi48
     * and subtract getCopies(). Example: printable height 756, spacing 12 and 3 copies give
     * round(40) - 3 = 37. Other caps divide the cell span by the line height and round, so a
     * spacing of 0 gives infinity, which Math.round clamps to Integer.MAX_VALUE.
     */
    public static int computeColumnCount(PageCanvas ctx, PageModel mode) {
        float span = 0f;
        int count = 0;
        if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
            span = mode.getPrintableHeight() - 36f;
            count = Math.round(scaleToDpi48(span, ctx.getSpacing())) - ctx.getCopies();
        } else {
            span = (ctx.getPageCount() - ctx.getColorDepth()) * (ctx.getRotation() * 0.6f);
            count = Math.round(span / (ctx.getSpacing() * 1.5f));
        }
        return count;
    }

    /**
     * Stores in alpha the limit that isBeyondLimit compares the position with; a cap other than 0,
     * 90, 180 or 270 leaves alpha unchanged. Example for cap 0: dash offset 20, 2 copies, pen
     * index 40 and spacing 12 give 20 + 42 * 18 = 776.
     */
    public static void advancePosition(PageCanvas ctx) {
        switch (ctx.getLineCap()) {
            case 0:
                ctx.setAlpha(ctx.getDashOffset() + (ctx.getCopies() + ctx.getPenIndex()) * (ctx.getSpacing() * 1.5f));
                return;
            case 90:
                ctx.setAlpha(ctx.getMiterLimit() + ctx.getColorDepth() * (ctx.getRotation() * 0.6f) + ctx.getPenIndex() * (ctx.getSpacing() * 1.5f));
                return;
            case 180:
                ctx.setAlpha(ctx.getDashOffset() + ctx.getCopies() * (ctx.getSpacing() * 1.5f));
                return;
            case 270:
                ctx.setAlpha(ctx.getMiterLimit() + ctx.getColorDepth() * (ctx.getSpacing() * 1.5f));
                return;
        }
    }

    /**
     * Caps 0 and 180 keep the origin x. Caps 90 and 270 shift it by three quarters of a line
     * across the print direction: spacing 12 gives 0.75 * 18 = 13.5, added for 90 and subtracted
     * for 270.
     */
    public static void computeCaretX(PageCanvas ctx) {
        if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
            ctx.getOffset().x = (ctx.getOrigin().x);
        } else if (ctx.getLineCap() == 90) {
            ctx.getOffset().x = (ctx.getOrigin().x + 0.75f * (ctx.getSpacing() * 1.5f));
        } else if (ctx.getLineCap() == 270) {
            ctx.getOffset().x = (ctx.getOrigin().x - 0.75f * (ctx.getSpacing() * 1.5f));
        }
    }

    /**
     * Counterpart of computeCaretX: caps 0 and 180 shift the origin y by 13.5 for spacing 12,
     * adding for 0 and subtracting for 180, while caps 90 and 270 keep it.
     */
    public static void computeCaretY(PageCanvas ctx) {
        if (ctx.getLineCap() == 0) {
            ctx.getOffset().y = (ctx.getOrigin().y + 0.75f * (ctx.getSpacing() * 1.5f));
        } else if (ctx.getLineCap() == 90 || ctx.getLineCap() == 270) {
            ctx.getOffset().y = (ctx.getOrigin().y);
        } else if (ctx.getLineCap() == 180) {
            ctx.getOffset().y = (ctx.getOrigin().y - 0.75f * (ctx.getSpacing() * 1.5f));
        }
    }

    /**
     * Starts from true, so an unknown cap counts as beyond. Caps 0 and 90 stay inside only while
     * the position is strictly greater than alpha, and caps 180 and 270 only while it is strictly
     * less, so equality counts as beyond. advancePosition must run first so that alpha holds the
     * limit.
     */
    public static boolean isBeyondLimit(PageCanvas ctx) {
        boolean beyond = true;
        switch (ctx.getLineCap()) {
            case 0:
                if (ctx.getScale().y > ctx.getAlpha()) {
                    beyond = false;
                }
                break;
            case 90:
                if (ctx.getScale().x > ctx.getAlpha()) {
                    beyond = false;
                }
                break;
            case 180:
                if (ctx.getScale().y < ctx.getAlpha()) {
                    beyond = false;
                }
                break;
            case 270:
                if (ctx.getScale().x < ctx.getAlpha()) {
                    beyond = false;
                }
                break;
        }
        return beyond;
    }

    /**
     * Like the other position-changing methods, first hands setScale a clone of the current point,
     * then edits the point that getScale() returns. The coordinate along the line goes back to the
     * origin and the other coordinate is kept.
     */
    public static void resetToLineStart(PageCanvas ctx) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().x = ctx.getOrigin().x;
                break;
            case 90:
                ctx.getScale().y = ctx.getOrigin().y;
                break;
            case 180:
                ctx.getScale().x = ctx.getOrigin().x;
                break;
            case 270:
                ctx.getScale().y = ctx.getOrigin().y;
                break;
        }
    }

    /**
     * Steps one unit against the print direction: with cap 0 and rotation 12, x moves from 50 to
     * 42.8. Caps 90 and 270 step by a line height (getSpacing() * 1.5) instead of a cell width,
     * with signs opposite to advanceByChars.
     */
    public static void retreatByChar(PageCanvas ctx) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().x = ctx.getScale().x - ctx.getRotation() * 0.6f;
                break;
            case 90:
                ctx.getScale().y = ctx.getScale().y + ctx.getSpacing() * 1.5f;
                break;
            case 180:
                ctx.getScale().x = ctx.getScale().x + ctx.getRotation() * 0.6f;
                break;
            case 270:
                ctx.getScale().y = ctx.getScale().y - ctx.getSpacing() * 1.5f;
                break;
        }
    }

    // Moves the current position by a number of character cells along the print direction.
    public static void advanceByChars(PageCanvas ctx, int count) {
        // Example for cap 0: count 3 and rotation 12 add 21.6 to x; a negative count moves
        // backward.
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().x = ctx.getScale().x + count * (ctx.getRotation() * 0.6f);
                break;
            case 90:
                ctx.getScale().y = ctx.getScale().y - count * (ctx.getSpacing() * 1.5f);
                break;
            case 180:
                ctx.getScale().x = ctx.getScale().x - count * (ctx.getRotation() * 0.6f);
                break;
            case 270:
                ctx.getScale().y = ctx.getScale().y + count * (ctx.getSpacing() * 1.5f);
                break;
        }
    }

    /**
     * Caps 0 and 180 run along the printable width; every other cap value uses the printable
     * height.
     */
    public static float lineWidth(PageCanvas ctx) {
        float width = ctx.getMode().getPrintableHeight();
        if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
            width = ctx.getMode().getPrintableWidth();
        }
        return width;
    }

    /**
     * The opposite choice to lineWidth, giving the extent across the lines.
     */
    private static float lineHeight(PageCanvas ctx) {
        float height = ctx.getMode().getPrintableWidth();
        if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
            height = ctx.getMode().getPrintableHeight();
        }
        return height;
    }

    /**
     * Space left from the writer origin to the end of the line. An unrotated writer, or a rotated
     * one on a page that is not landscape, subtracts origin x from lineWidth. A rotated writer on
     * a landscape page uses lineHeight minus origin y instead. Example: line width 576 and origin
     * x 100 leave 476.
     */
    public static float remainingWidth(PageCanvas ctx, RasterWriter pr) {
        float offsetX = lineWidth(ctx);
        if (pr.getRotation() == 0) {
            offsetX -= pr.getOrigin().x;
        } else if (ctx.getMode().isLandscape()) {
            offsetX = lineHeight(ctx) - pr.getOrigin().y;
        } else {
            offsetX -= pr.getOrigin().x;
        }
        return offsetX;
    }

    /**
     * Makes the same three-way choice as remainingWidth with the axes exchanged.
     */
    public static float remainingHeight(PageCanvas ctx, RasterWriter pr) {
        float offsetY = lineHeight(ctx);
        if (pr.getRotation() == 0) {
            offsetY -= pr.getOrigin().y;
        } else if (ctx.getMode().isLandscape()) {
            offsetY = lineWidth(ctx) - pr.getOrigin().x;
        } else {
            offsetY -= pr.getOrigin().y;
        }
        return offsetY;
    }

    /**
     * Chooses the raster extent laid along the page: width times scale when the writer's rotation
     * is 0, or 3 on a page that is not landscape, and height times scale otherwise. Caps 0 and 180
     * test y against pageHeight - bottomMargin, and other caps test x against pageWidth -
     * leftMargin; landing exactly on the limit still fits. Example: y 600, width 100, scale 1.5,
     * page height 792 and margin 36 give 750 ≤ 756, so true.
     */
    public static boolean fitsInside(RasterWriter pr, PageCanvas ctx) {
        if (pr.getRotation() == 0 || (pr.getRotation() == 3 && !ctx.getMode().isLandscape())) {
            if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
                if (ctx.getScale().y + pr.getWidth() * pr.getScale() > ctx.getMode().getPageHeight() - ctx.getMode().getBottomMargin()) {
                    return false;
                }
            } else if (ctx.getScale().x + pr.getWidth() * pr.getScale() > ctx.getMode().getPageWidth() - ctx.getMode().getLeftMargin()) {
                return false;
            }
        } else if (ctx.getLineCap() == 0 || ctx.getLineCap() == 180) {
            if (ctx.getScale().y + pr.getHeight() * pr.getScale() > ctx.getMode().getPageHeight() - ctx.getMode().getBottomMargin()) {
                return false;
            }
        } else if (ctx.getScale().x + pr.getHeight() * pr.getScale() > ctx.getMode().getPageWidth() - ctx.getMode().getLeftMargin()) {
            return false;
        }
        return true;
    }

    /**
     * Both bounds must hold: the current point's y plus the font size must stay within pageHeight
     * - bottomMargin, and its x plus the line width within pageWidth - leftMargin.
     */
    public static boolean fitsInCell(GraphicsTarget engine, PageCanvas ctx) {
        if (engine.getCurrentPoint().y + engine.getFontSize() > ctx.getMode().getPageHeight() - ctx.getMode().getBottomMargin() || engine.getCurrentPoint().x + engine.getLineWidth() > ctx.getMode().getPageWidth() - ctx.getMode().getLeftMargin()) {
            return false;
        }
        return true;
    }

    /**
     * Moves across the lines by value: a positive value adds for caps 0 and 90 and subtracts for
     * 180 and 270. shiftLine performs the same updates.
     */
    public static void shiftPosition(PageCanvas ctx, float value) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().y = ctx.getScale().y + value;
                break;
            case 90:
                ctx.getScale().x = ctx.getScale().x + value;
                break;
            case 180:
                ctx.getScale().y = ctx.getScale().y - value;
                break;
            case 270:
                ctx.getScale().x = ctx.getScale().x - value;
                break;
        }
    }

    /**
     * Moves across the lines as shiftPosition does, then also puts the along-line coordinate back
     * at the origin, so the position lands at the start of the new line.
     */
    public static void moveForward(PageCanvas ctx, float value) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().y = ctx.getScale().y + value;
                ctx.getScale().x = ctx.getOrigin().x;
                break;
            case 90:
                ctx.getScale().x = ctx.getScale().x + value;
                ctx.getScale().y = ctx.getOrigin().y;
                break;
            case 180:
                ctx.getScale().y = ctx.getScale().y - value;
                ctx.getScale().x = ctx.getOrigin().x;
                break;
            case 270:
                ctx.getScale().x = ctx.getScale().x - value;
                ctx.getScale().y = ctx.getOrigin().y;
                break;
        }
    }

    /**
     * Moves along the line with the same signs as advanceByChars, by any distance rather than
     * whole cells.
     */
    public static void nudgeForward(PageCanvas ctx, float value) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().x = ctx.getScale().x + value;
                break;
            case 90:
                ctx.getScale().y = ctx.getScale().y - value;
                break;
            case 180:
                ctx.getScale().x = ctx.getScale().x - value;
                break;
            case 270:
                ctx.getScale().y = ctx.getScale().y + value;
                break;
        }
    }

    /**
     * Places the along-line coordinate value points from a page edge. Cap 0 measures from
     * leftMargin, 180 from pageWidth - leftMargin and 90 from pageHeight - bottomMargin; for 270,
     * y becomes value itself with no margin.
     */
    public static void setPositionAlongLine(PageCanvas ctx, float value) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().x = ctx.getMode().getLeftMargin() + value;
                break;
            case 90:
                ctx.getScale().y = ctx.getMode().getPageHeight() - ctx.getMode().getBottomMargin() - value;
                break;
            case 180:
                ctx.getScale().x = ctx.getMode().getPageWidth() - ctx.getMode().getLeftMargin() - value;
                break;
            case 270:
                ctx.getScale().y = value;
                break;
        }
    }

    /**
     * Performs the same updates as shiftPosition.
     */
    public static void shiftLine(PageCanvas ctx, float value) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().y = ctx.getScale().y + value;
                break;
            case 90:
                ctx.getScale().x = ctx.getScale().x + value;
                break;
            case 180:
                ctx.getScale().y = ctx.getScale().y - value;
                break;
            case 270:
                ctx.getScale().x = ctx.getScale().x - value;
                break;
        }
    }

    /**
     * Sets the cross-line coordinate from the first line plus value. Example for cap 0: bottom
     * margin 36, 2 copies, spacing 12 and value 5 give 36 + 36 + 5 = 77. Cap 180 also counts
     * getPenIndex() lines and subtracts value. Cap 270 works from the page width, left margin and
     * getMiterLimit() instead of line counts.
     */
    public static void setLineStart(PageCanvas ctx, float value) {
        ctx.setScale((Point2D.Float) ctx.getScale().clone());
        switch (ctx.getLineCap()) {
            case 0:
                ctx.getScale().y = ctx.getMode().getBottomMargin() + ctx.getCopies() * (ctx.getSpacing() * 1.5f) + value;
                break;
            case 90:
                ctx.getScale().x = ctx.getMode().getLeftMargin() + ctx.getCopies() * (ctx.getSpacing() * 1.5f) + value;
                break;
            case 180:
                ctx.getScale().y = ctx.getMode().getBottomMargin() + (ctx.getCopies() + ctx.getPenIndex()) * (ctx.getSpacing() * 1.5f) - value;
                break;
            case 270:
                ctx.getScale().x = ctx.getMode().getPageWidth() - (ctx.getMode().getLeftMargin() + (ctx.getMode().getLeftMargin() - ctx.getMiterLimit())) - value;
                break;
        }
    }

    /**
     * Keeps the position's x and adds offset to its y; only cap 90 also subtracts height and
     * depth. Example for cap 90: y 100, offset 10, height 8 and depth 2 give 100. Unknown caps
     * return null.
     */
    public static Point2D.Float anchorPoint(PageCanvas ctx, float offset, float height, float depth) {
        Point2D.Float anchor = null;
        switch (ctx.getLineCap()) {
            case 0:
                anchor = new Point2D.Float(ctx.getScale().x, ctx.getScale().y + offset);
                break;
            case 90:
                anchor = new Point2D.Float(ctx.getScale().x, ctx.getScale().y + offset - height - depth);
                break;
            case 180:
                anchor = new Point2D.Float(ctx.getScale().x, ctx.getScale().y + offset);
                break;
            case 270:
                anchor = new Point2D.Float(ctx.getScale().x, ctx.getScale().y + offset);
                break;
        }
        return anchor;
    }

    public static Rectangle2D.Float makeRectangle(float x, float y, float width, float height) {
        return new Rectangle2D.Float(x, y, width, height);
    }

    /**
     * Reports whether the canvas position lies in a thin probe strip placed from p and rect; rect
     * itself is cloned and not changed. The strip is 2 * tolerance thick, where tolerance is a
     * tenth of a cell (rotation 12 gives 0.72, so a 1.44 strip), and size + 0.5 long.
     * Rectangle2D.contains includes the low edges and excludes the high ones, so a tolerance of 0
     * never hits. Cap 270 offsets by rect.getBounds().width, the enclosing integer width.
     */
    public static boolean hitTestStart(PageCanvas ctx, Rectangle2D.Float rect, Point2D.Float p, float size, float extra) {
        boolean hit = false;
        Rectangle2D.Float test = (Rectangle2D.Float) rect.clone();
        float tolerance = 0.1f * (ctx.getRotation() * 0.6f);
        float length = size + 0.5f;
        switch (ctx.getLineCap()) {
            case 0:
                test.x = (p.x + rect.width - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 90:
                test.x = (p.x);
                test.y = (p.y - tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
            case 180:
                test.x = (p.x - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 270:
                test.x = (p.x);
                test.y = (p.y + rect.getBounds().width - tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
        }
        hit = test.contains(ctx.getScale());
        return hit;
    }

    /**
     * Builds the same strips as hitTestStart, but takes the tolerance as a tenth of the given
     * lineWidth: 5 gives 0.5 and a strip 1.0 thick.
     */
    public static boolean hitTestWithWidth(PageCanvas ctx, Rectangle2D.Float rect, Point2D.Float p, float size, float extra, float lineWidth) {
        boolean hit = false;
        Rectangle2D.Float test = (Rectangle2D.Float) rect.clone();
        float tolerance = 0.1f * lineWidth;
        float length = size + 0.5f;
        switch (ctx.getLineCap()) {
            case 0:
                test.x = (p.x + rect.width - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 90:
                test.x = (p.x);
                test.y = (p.y - tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
            case 180:
                test.x = (p.x - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 270:
                test.x = (p.x);
                test.y = (p.y + rect.getBounds().width - tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
        }
        hit = test.contains(ctx.getScale());
        return hit;
    }

    /**
     * Differs from hitTestStart in a length of size + 1 and in caps 90 and 180, whose strips sit
     * rect.width back from p. Example for cap 180: p.x 100, width 40 and tolerance 0.72 give a
     * strip covering x from 59.28 to 60.72.
     */
    public static boolean hitTestEnd(PageCanvas ctx, Rectangle2D.Float rect, Point2D.Float p, float size, float extra) {
        boolean hit = false;
        Rectangle2D.Float test = (Rectangle2D.Float) rect.clone();
        float tolerance = 0.1f * (ctx.getRotation() * 0.6f);
        float length = size + 1f;
        switch (ctx.getLineCap()) {
            case 0:
                test.x = (p.x + rect.width - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 90:
                test.x = (p.x);
                test.y = (p.y - rect.width + tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
            case 180:
                test.x = (p.x - rect.width - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 270:
                test.x = (p.x);
                test.y = (p.y + rect.getBounds().width - tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
        }
        hit = test.contains(ctx.getScale());
        return hit;
    }

    /**
     * Builds the same strips as hitTestEnd, but reads the cap from the cap argument rather than
     * the canvas and the tolerance from lineWidth; the point tested is still the canvas position.
     */
    public static boolean hitTestEndWithWidth(PageCanvas ctx, int cap, Rectangle2D.Float rect, Point2D.Float p, float size, float extra, float lineWidth) {
        boolean hit = false;
        Rectangle2D.Float test = (Rectangle2D.Float) rect.clone();
        float tolerance = 0.1f * lineWidth;
        float length = size + 1f;
        switch (cap) {
            case 0:
                test.x = (p.x + rect.width - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 90:
                test.x = (p.x);
                test.y = (p.y - rect.width + tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
            case 180:
                test.x = (p.x - rect.width - tolerance);
                test.y = (p.y);
                test.width = (2 * tolerance);
                test.height = (length);
                break;
            case 270:
                test.x = (p.x);
                test.y = (p.y + rect.getBounds().width - tolerance);
                test.width = (length);
                test.height = (2 * tolerance);
                break;
        }
        hit = test.contains(ctx.getScale());
        return hit;
    }

    /**
     * Takes its arguments as x1, x2, y1, y2 rather than as point pairs: (0, 3, 0, 4) gives 5.
     */
    public static float distanceBetween(float x1, float x2, float y1, float y2) {
        return hypotenuse(x2 - x1, y2 - y1);
    }

    /**
     * Math.hypot avoids intermediate overflow before the result is cast to float.
     */
    public static float hypotenuse(float a, float b) {
        return (float) Math.hypot(a, b);
    }

    /**
     * Takes point pairs (start, then end), unlike distanceBetween.
     */
    public static float angleBetween(float startX, float startY, float endX, float endY) {
        return angleDegrees(endX - startX, endY - startY);
    }

    /**
     * Gives the whole-degree arctangent of b / a, between -90 and 90. (1, 1) and (-1, -1) both
     * give 45, so the result does not tell them apart. a = 0 gives ±90 through a float infinity,
     * and a = b = 0 gives NaN, which Math.round turns into 0.
     */
    public static float angleDegrees(float a, float b) {
        return Math.round((float) (Math.atan(b / a) * 180.0D / Math.PI));
    }

    /**
     * Takes the angle in degrees: 30 degrees and distance 10 give 5.
     */
    public static float verticalComponent(float angle, float distance) {
        return (float) (distance * Math.sin(angle * Math.PI / 180.0D));
    }

    /**
     * Takes the angle in degrees: 60 degrees and distance 10 give 5.
     */
    public static float horizontalComponent(float angle, float distance) {
        return (float) (distance * Math.cos(angle * Math.PI / 180.0D));
    }

    /**
     * Builds a new array and leaves values unchanged; an empty input gives an empty array. The
     * factor is scale * factor / 100 when percent is set, and otherwise scale treated as
     * millimetres converted to points. Each entry is multiplied by that factor, then divided by
     * 100 and by divisor. Example: percent false, scale 10 (factor 28.346457), value 100 and
     * divisor 1 give about 28.35.
     */
    public static float[] scaleArray(float[] values, float scale, boolean percent, float factor, float divisor) {
        float[] scaled = new float[values.length];
        float pation = (percent == true) ? (scale * factor / 100f) : (scale * 28.346457f / 10f);
        for (int i = 0; i < values.length; i++) {
            scaled[i] = values[i] * pation / 100f / divisor;
        }
        return scaled;
    }

    // Offsets the device position by the given amounts, rotated and scaled by the graphics state.
    public static Point2D.Float offsetPointByRotation(Device device, GraphicsState ctx, float startX, float startY) {
        // Adding 90 degrees turns cos into -sin and sin into cos. So x gains startX * orgX *
        // cos(rot) - startY * orgY * sin(rot), and y loses startX * orgX * sin(rot) + startY *
        // orgY * cos(rot). Example: rot 0, scale2 2 and unit scales move p1 by (3, 4) to +6 in x
        // and -8 in y. p1 is only read, and a new point is returned.
        Point2D.Float p1 = device.getScale();
        float rot = ctx.transform.rotation;
        float orgX = device.getScale2() * ctx.transform.scaleX;
        float orgY = device.getScale2() * ctx.transform.scaleY;
        float y = p1.y + horizontalComponent(rot + 90f, startX * orgX) + verticalComponent(rot + 90f, -startY * orgY);
        float x = p1.x + verticalComponent(rot + 90f, startX * orgX) + horizontalComponent(rot + 90f, startY * orgY);
        Point2D.Float p2 = new Point2D.Float(x, y);
        return p2;
    }
}
