package aspose.pcl.encoder;

import aspose.pcl.font2.LayoutMath;
import aspose.pcl.pagecommands.PageParameters;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * PCL6 implementation of PageCanvas. Most text grid settings are fixed,
 * and the printable area covers the whole paper.
 */
public final class Device implements PageCanvas {

    /**
     * Default page units
     */
    public static final LengthUnit defaultUnit = LengthUnit.INCH;

    /**
     * Unit of measurement being used
     */
    private LengthUnit unit = defaultUnit;

    /**
     * Device resolution
     */
    private float resolution = 300f;

    /**
     * Current PageModel
     */
    private PaperSize pageModel;

    /**
     * Current page number
     */
    private int pageNo;

    /**
     * Current page origin
     */
    private Point2D.Float origin;

    /**
     * Current baseline position
     */
    private Point2D.Float baseline;

    /**
     * Paper height
     */
    private float pageHeight;

    /**
     * Printable area
     */
    private Rectangle2D.Float printableArea;

    /**
     * Current position
     */
    private Point2D.Float currentPoint;

    /**
     * Current print scale.
     */
    private float scale = 1.0f;

    /**
     * Creates the canvas for the given paper size.
     */
    public Device(PaperSize pageModel) {
        this.pageModel = pageModel;
        applyState(pageModel);
    }

    /**
     * Set page layout parameters and update corresponding state.
     */
    @Override
    public final void applyState(PageModel model) {
        // Only PaperSize is accepted. A PageModel2 throws.
        if (!(model instanceof PaperSize))
            throw new IllegalArgumentException("Must be Pcl6PageModel");
        this.pageModel = (PaperSize) model;

        pageNo = 0;
        // restore must run first because beginPath reads the baseline it sets.
        restore();
        beginPath();
    }

    /**
     * Nothing to save, because the layout depends only on the paper size.
     */
    @Override
    public final void save() {
    }

    /**
     * Sets the origin, baseline, printable area and paper height
     * from the paper size.
     */
    @Override
    public final void restore() {

        // initial print position
        origin = new Point2D.Float(0f, 0f);
        // The printable area is the whole paper, with no margins.
        printableArea = new Rectangle2D.Float(0f, 0f, pageModel.width, pageModel.height);

        // Same object as origin, so changing one's coordinates changes the other. beginPath copies
        // it.
        baseline = origin;
        // Returned by getAlpha. setAlpha ignores its argument.
        pageHeight = pageModel.height;
    }

    /**
     * Moves the current point to the baseline.
     */
    @Override
    public final void beginPath() {
        this.currentPoint = new Point2D.Float(baseline.x, baseline.y);
        Point2D.Float savedPoint = (Point2D.Float)currentPoint.clone();
    }

    /**
     * Recomputes the layout after a parameter change.
     */
    @Override
    public final void endPath() {
        PaperSize pm = this.pageModel;
        // Unlike Pcl5Canvas, no row count or caret steps run here.
        LayoutMath.advancePosition(this);
        LayoutMath.computeStartX(this);
        LayoutMath.computeWidth(this);
        LayoutMath.computeStartY(this);
        LayoutMath.computeHeight(this);
    }

    /**
     * Set the unit of measurement used by this canvas.
     */
    @Override
    public final void setUnit(LengthUnit newUnit) { unit = newUnit; }


    /**
     * Return the unit of measurement used by this canvas.
     */
    @Override
    public final LengthUnit getUnit() { return unit; }


    @Override
    public final float getLineWidth() { return resolution; }


    /**
     * Stored as a float without recomputing the layout.
     */
    @Override
    public final void setLineWidth(float width) { resolution = width; }


    /**
     * Grid values are fixed here. These getters return constants and the matching setters ignore
     * their argument.
     */
    @Override
    public final float getMiterLimit() { return 0.0F; }


    @Override
    public final void setMiterLimit(float miterLimit) {}


    @Override
    public final float getDashOffset() { return 0.0F; }


    @Override
    public final void setDashOffset(float dashOffset) {}


    @Override
    public final int getLineCap() { return pageNo; }


    @Override
    public final void setLineCap(int lineCap) {
        // Recomputes only when the page number actually changes.
        if (pageNo == lineCap)
            return;

        this.pageNo = lineCap;
        endPath();
    }


    @Override
    public final Point2D.Float getOrigin() { return origin; }


    @Override
    public final Rectangle2D.Float getClipBounds() { return printableArea; }


    @Override
    public final float getRotation() { return 0.0F; }


    @Override
    public final void setRotation(float rotation) {}


    @Override
    public final float getSpacing() { return 0.0F; }


    @Override
    public final void setSpacing(float spacing) {}


    @Override
    public final int getColorDepth() { return 0; }


    @Override
    public final void setColorDepth(int colorDepth) {}


    @Override
    public final int getPageCount() { return 0; }


    @Override
    public final void setPageCount(int pageCount) {}


    @Override
    public final int getCopies() { return 0; }


    @Override
    public final void setCopies(int copies) {}


    @Override
    public final int getPenIndex() { return 0; }


    @Override
    public final void setPenIndex(int pDir) {}


    @Override
    public final float getAlpha() { return pageHeight; }


    @Override
    public final void setAlpha(float alpha) {}


    @Override
    public final void setFontId(int fontId) {}

    @Override
    public final Point2D.Float getOffset() { return baseline; }


    @Override
    public final Point2D.Float getScale() { return currentPoint; }


    @Override
    public final void setCurrentPoint(Point2D.Float currentPoint) {
        Point2D.Float savedPoint = (Point2D.Float)this.currentPoint.clone();
        this.currentPoint = currentPoint;
    }


    /**
     * No saved point is kept, and the argument is ignored.
     */
    @Override
    public final void setSavedPoint(Point2D.Float point) {}


    @Override
    public final PageModel getMode() { return pageModel; }


    /**
     * The print scale, distinct from getScale, which returns the current point. setScale stores
     * the value without recomputing anything.
     */
    public final float getScale2() { return scale; }


    public final void setScale(float scale) {
        this.scale = scale;
    }


    @Override
    public final boolean tryRender(PageParameters cmd, boolean changed)
    {
        // Applies none of the parameters and returns false whatever flag was passed.
        return false;
    }

}
