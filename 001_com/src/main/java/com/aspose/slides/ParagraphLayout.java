/*
 * Measures, places and draws a block of entries beside a chart plot area; each entry is a bullet
 * symbol followed by a text label. Measuring helpers return SizeF extents. computeGridSize and
 * copyRect turn these into a block size, and layoutAlignedBlock and layoutPlainBlock place that
 * block by alignment code. The placement methods write the block's rectangle into the line end's
 * tempRect and shrink availableArea[0] so later layout avoids the block. layoutNumberedItems and
 * layoutNumberedList then draw rows of entries inside the line end's area, calling the
 * bullet-drawing helpers for each one. The static margin and heightRatio values are shared by
 * every caller.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.geometry.GraphicsState;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.StringFormat;

/**
 * Holds only static layout helpers and no instance fields, so copying, cloning and equality treat
 * every instance alike.
 */
class ParagraphLayout extends com.aspose.slides.runtime.util.ChartComponent {
    /**
     * Inset added on the left of each row and at the top and bottom of computed grids; as a
     * mutable static it affects every layout that runs after it is changed.
     */
    static int margin = 4;
    /**
     * Fraction of a text height used as a bullet width or marker size cap; for example, a label 20
     * high gives a bullet 8 wide. measureIndent, drawBullet and drawListItemBullet read
     * AxisScaleHelper.heightRatio instead of this field.
     */
    static float heightRatio = 0.4f;

    public ParagraphLayout() {
    }

    /**
     * Measures the name of every series in the host's collection and keeps the largest width and
     * the largest height independently, so the result can pair one name's width with another
     * name's height. An empty collection yields 0 by 0.
     */
    private static SizeF measureMaxExtent(Renderer renderer, LayoutContext context) {
        ScatterPointCollection chartItems = context.getLineEnd().getHost().getSeriesCollectionImpl();
        SizeF maxWidth = new SizeF(0, 0);
        SizeF size = new SizeF();
        int index;

        index = 0;
        while (index < chartItems.size()) {
            {
                // Each name is measured with the font chosen for the line end's bounds; the extent
                // is then read back from size.
                renderer.getFont(chartItems.getPointAt(index).getName(), context.getLineEnd().getBounds()).measure(size);
                if (maxWidth.getWidth() < size.getWidth())
                    maxWidth.setWidth(size.getWidth());
                if (maxWidth.getHeight() < size.getHeight())
                    maxWidth.setHeight(size.getHeight());
            }

            index++;
        }

        return maxWidth;
    }

    /**
     * Same walk as measureMaxExtent, but widths are summed as if all names sat in one row, while
     * height is still the maximum. For example, names 30 and 50 wide, 12 and 14 high, give 80 by
     * 14.
     */
    static SizeF measureStackedExtent(Renderer renderer, LayoutContext context) {
        ScatterPointCollection chartItems = context.getLineEnd().getHost().getSeriesCollectionImpl();
        SizeF totalSize = new SizeF(0, 0);
        SizeF size = new SizeF();
        int index;

        index = 0;
        while (index < chartItems.size()) {
            {
                renderer.getFont(chartItems.getPointAt(index).getName(), context.getLineEnd().getBounds()).measure(size);
                totalSize.setWidth(totalSize.getWidth() + size.getWidth());
                if (totalSize.getHeight() < size.getHeight())
                    totalSize.setHeight(size.getHeight());
            }

            index++;
        }

        return totalSize;
    }

    /**
     * Returns true at the first series whose text flags are set and which is a special type; the
     * break skips the rest. An empty collection returns false.
     */
    private static boolean hasBulletedItem(ScatterPointCollection items) {
        boolean bool = false;
        int index;

        index = 0;
        while (index < items.size()) {
            {
                ChartSeries2 textItem = items.getPointAt(index);

                if (textItem.getText().getFlags() && textItem.isSpecialType()) {
                    bool = true;
                    break;

                }
            }

            index++;
        }

        return bool;
    }

    /**
     * Gives the bullet cell that precedes each label. Height is the tallest series name, and width
     * is that height times AxisScaleHelper.heightRatio unless the bulleted-series rule below
     * replaces it.
     */
    static SizeF measureIndent(Renderer renderer, LayoutContext context) {
        SizeF extent;
        float width;
        float height;

        extent = measureMaxExtent(renderer, context).copy();
        width = extent.getHeight() * AxisScaleHelper.heightRatio;
        height = extent.getHeight();
        // Bulleted series use a fixed bullet width
        if (hasBulletedItem(context.getLineEnd().getHost().getSeriesCollectionImpl()))
            width = AxisScaleHelper.bulletWidth;
        return new SizeF(width, height);
    }

    /**
     * Centres the line end's tempRect inside blockBounds along one axis. Codes 5 and 0 move only
     * X, codes 4 and 2 move only Y, and any other code leaves tempRect unchanged.
     */
    static void alignContent(LayoutContext context, IntRect blockBounds) {
        IntSize contentSize = context.getLineEnd().tempRect.getSize().copy();
        // blockWidth receives the bounds' height and blockHeight its width, so the X case centres
        // by width and the Y case centres by height.
        int blockWidth = blockBounds.getHeight();
        int blockHeight = blockBounds.getWidth();

        switch (context.getAlignment()) {
            case 5:
            case 0:
                // Example: bounds at x 100 and 300 wide with content 200 wide gives x = 100 + (300
                // - 200) / 2 = 150.
                context.getLineEnd().tempRect.setX(blockBounds.getX() + (blockHeight - contentSize.getWidth()) / 2);
                break;
            case 4:
            case 2:
                context.getLineEnd().tempRect.setY(blockBounds.getY() + (blockWidth - contentSize.getHeight()) / 2);
                break;
        }
    }

    /**
     * Draws one series' symbol into bulletBox. The choice is in order: an ellipse marker gives a
     * circle; a series that is not a special type gives a square; a special type gives an optional
     * line plus a marker.
     */
    static void drawBullet(Renderer renderer, RectangleF bulletBox, ChartSeries2 dataPoint) {
        RectangleF markBox;
        LineFormat mark;
        int lineWeight;

        dataPoint.getChartType();
        // The weight cap is applied to the object returned by deepClone rather than to the series'
        // own text format.
        mark = (LineFormat) dataPoint.getText().deepClone();
        // Weight is capped at 2; for example, 5 becomes 2 and 1 stays 1.
        lineWeight = mark.getWeight();
        if (lineWeight > 2)
            lineWeight = 2;
        mark.getPen().setWeight(lineWeight);
        if (dataPoint.isEllipseMarker()) {
            float diameter;
            GraphicsPath path;

            diameter = bulletBox.getWidth();
            // A circle whose diameter equals the box width, centred vertically; a box 10 wide and
            // 20 high at y 0 gives a circle at y 5, size 10.
            markBox = new RectangleF(bulletBox.getX(), bulletBox.getY() + (bulletBox.getHeight() - diameter) / 2,
                    diameter, diameter);
            path = new GraphicsPath();
            path.addEllipseRectF(markBox.copy());
            // The fill is painted before the outline so the outline stays visible on top.
            dataPoint.getFill().fillPath(path);
            mark.drawPath(path);
        } else if (!dataPoint.isSpecialType()) {
            float markWidth;

            markWidth = bulletBox.getWidth();
            markBox = new RectangleF(bulletBox.getX(), bulletBox.getY() + (bulletBox.getHeight() - markWidth) / 2,
                    markWidth, markWidth);
            dataPoint.getFill().fillRectangle(markBox.copy());
            mark.drawRectangle(markBox.copy());
        } else {
            // The horizontal line runs across the full box width at its mid height.
            if (dataPoint.getText().getFlags()) {
                PointF p1;
                PointF p2;

                p1 = new PointF(bulletBox.getX(), bulletBox.getY() + bulletBox.getHeight() / 2);
                p2 = new PointF(bulletBox.getX() + bulletBox.getWidth(), bulletBox.getY() + bulletBox.getHeight() / 2);
                mark.drawLine(p1, p2);
            }
            if (dataPoint.getMarker().isVisible()) {
                float xc;
                float yc;
                float sizeLimit;
                float imageSize;

                xc = bulletBox.getX() + bulletBox.getWidth() / 2;
                yc = bulletBox.getY() + bulletBox.getHeight() / 2;
                // The marker is centred in the box and its size is capped at the box height times
                // AxisScaleHelper.heightRatio.
                sizeLimit = bulletBox.getHeight() * AxisScaleHelper.heightRatio;
                imageSize = dataPoint.getMarker().getSize();
                if (imageSize > sizeLimit)
                    imageSize = sizeLimit;
                dataPoint.getMarker().draw(xc, yc, imageSize);
            }
        }
    }

    /**
     * Maps a strategy value to a style code. -1 gives 3; chart type 12 gives 7 for any other
     * strategy; otherwise strategy % 9 selects 2 through 10, that is the remainder plus 2.
     */
    static int bulletNumberStyle(ChartSeries2 dataPoints, int strategy) {
        if (strategy == -1)
            return 3;
        if (dataPoints.getChartType() == 12)
            return 7;
        // Example: strategy 11 leaves remainder 2 and returns 4. A negative strategy other than
        // -1, such as -5, leaves a negative remainder in Java and reaches the default, returning
        // 1.
        switch (strategy % 9) {
            case 0:
                return 2;

            case 1:
                return 3;

            case 2:
                return 4;

            case 3:
                return 5;

            case 4:
                return 6;

            case 5:
                return 7;

            case 6:
                return 8;

            case 7:
                return 9;

            case 8:
                return 10;

            default:
                return 1;
        }
    }

    /**
     * True only when the host has exactly one series, its chart type is in the listed set, and
     * either its colours vary or its data points differ in format.
     */
    static boolean isSimpleNumberedList(ChartSettings host) {
        ChartSeries2 chartSeries;
        DataPointCollection dataPoints;

        if (host.getSeriesCollectionImpl().size() != 1)
            return false;
        chartSeries = host.getSeriesCollectionImpl().getPointAt(0);
        int[] underlyingArray;
        int h;

        underlyingArray = new int[] {14, 16, 17, 20, 18, 19, 15, 6, 8, 11, 9, 7, 37, 39, 42, 43, 38, 41, 40, 60, 61, 62
                , 63, 64, 57, 59, 58, 12, 13, 28, 30, 31, 33, 32, 34, 29, 21, 23, 22, 24, 26, 25, 27, 50, 52, 53, 55
                , 54, 56, 51};
        // Linear search; h ends equal to the array length only when no listed type matches.
        for (h = 0; h < underlyingArray.length; h++) {
            int dir;

            dir = underlyingArray[h];
            if (chartSeries.getChartType() == dir) {
                break;

            }
        }
        if (h == underlyingArray.length)
            return false;
        dataPoints = chartSeries.getDataPoints();
        chartSeries.getChartType();
        if (chartSeries.isVaryColors())
            return true;
        // With vary-colours off, a series with no data points returns false, and one whose points
        // all share fill, line and marker also returns false.
        if (dataPoints.size() > 0 && !allItemsMatch(dataPoints))
            return true;
        return false;
    }

    /**
     * Compares each point from index 1 onward against point 0 on fill, line and marker, returning
     * false at the first difference. Zero or one point returns true.
     */
    static private boolean allItemsMatch(DataPointCollection dataPoints) {
        int index;

        index = 1;
        while (index < dataPoints.size()) {
            {
                if (!dataPoints.getItem(0).getFill().isEqual(dataPoints.getItem(index).getFill()) ||
                        !dataPoints.getItem(0).getLine().isEqual(dataPoints.getItem(index).getLine()) ||
                        !dataPoints.getItem(0).getMarker().isEqual(dataPoints.getItem(index).getMarker()))
                    return false;
            }

            index++;
        }

        return true;
    }

    /**
     * Lays out and draws one series' data points as numbered or level-labelled items in rows
     * across the line end's area. Each item advances by a fixed unit when the items need several
     * rows, or by its own measured width when they all fit in one row.
     */
    static void layoutNumberedItems(Renderer renderer, LayoutContext context, ChartSeries2 chartSeries) {
        ChartSettings host;
        DataPointCollection dataPoints;
        SizeF bulletItemSize;
        SizeF bulletTextSize;
        SizeF gridSize;
        ArrayList levels;
        int unit;
        int gridWidth;
        int gridHeight;
        int unitItemsPerColumn;
        int numberedItemsCount;
        float itemSpacig;
        float spacingBetweenColmns;
        int totalItemsSize;
        float currentX;
        float currentY;
        int i;

        // The host refresh and the data update run between beginLayout and endLayout, before any
        // measurement, so the sizes below see refreshed data.
        context.getLineEnd().beginLayout();
        host = context.getLineEnd().getHost();
        host.refresh();
        dataPoints = chartSeries.getDataPoints();
        host.getLegendData().update();
        context.getLineEnd().endLayout();
        bulletItemSize = measureIndent(renderer, context).copy();
        bulletTextSize = measureBulletBox(renderer, context, chartSeries).copy();
        // unit is one item's width: bullet cell plus the widest label. For example, 8 plus 32
        // gives 40.
        unit = (int) (bulletItemSize.getWidth() + bulletTextSize.getWidth());
        gridWidth = context.getLineEnd().area.getWidth();
        gridHeight = context.getLineEnd().area.getHeight();
        // Items per row is the usable width divided by unit, forced to at least 1. Area width 200
        // gives (200 - 4) / 40 = 4.
        unitItemsPerColumn = (gridWidth - margin) / unit;
        if (unitItemsPerColumn <= 0)
            unitItemsPerColumn = 1;
        // Row count is the point count over items per row, rounded; 12 points at 4 per row gives 3
        // rows.
        numberedItemsCount = ChartHelper.toIntRounded((float) dataPoints.size() / unitItemsPerColumn);
        // Leftover width shared between the items of a row; all operands are ints, so (200 - 160)
        // / 4 = 10.
        itemSpacig = (gridWidth - unit * unitItemsPerColumn) / unitItemsPerColumn;
        if (itemSpacig < 0)
            itemSpacig = 0;
        // Vertical gap per row, truncated to int. Height 100, label height 12 and 3 rows give (100
        // - 8 - 36) / 3 = 18.
        spacingBetweenColmns = (int) ((gridHeight - 2 * margin - bulletTextSize.getHeight() * numberedItemsCount) / numberedItemsCount);
        // A negative gap lets rows overlap, but by no more than the bullet height times (1 -
        // heightRatio); a bullet 20 high floors the gap at -12.
        if (spacingBetweenColmns < 0) {
            if (-spacingBetweenColmns > bulletItemSize.getHeight() * (1 - heightRatio))
                spacingBetweenColmns = -bulletItemSize.getHeight() * (1 - heightRatio);
        }
        gridSize = measureTotalItems(renderer, context, chartSeries).copy();
        // Width of all items in one row: one bullet cell per point plus the summed label widths.
        totalItemsSize = (int) (bulletItemSize.getWidth() * dataPoints.size() + gridSize.getWidth());
        // When everything fits within the usable width, the code switches to a single row, spreads
        // the leftover width evenly and gives the one row the remaining height.
        if (!(totalItemsSize > gridWidth - margin)) {
            int rowsCount = 1;

            unitItemsPerColumn = 1;
            // Example: 3 points, bullet 8 and labels totalling 60 give 84; in width 200 the gap is
            // (196 - 84) / 3 = 37 under int division. Zero points gives a gap of 0 instead of
            // dividing.
            itemSpacig = dataPoints.size() == 0 ? 0 : (gridWidth - margin - totalItemsSize) / dataPoints.size();
            spacingBetweenColmns = (int) ((gridHeight - bulletTextSize.getHeight() * rowsCount) / rowsCount);
        }
        // Drawing starts inset by margin plus half a gap horizontally and half a row gap
        // vertically, so the spare space is split around the items.
        currentX = context.getLineEnd().area.getX() + margin;
        currentY = context.getLineEnd().area.getY();
        currentX += itemSpacig / 2;
        currentY += spacingBetweenColmns / 2;
        // Label source 1 reads category levels; any other value reads series levels.
        if (chartSeries.getLabelSource() == 1)
            levels = host.getSeriesCollectionImpl().getCategoryLevels();
        else
            levels = host.getSeriesCollectionImpl().getSeriesLevels();
        i = 1;
        // Stops after the last point, or when the current row's top plus 60 percent of a bullet
        // height would pass the area's bottom.
        while (i <= dataPoints.size() && !(currentY + bulletItemSize.getHeight() * (1 - heightRatio) > context.getLineEnd().area.getY() + context.getLineEnd().area.getHeight())) {
            {
                String text;
                RectangleF textBox;
                SizeF stringSize;
                float blockHeight;
                float blockWidth;

                //Draw Bullet
                drawBulletItem(renderer, new RectangleF(currentX, currentY, bulletItemSize.getWidth(), bulletItemSize.getHeight()).copy(),
                        chartSeries, i - 1);

                //Set the text
                text = NumberParser.toText(i);
                // Uses the level label for this point when one exists. If there are levels but
                // fewer than points, the extra points get a single space. With no levels, the
                // 1-based index text set above stays.
                if (i - 1 < levels.size())
                    text = buildNumberLabel((TreeNode) levels.get_Item(i - 1), host.isChannelAvailable());
                else if (levels.size() != 0)
                    text = " ";
                //Create rectangle and draw the text
                blockHeight = (gridWidth - margin) / unitItemsPerColumn;
                blockWidth = bulletTextSize.getHeight();

                //keep the text inside the legend area
                if (currentY + bulletItemSize.getHeight() > context.getLineEnd().area.getY() + context.getLineEnd().area.getHeight()) {
                    blockWidth -= currentY + bulletItemSize.getHeight() - (context.getLineEnd().area.getY() + context.getLineEnd().area.getHeight());
                }

                textBox = new RectangleF(currentX + bulletItemSize.getWidth(), currentY, blockHeight, blockWidth);
                stringSize = renderer.getFont(text, context.getLineEnd().getBounds()).copy();
                // The label is drawn as a string path in the line end's colour, inside the text
                // box beside the bullet.
                renderer.drawStringPath(text, context.getLineEnd().getBounds(), new Brush2(context.getLineEnd().getTransform().getColor()), textBox.copy());

                // Increment currentX
                if (totalItemsSize <= gridWidth - margin) {
                    currentX = currentX + (bulletItemSize.getWidth() + stringSize.getWidth()) + itemSpacig;
                } else {
                    currentX = currentX + unit + itemSpacig;
                    // After every full row, for example after items 4 and 8 at 4 per row, X
                    // returns to the row start and Y moves down one label height plus the row gap.
                    if (i % unitItemsPerColumn == 0) {
                        currentX = context.getLineEnd().area.getX() + margin + itemSpacig / 2;
                        //shift to the next row.
                        currentY = currentY + bulletTextSize.getHeight() + spacingBetweenColmns;
                    }
                }
            }

            i++;
        }
    }

    /**
     * Draws the bullet for data point i of a series. If the collection has no item at that index,
     * the series' default data point supplies the fill, line and marker.
     */
    static void drawBulletItem(Renderer renderer, RectangleF bulletBox, ChartSeries2 chartSeries, int i) {
        DataPointCollection dataPoints;
        DataPoint3 dataPoint;

        chartSeries.getChartType();
        dataPoints = chartSeries.getDataPoints();
        dataPoint = dataPoints.getItem(i);
        if (dataPoint == null)
            dataPoint = chartSeries.getDefaultDataPoint();
        // For ellipse markers the diameter comes from the series marker format size, not from the
        // box, and the circle is centred vertically in the box.
        if (chartSeries.isEllipseMarker()) {
            float lineWeight = chartSeries.getFormat().getMarkerFormat().getSize();
            float diameter;
            RectangleF markBox;
            GraphicsPath path;

            diameter = lineWeight;
            markBox = new RectangleF(bulletBox.getX(), bulletBox.getY() + (bulletBox.getHeight() - diameter) / 2,
                    diameter, diameter);
            path = new GraphicsPath();
            path.addEllipseRectF(markBox.copy());
            dataPoint.getFill().fillPath(path);
            dataPoint.getLine().drawPath(path);
        } else if (!chartSeries.isSpecialType()) {
            float lineWeight = 0;
            float markWidth;
            RectangleF markBox;

            markWidth = bulletBox.getWidth();
            lineWeight = bulletBox.getHeight() / 2;
            markBox = new RectangleF(bulletBox.getX(), bulletBox.getY() + bulletBox.getHeight() / 2 - lineWeight / 2,
                    markWidth, lineWeight);
            dataPoint.getFill().fillRectangle(markBox.copy());
            dataPoint.getLine().drawRectangle(markBox.copy());
        } else {
            if (chartSeries.getText().getFlags()) {
                dataPoint.getLine().drawLine(bulletBox.getX(), bulletBox.getY() + bulletBox.getHeight() / 2,
                        bulletBox.getX() + bulletBox.getWidth(), bulletBox.getY() + bulletBox.getHeight() / 2);
            }
            if (dataPoint.getMarker().isVisible()) {
                float xc;
                float yc;
                float sizeLimit = 0;
                float imageWidth;

                xc = bulletBox.getX() + bulletBox.getWidth() / 2;
                yc = bulletBox.getY() + bulletBox.getHeight() / 2;
                // Marker size rule: a size of 0 uses box height times heightRatio, and a size
                // within that limit is used as it is. Otherwise the limit is enlarged by the
                // marker size over the picture height, capped at 1.
                if (chartSeries.getMarker().getSize() == 0)
                    sizeLimit = bulletBox.getHeight() * heightRatio;
                else {
                    if (chartSeries.getMarker().getSize() <= bulletBox.getHeight() * heightRatio)
                        sizeLimit = chartSeries.getMarker().getSize();
                    else {
                        // Example: box 20 gives a limit of 8. Marker 12 with picture height 24
                        // gives 0.5, so 8 times 1.5 = 12; marker 30 with picture height 10 gives
                        // 3, capped to 1, so 16.
                        imageWidth = chartSeries.getMarker().getSize() / chartSeries.getFormat().getPicture().getHeight();
                        if (imageWidth > 1)
                            imageWidth = 1;
                        sizeLimit = bulletBox.getHeight() * heightRatio * (1 + imageWidth);
                    }
                }
                dataPoint.getMarker().draw(xc, yc, sizeLimit);
            }
        }
    }

    /**
     * Returns the widest and the tallest label among the series' points, each kept independently.
     * No points gives 0 by 0.
     */
    static SizeF measureBulletBox(Renderer renderer, LayoutContext context, ChartSeries2 chartSeries) {
        DataPointCollection dataPoints;
        SizeF maxWidth;
        SizeF size;
        ChartSettings host;
        ArrayList levels;
        int i;

        dataPoints = chartSeries.getDataPoints();
        maxWidth = new SizeF(0, 0);
        size = new SizeF();
        host = context.getLineEnd().getHost();
        // Label source 1 reads category levels and any other value reads series levels, matching
        // the choice in layoutNumberedItems.
        if (chartSeries.getLabelSource() == 1)
            levels = host.getSeriesCollectionImpl().getCategoryLevels();
        else
            levels = host.getSeriesCollectionImpl().getSeriesLevels();

        if (levels.size() > 0) {
            i = 0;
            while (i < dataPoints.size()) {
                {
                    // Level labels are measured only when the levels cover every point; otherwise
                    // each point is measured as a single space, the same text that
                    // layoutNumberedItems draws.
                    if (levels.size() >= dataPoints.size())
                        renderer.getFont(buildNumberLabel((TreeNode) levels.get_Item(i), host.isChannelAvailable()), context.getLineEnd().getBounds()).measure(size);
                    else
                        renderer.getFont(" ", context.getLineEnd().getBounds()).measure(size);
                    if (maxWidth.getWidth() < size.getWidth())
                        maxWidth.setWidth(size.getWidth());
                    if (maxWidth.getHeight() < size.getHeight())
                        maxWidth.setHeight(size.getHeight());
                }

                i++;
            }
        } else {
            //numbered 1,2,3,4...
            i = 1;
            // Without levels the labels are the numbers 1 to n, so the widest one is usually the
            // one with the most digits.
            while (i <= dataPoints.size()) {
                {
                    renderer.getFont(NumberParser.toText(i), context.getLineEnd().getBounds()).measure(size);
                    if (maxWidth.getWidth() < size.getWidth())
                        maxWidth.setWidth(size.getWidth());
                    if (maxWidth.getHeight() < size.getHeight())
                        maxWidth.setHeight(size.getHeight());
                }

                i++;
            }
        }

        return maxWidth;
    }

    /**
     * Builds a label by walking up the parent chain and prefixing each ancestor's formatted value
     * plus a space. For example, a leaf "A" under a parent "Total" gives "Total A".
     */
    private static String buildNumberLabel(NumberingLevel firstLevel, boolean channelAvailable) {
        NumberingLevel nextLevel;
        String label;

        nextLevel = firstLevel;
        label = formatNumberLevel(nextLevel, channelAvailable);
        while (nextLevel.getParent() != null) {
            {
                nextLevel = nextLevel.getParent();
                label = StringHelper.concat(new String[] {formatNumberLevel(nextLevel, channelAvailable), " ", label});
            }
        }

        return label;
    }

    /**
     * Formats one level's value with its own format code. Date levels are first converted by
     * TypeConverter and ChartHelper.toIntTruncated, which takes the channel flag, and the result's
     * value is formatted.
     */
    private static String formatNumberLevel(NumberingLevel currentLevel, boolean channelAvailable) {
        String format;

        format = currentLevel.getFormatCode();
        if (currentLevel.isDate()) {
            return CellNumberFormatter.formatValue(ChartHelper.toIntTruncated(TypeConverter.convert(currentLevel.getValue()), channelAvailable)
                    .getResult().getValue(), format, false);
        } else {
            return CellNumberFormatter.formatValue(currentLevel.getValue(), format, false);
        }
    }

    /**
     * Sums label widths as for one row and keeps the tallest height. In the level case it iterates
     * over the levels rather than the points, measuring a single space each time when the levels
     * are fewer than the points.
     */
    static SizeF measureTotalItems(Renderer renderer, LayoutContext context, ChartSeries2 chartSeries) {
        DataPointCollection dataPoints;
        SizeF totalSize;
        SizeF size;
        ChartSettings host;
        ArrayList levels;
        int i;

        host = context.getLineEnd().getHost();
        dataPoints = chartSeries.getDataPoints();
        totalSize = new SizeF(0, 0);
        size = new SizeF();
        if (chartSeries.getLabelSource() == 1)
            levels = host.getSeriesCollectionImpl().getCategoryLevels();
        else
            levels = host.getSeriesCollectionImpl().getSeriesLevels();
        if (levels.size() > 0) {
            i = 0;
            while (i < levels.size()) {
                {
                    if (levels.size() >= dataPoints.size())
                        renderer.getFont(buildNumberLabel((TreeNode) levels.get_Item(i), host.isChannelAvailable()), context.getLineEnd().getBounds()).measure(size);
                    else
                        renderer.getFont(" ", context.getLineEnd().getBounds()).measure(size);
                    totalSize.setWidth(totalSize.getWidth() + size.getWidth());
                    if (totalSize.getHeight() < size.getHeight())
                        totalSize.setHeight(size.getHeight());
                }

                i++;
            }
        } else {
            // number sequence 1,2,3,4...
            i = 1;
            while (i <= dataPoints.size()) {
                {
                    renderer.getFont(NumberParser.toText(i), context.getLineEnd().getBounds()).measure(size);
                    totalSize.setWidth(totalSize.getWidth() + size.getWidth());
                    if (totalSize.getHeight() < size.getHeight())
                        totalSize.setHeight(size.getHeight());
                }

                i++;
            }
        }

        return totalSize;
    }

    /**
     * Bullet cell sized from the tallest label: width is that height times heightRatio, so a
     * height of 20 gives 8 by 20.
     */
    static SizeF measureBulletItems(Renderer renderer, LayoutContext context, ChartSeries2 chartSeries) {
        SizeF itemSize;
        float itemWidth;
        float itemHeight;

        itemSize = measureBulletBox(renderer, context, chartSeries).copy();
        itemWidth = itemSize.getHeight() * heightRatio;
        itemHeight = itemSize.getHeight();
        return new SizeF(itemWidth, itemHeight);
    }

    /**
     * Block size for one series' items. When auto size is off, the line end's fixed size is
     * returned. Codes 5 and 0 lay the items out in rows; every other code stacks them in a column.
     */
    static IntSize computeGridSize(Renderer renderer, LayoutContext context, ChartSeries2 chartSeries) {
        DataPointCollection dataPoints;
        SizeF boxSize;
        int gridWidth;
        int gridHeight;

        if (!context.getLineEnd().isAutoSize()) {
            return context.getLineEnd().getFixedSize();
        }
        dataPoints = chartSeries.getDataPoints();
        boxSize = new SizeF();
        if (context.getAlignment() != 5 && context.getAlignment() != 0) {
            SizeF indentSize;

            indentSize = measureIndent(renderer, context).copy();
            measureBulletBox(renderer, context, chartSeries).measure(boxSize);
            // Column width is margin plus bullet cell plus widest label plus 1. Height is one
            // label height per point plus 2 margins; margin 4, cell 8, label 40 by 12 and 5 points
            // give 53 by 68.
            gridWidth = (int) (margin + indentSize.getWidth() + boxSize.getWidth()) + 1;
            gridHeight = (int) (boxSize.getHeight() + 2 * margin + (dataPoints.size() - 1) * boxSize.getHeight());
            // The column is clamped to the host width and to the chart height minus padding on
            // both sides.
            if (gridWidth > context.getLineEnd().getHost().getWidth())
                gridWidth = context.getLineEnd().getHost().getWidth();
            if (gridHeight > context.getLineEnd().getHost().getChartSize().getHeight() - 2 * LayoutSpacing.padding)
                gridHeight = context.getLineEnd().getHost().getChartSize().getHeight() - 2 * LayoutSpacing.padding;
        } else {
            SizeF indentSize;
            SizeF totalItemsSize;
            int itemWidth;
            int availableWidth;
            int itemsPerRow;
            int bulletGridWidth;

            indentSize = measureIndent(renderer, context).copy();
            totalItemsSize = measureBulletBox(renderer, context, chartSeries).copy();
            // In row mode, one item's width is the bullet cell plus the widest label plus 1.
            itemWidth = (int) (indentSize.getWidth() + totalItemsSize.getWidth()) + 1;
            availableWidth = context.getLineEnd().getHost().getChartSize().getWidth() - 2 * LayoutSpacing.padding - margin;
            // Items per row is the chart width less padding and margin, divided by item width,
            // with a minimum of 1.
            itemsPerRow = availableWidth / itemWidth;
            if (itemsPerRow == 0)
                itemsPerRow = 1;
            measureTotalItems(renderer, context, chartSeries).measure(boxSize);
            bulletGridWidth = (int) (indentSize.getWidth() * chartSeries.getDataPoints().size() + boxSize.getWidth()) + 1;
            // If all items fit in a single row, the block is one label high plus 2 margins.
            if (bulletGridWidth <= availableWidth) {
                gridWidth = margin + bulletGridWidth;
                gridHeight = (int) boxSize.getHeight() + 2 * margin;
            } else {
                int columnsPerRow;
                int rowsPerColumn;

                // columnsPerRow receives the row count and rowsPerColumn the items per row; for
                // example, 10 points at 4 per row give 3 rows of 3.
                columnsPerRow = ChartHelper.toIntRounded((double) chartSeries.getDataPoints().size() / itemsPerRow);
                rowsPerColumn = ChartHelper.toIntRounded((double) chartSeries.getDataPoints().size() / columnsPerRow);
                gridWidth = margin + rowsPerColumn * itemWidth;
                gridHeight = columnsPerRow * (int) boxSize.getHeight() + 2 * margin;
            }
            // The height is clamped to the chart height minus padding on both sides.
            if (gridHeight > context.getLineEnd().getHost().getChartSize().getHeight() - 2 * LayoutSpacing.padding)
                gridHeight = context.getLineEnd().getHost().getChartSize().getHeight() - 2 * LayoutSpacing.padding;
        }
        return new IntSize(gridWidth, gridHeight);
    }

    /**
     * Sizes a series' block, positions it against the host plot rectangle by alignment code, and
     * stores the result in tempRect. availableArea is used only through element 0, which is
     * reduced so later layout leaves room for the block plus block_padding.
     */
    static IntPoint layoutAlignedBlock(Renderer renderer, LayoutContext context, ChartSeries2 chartSeries, IntRect[] availableArea) {
        ChartSettings host;
        float currentX = 0;
        float currentY = 0;
        IntSize size;
        int space;
        int blockSpace;
        float x = 0;
        float y = 0;

        host = context.getLineEnd().getHost();
        size = computeGridSize(renderer, context, chartSeries).copy();
        space = LayoutSpacing.padding;
        blockSpace = LayoutSpacing.block_padding;
        // The size is stored before the switch so tempRect carries it even on the early return for
        // code 3.
        context.getLineEnd().tempRect.setSize(size.copy());

        switch (context.getAlignment()) {
            // Code 0: centred horizontally, resting padding above the plot bottom; the available
            // height shrinks.
            case 0:
                x = (host.getWidth() - size.getWidth()) / 2;
                y = host.getPlotRect().getBottom() - space - size.getHeight();
                availableArea[0].setHeight(availableArea[0].getHeight() - (size.getHeight() + blockSpace));
                break;

            // Code 4: against the plot's right edge, centred vertically; the available width
            // shrinks.
            case 4:
                x = host.getPlotRect().getRight() - space - size.getWidth();
                y = (host.getHeight() - size.getHeight()) / 2;
                availableArea[0].setWidth(availableArea[0].getWidth() - (size.getWidth() + blockSpace));
                break;

            // Code 2: against the plot's left edge; the available area moves right and narrows by
            // the same amount.
            case 2:
                x = host.getPlotRect().getX() + space;
                y = (host.getHeight() - size.getHeight()) / 2;
                availableArea[0].setX(availableArea[0].getX() + (size.getWidth() + blockSpace));
                availableArea[0].setWidth(availableArea[0].getWidth() - (size.getWidth() + blockSpace));
                break;

            // Code 5: centred below the plot top, the title's height and a block gap; the
            // available area moves down and shrinks.
            case 5:
                x = (host.getWidth() - size.getWidth()) / 2;
                y = host.getPlotRect().getY() + space + context.getLineEnd().getHost().getTitle().getLayout().rect.getHeight() + blockSpace;
                availableArea[0].setY(availableArea[0].getY() + size.getHeight() + blockSpace);
                availableArea[0].setHeight(availableArea[0].getHeight() - (size.getHeight() + blockSpace));
                break;

            // Code 1: top right, below the title only when the title is visible; only the
            // available width shrinks.
            case 1:
                x = host.getPlotRect().getRight() - space - size.getWidth();
                if (context.getLineEnd().getHost().getTitle().isVisible())
                    y = host.getPlotRect().getY() + space + context.getLineEnd().getHost().getTitle().getLayout().rect.getHeight() + blockSpace;
                else
                    y = host.getPlotRect().getY() + space;
                availableArea[0].setWidth(availableArea[0].getWidth() - (size.getWidth() + blockSpace));
                break;

            case 3:
                // Code 3 scales relative coordinates by plot size over 4000; relative X 1000 on a
                // plot 800 wide gives 200. availableArea is left untouched.
                currentX = context.getLineEnd().getRelativeX() * host.getPlotRect().getWidth() / 4000;
                currentY = context.getLineEnd().getRelativeY() * host.getPlotRect().getHeight() / 4000;
                context.getLineEnd().tempRect.setX((int) currentX);
                context.getLineEnd().tempRect.setY((int) currentY);
                context.getLineEnd().tempRect.setSize(size.copy());
                return new IntPoint(context.getLineEnd().tempRect.getX(), context.getLineEnd().tempRect.getY());

            // Any other code leaves x and y at 0 and the available area unchanged.
            default:
                break;
        }

        context.getLineEnd().tempRect.setX((int) x);
        context.getLineEnd().tempRect.setY((int) y);
        context.getLineEnd().tempRect.setSize(size.copy());
        return new IntPoint(context.getLineEnd().tempRect.getX(), context.getLineEnd().tempRect.getY());
    }

    /**
     * Same placement scheme as layoutAlignedBlock, but measured against the whole host size and
     * not the plot rectangle, and with the size taken from copyRect.
     */
    static IntPoint layoutPlainBlock(Renderer renderer, LayoutContext context, IntRect[] availableArea) {
        float currentX = 0;
        float currentY = 0;
        IntSize size;
        int chartHeight;
        int chartWidth;
        int blockSpace;
        int space;
        float x = 0;
        float y = 0;

        size = new IntSize();
        // copyRect also sets the context's vertical-layout flag, which later decides how the
        // entries flow.
        copyRect(renderer, context).copyTo(size);
        chartHeight = context.getLineEnd().getHost().getHeight();
        chartWidth = context.getLineEnd().getHost().getWidth();
        space = LayoutSpacing.padding;
        blockSpace = LayoutSpacing.block_padding;

        switch (context.getAlignment()) {
            case 0:
                x = (chartWidth - size.getWidth()) / 2;
                y = chartHeight - space - size.getHeight();
                availableArea[0].setHeight(availableArea[0].getHeight() - (size.getHeight() + blockSpace));
                break;

            case 4:
                x = chartWidth - space - size.getWidth();
                y = (chartHeight - size.getHeight()) / 2;
                availableArea[0].setWidth(availableArea[0].getWidth() - (size.getWidth() + blockSpace));
                break;

            case 2:
                x = space;
                y = (chartHeight - size.getHeight()) / 2;
                availableArea[0].setX(availableArea[0].getX() + (size.getWidth() + blockSpace));
                availableArea[0].setWidth(availableArea[0].getWidth() - (size.getWidth() + blockSpace));
                break;

            case 5:
                x = (chartWidth - size.getWidth()) / 2;
                y = space + context.getLineEnd().getHost().getTitle().getLayout().rect.getHeight() + blockSpace;
                availableArea[0].setY(availableArea[0].getY() + size.getHeight() + blockSpace);
                availableArea[0].setHeight(availableArea[0].getHeight() - (size.getHeight() + blockSpace));
                break;

            // Code 1 here also moves the available area down by the block height, unlike
            // layoutAlignedBlock.
            case 1:
                x = chartWidth - space - size.getWidth();
                if (context.getLineEnd().getHost().getTitle().isVisible())
                    y = space + context.getLineEnd().getHost().getTitle().getLayout().rect.getHeight() + blockSpace;
                else
                    y = space;
                availableArea[0].setWidth(availableArea[0].getWidth() - (size.getWidth() + blockSpace));
                availableArea[0].setY(availableArea[0].getY() + size.getHeight() + blockSpace);
                break;

            case 3:
                // Code 3 uses the line end's custom coordinates directly, with no scaling, and
                // reserves no area.
                currentX = context.getLineEnd().getCustomX();
                currentY = context.getLineEnd().getCustomY();

                context.getLineEnd().tempRect.setX((int) currentX);
                context.getLineEnd().tempRect.setY((int) currentY);
                context.getLineEnd().tempRect.setSize(size.copy());
                return new IntPoint(context.getLineEnd().tempRect.getX(), context.getLineEnd().tempRect.getY());

            default:
                break;
        }
        context.getLineEnd().tempRect.setX((int) x);
        context.getLineEnd().tempRect.setY((int) y);
        context.getLineEnd().tempRect.setSize(size.copy());
        return new IntPoint(context.getLineEnd().tempRect.getX(), context.getLineEnd().tempRect.getY());
    }

    /**
     * Computes the entry block size and sets the context's vertical-layout flag. When auto size is
     * off, the fixed size is returned, with the flag set from the alignment alone.
     */
    static IntSize copyRect(Renderer renderer, LayoutContext context) {
        SizeF symbolSize;
        ChartSettings host;
        LineEnd lineEnd;
        int indent;
        int spacing;
        int entryCount;
        SizeF entrySize;
        int gridWidth;
        int gridHeight;

        symbolSize = measureEntrySymbol(renderer, context).copy();
        host = context.getLineEnd().getHost();
        lineEnd = context.getLineEnd();
        if (!lineEnd.isAutoSize()) {
            IntSize fixedSize;
            SizeF itemSize;

            fixedSize = lineEnd.getFixedSize().copy();
            itemSize = measureMaxItemSize(renderer, context, new SizeF(host.getWidth(), host.getHeight())).copy();
            ChartHelper.toIntRounded(symbolSize.getWidth() + itemSize.getWidth());
            // Codes 0 and 5 mean rows, and codes 1, 2 and 4 mean a column; any other code keeps
            // the flag as it was.
            switch (context.getAlignment()) {
                case 0:
                case 5:
                    context.setVerticalLayout(false);
                    break;
                case 1:
                case 2:
                case 4:
                    context.setVerticalLayout(true);
                    break;
                default:
                    break;
            }
            return fixedSize;
        }
        indent = context.getIndent();
        spacing = context.getSpacing();
        context.getLineEnd().getHost().getSeriesCollectionImpl();
        entryCount = context.getEntries().getVisibleCount();
        new SizeF();
        entrySize = new SizeF();
        // Column mode applies to codes other than 5 and 0, except code 3 with horizontal layout
        // already chosen, which falls to row mode.
        if (context.getAlignment() != 5 && context.getAlignment() != 0 && (context.getAlignment() != 3 || context.isVerticalLayout())) {
            int maxHeight;
            int maxWidth;

            // Entries are stacked in a single column
            context.setVerticalLayout(true);
            maxHeight = host.getChartSize().getHeight() - 2 * LayoutSpacing.padding;
            // A column is limited to a third of the host width, and its entries are measured
            // within that width.
            maxWidth = host.getWidth() / 3;
            measureMaxItemSize(renderer, context, new SizeF(maxWidth, maxHeight).copy()).measure(entrySize);
            // Example: indent 4, symbol 10, entry 60 by 14, spacing 2 and 5 entries give width 74
            // and height 8 + 5 times 16 = 88.
            gridWidth = ChartHelper.toIntRounded(indent + symbolSize.getWidth() + entrySize.getWidth());
            gridHeight = ChartHelper.toIntRounded(2 * indent + entryCount * (entrySize.getHeight() + spacing));
            if (gridWidth > maxWidth)
                gridWidth = maxWidth;
            if (gridHeight > maxHeight)
                gridHeight = maxHeight;
        } else {
            SizeF maxArea;
            SizeF rowSize;
            int itemWidth;
            int availableWidth;
            int itemsPerRow;
            int rowWidth;

            // Entries are laid out in rows
            maxArea = new SizeF(context.getLineEnd().getHost().getWidth() - 2 * LayoutSpacing.padding,
                    context.getLineEnd().getHost().getChartSize().getHeight() / 2 - LayoutSpacing.padding);
            // Row mode measures entries within the host width less padding and half the chart
            // height less padding.
            measureMaxItemSize(renderer, context, maxArea.copy()).measure(entrySize);
            itemWidth = ChartHelper.toIntRounded(symbolSize.getWidth() + entrySize.getWidth());
            availableWidth = ChartHelper.toInt(maxArea.getWidth()) - indent;
            // Items per row is the available width over one item's width, with a minimum of 1.
            itemsPerRow = availableWidth / itemWidth;
            if (itemsPerRow == 0)
                itemsPerRow = 1;
            rowSize = measureItemWidths(renderer, context, maxArea.copy()).copy();
            // Width of every visible entry in one row: one symbol per entry plus the summed text
            // widths, each already padded by spacing.
            rowWidth = ChartHelper.toIntRounded(symbolSize.getWidth() * entryCount + rowSize.getWidth());
            // When that single row fits, the block is one row high plus 2 indents.
            if (rowWidth <= availableWidth) {
                context.setVerticalLayout(false);
                gridWidth = indent + rowWidth + spacing;
                gridHeight = ChartHelper.toIntRounded(rowSize.getHeight() + 2 * indent);
            } else {
                int maxHalfHeight;

                context.setVerticalLayout(false);
                // Otherwise the width holds itemsPerRow items, and the height is the rounded row
                // count times (entry height plus spacing) plus 2 indents.
                gridWidth = indent + itemsPerRow * itemWidth + spacing;
                gridHeight = ChartHelper.toIntRounded((float) entryCount / itemsPerRow) * (ChartHelper.toIntRounded(entrySize.getHeight()) + spacing) + 2 * indent;
                maxHalfHeight = host.getChartSize().getHeight() / 2 - LayoutSpacing.padding;
                // A grid taller than half the chart is cut to whole rows. The loop below steps
                // itemCount by itemsPerRow, and fittedHeight is computed from the count before
                // each step.
                if (gridHeight > maxHalfHeight) {
                    int fittedHeight = 0;
                    int itemCount = 0;

                    // Find the tallest row count that still fits
                    for (; fittedHeight <= maxHalfHeight && itemCount <= entryCount;
                            fittedHeight = ChartHelper.toIntRounded((float) itemCount / itemsPerRow) * (ChartHelper.toIntRounded(entrySize.getHeight()) + spacing) + 2 * indent,
                            itemCount += itemsPerRow) {
                    }
                    // Example: 20 entries, 3 per row, row 16, indent 4 and limit 40. The loop ends
                    // with fittedHeight 56 and itemCount 12; 12 is below 20, so one row is
                    // removed, giving 40.
                    if (itemCount < entryCount && fittedHeight != maxHalfHeight) {
                        if (fittedHeight > maxHalfHeight)
                            gridHeight = fittedHeight - (ChartHelper.toIntRounded(entrySize.getHeight()) + spacing);
                    } else {
                        gridHeight = fittedHeight;
                    }
                }
            }
            // Clamps the row-mode block to the chart height minus padding on both sides.
            if (gridHeight > host.getChartSize().getHeight() - 2 * LayoutSpacing.padding)
                gridHeight = host.getChartSize().getHeight() - 2 * LayoutSpacing.padding;
        }
        return new IntSize(gridWidth, gridHeight);
    }

    /**
     * Sums the widths of visible entries, each measured within maxWidth and padded by spacing on
     * both sides, and keeps the tallest height. Hidden entries add nothing.
     */
    static SizeF measureItemWidths(Renderer renderer, LayoutContext context, SizeF maxWidth) {
        SizeF totalSize;
        SizeF size;
        LegendEntryCollection chartItems;
        int spaceWidth;
        int index;

        context.getLineEnd().getHost();
        chartItems = context.getEntries();
        totalSize = new SizeF(0, 0);
        size = new SizeF();
        spaceWidth = context.getSpacing();
        index = 0;
        while (index < chartItems.size()) {
            {
                SizeF textSize;
                String textValue;

                textValue = chartItems.getEntry(index).getText();
                if (!chartItems.getEntry(index).isHidden()) {
                    textSize = TextBlockFactory.measure(renderer, textValue, context.getLineEnd().getBounds(), maxWidth.copy());
                    textSize.measure(size);
                    size.setWidth(size.getWidth() + 2 * spaceWidth);
                    totalSize.setWidth(totalSize.getWidth() + size.getWidth());
                    if (totalSize.getHeight() < size.getHeight())
                        totalSize.setHeight(size.getHeight());
                }
            }

            index++;
        }
        return totalSize;
    }

    /**
     * When every entry has a uniform size, the context's entry size is used; otherwise the symbol
     * is the bullet size wide and the font size high.
     */
    static SizeF measureEntrySymbol(Renderer renderer, LayoutContext context) {
        if (context.getEntries().isUniformSize()) {
            return context.getEntrySize();
        }
        return new SizeF(context.getBulletSize(), context.getLineEnd().getFontSize());
    }

    /**
     * Largest width and largest height among visible entries, each measured within maxSize and
     * padded by twice the spacing; hidden entries are skipped.
     */
    static SizeF measureMaxItemSize(Renderer renderer, LayoutContext context, SizeF maxSize) {
        SizeF boundSize;
        LegendEntryCollection chartItems;
        SizeF maxItemSize;
        SizeF size;
        int spaceWidth;
        int index;

        boundSize = new SizeF(maxSize.getWidth(), maxSize.getHeight());
        chartItems = context.getEntries();
        maxItemSize = new SizeF(0, 0);
        size = new SizeF();
        spaceWidth = context.getSpacing();
        index = 0;
        while (index < chartItems.size()) {
            {
                BulletItem item = chartItems.getEntry(index);

                if (!item.isHidden()) {
                    TextBlockFactory.measure(renderer, item.getText(), context.getLineEnd().getBounds(), boundSize.copy()).measure(size);
                    size.setWidth(size.getWidth() + 2 * spaceWidth);
                    if (maxItemSize.getWidth() < size.getWidth())
                        maxItemSize.setWidth(size.getWidth());
                    if (maxItemSize.getHeight() < size.getHeight())
                        maxItemSize.setHeight(size.getHeight());
                }
            }

            index++;
        }
        return maxItemSize;
    }

    /**
     * Draws the visible entries in the context's order, either in one spaced row or in a wrapped
     * grid, clipped to the line end's area.
     */
    static void layoutNumberedList(Renderer renderer, LayoutContext context, boolean listStyle, ChartSeries2 chartSeries) {
        ChartSettings host;
        ArrayList bulletList;
        int numberListCount;
        float currentX = 0;
        float currentY = 0;
        float x;
        float y;
        SizeF bulletBox;
        int indentLevel;
        int spaceSize;
        float lineSpace;
        float lineSpacing;
        float unitSize;
        float itemSpace;
        int columns;
        int itemUnitWidth;
        int itemsPerRow;
        boolean isLineSpaced;
        float maxAreaHeight;
        int availableWidth;
        int availableHeight;
        SizeF maxItemHeight;
        SizeF maxItemWidth;
        SizeF itemBox;
        int listHeight;
        RectangleF rectangle;
        GraphicsState graphicsState;
        StringFormat stringFormat;

        context.getLineEnd().beginLayout();
        // The visible entries are read between beginLayout and endLayout; everything after works
        // on this list.
        bulletList = context.getEntries().getVisibleEntries(context.getOrder(), listStyle);
        numberListCount = bulletList.size();
        host = context.getLineEnd().getHost();
        context.getLineEnd().endLayout();
        bulletBox = measureEntrySymbol(renderer, context).copy();
        indentLevel = context.getIndent();
        spaceSize = context.getSpacing();
        lineSpace = context.getMinSpacing();
        lineSpacing = context.getMinMultilineSpacing();
        columns = 1;
        availableWidth = context.getLineEnd().area.getWidth();
        availableHeight = context.getLineEnd().area.getHeight();
        maxItemHeight = SizeF.EMPTY.copy();
        itemUnitWidth = 0;
        itemBox = SizeF.EMPTY.copy();
        maxItemWidth = measureItemWidths(renderer, context, new SizeF(host.getWidth(), host.getHeight())).copy();
        // Uses the taller of the area and the one-row text height, so the multi-row measurement
        // below has at least that much height.
        maxAreaHeight = context.getLineEnd().area.getHeight() < maxItemWidth.getHeight() ? maxItemWidth.getHeight()
                : context.getLineEnd().area.getHeight();

        //Make space between items, in case we will use one row layout.
        listHeight = (int) (bulletBox.getWidth() * numberListCount + maxItemWidth.getWidth());
        isLineSpaced = false;
        // Flat layout: listHeight is really the total width of all symbols and texts; for example,
        // 4 entries with symbol 10 and texts totalling 120 give 160.
        if (listHeight <= availableWidth - indentLevel) {
            //flat layout
            int rowsCount = 1;

            itemsPerRow = numberListCount;
            // The leftover width is split into count + 1 gaps; area 300 and indent 4 give (300 - 4
            // - 160) / 5 = 27.2.
            itemSpace = (float) (availableWidth - indentLevel - listHeight) / (itemsPerRow + 1);
            unitSize = (float) (availableHeight - context.getLineHeight() * rowsCount) / rowsCount;
            isLineSpaced = true;
        } else {
            //Here, the items will be placed in more than one row
            int rowWidth;
            int textAreaWidth;
            int fitCount;
            int rowsPerColumn;
            int visibleRows;

            rowWidth = context.getLineEnd().area.getWidth() - indentLevel;
            // Text width available to one entry once its symbol is taken off the row width.
            textAreaWidth = rowWidth - (int) bulletBox.getWidth();
            itemBox = new SizeF(textAreaWidth, maxAreaHeight);
            measureMaxItemSize(renderer, context, itemBox.copy()).measure(maxItemHeight);
            itemUnitWidth = (int) (bulletBox.getWidth() + maxItemHeight.getWidth());
            //Get number of columns and rows to place items in.
            fitCount = ChartHelper.roundToNearestInt((float) rowWidth / itemUnitWidth);
            // fitCount is the row width over one entry's width, rounded and kept at least 1.
            if (fitCount < 1)
                fitCount = 1;
            rowsPerColumn = ChartHelper.toIntRounded((float) numberListCount / fitCount);
            // Rows come from the count over fitCount, and items per row are derived back from the
            // rows, so the rows come out evenly filled.
            itemsPerRow = ChartHelper.toIntRounded((float) numberListCount / rowsPerColumn);
            // Get column spacing
            itemSpace = (float) (rowWidth - itemUnitWidth * itemsPerRow) / itemsPerRow;
            // Get row spacing
            visibleRows = (int) (availableHeight / maxItemHeight.getHeight());
            // Rows that fit the area height are capped at the rows actually needed, and the
            // leftover height is shared as the row gap.
            if (visibleRows > rowsPerColumn)
                visibleRows = rowsPerColumn;
            unitSize = (availableHeight - maxItemHeight.getHeight() * visibleRows) / visibleRows;
            // columns is the entry height over the font size, for example 30 over 10 gives 3;
            // above 1, the multiline minimum spacing applies.
            columns = ChartHelper.toIntRounded(maxItemHeight.getHeight() / context.getLineEnd().getFontSize());
        }

        // A negative column gap is raised to 0, and the row gap never goes below the context's
        // minimum spacing.
        if (itemSpace < 0) itemSpace = 0;
        if (columns > 1) {
            if (unitSize < lineSpacing) unitSize = lineSpacing;
        } else {
            if (unitSize < lineSpace) unitSize = lineSpace;
        }

        // A flat row starts one full gap in from the indent, because gaps also sit at both ends;
        // the grid starts half a gap in.
        x = context.getLineEnd().area.getX() + indentLevel + itemSpace / (isLineSpaced ? 1 : 2);
        y = context.getLineEnd().area.getY() + unitSize / 2f;

        // The graphics state is saved before clipping to the area and restored after the loop, so
        // the clip does not outlive this call.
        graphicsState = renderer.save();
        renderer.getClip().copy();
        renderer.setClip(context.getLineEnd().area.toRectangleF());
        stringFormat = new StringFormat(StringFormat.getDefault());

        for (int n = 0; n < bulletList.size(); n++) {
            BulletItem item;
            String text;
            PointF p;

            item = (BulletItem) bulletList.get_Item(n);

            // Stops before an entry whose text box would reach the area bottom.
            if (y + maxItemHeight.getHeight() >= context.getLineEnd().area.getBottom())
                break;

            drawListItemBullet(renderer, context, new RectangleF(x, y, bulletBox.getWidth(), bulletBox.getHeight()).copy(), item);
            //Draw item text
            text = item.getText();
            // Text starts after the symbol plus one spacing.
            p = new PointF(x + bulletBox.getWidth() + spaceSize, y);
            if (isLineSpaced) {
                IntSize availRectSize;
                SizeF textSize;

                renderer.drawStringAt(text, context.getLineEnd().getBounds(), new Brush2(context.getLineEnd().getTransform().getColor()), p.getX(), p.getY(), stringFormat);
                availRectSize = context.getLineEnd().area.getSize().copy();
                // The measuring box is given at least the font size plus 1 in height so a single
                // line can still be measured.
                if (availRectSize.getHeight() < context.getLineEnd().getFontSize()) {
                    availRectSize.setHeight(ChartHelper.toInt(context.getLineEnd().getFontSize() + 1.0F));
                }
                //Measure item size.
                textSize = TextBlockFactory.measureText(renderer, text, context.getLineEnd().getBounds(), availRectSize.copy()).copy();

                // Each flat entry advances by its own symbol and text width, plus spacing on both
                // sides, plus the gap.
                x = x + (bulletBox.getWidth() + textSize.getWidth() + 2 * spaceSize) + itemSpace;
            } else {
                // Grid entries draw into a box of the measured item size, rounded, and advance by
                // a fixed unit.
                float rectWidth = ChartHelper.toIntRounded(itemBox.getWidth());
                float rectHeight = ChartHelper.toIntRounded(itemBox.getHeight());
                rectangle = new RectangleF(p.getX(), p.getY(), rectWidth, rectHeight);
                renderer.drawStringInRect(text, context.getLineEnd().getBounds(), new Brush2(context.getLineEnd().getTransform().getColor()), rectangle.copy(), stringFormat);

                x = x + itemUnitWidth + itemSpace;
                // After every itemsPerRow entries, X returns to the row start and Y moves down one
                // entry height plus the row gap.
                if ((n + 1) % itemsPerRow == 0) {
                    x = context.getLineEnd().area.getX() + indentLevel + itemSpace / (isLineSpaced ? 1 : 2);
                    y = y + maxItemHeight.getHeight() + unitSize;
                }
            }
        }
        renderer.restore(graphicsState);
    }

    /**
     * Draws an entry's symbol by kind: kind 2 a line across the box, kind 1 the series symbol, and
     * any other kind nothing.
     */
    static void drawListItemBullet(Renderer renderer, LayoutContext context, RectangleF bulletBox, BulletItem bulletItem) {
        RectangleF markBox;
        int lineThickness;

        // Line weights are capped at a value derived from the font size; see getBulletWidthUnits.
        lineThickness = getBulletWidthUnits(context);

        if (bulletItem.getKind() == 2) {
            //mark as line
            PointF p1 = new PointF(bulletBox.getX(), bulletBox.getY() + bulletBox.getHeight() / 2);
            PointF p2 = new PointF(bulletBox.getRight(), bulletBox.getY() + bulletBox.getHeight() / 2);

            // The line format is cloned before its weight is capped, and it is drawn across the
            // full box width at mid height.
            LineFormat lineItem = (LineFormat) bulletItem.getSource().getLine().deepClone();
            if (lineItem.getWeight() > lineThickness)
                lineItem.getPen().setWeight(lineThickness);
            lineItem.drawLine(p1.copy(), p2.copy());

        } else if (bulletItem.getKind() == 1) {
            //draw the given series symbol
            ChartSeries2 dataPoint = bulletItem.getSeries();
            LineFormat lineItem = (LineFormat) dataPoint.getText().deepClone();
            if (lineItem.getWeight() > lineThickness)
                lineItem.getPen().setWeight(lineThickness);

            // An ellipse uses the context's bullet size as diameter, centred vertically, with the
            // fill painted before the outline.
            if (dataPoint.isEllipseMarker()) {
                //Mark as ellipse
                float diameter = context.getBulletSize();
                markBox = new RectangleF(bulletBox.getX(), bulletBox.getY() + (bulletBox.getHeight() - diameter) / 2,
                        diameter, diameter);
                GraphicsPath path = new GraphicsPath();
                path.addEllipseRectF(markBox.copy());
                dataPoint.getFill().fillPath(path);
                lineItem.drawPath(path);
            } else if (dataPoint.isSpecialType()) {
                //Mark as picture
                if (lineItem.getFlags()) {
                    lineItem.drawLine(bulletBox.getX(),
                            bulletBox.getY() + bulletBox.getHeight() / 2,
                            bulletBox.getX() + bulletBox.getWidth(),
                            bulletBox.getY() + bulletBox.getHeight() / 2);
                }

                //draw bullet image
                if (dataPoint.getMarker().getStyle() != 1) {
                    // The marker is skipped when its style is 1. Otherwise it is centred, and its
                    // size is capped at the box height times AxisScaleHelper.heightRatio, also
                    // when the size is 0.
                    float xc;
                    float yc;
                    float sizeLimit;

                    xc = bulletBox.getX() + bulletBox.getWidth() / 2;
                    yc = bulletBox.getY() + bulletBox.getHeight() / 2;
                    if (dataPoint.getMarker().getSize() == 0)
                        sizeLimit = bulletBox.getHeight() * AxisScaleHelper.heightRatio;
                    else {
                        if (dataPoint.getMarker().getSize() <= bulletBox.getHeight() * AxisScaleHelper.heightRatio)
                            sizeLimit = dataPoint.getMarker().getSize();
                        else
                            sizeLimit = bulletBox.getHeight() * AxisScaleHelper.heightRatio;
                    }
                    dataPoint.getMarker().draw(xc, yc, sizeLimit);
                }
            } else {
                //mark as line
                float lineWeight = 0;
                float markWidth;

                markWidth = bulletBox.getWidth();
                // The rectangle spans the box width and is bullet-size high, centred on the box's
                // mid height.
                lineWeight = context.getBulletSize();

                markBox = new RectangleF(bulletBox.getX(), bulletBox.getY() + bulletBox.getHeight() / 2 - lineWeight / 2,
                        markWidth, lineWeight);
                dataPoint.getFill().fillRectangle(markBox.copy());
                lineItem.drawRectangle(markBox.copy());

            }
        }
    }

    /**
     * Line weight cap from the font: 1 at font size 8 or less. Otherwise the bounds size minus 8
     * is taken in steps of 5, two units per step, plus one more unless the remainder is 1 or 2.
     */
    private static int getBulletWidthUnits(LayoutContext context) {
        int rowCount;
        int lineUnitCount;
        int dn;
        int lineThickness;

        if (context.getLineEnd().getFontSize() <= 8)
            return 1;
        rowCount = ChartHelper.toInt(context.getLineEnd().getBounds().getSize()) - (8);
        // Example: size 14 gives 6, and 6 / 5 = 1.2 rounds to 1, so 2; remainder 1 keeps 2. Size
        // 17 gives 9, and 1.8 rounds to 2, so 4; remainder 4 makes 5.
        lineUnitCount = ChartHelper.toIntRounded(rowCount / 5.0d) * 2;
        dn = rowCount % 5;


        if (dn == 1 || dn == 2)
        {
            lineThickness = lineUnitCount;
        } else {
            lineThickness = lineUnitCount + 1;
        }

        return lineThickness;
    }

    /**
     * There are no instance fields, so nothing is copied.
     */
    public void copyFrom(ParagraphLayout parent) {
    }

    /**
     * Returns a fresh instance; with no instance state there is nothing else to carry over.
     */
    public ParagraphLayout copy() {
        ParagraphLayout obj;

        obj = new ParagraphLayout();
        copyFrom(obj);
        return obj;
    }

    public Object clone() {
        return this.copy();
    }

    /**
     * Returns true for any pair, so two instances always compare equal.
     */
    private boolean isSameAs(ParagraphLayout other) {
        boolean result;

        result = true;
        return result;
    }

    /**
     * null and non-ParagraphLayout objects are unequal; any two ParagraphLayout instances are
     * equal through isSameAs.
     */
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof ParagraphLayout))
            return false;
        return isSameAs((ParagraphLayout) obj);
    }

    /**
     * a must be non-null, since equals is called on it.
     */
    public static boolean areEqual(ParagraphLayout a, ParagraphLayout b) {
        return a.equals(b);
    }

    public Object Clone() {
        return this.copy();
    }

    /**
     * target must be a ParagraphLayout, otherwise the cast throws ClassCastException.
     */
    public void CloneTo(Object target) {
        this.copyFrom((ParagraphLayout) target);
    }
}
