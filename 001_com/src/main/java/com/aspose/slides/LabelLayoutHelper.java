/*
 * Lays out and paints a chart legend. It measures the symbol slot and the entry texts, sizes the
 * legend box, and places that box around the plot, shrinking the plot rectangle the caller passes
 * in position[0]. It then draws each entry as a symbol followed by its text, either in one line or
 * in a grid. One path serves data-point legends (computeLabelSize, arrangeLegend, layoutWrapped or
 * layoutStacked, drawDataPoint), taking texts from the chart categories or from 1-based point
 * numbers. The other serves item legends (computeLegendSize, arrangeLabelBox, layoutEntries,
 * drawEntry), reading LabelContext items. The arrange methods store the box in the legend bounds,
 * and the layout methods later call updateLayout and draw inside innerBounds.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.drawing.geometry.GraphicsState;

/**
 * Holds no instance state. All layout work is done by static methods that take the renderer and
 * label context as arguments, so the clone and equality members at the end have nothing to copy or
 * compare.
 */
class LabelLayoutHelper extends ChartComponent
{
    /**
     * Inset in pixels. computeLabelSize adds it on both sides of the legend size, and
     * layoutWrapped uses it as the left margin of each row and as the horizontal inset of each
     * text rectangle.
     */
    static int labelPadding = 4;
    /**
     * Ratio between a slot's height and the automatic marker size or the symbol slot width. For
     * example, a slot 20 pixels high gives an automatic marker of 8 pixels.
     */
    static float sizeFactor = 0.4f;
    static float defaultSpacing = 5.0f;

    public LabelLayoutHelper()
    {
    }
    
    /**
     * Tracks the largest width and the largest height across the names of every chart series,
     * measured in the legend font. The two maxima are kept separately, so they may come from
     * different names. With no series the result stays 0 by 0, which is the case measureLabel
     * detects in order to fall back to a sample string.
     */
    private static SizeF measureText(Renderer renderer, LabelContext labelContext)
    {
        ChartSeries pt = null;
        BubblePointCollection points = labelContext.getLegend().getChart().getSeries();

        SizeF sz = new SizeF(0.0f, 0.0f);

        SizeF isz = new SizeF();

        for (int ptInd = 0; ptInd < points.size(); ++ptInd)
        {
            pt = points.get(ptInd);

            // A single SizeF is reused for every measurement. copyTo overwrites it, so no new
            // object is allocated on each pass.
            renderer.measureString(pt.getName(), labelContext.getLegend().getFont()).copyTo(isz);

            if (sz.getWidth() < isz.getWidth()) sz.setWidth(isz.getWidth());
            if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
        }

        return sz;
    }
    
    /**
     * Decides whether the symbol slot must be wide enough to hold a line. The answer is true at
     * once when the collection reports block series. Otherwise the scan stops at the first series
     * that has a visible line, a chart type in the list inside isNonBlockType, and no filled
     * symbol. Every other series leaves the result false.
     */
    private static boolean needsWrap(BubblePointCollection points)
    {
        if (points.hasBlockSeries())
            return true;

        boolean result = false;

        ChartSeries pt = null;

        for (int ptInd = 0; ptInd < points.size(); ++ptInd)
        {
            pt = points.get(ptInd);
            if (pt.getLineFormat().isVisible())
            {
                if ((!isNonBlockType(pt.getChartType())) && (!pt.isFilledSymbol()))
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Derives the symbol slot from text height. The height is the tallest series name, and the
     * width is 0.4 of it, or 1.5 times it when needsWrap holds. Example: height 15 gives a width
     * of 6, or 22.5 when wrapping is needed.
     */
    static SizeF measureLabel(Renderer renderer, LabelContext labelContext)
    {
        SizeF labelSize = measureText(renderer, labelContext).copy();

        // A zero width means there were no series, or no name had any width. In that case the
        // branch below measures a fixed sample string, so the slot still gets a usable height.
        if (labelSize.getWidth() != 0)
        {

            float width = ((float)labelSize.getHeight()) * sizeFactor;

            float height = labelSize.getHeight();

            if (needsWrap(labelContext.getLegend().getChart().getSeries()))
                width = 3.0f * height / 2.0f;

            return new SizeF(width, height);
        }

        // The sample sentence is measured only for its line height; its width is ignored and the
        // same 0.4 or 1.5 ratio is applied.
        IntSize labelSz = TextMeasurer2.measureText(renderer,
            "This is a girl", labelContext.getLegend().getFont()).copy();

        float width2 = ((float)labelSz.getHeight()) * sizeFactor;

        float height2 = labelSz.getHeight();

        if (needsWrap(labelContext.getLegend().getChart().getSeries()))
            width2 = 3.0f * height2 / 2.0f;

        return new SizeF(width2, height2);
    }
   
    /**
     * Centers the legend inside the given rectangle along one axis, and only when the rectangle is
     * larger than the legend. Positions 0 and 5 move X, and positions 2 and 4 move Y; any other
     * position leaves the bounds alone. Example: position X 10 and width 300 with a legend width
     * of 100 set X to 10 + 200 / 2 = 110. The legend size is never changed.
     */
    static void alignLabel(LabelContext labelContext, IntRect position)
    {
        IntSize size = labelContext.getLegend().bounds.getSize().copy();

        int labelHeight = position.getHeight();
        int labelWidth = position.getWidth();

        switch (labelContext.getPosition())
        {

            case 0:
            case 5:
                if (labelWidth > size.getWidth())
                    labelContext.getLegend().bounds.setX(position.getX() + (labelWidth - size.getWidth()) / 2);
                break;

            case 2:
            case 4:
                if (labelHeight > size.getHeight())
                    labelContext.getLegend().bounds.setY(position.getY() + (labelHeight - size.getHeight()) / 2);
                break;
        }
    }
    
    /**
     * Returns false for the thirteen codes listed below and true for every other code, including
     * codes not named here. The local flag is set for a listed code and then inverted on return.
     */
    private static boolean isNonBlockType(int type)
    {
        boolean ret = false;

        switch (type)
        {
            case 37:
            case 40:
            case 41:
            case 42:
            case 38:
            case 39:
            case 60:
            case 63:
            case 64:
            case 61:
            case 62:
            case 57:
            case 12:
                ret = true;
                break;
        }

        return !ret;
    }
    
    /**
     * Returns true only for the eight listed codes. Callers use it to decide whether a marker
     * symbol is drawn after the line. Code 58 is in this list but not in the isNonBlockType list,
     * so drawPoint and drawDataPoint send it down their square branch before this test is reached.
     */
    static boolean isTextType(int type)
    {
        boolean ret = false;

        switch (type)
        {
            case 40:
            case 41:
            case 42:
            case 60:
            case 63:
            case 61:
            case 58:
            case 12:
                ret = true;
                break;
        }

        return ret;
    }
    
    /**
     * Draws the legend symbol for a whole series in the given slot. Types for which isNonBlockType
     * is true get a square half the slot height, placed at the left edge and centered vertically.
     * Other types get a horizontal line through the middle when the series line is visible, and a
     * marker centered in the slot when isTextType holds. Example: a 30 by 20 slot at (0, 0) gives
     * a 10 by 10 square at (0, 5).
     */
    static void drawPoint(Renderer renderer, RectangleF position, ChartSeries pt)
    {
        ChartSeries series = pt;

        int type = series.getChartType();

        if (isNonBlockType(type))
        {
            float size = position.getHeight() / 2.0f;

            RectangleF position2 = new RectangleF(position.getX(), position.getY() + 
                position.getHeight() / 2.0f - size / 2.0f, size, size);

            ShapePainter.fillArea(renderer, position2.copy(), series.getFillFormat());
            LineDrawer.drawBorder(renderer, position2.copy(), series.getLineFormat());
        }
        else
        {
            if (series.getLineFormat().isVisible())
            {
                LineDrawer.drawLine(renderer, position.getX(),
                    position.getY() + position.getHeight() / 2.0f, position.getX() + 
                    position.getWidth(), position.getY() + position.getHeight() / 2.0f, series.getLineFormat());
            }

            if (isTextType(type))
            {
                MarkerInfo info = series.getMarker();

                float left = position.getX() + position.getWidth() / 2.0f;
                float top = position.getY() + position.getHeight() / 2.0f;

                float size;
                // A stored marker size of 0 means automatic, and the marker then takes 0.4 of the
                // slot height.
                if (info.getSize() == 0)
                {
                    size = (float)(((float)position.getHeight()) * sizeFactor);
                }
                else
                {
                    // Converts the series font size by 72 over dpi; at 96 dpi a font size of 16
                    // gives 12. When that value fits within 0.4 of the slot height, the marker's
                    // own stored size is used unchanged.
                    int pixelSize = (int)(series.getFont().getSize() * 72 / renderer.getDpi());

                    if (pixelSize <= ((float)position.getHeight()) * sizeFactor)
                        size = info.getSize();
                    else
                    {
                        // The multiplier is capped at 1, so the scaled size is at most twice 0.4
                        // of the slot height. The +0.5 followed by truncation rounds it. Example:
                        // height 20, multiplier 1, 96 dpi gives 16 * 96/72 = 21.3, drawn as 21.
                        float multiplier = pixelSize /
                            series.getParent().getTextProperties().getFontSize();

                        if (multiplier > 1.0f)
                            multiplier = 1.0f;

                        size = (float)(int)(((float)position.getHeight()) * sizeFactor *
                            (1.0f + multiplier) * renderer.getDpi() / 72.0f + 0.5);
                    }
                }

                // The computed size is truncated to whole pixels for drawing only. The series
                // marker keeps its stored size, so a marker at size 0 stays automatic.
                drawMarkerSymbol(renderer, left, top, series.getMarker(), (int)size);
            }
        }
    }
    
    /**
     * Maps a series position to a symbol code. Index -1 gives 3, and chart type 12 gives 7. Any
     * other index cycles through 2 to 10 by index mod 9 plus 2: index 0 gives 2, 8 gives 10, and 9
     * gives 2 again. Java keeps the sign of the remainder, so -2 yields 0 and falls to the
     * default, returning 1.
     */
    static int getSymbolIndex(ChartSeries series, int seriesIndex)
    {
        // The initial value is always overwritten by the switch below, or bypassed by the early
        // returns.
        int index = 2;

        if (seriesIndex == -1)
            return 3;
        else if (series.getChartType() == 12)
            return 7;
        else
        {
            switch ((int)((seriesIndex % 9) + 2))
            {
            case 2:
                index = 2;
                break;

            case 3:
                index = 3;
                break;

            case 4:
                index = 4;
                break;

            case 5:
                index = 5;
                break;

            case 6:
                index = 6;
                break;

            case 7:
                index = 7;
                break;

            case 8:
                index = 8;
                break;

            case 9:
                index = 9;
                break;

            case 10:
                index = 10;
                break;

            default:
                index = 1;
                break;
            }
        }

        return index;
    }
    
    /**
     * Draws one marker centered on (markerLeft, markerTop), treating pixelSize as its nominal
     * extent. Symbol 1 returns before any brush or pen is created. Fills use the marker fill
     * colour and outlines use the marker line colour. Codes 9 and 10 are filled with the line
     * colour instead. A code not handled by the switch creates the brushes but draws nothing.
     */
    static void drawMarkerSymbol(Renderer renderer, float markerLeft, 
        float markerTop, MarkerInfo info, float pixelSize)
    {
        if (info.getSymbol() == 1)
            return;

        Brush2 brush = new Brush2(info.getFill().getColor().toDrawingColor());
        Pen outlinePen = new Pen(
            info.getLine().getColor().toDrawingColor());
        Brush2 outlineBrush =
            new Brush2(info.getLine().getColor().toDrawingColor());

        switch (info.getSymbol())
        {
            // A four-point diamond whose half-diagonal is (pixelSize - 1) / 2. Example: pixelSize
            // 9 puts the corners 4 pixels left, above, right and below the center. The polygon is
            // filled first and then outlined, so the outline stays visible on top.
            case 2:
                {
                    float s = pixelSize - 1;

                    // The array is created through the runtime helpers and unwrapped to a plain
                    // PointF array, and its elements are then written in place.
                    PointF[] points = ((PointF[])AbstractArray.unwrap(
                        AbstractArray.createInstance(ClassUtil.getType(PointF.class), 4)));

                    points[0].setX(markerLeft - s / 2);
                    points[0].setY(markerTop);
                    points[1].setX(markerLeft);
                    points[1].setY(markerTop - s / 2);
                    points[2].setX(markerLeft + s / 2);
                    points[2].setY(markerTop);
                    points[3].setX(markerLeft);
                    points[3].setY(markerTop + s / 2);

                    renderer.fillPolygon(brush, points);
                    renderer.drawPolygon(outlinePen, points);
                }
                break;
            case 3:
                {
                    // A square 2 pixels smaller than pixelSize, filled and then outlined. The same
                    // shrink is used by codes 6, 7 and 8, so these shapes line up in size.
                    float rectWidth = pixelSize - 2;
                    float rectHeight = pixelSize - 2;

                    float x = markerLeft - rectWidth / 2;
                    float y = markerTop - rectHeight / 2;

                    renderer.fillRectangle(brush, x, y,
                        rectWidth, rectHeight);

                    renderer.drawRectangle(outlinePen, x, y,
                        rectWidth, rectHeight);
                }
                break;
            // A triangle pointing up. Its base lies s / 2 below the center and its apex s / 2
            // above, with s = pixelSize - 1.
            case 4:
                {
                    float s = pixelSize - 1;

                    PointF[] points = ((PointF[])AbstractArray.unwrap(
                        AbstractArray.createInstance(ClassUtil.getType(PointF.class), 3)));

                    points[0].setX(markerLeft - s / 2);
                    points[0].setY(markerTop + s / 2);
                    points[1].setX(markerLeft);
                    points[1].setY(markerTop - s / 2);
                    points[2].setX(markerLeft + s / 2);
                    points[2].setY(markerTop + s / 2);

                    renderer.fillPolygon(brush, points);

                    renderer.drawPolygon(outlinePen, points);
                }
                break;
            // A full-size filled square crossed by two diagonals inset 2 pixels from each corner.
            // No rectangle outline is drawn, so the edge shows only the fill.
            case 5:
                {
                    float rectWidth = pixelSize;
                    float rectHeight = pixelSize;

                    float x = markerLeft - rectWidth / 2;
                    float y = markerTop - rectHeight / 2;

                    renderer.fillRectangle(brush, x, y,
                        rectWidth, rectHeight);

                    renderer.drawLine(outlinePen, x + 2, y + 2, x + pixelSize - 2, y + pixelSize - 2);
                    renderer.drawLine(outlinePen, x + 2, y + pixelSize - 2, x + pixelSize - 2, y + 2);

                }
                break;
            // A filled square 2 pixels smaller than pixelSize, crossed by both diagonals and a
            // vertical center line.
            case 6:
                {
                    float rectWidth = pixelSize - 2;
                    float rectHeight = pixelSize - 2;

                    float x = markerLeft - rectWidth / 2;
                    float y = markerTop - rectHeight / 2;

                    renderer.fillRectangle(brush, x, y,
                        rectWidth, rectHeight);

                    renderer.drawLine(outlinePen, x, y,
                        x + rectWidth, y + rectHeight);

                    renderer.drawLine(outlinePen, x, y + rectHeight,
                        x + rectWidth, y);

                    renderer.drawLine(outlinePen, x + rectWidth / 2, y,
                        x + rectWidth / 2, y + rectHeight);
                }
                break;
            // A circle 2 pixels smaller than pixelSize, fitted in the same box as the squares,
            // filled and then outlined.
            case 7:
                {
                    float rectWidth = pixelSize - 2;
                    float rectHeight = pixelSize - 2;

                    float x = markerLeft - rectWidth / 2;
                    float y = markerTop - rectHeight / 2;

                    renderer.fillEllipse(brush, x, y,
                        rectWidth, rectHeight);

                    renderer.drawEllipse(outlinePen, x, y,
                        rectWidth, rectHeight);

                }
                break;
            // A filled square 2 pixels smaller than pixelSize, crossed by a horizontal and a
            // vertical center line.
            case 8:
                {
                    float rectWidth = pixelSize - 2;
                    float rectHeight = pixelSize - 2;

                    float x = markerLeft - rectWidth / 2;
                    float y = markerTop - rectHeight / 2;

                    renderer.fillRectangle(brush, x, y,
                        rectWidth, rectHeight);

                    renderer.drawLine(outlinePen, x, y + rectHeight / 2, x + rectWidth, y + rectHeight / 2);
                    renderer.drawLine(outlinePen, x + rectWidth / 2, y, x + rectWidth / 2, y + rectHeight);
                }
                break;
            case 9:
                {
                    // A bar that starts at the center and runs right. Its width is the rounded
                    // size halved plus 1, then truncated. Its height is pixelSize / 5 truncated,
                    // made even by integer halving and doubling, with at least 2 pixels. Example:
                    // pixelSize 17 gives width (int)9.5 = 9 and height 3 / 2 * 2 = 2.
                    float width = (int)(MathUtil2.round(pixelSize) / 2.0 + 1.0);
                    float height = (int)(pixelSize / 5) / 2 * 2;
                    if (height < 2) height = 2;

                    renderer.fillRectangle(outlineBrush, markerLeft,
                        markerTop - height / 2, width, height);
                }
                break;
            case 10:
                {
                    // The same bar doubled in width and centered on the marker point. Example:
                    // pixelSize 12 gives a bar 14 by 2 spanning from 7 left of center to 7 right.
                    float width = (int)(MathUtil2.round(pixelSize) / 2.0 + 1.0) * 2.0f;
                    float height = (int)(pixelSize / 5) / 2 * 2;

                    if (height < 2) height = 2;

                    renderer.fillRectangle(outlineBrush,
                        markerLeft - width / 2, markerTop - height / 2, width, height);
                }
                break;
        }
    }
    
    /**
     * Returns true only when the chart has exactly one series, its chart type is one of the fifty
     * listed codes, and either the series varies colours or its points differ in fill, line or
     * marker. An unlisted type returns false before the points are read. A series with no points
     * returns false unless it varies colours.
     */
    static boolean hasSingleShape(Chart chart)
    {
        if (chart.getSeries().size() != 1)
            return false;

        ChartSeries series = chart.getSeries().get(0);

        int[] types = new int[] { 14, 16, 17, 20, 18,
				19, 15, 6, 8, 11,
				9, 7, 37, 39, 42,
				43, 38, 41, 40, 60,
				61, 62, 63, 64, 57,
				59, 58, 12, 13, 28,
				 30, 31, 33, 32, 34,
				 29, 21, 23, 22, 24,
				 26, 25, 27, 50, 52,
				 53, 55, 54, 56, 51};

        int i;
        // The loop stops on the first match. When it runs off the end, i equals the array length,
        // which the next check reads as not found.
        for (i = 0; (i < types.length); ++i)
        {
            if (series.getChartType() == types[i])
                break;
        }

        if (i == types.length)
            return false;

        CellCollection data = series.getDataPoints();

        series.getChartType();

        if (series.isVaryColors())
            return true;

        if (data.size() > 0)
        {
            if (!allItemsEqual(data))
                return true;
        }

        return false;
    }
    
    /**
     * Compares every point with the first one by fill, line and marker format, and stops at the
     * first difference. Zero or one point counts as all equal, because the loop body never runs.
     */
    private static boolean allItemsEqual(CellCollection data)
    {
        for (int i = 1; i < data.size(); ++i)
        {
            if (!data.get(0).getFillFormat().isEqualTo(data.get(i).getFillFormat()) ||
                !data.get(0).getLineFormat().isEqualTo(data.get(i).getLineFormat()) ||
                !data.get(0).getMarker().isEqualTo(data.get(i).getMarker()))
            {
                return false;
            }
        }

        return true;
    }
    
    /**
     * Draws a data-point legend as a grid whose cells are as wide as the symbol slot plus the
     * widest label. When the whole row of labels fits the width, it draws a single line instead. A
     * legend without automatic layout is passed to layoutStacked. Columns are floor((width - 4) /
     * pointWidth), at least 1, and rows are ceil(count / columns). Example: width 204 and
     * pointWidth 50 give 4 columns, so 10 points need 3 rows.
     */
    static void layoutWrapped(Renderer renderer, LabelContext labelContext, ChartSeries series)
    {
        if (!labelContext.getLegend().isAutoLayout())
        {
            layoutStacked(renderer, labelContext, series);
            return;
        }

        labelContext.getLegend().updateLayout();

        int pointCount = labelContext.getPointCount(series);

        Chart chartObj = labelContext.getLegend().getChart();

        chartObj.prepare();

        CellCollection data = series.getDataPoints();

        chartObj.getPlotArea().getBounds();

        AxisLayoutHelper.prepare(renderer, labelContext.getLegend());

        // Caps the height any single wrapped label may take at a third of the chart height.
        float legendItemHeight = (float)(((float)chartObj.getHeight()) / 3.0f);

        SizeF textSize = measureLabel(renderer, labelContext).copy();

        // The width left for label text once the left padding and the symbol slot are removed.
        int availableWidth = labelContext.getLegend().innerBounds.getWidth() -
            labelPadding - (int)textSize.getWidth();

        SizeF pointSize = measureItems(renderer, labelContext, series, new SizeF(
            availableWidth, legendItemHeight).copy()).copy();

        int pointWidth = (int)(textSize.getWidth() + pointSize.getWidth());
        int width = labelContext.getLegend().innerBounds.getWidth();
        int height = labelContext.getLegend().innerBounds.getHeight();

        int columns = (int)(ChartRenderHelper.toIntFloor(
            (float)(width - labelPadding) / (float)pointWidth));

        if (columns < 1) columns = 1;
        int rows = (int)(ChartRenderHelper.toIntCeil(
            (float)pointCount / (float)columns));

        float padding = 0;

        // The spare width is divided among the columns using integer division before the value
        // becomes a float. Example: 7 spare pixels over 2 columns give 3. A negative spare width
        // is clamped to 0 below.
        padding = (float)((width - labelPadding - pointWidth * columns) / columns);

        if (padding < 0.0f) padding = 0.0f;

        float descent = 0.0f;

        // The spare height per row, after the top and bottom padding and the item heights are
        // removed, truncated to whole pixels and clamped at 0. Half of it is later placed above
        // the first row.
        descent = (float)(int)((height - 2 * labelPadding - pointSize.getHeight() * rows) / rows);

        if (descent < 0.0f) descent = 0.0f;

        // The sum of all label widths. Adding one symbol slot per point decides whether the whole
        // legend fits on one line.
        SizeF labelSize = measureColumn(renderer, labelContext, series).copy();

        int itemsWidth = (int)(textSize.getWidth() * pointCount + labelSize.getWidth());

        // Single-line mode. The spare width is shared by the point count using integer division,
        // and the vertical space is recomputed without padding so the line sits in the middle of
        // the box.
        if (itemsWidth <= width - labelPadding)
        {
            columns = 1;
            rows = 1;

            padding = (width - labelPadding - itemsWidth) / pointCount;
            descent = (float)(int)((height - pointSize.getHeight() * rows) / rows);
        }

        float x = labelContext.getLegend().innerBounds.getX() + labelPadding;
        float y = labelContext.getLegend().innerBounds.getY();

        // Offsetting the start by half the spacing centers the run of entries, because each later
        // step adds one full spacing.
        x += padding / 2;
        y += descent / 2;

        // The transform is reset and the clip narrowed to the legend interior for the drawing
        // below. restoreState at the end returns the renderer to the caller's settings.
        GraphicsState state = renderer.saveState();

        renderer.getTransform().reset();
        renderer.setClip(labelContext.getLegend().innerBounds.toRectangleF());

        float angleRad = 0.0f;
        StringFormat fmt = new StringFormat(StringFormat.getGenericTypographic());
        float xShift = (float)(((float)renderer.measureString("AA BB", labelContext.getLegend().getFont()).getWidth()) -
            renderer.measureStringWithFormat("AA BB", labelContext.getLegend().getFont(), Integer.MAX_VALUE, fmt).getWidth()) / 2.0f;
        float yShift = labelPadding;
        // The height of one typographic line. It is used to center each text vertically against
        // the symbol slot.
        float ascent = renderer.measureStringWithFormat("AA BB", labelContext.getLegend().getFont(), Integer.MAX_VALUE, fmt).getHeight();

        ArrayList labels;

        // Category kind 1 selects the secondary category list. Every other kind uses the primary
        // list. The same rule appears in each method that reads category labels.
        if (series.getCategoryKind() == 1)
            labels = chartObj.getSeries().getSecondaryCategories();
        else
            labels = chartObj.getSeries().getCategories();
        String text = "";

        {
            SizeF measuredSize, measuredAlignedSize;

            // The loop counter is 1-based, so it doubles as the displayed point number. The point
            // index used for hidden checks and drawing is i - 1.
            for (int i = 1; i <= data.size(); ++i)
            {
                if (!labelContext.isEntryHidden(i - 1))
                {
                    // Drawing stops once 60 percent of a slot (1 minus sizeFactor) would fall
                    // below the bottom edge. Example: a slot 20 pixels high stops when y + 12 is
                    // past the bottom. A slightly clipped last row is still drawn.
                    if (y + textSize.getHeight() * (1.0f - sizeFactor) >
                        labelContext.getLegend().innerBounds.getY() +
                        labelContext.getLegend().innerBounds.getHeight())
                        break;

                    drawDataPoint(renderer, new RectangleF(x, y, textSize.getWidth(),
                        textSize.getHeight()).copy(), series, i - 1);

                    // The text defaults to the point number. It becomes the formatted category
                    // when one exists for this point, and a single space when categories exist but
                    // run out before the points do.
                    text = NumberParser.formatInt(i);

                    if ((i - 1) < labels.size())
                    {
                        text = getItemText(((DataItem)labels.get_Item(i - 1)), chartObj.isDate1904());
                    }
                    else
                        if ((labels.size()) != 0)
                            text = " ";

                    // The cell width is the usable width split evenly by column, using integer
                    // division.
                    float cellWidth = (float)((width - labelPadding) / columns);
                    float cellHeight = (float)(pointSize.getHeight());

                    // On a row that would cross the bottom edge, the cell is shortened by the
                    // overflow so the text rectangle ends at the edge.
                    if (y + textSize.getHeight() >
                        labelContext.getLegend().innerBounds.getY() + labelContext.getLegend().innerBounds.getHeight())
                        cellHeight -= (y + textSize.getHeight()) -
                        (labelContext.getLegend().innerBounds.getY() +
                        labelContext.getLegend().innerBounds.getHeight());

                    RectangleF itemRect = new RectangleF(x + textSize.getWidth(),
                        y, cellWidth, cellHeight);

                    // Two measurements serve different purposes. The unformatted size decides how
                    // far single-line mode advances. The typographic size, fitted to the cell
                    // minus the inset on both sides, becomes the text rectangle.
                    measuredSize = renderer.measureStringInArea(text, labelContext.getLegend().getFont(),
                        new SizeF(availableWidth, legendItemHeight)).copy();

                    measuredAlignedSize = renderer.measureStringInAreaWithFormat(text,
                        labelContext.getLegend().getFont(),
                        new SizeF(cellWidth - yShift * 2, legendItemHeight), fmt).copy();

                    // The text is inset by the padding and its line is centered on the slot's
                    // midline, raised half a pixel. It is then grown one pixel taller.
                    RectangleF textRect = new RectangleF(itemRect.getX() + yShift,
                        itemRect.getY() + textSize.getHeight() / 2 - ascent / 2 - 0.5f,
                        measuredAlignedSize.getWidth(), measuredAlignedSize.getHeight());

                    textRect.setHeight(textRect.getHeight() + 1);

                    renderer.drawStringInRect(text, labelContext.getLegend().getFont(),
                        new Brush2(labelContext.getLegend().getTextColor().toDrawingColor()),
                        textRect.copy(), fmt);

                    // Single-line mode advances by this entry's own width plus the shared spacing.
                    // Grid mode advances by the fixed cell width and starts a new row after every
                    // columns-th point. The test uses the 1-based point number, so hidden points
                    // also count toward the break.
                    if (itemsWidth <= width - labelPadding)
                    {
                        x = x + (textSize.getWidth() + measuredSize.getWidth()) + padding;
                    }
                    else
                    {
                        x = x + pointWidth + padding;

                        if (i % columns == 0)
                        {
                            x = labelContext.getLegend().innerBounds.getX() + labelPadding + padding / 2;
                            y = y + pointSize.getHeight() + descent;
                        }
                    }
                }
            }
        }

        renderer.restoreState(state);
    }
    
    /**
     * Draws a data-point legend using the symbol slot and spacings supplied by the label context.
     * When slots plus texts fit the width, it draws a single line. Otherwise it draws a grid in
     * which rows holds the entries per line and columns holds the number of lines. Example:
     * interior 300, margin 5, spacing 5, slot 20 and widest text 80 give a pointWidth of 110, so 2
     * entries fit per line, 5 points need 3 lines, and the spacing is (290 - 220) / 2 = 35.
     */
    static void layoutStacked(Renderer renderer, LabelContext labelContext, ChartSeries series)
    {
        labelContext.getLegend().updateLayout();

        int pointCount = labelContext.getPointCount(series);

        Chart chartObj = labelContext.getLegend().getChart();

        chartObj.prepare();

        CellCollection data = series.getDataPoints();

        chartObj.getPlotArea().getBounds();

        AxisLayoutHelper.prepare(renderer, labelContext.getLegend());

        float legendItemHeight = (float)(((float)chartObj.getHeight()) / 3.0f);

        SizeF textSize = getLabelSize(labelContext).copy();

        int labelLeft = labelContext.getLeftMargin();
        int labelTop = labelContext.getItemSpacing();
        float labelMarginH = labelContext.getMinRowSpacing();
        float labelMarginV = labelContext.getMinWrappedRowSpacing();

        int lineCount = 1;
        int columns = 1;
        int width = labelContext.getLegend().innerBounds.getWidth();
        int height = labelContext.getLegend().innerBounds.getHeight();
        float padding = 0;
        float descent = 0;

        SizeF markerSize = SizeF.EMPTY.copy();
        int pointWidth = 0;
        SizeF pointSize = SizeF.EMPTY.copy();

        // The total width of all labels, each widened by twice the item spacing. It is compared
        // with the free width to choose between one line and a grid.
        SizeF itemSize = measureRow(renderer, labelContext, series).copy();

        int itemsWidth = (int)(textSize.getWidth() * pointCount + itemSize.getWidth());

        int rows;
        int singleRow = 0;

        // Single line: the spare width is shared among all points using float division. The
        // vertical spacing is whatever height remains beyond one symbol height.
        if (itemsWidth <= width - labelLeft)
        {
            rows = pointCount;
            columns = 1;

            padding = (float)(width - labelLeft - itemsWidth) / rows;
            descent = (float)(height -
                labelContext.getSymbolHeight() * columns) / columns;
            singleRow = 1;
        }
        else
        {
            // Grid: the usable width also gives up one item spacing. Each label is measured inside
            // the area left after the slot, with the height capped at a third of the chart height.
            int pointAreaWidth = labelContext.getLegend().innerBounds.getWidth() -
                labelLeft - labelTop;

            int legendItemWidth = pointAreaWidth - (int)textSize.getWidth();

            pointSize = new SizeF(
                (float)legendItemWidth, (float)legendItemHeight);

            measureSeriesItems(renderer, labelContext, series, pointSize.copy()).copyTo(markerSize);

            pointWidth = (int)(textSize.getWidth() + markerSize.getWidth() + 2 * labelTop);

            rows = ChartRenderHelper.toIntFloor((float)pointAreaWidth / pointWidth);

            if (rows < 1) rows = 1;

            columns = ChartRenderHelper.toIntCeil((float)pointCount / rows);

            padding = (float)(pointAreaWidth - pointWidth * rows) / rows;
            descent = (float)(height -
                markerSize.getHeight() * columns) / columns;

            // The number of text lines in the tallest label decides which minimum row spacing
            // applies below.
            lineCount = ChartRenderHelper.toIntCeil(
                (float)markerSize.getHeight() / labelContext.getLegend().getLineHeight());
        }

        if (padding < 0.0f) padding = 0.0f;

        // Wrapped labels get the larger of the computed spacing and the minimum for wrapped rows.
        // Single-line labels use the ordinary row minimum.
        if (lineCount > 1)
        {
            if (descent < labelMarginV) descent = labelMarginV;
        }
        else
            if (descent < labelMarginH) descent = labelMarginH;

        float x = 0.0f;
        float y = 0.0f;

        x = labelContext.getLegend().innerBounds.getX();
        y = labelContext.getLegend().innerBounds.getY();

        x = x + labelLeft + padding / 2;

        if (descent > 0)
            y += descent / 2;

        GraphicsState state = renderer.saveState();

        renderer.getTransform().reset();
        renderer.setClip(labelContext.getLegend().innerBounds.toRectangleF());

        StringFormat fmt = new StringFormat(StringFormat.getGenericTypographic());

        ArrayList labels;

        if (series.getCategoryKind() == 1)
            labels = chartObj.getSeries().getSecondaryCategories();
        else
            labels = chartObj.getSeries().getCategories();

        for (int i = 1; i <= data.size(); ++i)
        {
            if (!labelContext.isEntryHidden(i - 1))
            {
                // Stops drawing once a row would start below the interior. Rows that start inside
                // but extend past the edge are still drawn and clipped.
                if (y > labelContext.getLegend().innerBounds.getBottom()) break;

                drawDataPoint(renderer, new RectangleF(x, y, textSize.getWidth(), textSize.getHeight()).copy(), series, i - 1);

                String text = NumberParser.formatInt(i);

                if ((i - 1) < labels.size())
                {
                    text = getItemText(((DataItem)labels.get_Item(i - 1)), chartObj.isDate1904());
                }
                else
                    if ((labels.size()) != 0)
                        text = " ";

                // Text begins one item spacing to the right of the symbol slot.
                PointF point = new PointF(x + textSize.getWidth() + labelTop, y);

                if (singleRow == 0)
                {
                    // In grid mode each text is laid out in the full measuring area rounded up,
                    // not in the measured label size, so longer texts can wrap within it.
                    float cellWidth = ChartRenderHelper.toIntCeil(pointSize.getWidth());
                    float cellHeight = ChartRenderHelper.toIntCeil(pointSize.getHeight());

                    RectangleF itemRect = new RectangleF(point.getX(), point.getY(), cellWidth, cellHeight);

                    renderer.drawStringInRect(text, labelContext.getLegend().getFont(),
                        new Brush2(labelContext.getLegend().getTextColor().toDrawingColor()),
                        itemRect.copy(), fmt);

                    x = x + pointWidth + padding;

                    // A new line starts after every rows-th point, counted with the 1-based point
                    // number, and the vertical step is the measured label height plus the spacing.
                    if (i % rows == 0)
                    {
                        x = labelContext.getLegend().innerBounds.getX() + labelLeft + padding / 2;
                        y = y + markerSize.getHeight() + descent;
                    }
                }
                else
                {
                    // Single line: the text is drawn at its point without wrapping. The next entry
                    // moves by the slot, this text's width measured against the interior size,
                    // twice the spacing, and the shared padding.
                    renderer.drawStringAt(text, labelContext.getLegend().getFont(),
                        new Brush2(labelContext.getLegend().getTextColor().toDrawingColor()),
                        point.getX(), point.getY(), fmt);

                    SizeF txtSize =
                        TextMeasurer2.measureInBox(
                        renderer, text, labelContext.getLegend().getFont(), labelContext.getLegend().innerBounds.getSize().copy()).copy();

                    x = x + (textSize.getWidth() + txtSize.getWidth() + 2 * labelTop) + padding;
                }
            }
        }
               
        renderer.restoreState(state);
    }

    /**
     * Draws the legend symbol for one data point, using that point's own formats. A missing point
     * entry falls back to the series default point. A filled symbol draws a square of the parent's
     * symbol area size and returns. Types for which isNonBlockType is true get a square as wide as
     * the slot. Other types get a middle line, skipped for types 12 and 13, and a marker for
     * isTextType codes.
     */
    static void drawDataPoint(Renderer renderer, RectangleF position, ChartSeries pt, int pointInd)
    {
        ChartSeries series = pt;

        int type = series.getChartType();
        series.getParent().getSeriesColors(series.getIndex()).getColor(series.getColorIndex()).
            toDrawingColor();

        DataPoint2 pi = series.getDataPoints().get(pointInd);

        if (pi == null)
            pi = series.getDefaultPoint();

        if (series.isFilledSymbol())
        {
            float size = (float)series.getParent().getSymbolArea().getSize();

            // The square keeps the slot's left edge and is centered vertically. Example: slot
            // height 20 and symbol size 8 put it 6 pixels below the slot top.
            RectangleF position2 = new RectangleF(position.getX(), position.getY() + 
                (position.getHeight() - size) / 2.0f, size, size);

            Brush3 brush = ShapePainter.createBrush(pi.getFillFormat(), position2.copy());

            Pen pen = LineDrawer.createPen(pi.getLineFormat());

            renderer.fillRect(brush, position2.copy());
            renderer.drawRect(pen, position2.copy());

            return;
        }

        if (isNonBlockType(type))
        {
            // Unlike drawPoint, the square's side is the slot width rather than half its height,
            // centered vertically on the slot.
            float size = (float)position.getWidth();

            RectangleF position2 = new RectangleF(position.getX(), position.getY() + 
                position.getHeight() / 2.0f - size / 2.0f, size, size);

            ShapePainter.fillArea(renderer, position2.copy(), pi.getFillFormat());
            LineDrawer.drawBorder(renderer, position2.copy(), pi.getLineFormat());
        }
        else
        {
            if (series.getLineFormat().isVisible() && (series.getChartType() != 12) && (series.getChartType() != 13))
            {
                LineDrawer.drawLine(renderer, position.getX(),
                    position.getY() + position.getHeight() / 2.0f, position.getX() + 
                    position.getWidth(), position.getY() + position.getHeight() / 2.0f, pi.getLineFormat());
            }

            if (isTextType(type))
            {
                MarkerInfo info = series.getMarker();

                float left = position.getX() + position.getWidth() / 2.0f;
                float top = position.getY() + position.getHeight() / 2.0f;

                float size = 0;

                if (info.getSize() == 0)
                {
                    size = (float)((float)position.getHeight() * sizeFactor);
                }
                else
                {
                    int pixelSize = (int)(series.getFont().getSize() * 72 / renderer.getDpi());

                    if (pixelSize <= ((float)position.getHeight()) * sizeFactor)
                        size = info.getSize();
                    else
                    {
                        float multiplier = pixelSize / series.getParent().getTextProperties().getFontSize();

                        if (multiplier > 1.0f)
                            multiplier = 1.0f;

                        size = (float)(int)((float)position.getHeight() * sizeFactor *
                            (1.0f + multiplier) * renderer.getDpi() / 72.0f + 0.5);
                    }
                }

                // As in drawPoint, nothing is written back. The size comes from the series
                // marker, but the point's own marker is the one drawn.
                drawMarkerSymbol(renderer, left, top, pi.getMarker(), size);
            }
        }
    }
    
    /**
     * Each label is measured wrapped within the given size, and the largest width and height are
     * kept separately. Category text is used only when there are at least as many categories as
     * points. Otherwise each point counts as a single space. With no categories the numbers 1 to n
     * are measured instead. No points give 0 by 0.
     */
    static SizeF measureItems(Renderer renderer,
        LabelContext labelContext, ChartSeries pt, SizeF size)
    {
        // this method measures the largest item in a series
        CellCollection data = pt.getDataPoints();

        SizeF sz = new SizeF(0.0f, 0.0f);

        SizeF isz = new SizeF();

        Chart chartObj = labelContext.getLegend().getChart();

        ArrayList labels;

        if (pt.getCategoryKind() == 1)
            labels = chartObj.getSeries().getSecondaryCategories();
        else
            labels = chartObj.getSeries().getCategories();

        if (labels.size() > 0)
        {
            for (int i = 0; i < data.size(); ++i)
            {
                if ((labels.size()) >= data.size())
                {
                    SizeConverter.toSizeF(TextMeasurer2.measureWrapped(renderer,
                        getItemText(((DataItem)labels.get_Item(i)),
                        chartObj.isDate1904()), 0, labelContext.getLegend().getFont(), size.copy(), 1, 1).
                        copy()).copyTo(isz);
                }
                else
                    renderer.measureString(" ", labelContext.getLegend().getFont()).copyTo(isz);

                if (sz.getWidth() < isz.getWidth()) sz.setWidth(isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }
        else
        {
            for (int i = 1; i <= data.size(); ++i)
            {
                SizeConverter.toSizeF(TextMeasurer2.measureWrapped(renderer,
                    NumberParser.formatInt(i), 0, labelContext.getLegend().getFont(), size.copy(), 1, 1).
                    copy()).copyTo(isz);

                if (sz.getWidth() < isz.getWidth()) sz.setWidth(isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }

        return sz;
    }
    
    /**
     * Formats a category value with its own number format. Date values are first turned from a
     * serial number into a date, with the instance argument, which callers fill from the chart's
     * isDate1904 flag, selecting the date base.
     */
    private static String getItemText(DataItem tempLabel, boolean instance)
    {
        String defFormat = tempLabel.getFormat();

        String numberText;
        if (tempLabel.isDate())
        {
            numberText =
                CellNumberFormatter.format(ChartRenderHelper.toDateTime(
                TypeConverter.toDouble(tempLabel.getValue()), instance).getDate().getDate(), defFormat, false);
        }
        else
        {
            numberText =
                CellNumberFormatter.format(
                tempLabel.getValue(), defFormat, false);
        }

        return numberText;
    }
    
    /**
     * Returns the combined width of every label laid side by side, together with the tallest
     * height. It is the width of a one-line legend excluding the symbols. The loop runs over the
     * categories rather than the points, so when there are fewer categories than points, each
     * category is measured as a single space.
     */
    static SizeF measureColumn(Renderer renderer, LabelContext labelContext, ChartSeries pt)
    {
        Chart chartObj = labelContext.getLegend().getChart();
        CellCollection data = pt.getDataPoints();

        SizeF sz = new SizeF(0.0f, 0.0f);

        SizeF isz = new SizeF();

        ArrayList labels;

        if (pt.getCategoryKind() == 1)
            labels = chartObj.getSeries().getSecondaryCategories();
        else
            labels = chartObj.getSeries().getCategories();

        if (labels.size() > 0)
        {
            for (int i = 0; i < labels.size(); ++i)
            {
                if (labels.size() >= data.size())
                {
                    renderer.measureString(getItemText(((DataItem)labels.get_Item(i)),
                        chartObj.isDate1904()), labelContext.getLegend().getFont()).copyTo(isz);
                }
                else
                    renderer.measureString(" ", labelContext.getLegend().getFont()).copyTo(isz);

                sz.setWidth(sz.getWidth() + isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }
        else
        {
            for (int i = 1; i <= data.size(); ++i)
            {
                renderer.measureString(NumberParser.formatInt(i), labelContext.getLegend().getFont()).copyTo(isz);

                sz.setWidth(sz.getWidth() + isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }

        return sz;
    }
    
    /**
     * Builds a symbol slot from the tallest label measured within the chart width and a third of
     * its height. The width is 0.4 of that height; for example, height 15 gives 6 by 15.
     */
    static SizeF getOffset(Renderer renderer, LabelContext labelContext, ChartSeries series)
    {
        SizeF size = measureItems(renderer, labelContext, series,
            new SizeF(labelContext.getChart().getWidth(), labelContext.getChart().getHeight() / 3.0f)).copy();
        float width = (float)(((float)size.getHeight()) * sizeFactor);
        float height = size.getHeight();

        return new SizeF(width, height);
    }
    
    /**
     * Computes the box for a data-point legend. A legend without automatic layout returns its
     * fixed size. Positions 0 and 5 use the horizontal layout, position 3 uses it only when the
     * layout is not vertical, and every other position stacks one entry per line. The vertical
     * result is padding on both sides, plus the slot, plus the widest label, plus 1 wide; and the
     * item height times the point count plus padding tall.
     */
    static IntSize computeLabelSize(Renderer renderer, LabelContext labelContext, ChartSeries series)
    {
        if (!labelContext.getLegend().isAutoLayout())
            return labelContext.getLegend().getFixedSize();

        series.getDataPoints();
        int cat = labelContext.getPointCount(series);

        SizeF maxItemSize = new SizeF();
        new SizeF();

        int width, height;

        if (labelContext.getPosition() != 5 && labelContext.getPosition() != 0
            && (labelContext.getPosition() != 3 || labelContext.isVerticalLayout()))
        {
            SizeF size = null;

            // The limits are named crosswise: w holds the height limit (chart area height minus
            // two gaps) and h holds the width limit (a third of the chart width). The measuring
            // size is built as h by w.
            int w = (int)(labelContext.getChart().getChartArea().getHeight() -
                2 * AxisLayout.DefaultSeriesGap);
            int h = (int)(labelContext.getChart().getWidth() / 3);

            size = new SizeF(h, w);

            SizeF textSize = measureLabel(renderer, labelContext).copy();

            measureItems(renderer, labelContext, series, size.copy()).copyTo(maxItemSize);

            // Example: slot 6, widest label 50 by 15 and 4 points give width 8 + 6 + 50 + 1 = 65
            // and height 15 + 8 + 45 = 68, before clamping to the limits.
            width = (int)(2 * labelPadding + textSize.getWidth() + maxItemSize.getWidth()) + 1;
            height = (int)(maxItemSize.getHeight() + 2 * labelPadding + (cat - 1) * maxItemSize.getHeight());

            if (width > h) width = h;
            if (height > w) height = w;
        }
        else
        {
            // Horizontal layout measures labels within the chart width minus two gaps and half the
            // chart area height minus one gap. The number of entries per row is at least 1, even
            // when one entry is wider than the area.
            SizeF size = new SizeF(labelContext.getChart().getWidth() -
                2 * AxisLayout.DefaultSeriesGap, labelContext.getChart().getChartArea().getHeight() / 2 - AxisLayout.DefaultSeriesGap);

            SizeF textSize = measureLabel(renderer, labelContext).copy();

            SizeF itemSize = measureItems(renderer, labelContext,
                series, size.copy()).copy();

            int itemWidth = (int)(textSize.getWidth() + itemSize.getWidth()) + 1;
            int labelAreaWidth = labelContext.getChart().getChartArea().getWidth() -
                2 * AxisLayout.DefaultSeriesGap - labelPadding;
            int labelsPerRow = (int)(labelAreaWidth / itemWidth);
            if (labelsPerRow == 0) labelsPerRow = 1;

            measureColumn(renderer, labelContext, series).copyTo(maxItemSize);

            int calculatedWidth = (int)(textSize.getWidth() * cat + maxItemSize.getWidth()) + 1;

            // When every slot plus every label fits one line, the box is one line high. Otherwise
            // it has ceil(count / perRow) rows.
            if (calculatedWidth <= labelAreaWidth)
            {
                width = labelPadding + calculatedWidth;
                height = (int)maxItemSize.getHeight() + 2 * labelPadding;
            }
            else
            {
                width = labelPadding + labelsPerRow * itemWidth;
                height = ChartRenderHelper.toIntCeil(
                    (float)cat / labelsPerRow) * (int)maxItemSize.getHeight() + 2 * labelPadding;

                int maxHeight = (int)(labelContext.getChart().getChartArea().getHeight() / 2 - AxisLayout.DefaultSeriesGap);

                if (height > maxHeight)
                {
                    int calculatedHeight = 0;
                    int counter = 0;

                    // grow row by row until the maximum height is exceeded
                    while (calculatedHeight <= maxHeight && counter <= cat)
                    {
                        calculatedHeight = ChartRenderHelper.toIntCeil(
                            ((float)counter / labelsPerRow)) * (int)maxItemSize.getHeight() +
                            2 * labelPadding;

                        counter += labelsPerRow;
                    }

                    if (counter < cat && calculatedHeight != maxHeight)
                    {
                        if (calculatedHeight > maxHeight)
                            height = calculatedHeight - (int)maxItemSize.getHeight();
                    }
                    else
                        height = calculatedHeight;
                }
            }

            // A final cap keeps the box within the chart area height minus two gaps, whichever
            // branch produced it.
            int maxItemHeight = (int)(labelContext.getChart().getChartArea().getHeight() - 2 * AxisLayout.DefaultSeriesGap);

            if (height > maxItemHeight)
                height = maxItemHeight;
        }

        return new IntSize(width, height);
    }
    
    /**
     * Sizes the data-point legend, places it, and narrows the plot rectangle in position[0] so the
     * legend does not overlap it. Position 0 centers it at the bottom, 1 puts it at the top right
     * below the title, 2 at the left middle, 4 at the right middle, and 5 centers it at the top
     * below the title. The plot loses the legend size plus the margin on the matching side. An
     * unhandled position leaves X and Y at 0 and the plot unchanged.
     */
    static IntPoint arrangeLegend(Renderer renderer, LabelContext labelContext,
        ChartSeries series, IntRect[] position)
    {
        float x = 0, y = 0;

        IntSize size = LabelLayoutHelper.computeLabelSize(renderer, labelContext, series).copy();
        int height = labelContext.getChart().getHeight();
        int width = labelContext.getChart().getWidth();
        int gap = AxisLayout.DefaultSeriesGap;
        int margin = AxisLayout.DefaultSeriesWidth;

        labelContext.getLegend().bounds.setSize(size.copy());

        switch (labelContext.getPosition())
        {
            case 0:
                x = (int)((width - size.getWidth()) / 2);
                y = (int)(height - gap - size.getHeight());

                position[0].setHeight((int)(position[0].getHeight() - (size.getHeight() + margin)));
                break;
            case 1:
                x = (int)(width - gap - size.getWidth());
                y = (labelContext.getChart().getTitle().isVisible()) ? (float)
                    (gap + labelContext.getChart().getTitle().getLayout().bounds.getHeight() + margin) :
                    (float)(gap);

                position[0].setWidth((int)(position[0].getWidth() - (size.getWidth() + margin)));
                // The plot height is reduced only when twice the legend height is still less than
                // the plot height, so a tall legend narrows the plot without also shortening it.
                if (size.getHeight() * 2 < position[0].getHeight())
                {
                    position[0].setHeight((int)(position[0].getHeight() - (size.getHeight() + margin)));
                }
                break;
            case 2:
                x = (float)(gap);
                y = (float)((int)(height - size.getHeight()) / 2);

                position[0].setX((int)(position[0].getX() + size.getWidth() + margin));
                position[0].setWidth((int)(position[0].getWidth() - (size.getWidth() + margin)));
                break;
            case 3:
                // Custom coordinates are fractions of the chart in units of 1/4000. Example: 1000
                // on an 800-pixel-wide chart gives X 200. The plot rectangle is not adjusted, and
                // the method returns early.
                x = (float)(labelContext.getLegend().getCustomX() * labelContext.getChart().getWidth() / 4000);
                y = (float)(labelContext.getLegend().getCustomY() * labelContext.getChart().getHeight() / 4000);

                labelContext.getLegend().bounds.setX((int)x);
                labelContext.getLegend().bounds.setY((int)y);
                labelContext.getLegend().bounds.setSize(size.copy());

                return new IntPoint(labelContext.getLegend().bounds.getX(),
                    labelContext.getLegend().bounds.getY());
            case 4:
                x = (float)(width - gap - size.getWidth());
                y = (float)((int)(height - size.getHeight()) / 2);

                position[0].setWidth((int)(position[0].getWidth() - (size.getWidth() + margin)));
                break;
            case 5:
                x = (float)((int)((width - size.getWidth()) / 2));
                // The offset uses the title's layout height without checking whether the title is
                // visible, unlike case 1.
                y = (float)(gap + labelContext.getChart().getTitle().getLayout().bounds.getHeight() + margin);

                position[0].setY((int)(position[0].getY() + size.getHeight() + margin));
                position[0].setHeight((int)(position[0].getHeight() - (size.getHeight() + margin)));
                break;
        }

        labelContext.getLegend().bounds.setX((int)x);
        labelContext.getLegend().bounds.setY((int)y);
        labelContext.getLegend().bounds.setSize(size.copy());

        return new IntPoint(labelContext.getLegend().bounds.getX(),
            labelContext.getLegend().bounds.getY());
    }

    /**
     * Like measureItems, it returns the largest label width and height separately, but each label
     * is measured with measureInArea inside the given size. Category text is used only when the
     * categories cover every point, each point otherwise counting as a space, and numbers are used
     * when there are no categories.
     */
    static SizeF measureSeriesItems(Renderer renderer,
        LabelContext labelContext, ChartSeries pt, SizeF size)
    {
        CellCollection data = pt.getDataPoints();

        SizeF sz = new SizeF(0.0f, 0.0f);

        SizeF isz = new SizeF();

        Chart chartObj = labelContext.getLegend().getChart();

        ArrayList labels;

        if (pt.getCategoryKind() == 1)
            labels = chartObj.getSeries().getSecondaryCategories();
        else
            labels = chartObj.getSeries().getCategories();

        if (labels.size() > 0)
        {
            for (int i = 0; i < data.size(); ++i)
            {
                String text = "";
                String itemText;

                if (labels.size() >= data.size())
                    itemText = getItemText(((DataItem)labels.get_Item(i)), chartObj.isDate1904());
                else
                    itemText = " ";

                TextMeasurer2.measureInArea(renderer, itemText, labelContext.getLegend().getFont(), size.copy()).
                    copyTo(isz);

                if (isz.getWidth() > sz.getWidth()) sz.setWidth(isz.getWidth());

                if (isz.getHeight() > sz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }
        else
        {
            for (int i = 1; i <= data.size(); ++i)
            {
                TextMeasurer2.measureInArea(renderer, NumberParser.formatInt(i),
                    labelContext.getLegend().getFont(), size.copy()).copyTo(isz);

                if (isz.getWidth() > sz.getWidth()) sz.setWidth(isz.getWidth());

                if (isz.getHeight() > sz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }

        return sz;
    }

    /**
     * Sums the label widths for a one-line layout. Each label is measured within the legend
     * interior and widened by twice the item spacing. Example: labels 30, 40 and 50 wide with
     * spacing 3 give 36 + 46 + 56 = 138. The height is the tallest label.
     */
    static SizeF measureRow(Renderer renderer, LabelContext labelContext, ChartSeries pt)
    {
        int labelTop = labelContext.getItemSpacing();

        Chart chartObj = labelContext.getLegend().getChart();
        CellCollection data = pt.getDataPoints();

        SizeF sz = new SizeF(0.0f, 0.0f);

        SizeF isz = new SizeF();

        ArrayList labels;

        if (pt.getCategoryKind() == 1)
            labels = chartObj.getSeries().getSecondaryCategories();
        else
            labels = chartObj.getSeries().getCategories();

        if (labels.size() > 0)
        {
            for (int i = 0; i < labels.size(); ++i)
            {
                String text = "";
                String itemText;

                if (labels.size() >= data.size())
                    itemText = getItemText(((DataItem)labels.get_Item(i)), chartObj.isDate1904());
                else
                    itemText = " ";

                TextMeasurer2.measureInBox(renderer, itemText, labelContext.getLegend().getFont(),
                    labelContext.getLegend().innerBounds.getSize().copy()).copyTo(isz);

                isz.setWidth(isz.getWidth() + 2 * labelTop);

                sz.setWidth(sz.getWidth() + isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }
        else
        {
            for (int i = 1; i <= data.size(); ++i)
            {
                TextMeasurer2.measureInBox(renderer, NumberParser.formatInt(i), labelContext.getLegend().getFont(),
                    labelContext.getLegend().innerBounds.getSize().copy()).copyTo(isz);

                isz.setWidth(isz.getWidth() + 2 * labelTop);

                sz.setWidth(sz.getWidth() + isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }

        return sz;
    }
    
    /**
     * The symbol slot for stacked layouts is one pixel narrower than the context's symbol width
     * and as tall as its symbol height.
     */
    static SizeF getLabelSize(LabelContext labelContext)
    {
        return new SizeF(labelContext.getSymbolWidth() - 1, labelContext.getSymbolHeight());
    }
    
    /**
     * Places an item legend, sized by computeLegendSize, and narrows the plot rectangle in
     * position[0]. The cases match arrangeLegend, with two differences. Position 1 always moves
     * the plot top down and shortens it by the legend height plus the margin. Position 3 uses the
     * custom left and top directly as pixels.
     */
    static IntPoint arrangeLabelBox(Renderer renderer,
        LabelContext labelContext, IntRect[] position)
    {
        float x = 0, y = 0;

        IntSize size = new IntSize();
        computeLegendSize(renderer, labelContext).copyTo(size);

        int height = labelContext.getLegend().getChart().getHeight();
        int width = labelContext.getLegend().getChart().getWidth();
        int gap = AxisLayout.DefaultSeriesGap;
        int margin = AxisLayout.DefaultSeriesWidth;

        switch (labelContext.getPosition())
        {
            case 0:
                x = (int)((width - size.getWidth()) / 2);
                y = (int)(height - gap - size.getHeight());

                position[0].setHeight((int)(position[0].getHeight() - (size.getHeight() + margin)));
                break;
            case 1:
                x = (int)(width - gap - size.getWidth());
                y = (labelContext.getLegend().getChart().getTitle().isVisible()) ? (float)
                    (gap + labelContext.getLegend().getChart().getTitle().getLayout().bounds.getHeight() + margin) :
                    (float)(gap);

                position[0].setWidth((int)(position[0].getWidth() - (size.getWidth() + margin)));
                position[0].setY((int)(position[0].getY() + size.getHeight() + margin));
                position[0].setHeight((int)(position[0].getHeight() - (size.getHeight() + margin)));
                break;
            case 2:
                x = (float)(gap);
                y = (float)((int)(height - size.getHeight()) / 2);

                position[0].setX((int)(position[0].getX() + size.getWidth() + margin));
                position[0].setWidth((int)(position[0].getWidth() - (size.getWidth() + margin)));
                break;
            case 3:
                x = labelContext.getLegend().getCustomLeft();
                y = labelContext.getLegend().getCustomTop();

                labelContext.getLegend().bounds.setX((int)x);
                labelContext.getLegend().bounds.setY((int)y);
                labelContext.getLegend().bounds.setSize(size.copy());

                return new IntPoint(labelContext.getLegend().bounds.getX(),
                    labelContext.getLegend().bounds.getY());
            case 4:
                x = (float)(width - gap - size.getWidth());
                y = (float)((int)(height - size.getHeight()) / 2);

                position[0].setWidth((int)(position[0].getWidth() - (size.getWidth() + margin)));
                break;
            case 5:
                x = (float)((int)((width - size.getWidth()) / 2));
                y = (float)(gap + labelContext.getLegend().getChart().getTitle().getLayout().bounds.getHeight() + margin);

                position[0].setY((int)(position[0].getY() + size.getHeight() + margin));
                position[0].setHeight((int)(position[0].getHeight() - (size.getHeight() + margin)));
                break;
        }

        labelContext.getLegend().bounds.setX((int)x);
        labelContext.getLegend().bounds.setY((int)y);
        labelContext.getLegend().bounds.setSize(size.copy());

        return new IntPoint(labelContext.getLegend().bounds.getX(),
            labelContext.getLegend().bounds.getY());
    }
    
    /**
     * Sizes the item legend and records the vertical-layout flag that later sizing reads. A fixed
     * size is returned unchanged. The layout is set horizontal when at least two entries fit
     * across; for example, width 250 and 100 per entry gives 2. The position test reads the flag
     * before this call sets it, so for position 3 the flag from an earlier call decides the
     * branch.
     */
    static IntSize computeLegendSize(Renderer renderer, LabelContext labelContext)
    {
        SizeF markerSize = getSymbolSize(renderer, labelContext).copy();

        if (!labelContext.getLegend().isAutoLayout())
        {
             IntSize ret =  labelContext.getLegend().getFixedSize().copy();

            SizeF itemSize = measureItemMax(renderer, labelContext,
                new SizeF(labelContext.getLegend().getChart().getWidth(),
                labelContext.getLegend().getChart().getHeight())).copy();

            int max = ChartRenderHelper.toIntCeil(markerSize.getWidth() + itemSize.getWidth());

            // The integer widths are divided as integers before rounding down. A fixed width of
            // 199 with 100-wide entries gives 1, which marks the layout vertical.
            if (ChartRenderHelper.toIntFloor(ret.getWidth() / max) >= 2)
                labelContext.setVerticalLayout(false);
            else
                labelContext.setVerticalLayout(true);

            return ret;
        }

        int labelLeft = labelContext.getLeftMargin();
        int labelTop = labelContext.getItemSpacing();

        labelContext.getLegend().getChart().getSeries();
        ItemList dataForMeasurements = labelContext.getItems();

        int pointCount = dataForMeasurements.getVisibleCount();

        new SizeF();
        SizeF maxItemSize = new SizeF();

        int width, height;

        // Stacked layout: the width is the left margin plus the marker plus the widest item. The
        // height is the margin on both sides plus, for each visible item, its height and the item
        // spacing. Both are capped by the crosswise-named limits w and h.
        if (labelContext.getPosition() != 5 && labelContext.getPosition() != 0
            && (labelContext.getPosition() != 3 || labelContext.isVerticalLayout()))
        {
            SizeF size = null;
            labelContext.setVerticalLayout(true);

            int w = (int)(labelContext.getLegend().getChart().getChartArea().getHeight() -
                2 * AxisLayout.DefaultSeriesGap);
            int h = (int)(labelContext.getLegend().getChart().getWidth() / 3);

            size = new SizeF(h, w);

            measureItemMax(renderer, labelContext, size.copy()).copyTo(maxItemSize);

            width = ChartRenderHelper.toIntCeil(labelLeft + markerSize.getWidth() + maxItemSize.getWidth());
            height = ChartRenderHelper.toIntCeil(2 * labelLeft + pointCount * (maxItemSize.getHeight() + labelTop));

            if (width > h) width = h;
            if (height > w) height = w;
        }
        else
        {
            SizeF averageSize = new SizeF(labelContext.getLegend().getChart().getWidth() -
                2 * AxisLayout.DefaultSeriesGap, labelContext.getLegend().getChart().getChartArea().getHeight() / 2 - AxisLayout.DefaultSeriesGap);

            measureItemMax(renderer, labelContext, averageSize.copy()).copyTo(maxItemSize);

            int maxItemWidth = ChartRenderHelper.toIntCeil(markerSize.getWidth() + maxItemSize.getWidth());

            int labelAreaWidth = ChartRenderHelper.toInt(averageSize.getWidth()) - labelLeft;

            // Integer division gives how many entries of the widest size fit in the usable width,
            // at least 1.
            int itemsPerRow = labelAreaWidth / maxItemWidth;

            if (itemsPerRow == 0) itemsPerRow = 1;

            SizeF itemSize = measureItemRow(renderer, labelContext, averageSize.copy()).copy();

            int itemWidth = ChartRenderHelper.toIntCeil(markerSize.getWidth() * pointCount + itemSize.getWidth());

            // One line fits when a marker per item plus all the item texts fit. The box is then
            // one text row high plus the margin top and bottom.
            if (itemWidth <= labelAreaWidth)
            {
                labelContext.setVerticalLayout(false);

                width = labelLeft + itemWidth + labelTop;
                height = ChartRenderHelper.toIntCeil(itemSize.getHeight() + 2 * labelLeft);
            }
            else
            {
                // With only one entry per row, the vertical-layout flag keeps whatever value it
                // already had.
                if (itemsPerRow > 1) labelContext.setVerticalLayout(false);

                width = labelLeft + itemsPerRow * maxItemWidth + labelTop;
                height = ChartRenderHelper.toIntCeil((float)pointCount / itemsPerRow) * (ChartRenderHelper.toIntCeil(maxItemSize.getHeight()) + labelTop) + 2 * labelLeft;

                int maxHeight = labelContext.getLegend().getChart().getChartArea().getHeight() / 2 - AxisLayout.DefaultSeriesGap;

                if (height > maxHeight)
                {
                    int calculatedHeight = 0;
                    int counter = 0;

                    // grow row by row until the maximum height is exceeded
                    while (calculatedHeight <= maxHeight && counter <= pointCount)
                    {
                        calculatedHeight = ChartRenderHelper.toIntCeil(((float)counter / itemsPerRow)) *
                            (ChartRenderHelper.toIntCeil(maxItemSize.getHeight()) + labelTop)
                            + 2 * labelLeft;
                        counter += itemsPerRow;
                    }

                    if (counter < pointCount && calculatedHeight != maxHeight)
                    {
                        if (calculatedHeight > maxHeight)
                            height = calculatedHeight - (ChartRenderHelper.toIntCeil(maxItemSize.getHeight()) + labelTop);
                    }
                    else
                        height = calculatedHeight;
                }
            }

            int maxItemHeight =
                labelContext.getLegend().getChart().getChartArea().getHeight() -
                2 * AxisLayout.DefaultSeriesGap;

            if (height > maxItemHeight)
                height = maxItemHeight;
        }

        return new IntSize(width, height);
    }
    
    /**
     * The total width of all visible items laid side by side, each measured in the given area and
     * widened by twice the item spacing, together with the tallest height. Hidden items add
     * nothing.
     */
    static SizeF measureItemRow(Renderer renderer,
        LabelContext labelContext, SizeF size)
    {
        labelContext.getLegend().getChart();

        ItemList temp =
            labelContext.getItems();

        ItemList temp2 = temp;

        SizeF sz = new SizeF(0.0f, 0.0f);

        SizeF isz = new SizeF();

        int labelLeft = labelContext.getItemSpacing();
        String text = "";

        for (int i = 0; i < temp2.size(); ++i)
        {
            text = temp2.get(i).getText();

            if (!temp2.get(i).isHidden())
            {
                TextMeasurer2.measureInArea(renderer, text, labelContext.getLegend().getFont(), size.copy()).
                    copyTo(isz);

                isz.setWidth(isz.getWidth() + 2 * labelLeft);

                sz.setWidth(sz.getWidth() + isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());
            }
        }

        return sz;
    }
    
    /**
     * The item list may request the context's stored symbol size. Otherwise the slot is the symbol
     * width by one legend line height.
     */
    static SizeF getSymbolSize(Renderer renderer, LabelContext labelContext)
    {
        if (labelContext.getItems().useSymbolSize())
            return labelContext.getSymbolSize();

        return new SizeF(labelContext.getSymbolWidth(),
            labelContext.getLegend().getLineHeight());
    }
    
    /**
     * The widest and tallest visible item measured within the given area. The width already
     * includes twice the item spacing, which is why layoutEntries does not add spacing again to
     * its cell width.
     */
    static SizeF measureItemMax(Renderer renderer, LabelContext labelContext, SizeF size)
    {
        ItemList temp =
            labelContext.getItems();

        ItemList temp2 = temp;

        SizeF sz = new SizeF(0.0f, 0.0f);

        SizeF isz = new SizeF();

        LabelItem item = null;

        int labelLeft = labelContext.getItemSpacing();

        for (int i = 0; i < temp2.size(); ++i)
        {
            item = temp2.get(i);

            if (!item.isHidden())
            {
                TextMeasurer2.measureInArea(
                    renderer, item.getText(), labelContext.getLegend().getFont(), size.copy()).
                    copyTo(isz);

                isz.setWidth(isz.getWidth() + 2 * labelLeft);

                if (sz.getWidth() < isz.getWidth()) sz.setWidth(isz.getWidth());

                if (sz.getHeight() < isz.getHeight()) sz.setHeight(isz.getHeight());

            }
        }

        return sz;
    }

    /**
     * Draws an item legend with the same one-line or grid logic as layoutStacked. The entries come
     * from the item list, filtered by the hidden-entry set and the vice flag, so the loop index
     * counts only drawn entries. The grid width gives up only the left margin, and each cell is
     * the slot plus the widest item.
     */
    static void layoutEntries(Renderer renderer,
        LabelContext labelContext, boolean vice, ChartSeries series)
    {
        labelContext.getLegend().updateLayout();

        ArrayList labels =
            labelContext.getItems().getEntries(labelContext.getHiddenEntries(), vice);

        int pointCount = labels.size();

        Chart chartObj = labelContext.getChart();

        AxisLayoutHelper.prepare(renderer, labelContext.getLegend());

        float legendItemHeight = (float)(((float)chartObj.getHeight()) / 3.0f);

        SizeF textSize = getSymbolSize(renderer, labelContext).copy();

        int labelLeft = labelContext.getLeftMargin();
        int labelTop = labelContext.getItemSpacing();
        float labelMarginH = labelContext.getMinRowSpacing();
        float labelMarginV = labelContext.getMinWrappedRowSpacing();

        int lineCount = 1;
        int columns = 1;
        int rows;

        int width = labelContext.getLegend().innerBounds.getWidth();
        int height = labelContext.getLegend().innerBounds.getHeight();

        float padding = 0, descent = 0;

        SizeF markerSize = SizeF.EMPTY.copy();
        int pointWidth = 0;
        SizeF pointSize = SizeF.EMPTY.copy();

        // Items are measured against the whole chart size to decide whether all of them fit in one
        // line.
        SizeF itemSize = measureItemRow(renderer, labelContext, new SizeF(chartObj.getWidth(), chartObj.getHeight())).copy();

        int itemsWidth = (int)(textSize.getWidth() * pointCount + itemSize.getWidth());

        int singleRow = 0;

        if (itemsWidth <= width - labelLeft)
        {
            rows = pointCount;
            columns = 1;

            padding = (float)(width - labelLeft - itemsWidth) / rows;
            descent = (float)(height -
                labelContext.getSymbolHeight() * columns) / columns;

            singleRow = 1;

        }
        else
        {
            int pointAreaWidth = labelContext.getLegend().innerBounds.getWidth() -
                labelLeft;

            int legendItemWidth = pointAreaWidth - (int)textSize.getWidth();

            pointSize = new SizeF(
                (float)legendItemWidth, (float)legendItemHeight);

            measureItemMax(renderer, labelContext,
                pointSize.copy()).copyTo(markerSize);

            pointWidth = (int)(textSize.getWidth() + markerSize.getWidth());

            rows = ChartRenderHelper.toIntFloor(
                (float)pointAreaWidth / pointWidth);

            if (rows < 1) rows = 1;

            columns = ChartRenderHelper.toIntCeil((float)pointCount / rows);

            padding = (float)(pointAreaWidth - pointWidth * rows) / rows;
            descent = (float)(height -
                markerSize.getHeight() * columns) / columns;

            lineCount = ChartRenderHelper.toIntCeil(
                (float)markerSize.getHeight() / labelContext.getLegend().getLineHeight());
        }

        if (padding < 0.0f) padding = 0.0f;

        if (lineCount > 1)
        {
            if (descent < labelMarginV) descent = labelMarginV;
        }
        else
            if (descent < labelMarginH) descent = labelMarginH;

        float x = 0.0f;
        float y = 0.0f;

        x = labelContext.getLegend().innerBounds.getX();
        y = labelContext.getLegend().innerBounds.getY();

        x = x + labelLeft + padding / 2;
        y += MathUtil2.abs(descent) / 2;

        GraphicsState state = renderer.saveState();

        renderer.getTransform().reset();
        renderer.setClip(labelContext.getLegend().innerBounds.toRectangleF());

        StringFormat fmt = new StringFormat(StringFormat.getGenericTypographic());
        for (int i = 0; i < labels.size(); ++i)
        {
            LabelItem temp = (LabelItem)labels.get_Item(i);

            if (y > labelContext.getLegend().innerBounds.getBottom()) break;

            drawEntry(renderer, labelContext, new RectangleF(x, y,
            textSize.getWidth(), textSize.getHeight()).copy(), temp);

            String text = temp.getText();
            PointF point = new PointF(x + textSize.getWidth() +
                labelTop, y);

            if (singleRow == 0)
            {
                float cellWidth = ChartRenderHelper.toIntCeil(pointSize.getWidth());
                float cellHeight = ChartRenderHelper.toIntCeil(pointSize.getHeight());

                RectangleF itemRect = new RectangleF(point.getX(), point.getY(), cellWidth, cellHeight);

                renderer.drawStringInRect(text, labelContext.getLegend().getFont(),
                   new Brush2(labelContext.getLegend().getTextColor().toDrawingColor()),
                   itemRect.copy(), fmt);

                x = x + pointWidth + padding;

                // A new line starts after every rows-th drawn entry. The index is 0-based here,
                // hence the + 1.
                if ((i + 1) % rows == 0)
                {
                    x = labelContext.getLegend().innerBounds.getX() + labelLeft + padding / 2;
                    y = y + markerSize.getHeight() + descent;
                }
            }
            else
            {
                renderer.drawStringAt(text, labelContext.getLegend().getFont(),
                    new Brush2(labelContext.getLegend().getTextColor().toDrawingColor()),
                    point.getX(), point.getY(), fmt);

                IntSize textLabelSize =
                     labelContext.getLegend().innerBounds.getSize().copy();

                float cellHeight = (float)(textLabelSize.getHeight());

                // The measuring box is at least one line height plus 1 tall. Example: interior
                // height 10 and line height 14 give 15, so a short legend still measures its text
                // on a full line.
                if (cellHeight < labelContext.getLegend().getLineHeight())
                    textLabelSize.setHeight(ChartRenderHelper.toInt(labelContext.getLegend().getLineHeight() + 1));

                SizeF txtSize =
                    TextMeasurer2.measureInBox(
                        renderer, text, labelContext.getLegend().getFont(), textLabelSize.copy()).copy();

                x = x + (textSize.getWidth() + txtSize.getWidth() + 2 * labelTop) + padding;
            }
        }

        renderer.restoreState(state);
    }

    /**
     * Draws an item's symbol. Kind 2 is a trendline segment across the middle of the slot. Kind 1
     * is a series symbol: a filled square of the symbol width, a line with a marker for line
     * series with markers, or otherwise a band as wide as the slot and as tall as the symbol
     * width. Any other kind draws nothing.
     */
    static void drawEntry(Renderer renderer, LabelContext labelContext, RectangleF position, LabelItem entry)
    {
        if (entry.getKind() == 2)
        {
            PointF p1 = new PointF(position.getX(),
                position.getY() + position.getHeight() / 2.0f);

            PointF p2 = new PointF(position.getRight(),
                position.getY() + position.getHeight() / 2.0f);

            LineDrawer.drawSegment(renderer, p1.copy(), p2.copy(), entry.getTrendline().getLineFormat());
        }
        else
        {
            if (entry.getKind() == 1)
            {
                ChartSeries series = entry.getSeries();

                if (series.isFilledSymbol())
                {
                    float size = (float)labelContext.getSymbolWidth();

                    RectangleF position2 = new RectangleF(position.getX(),
                        position.getY() + (position.getHeight() - size) /
                        2.0f, size, size);

                    Brush3 brush =
                        ShapePainter.createBrush(series.getFillFormat(), position2.copy());
                    Pen pen =
                        LineDrawer.createPen(series.getLineFormat());

                    renderer.fillRect(brush, position2.copy());

                    renderer.drawRect(pen, position2.copy());
                }
                else
                {
                    if (series.isLineWithMarkers())
                    {
                        if (series.getLineFormat().isVisible())
                        {
                            LineDrawer.drawLine(renderer, position.getX(),
                                position.getY() + position.getHeight() / 2.0f, position.getX() + 
                                position.getWidth(),
                                position.getY() + position.getHeight() / 2.0f, series.getLineFormat());
                        }

                        // Marker symbol 1 is skipped here before sizing. drawMarkerSymbol would
                        // draw nothing for it anyway.
                        if (series.getMarker().getSymbol() != 1)
                        {
                            MarkerInfo info = series.getMarker();

                            float left = position.getX() + position.getWidth() / 2.0f;
                            float top = position.getY() + position.getHeight() / 2.0f;

                            float size = 0;

                            if (info.getSize() == 0)
                            {
                                size = (float)((float)position.getHeight() * sizeFactor);
                            }
                            else
                            {
                                int pixelSize = (int)(series.getFont().getSize() * 72 / renderer.getDpi());

                                if (pixelSize <= ((float)position.getHeight()) * sizeFactor)
                                    size = info.getSize();
                                else
                                {
                                    float multiplier = pixelSize / series.getParent().getTextProperties().getFontSize();

                                    if (multiplier > 1.0f)
                                        multiplier = 1.0f;

                                    size = (float)(int)((float)position.getHeight() * sizeFactor *
                                        (1.0f + multiplier) * renderer.getDpi() / 72.0f + 0.5);
                                }
                            }

                            drawMarkerSymbol(renderer, left, top, series.getMarker(), size);
                        }
                    }
                    else
                    {
                        float size = position.getWidth();

                        float height = (float)labelContext.getSymbolWidth();

                        // The band spans the slot width and is centered vertically. Example: slot
                        // height 20 and symbol width 8 put it 6 pixels below the slot top.
                        RectangleF position2 = new RectangleF(position.getX(),
                            position.getY() + position.getHeight() /
                            2.0f - (float)height / 2.0f, size, height);

                        ShapePainter.fillArea(renderer, position2.copy(), series.getFillFormat());
                        LineDrawer.drawBorder(renderer, position2.copy(), series.getLineFormat());
                    }
                }
            }
        }

    }

    /**
     * There are no instance fields, so nothing is copied.
     */
    public void copyTo(LabelLayoutHelper target)
    {
    }

    /**
     * Returns a fresh instance, which carries no state to duplicate.
     */
    public LabelLayoutHelper deepClone()
    {
        LabelLayoutHelper copy = new LabelLayoutHelper();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return deepClone();
    }

    /**
     * With no fields to compare, every instance equals every other instance.
     */
    private boolean equalsCore(LabelLayoutHelper other)
    {
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof LabelLayoutHelper))
            return false;

        return equalsCore((LabelLayoutHelper)obj);
    }

    /**
     * Delegates to first.equals, so a null first argument throws NullPointerException, while a
     * null second argument gives false.
     */
    public static boolean areEqual(LabelLayoutHelper first, LabelLayoutHelper second)
    {
        return first.equals(second);
    }

    public Object Clone()
    {
        return deepClone();
    }

    /**
     * The cast throws ClassCastException when obj is not a LabelLayoutHelper.
     */
    public void CloneTo(Object obj)
    {
        copyTo((LabelLayoutHelper)obj);
    }
}
