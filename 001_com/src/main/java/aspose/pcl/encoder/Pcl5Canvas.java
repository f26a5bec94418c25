package aspose.pcl.encoder;

import aspose.pcl.font2.LayoutMath;
import aspose.pcl.pagecommands.PageParameters;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * PCL5 implementation of PageCanvas. Tracks the text grid of a page
 * (columns, rows and line spacing) together with the current and
 * saved character positions. Changing a layout parameter recomputes
 * the layout.
 */
public final class Pcl5Canvas implements PageCanvas
{
    /**
     * Default page units
     */
    private static LengthUnit defaultUnit = LengthUnit.INCH;

    /**
     * Unit of measurement being used
     */
    private LengthUnit unit = defaultUnit;

    /**
     * Device resolution
     */
    private int resolution = 300;

    /**
     * Current Page Model
     */
    private PageModel2 pageModel;

    /**
     * X offset added to the text origin. applyState loads it from the model's bottomMargin, and
     * getMiterLimit/setMiterLimit expose it.
     */
    private float pageWidth;

    /**
     * Y offset added to the text origin and to bottomY. applyState loads it from the model's
     * yOffset.
     */
    private float pageHeight;


    /**
     * Current page number
     */
    private int pageNo;

    /**
     * Current font size
     */
    private float fontSize;

    /**
     * Line spacing
     */
    private float lineSpacing;

    /**
     * First column of the text area
     */
    private int firstColumn;

    /**
     * End column of the text area
     */
    private int columnCount;

    /**
     * Top margin in lines
     */
    private int firstRow;

    /**
     * Position of last row on page
     */
    private float bottomY;

    /**
     * Number of rows in the text area
     */
    private int rowCount;

    /**
     * Upper left origin of the text area
     */
    private Point2D.Float origin;

    /**
     * Printable area bounds
     */
    private Rectangle2D.Float printableArea;

    /**
     * Current baseline position
     */
    private Point2D.Float baseline;

    /**
     * Current character position
     */
    private Point2D.Float currentPoint;

    /**
     * Saved character position
     */
    private Point2D.Float savedPoint;


    /**
     * Creates the canvas for the given page model.
     */
    public Pcl5Canvas(PageModel2 pageModel)
    {
        this.pageModel = pageModel;
        applyState(pageModel);
    }

    /**
     * Set page layout parameters and update corresponding state.
     */
    @Override
    public final void applyState(PageModel model)
    {
        // Only PageModel2 is accepted. Any other PageModel, such as a PaperSize, throws.
        if (!(model instanceof PageModel2))
            throw new IllegalArgumentException("Must be Pcl5PageModel");
        this.pageModel = (PageModel2) model;

        pageNo = 0;

        PageModel2 model2 = this.pageModel;
        pageWidth = model2.bottomMargin;
        PageModel2 model3 = this.pageModel;
        pageHeight = model3.yOffset;
        // fontSize and lineSpacing must be set before save and restore, which read them. Every
        // applyState resets them to 12 and 8.
        fontSize = 12f;
        lineSpacing = 8f;
        // save must run before restore, since restore reads firstColumn and columnCount. beginPath
        // then needs the baseline that restore computes.
        save();
        restore();

        beginPath();
    }

    /**
     * Resets the first column and computes the end column from the page model.
     */
    @Override
    public final void save()
    {
        firstColumn = 0;
        PageModel2 model = this.pageModel;
        columnCount = Math.round(LayoutMath.scaleToResolution(model.rightMargin, fontSize));
    }

    /**
     * Recomputes rows, origin, printable area, baseline and bottom position
     * from the current spacing.
     */
    @Override
    public final void restore()
    {
        // firstRow and rowCount are both rounded, so rowCount counts whole rows between firstRow
        // and the row at width - 36.
        firstRow = Math.round(LayoutMath.scaleToDpi48(36.0f, lineSpacing));
        PageModel2 model = this.pageModel;
        rowCount = Math.round(LayoutMath.scaleToDpi48(model.width - 36.0f, lineSpacing)) - firstRow;

        origin = new Point2D.Float(pageWidth + (float)firstColumn * LayoutMath.charWidthScale(fontSize), pageHeight + (float)firstRow * LayoutMath.lineHeightScale(lineSpacing));
        // Anchored at 0,0 rather than at origin. Only its size follows the grid: (columnCount -
        // firstColumn) columns by rowCount rows.
        printableArea = new Rectangle2D.Float(0f, 0f, (float)(columnCount-firstColumn) * LayoutMath.charWidthScale(fontSize), (float)rowCount * LayoutMath.lineHeightScale(lineSpacing));
        // The baseline sits three quarters of a line below the origin.
        baseline = new Point2D.Float(origin.x, origin.y + (0.75f * LayoutMath.lineHeightScale(lineSpacing)));
        // Bottom edge of the last row, measured from pageHeight like origin.y.
        bottomY = pageHeight + ((float)(firstRow + rowCount) * LayoutMath.lineHeightScale(lineSpacing));
    }


    /**
     * Moves the current point to the baseline and saves a copy of it.
     */
    @Override
    public final void beginPath()
    {
        // Fresh objects, so later changes to baseline or currentPoint leave the others alone.
        this.currentPoint = new Point2D.Float(baseline.x, baseline.y);
        savedPoint = (Point2D.Float) currentPoint.clone();
    }


    /**
     * Recomputes the layout after a parameter change.
     */
    @Override
    public final void endPath()
    {
        computeRowCount();

        Pcl5Canvas canvas = this;
        LayoutMath.computeStartX(this);
        LayoutMath.computeCaretX(canvas);
        LayoutMath.computeWidth(canvas);

        computeBounds();
    }

    public final void restorePoint()
    {
        // Assigns the same object, not a copy. Changing currentPoint's coordinates afterwards also
        // changes savedPoint.
        this.currentPoint = this.savedPoint;
    }

    /**
     * Recomputes the vertical start, caret and height.
     */
    private void computeBounds()
    {
        LayoutMath.computeStartY(this);
        LayoutMath.computeCaretY(this);
        LayoutMath.computeHeight(this);
    }

    /**
     * Recomputes the row count from the page model and advances the position.
     */
    private void computeRowCount()
    {
        // rowCount takes the value computeColumnCount returns for this canvas and model.
        this.rowCount = LayoutMath.computeColumnCount(this, pageModel);
        LayoutMath.advancePosition(this);
    }

    @Override
    public final float getLineWidth()
    {
        return (float) resolution;
    }

    /**
     * Sets the resolution, copies the page model and recomputes the layout.
     */
    @Override
    public final void setLineWidth(float width)
    {
        // The float is truncated toward zero, e.g. 299.9 becomes 299. The model is replaced by a
        // copy so this canvas no longer shares it. The layout is recomputed even when the value is
        // unchanged.
        resolution = (int) width;
        pageModel = pageModel.copy();
        endPath();
    }

    @Override
    public final float getMiterLimit() { return pageWidth; }

    @Override
    public final void setMiterLimit(float miterLimit)
    {
        // Recomputes only on a real change. The setters below follow the same rule.
        if (pageWidth != miterLimit)
        {
            pageWidth = miterLimit;
            endPath();
        }
    }

    @Override
    public final float getDashOffset() { return pageHeight; }


    @Override
    public final void setDashOffset(float dashOffset)
    {
        if (pageHeight != dashOffset)
        {
            pageHeight = dashOffset;
            endPath();
        }
    }

    @Override
    public final int getLineCap() { return pageNo; }


    @Override
    public final void setLineCap(int lineCap)
    {
        if (pageNo == lineCap)
            return;

        pageNo = lineCap;
        endPath();
    }


    @Override
    public final Point2D.Float getOrigin() { return origin; }

    /**
     * Returns the printable area.
     */
    @Override
    public final Rectangle2D.Float getClipBounds() { return printableArea; }


    @Override
    public final float getRotation() { return fontSize; }


    @Override
    public final void setRotation(float rotation)
    {
        if (fontSize != rotation)
        {
            fontSize = rotation;
            endPath();
        }
    }


    @Override
    public final float getSpacing() { return lineSpacing; }


    @Override
    public final void setSpacing(float spacing)
    {
        if (lineSpacing != spacing)
        {
            lineSpacing = spacing;
            endPath();
        }
    }


    @Override
    public final int getColorDepth() { return firstColumn; }


    @Override
    public final void setColorDepth(int colorDepth)
    {
        if (firstColumn == colorDepth)
            return;

        firstColumn = colorDepth;
        endPath();
    }


    @Override
    public final int getPageCount() { return columnCount; }


    @Override
    public final void setPageCount(int pageCount)
    {
        if (columnCount == pageCount)
            return;

        columnCount = pageCount;
        endPath();
    }


    @Override
    public final int getCopies() { return firstRow; }


    @Override
    public final void setCopies(int copies)
    {
        if (firstRow == copies)
            return;

        PageModel2 model = this.pageModel;
        float width = model.width;
        float spacing = lineSpacing;
        // Accepts 0 up to the rounded number of rows the model width holds; other values are
        // ignored without error. Only the row count and vertical bounds are recomputed.
        if (copies >= 0 && copies <= Math.round(LayoutMath.scaleToDpi48(width, spacing)))
        {
            firstRow = copies;
            computeRowCount();
            computeBounds();
        }
    }


    @Override
    public final int getPenIndex() { return rowCount; }

    @Override
    public final void setPenIndex(int penIndex)
    {
        if (rowCount == penIndex)
            return;

        PageModel2 model2 = this.pageModel;
        float width2 = model2.width;
        float spacing2 = lineSpacing;
        // The row count may not reach past the last row the model width holds, counted from
        // firstRow. Out-of-range values are ignored.
        if (penIndex >= 0 && penIndex <= (Math.round(LayoutMath.scaleToDpi48(width2, spacing2)) - firstRow))
        {
            rowCount = penIndex;
            computeBounds();
        }
    }


    @Override
    public final float getAlpha() { return bottomY; }


    /**
     * Stored as given with no recomputation. The next restore overwrites it.
     */
    @Override
    public final void setAlpha(float alpha) { bottomY = alpha; }


    @Override
    public final void setFontId(int fontId)
    {
        // The font id is converted to a line spacing before the comparison.
        float spacing = LayoutMath.reciprocalFortyEight(fontId);
        if (lineSpacing != spacing)
        {
            lineSpacing = spacing;
            endPath();
        }
    }


    @Override
    public final Point2D.Float getOffset() { return baseline; }


    @Override
    public final Point2D.Float getScale() { return currentPoint; }


    @Override
    public final void setCurrentPoint(Point2D.Float currentPoint)
    {
        this.savedPoint = (Point2D.Float) this.currentPoint.clone();
        this.currentPoint = currentPoint;
    }


    @Override
    public final void setSavedPoint(Point2D.Float point) { this.savedPoint = point; }

    /**
     * Get PageModel.
     */
    @Override
    public final PageModel getMode() { return pageModel;  }

    /**
     * Change the state of this canvas according to the given page parameters.
     *
     * @return the given flag, or true if the line spacing was changed.
     */
    @Override
    public final boolean tryRender(PageParameters cmd, boolean changed)
    {
        // Spacing is assigned without endPath, so the layout is not recomputed here. It is set
        // first so the range checks in setPenIndex and setCopies use it.
        if(cmd.getTopMargin() >= 0)
        {
            float spacing = LayoutMath.reciprocalFortyEight(cmd.getTopMargin());
            if(spacing != lineSpacing)
                changed = true;
            lineSpacing = spacing;
        }
        if(cmd.getLinePitch() >= 0)
            setPenIndex((int)cmd.getLinePitch());

        // When both line pitch and print direction are given, print direction is applied last and
        // wins.
        if(cmd.getPrintDirection() >= 0)
            setPenIndex(cmd.getPrintDirection());

        if(cmd.getCharPitch() >= 0)
            setCopies((int)cmd.getCharPitch());

        // A font size overrides any spacing set from the top margin above, but the row checks have
        // already used that earlier spacing.
        if(cmd.getFontSize() >= 0 && cmd.getFontSize() != lineSpacing) {
            lineSpacing = cmd.getFontSize();
            changed = true;
        }

        // restore recomputes firstRow and rowCount from the spacing, replacing values set by
        // setCopies or setPenIndex above.
        if(cmd.getLinesPerPage() >= 0) {
            restore();
        }

        // Only spacing changes set the flag; otherwise the incoming value is returned.
        return changed;
    }

    /**
     * The unit is fixed for this canvas; the call is ignored.
     */
    @Override
    public final void setUnit(LengthUnit newUnit) {}


    /**
     * Return the unit of measurement used by this canvas.
     */
    @Override
    public final LengthUnit getUnit() { return unit; }
}
