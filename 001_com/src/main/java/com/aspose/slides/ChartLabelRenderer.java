/*
 * Draws a block of chart labels and measures the space it needs. Above sits a row of category
 * labels, beneath it optional extra category levels, and below that one row per series, with the
 * series name on the left and each point's formatted value centered in a column. drawLabelGroup
 * drives the drawing and passes extra category levels to layoutSeries. layoutSeries sizes each
 * level with measureSeriesBounds and draws child separators with drawGridLines. measureLabelSize
 * and measureLabelHeight compute the block's size beforehand, and measureLabelHeight also stores
 * the category-row height on the glyph.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.runtime.lang.core.base.types.common.boxing.DoubleBox;

class ChartLabelRenderer extends ChartComponent {
    public ChartLabelRenderer() {
    }

    static void drawLabelGroup(Renderer renderer, Glyph glyph, int depth, int top, int maxWidth, boolean isRight) {
        // Nothing is drawn unless smoothing is on and the axis area is hidden.
        if (!glyph.getSettings().isSmoothing() || glyph.getSettings().getAxisAreaImpl().isVisible()) {
            return;
        }

        // Padding is the width of "a" in the glyph font, scaled by the back wall thickness divided
        // by 300 in integer math, so 8 * 100 / 300 gives 2 pixels.
        int horPadding = TextBlockFactory.createSingleLine(renderer, "a", glyph.getFont()).copy().getWidth()
                * glyph.getSettings().getWallImpl().getBackWall().getThickness() / 300;

        ChartSettings settings = glyph.getSettings();
        // The painter mode is saved here so that the switch to mode 4 under a manual layout can be
        // undone at the end of the method.
        int mode = settings.getPainter().getMode();

        if (settings.getChartSizeImpl().getLayout().isManual()) {
            settings.getPainter().setMode(4);
        }

        // refresh runs after the possible mode switch, so the settings read below reflect it.
        settings.refresh();

        boolean isReversed = settings.getWallImpl().isReversed();

        IntSize glyphSize = glyph.getSize().copy();
        // The full area height is the series rows plus the category band of height offset above
        // them.
        int areaHeight = glyphSize.getHeight() + glyph.getOffset();

        SizeF levelSize = ParagraphLayout.measureIndent(renderer, settings.getValueAxisImpl()).getSize();

        ArrayList list = glyph.getItems().getBulletItems(true, isRight);
        IntRect intrect = new IntRect(depth, top, maxWidth, areaHeight);
        // The inner rectangle starts glyph-width to the left of depth to hold the series names,
        // and it starts below the category band.
        IntRect innerRect = new IntRect(depth - glyphSize.getWidth(), top + glyph.getOffset(), maxWidth + glyphSize.getWidth(), glyphSize.getHeight());

        if (glyph.isOutlined()) {
            glyph.getRenderer().drawRectangle(intrect.copy());
            glyph.getRenderer().drawRectangle(innerRect.copy());
        }

        // Row height is the glyph height shared evenly among the series rows, so 90 pixels over 3
        // rows gives 30 each.
        float cnt = (float) glyphSize.getHeight() / list.size();
        int num;

        if (glyph.isShowGridLines()) {
            // Separators start at row 1, so no line is drawn on the top edge of the first row.
            for (num = 1; num < list.size(); num++) {
                float v0 = innerRect.getX();
                float v1 = innerRect.getY() + (float) num * cnt;
                float v2 = innerRect.getRight();
                glyph.getRenderer().drawLine(v0, v1, v2, v1);
            }
        }

        // num is reused here as the column count, and widthInc is the column width: 400 pixels
        // over 5 points gives 80.
        num = settings.getSeriesCollectionImpl().getMaxPointIndex();
        FontDescriptor font = glyph.getFont();
        Brush2 textBrush = new Brush2(glyph.getTextFormat().getColor());

        float widthInc = (float) maxWidth / num;
        boolean needTwoLevels = false;
        int currentNodeIndex = 0;
        LogarithmicAxisScale wall = settings.getWallImpl();

        ArrayList topLevel = settings.getSeriesCollectionImpl().getXValues();
        ArrayList[] subLevels = settings.getSeriesCollectionImpl().getXValueArrays();
        // Two-level formatting is chosen when the crosses-type flag is set or sub-level arrays
        // exist, and in both cases only if the top level has nodes.
        boolean isBothAxisScalingNeeded = wall.getTitleHolder().getCrossesType() && topLevel.size() > 0;
        boolean hasSublevels = (subLevels != null && subLevels.length > 0 && topLevel.size() > 0);

        if (isBothAxisScalingNeeded || hasSublevels) {
            needTwoLevels = true;
        }
        for (int i = 0; i < num; i++) {
            if (glyph.isShowBorder()) {
                float v1 = depth + widthInc * i;
                float v0 = intrect.getY();
                glyph.getRenderer().drawLine(v1, v0, v1, v0 + glyph.getStrokeOffset());
            }

            currentNodeIndex = i;
            // When reversed, column 0 shows the last category and the last column shows the first.
            if (isReversed) {
                currentNodeIndex = num - i - 1;
            }

            String itemText = "";

            // Columns beyond the end of the category list keep an empty label.
            if (currentNodeIndex <= settings.getSeriesCollectionImpl().getXValues().size() - 1) {
                TreeNode node = (TreeNode) topLevel.get_Item(currentNodeIndex);

                // A single level uses the axis category format. Two levels use LabelFormatter with
                // the node text and its visibility.
                if (!needTwoLevels) {
                    itemText = AxisLayoutWriter.formatCategory(wall, node.getValue());
                } else {
                    String secondLevelText = "";
                    int tierIndex = 0;
                    String firstLevelText = (currentNodeIndex < topLevel.size()) ? node.getText() : "";
                    boolean firstLevelVisibilityFlag = (currentNodeIndex < topLevel.size()) ? node.isVisible() : false;

                    itemText = LabelFormatter.formatLabel(node.getValue(), firstLevelText, firstLevelVisibilityFlag);
                }
            }

            // The text cell spans one column, starts horPadding below top and fills the rest of
            // the stroke offset height.
            RectangleF debugRect = new RectangleF(depth + i * widthInc, top + horPadding,
                    widthInc, glyph.getStrokeOffset() - horPadding);

            StringFormat format = new StringFormat(StringFormat.createGenericTypographic());
            format.setLineAlignment(0);
            format.setFormatFlags(1);
            renderer.drawStringPathBrush(itemText, font, textBrush, debugRect.copy(), format);
        }

        // Extra category levels are drawn only when sub-level arrays exist and the top level is
        // not empty, which is the same test as hasSublevels.
        if (subLevels != null && subLevels.length > 0 && settings.getSeriesCollectionImpl().getXValues().size() > 0) {
            LogarithmicAxisScale axis = settings.getWallImpl();
            float gap = (float) horPadding;

            float y = top;

            float levelHeight = (subLevels.length + 1) * gap;

            TreeNode node = (TreeNode) subLevels[0].get_Item(0);
            String text = LabelFormatter.formatLabel(node.getValue(), node.getText(), node.isVisible());

            TextBlockFactory.drawTextBlock(axis.getOwner().getHost(), text, 0, font, new IntSize(maxWidth, glyph.getOffset()), 1, 1).
                    copy();

            boolean reverseLevels = false;
            float y0 = innerRect.getY();
            float x0 = 0F;
            float x1 = 0F;

            // Level spans start at the left edge normally, or at the right edge when reversed,
            // because layoutSeries then advances leftward.
            if (!isReversed) {
                x1 = (float) intrect.getX();
            } else {
                x1 = (float) intrect.getRight();
            }

            // reverseLevels is false, so the first sub-level ends at the inner rectangle's top and
            // each later level is placed above the one before.
            ChartLabelRenderer.layoutSeries(renderer, subLevels, x1, y0, gap, reverseLevels, axis, widthInc, glyph, 1, y, intrect.copy(), false);
        }

        for (int row = 0; row < list.size(); row++) {
            BulletItem item = (BulletItem) list.get_Item(row);
            ChartSeries2 series = item.getSeries();

            // Row top is the inner rectangle's Y plus row times row height: with Y 50, row 2 and
            // height 30 it is 110.
            float sigProb = innerRect.getY() + (float) row * cnt;

            float extraX = 0.0F;

            // With bullets, a bullet is drawn at the row start and the series name shifts right by
            // the indent width plus the margin.
            if (glyph.isShowBullets()) {
                RectangleF rect = new RectangleF(innerRect.getX() + ParagraphLayout.margin, sigProb, levelSize.getWidth(), cnt);

                ParagraphLayout.drawListItemBullet(renderer, settings.getValueAxisImpl(), rect.copy(), item);

                extraX = levelSize.getWidth() + ParagraphLayout.margin;
            }

            String name = series.getSeriesName();
            SizeF levelWidth = TextBlockFactory.createTextBlock(renderer, name, font).getSize();
            // The name is vertically centered in its row, and levelWidth holds the name's measured
            // size.
            renderer.drawString(name, font, textBrush, new PointF(depth - glyphSize.getWidth() + extraX, sigProb + cnt / 2F - levelWidth.getHeight() / 2F).toPoint());

            int ptI = 0;

            while (ptI < series.getDataLabels().size()) {
                int index = ptI;

                // A separator is drawn to the right of every column except the last, before the
                // skip test, so skipped points still get their line.
                if (glyph.isShowBorder() && index < series.getDataLabels().size() - 1) {
                    float px = depth + widthInc * (index + 1);
                    glyph.getRenderer().drawLine(px, sigProb, px, sigProb + cnt);
                }
                int pointIndex = ptI;

                // When reversed, labels are read from the end but still placed at column ptI.
                if (isReversed) {
                    pointIndex = series.getDataLabels().size() - ptI - 1;
                }
                DataPoint3 dataPoint = series.getDataLabels().getLabel(pointIndex);

                // Empty points and values whose text is "#N/A" leave their cell blank.
                if (dataPoint.isEmpty() || dataPoint.getValue() != null && StringHelper.equalsString(dataPoint.getValue().toString(), "#N/A")) {
                    ptI++;
                    continue;
                }

                String labelText = dataPoint.getLabelText();
                boolean visible = dataPoint.isShowValue();

                String valueText = LabelFormatter.formatLabel(DoubleBox.wrap(dataPoint.getRawValue()), labelText, visible);

                // levelWidth is overwritten with the value's text size so the value can be
                // centered. With depth 100, ptI 2, width 80 and text width 30, x is 100 + 160 + 40
                // - 15 = 285.
                TextBlockFactory.createTextBlock(renderer, valueText, font).fillSize(levelWidth);
                renderer.drawStringPoint(valueText, font, textBrush, new PointF(depth + ptI * widthInc + widthInc / 2F - levelWidth.getWidth() / 2F, sigProb + cnt / 2F - levelWidth.getHeight() / 2F).toPoint(), new StringFormat(StringFormat.createGenericTypographic()));

                ptI++;
            }
        }

        // Restores the painter mode saved at the start, under the same manual-layout test.
        if (settings.getChartSizeImpl().getLayout().isManual()) {
            settings.getPainter().setMode(mode);
        }
    }

    /**
     * Places each sub-level as a row. For each level it takes the largest label box among its
     * nodes, then centers every node's label over a span equal to the node weight times the column
     * width. The spans run rightward, or leftward when the axis is reversed. currentX carries the
     * row's vertical coordinate, starting at yStart.
     */
    private static void layoutSeries(Renderer renderer, ArrayList[] subLevels, float xStart, float yStart, float gap, boolean isReversed, LogarithmicAxisScale axis, double widthInc, Glyph glyph, int glyphHeight, float y, IntRect intrect, boolean isHorizontal) {
        int currentY = 0;
        float currentX = yStart;

        // Labels are measured against a bound one column wide and half the area's height.
        SizeF vector = new SizeF((float) widthInc, intrect.getHeight() / 2F);

        for (int seriesIndex = 0; seriesIndex < AbstractArray.wrap(subLevels).getLength(); seriesIndex++) {
            IList currNodes = subLevels[seriesIndex];
            IntSize reducedSize = ChartLabelRenderer.measureSeriesBounds(renderer, currNodes, currentY, glyph, vector.getSize());

            reducedSize = reducedSize.copy();

            float currentOptimalPosition = xStart;

            for (int nodeIndex = 0; nodeIndex < currNodes.size(); nodeIndex++) {
                TreeNode node = (TreeNode) currNodes.get_Item(nodeIndex);

                String itemText = LabelFormatter.formatLabel(node.getValue(), node.getText(), node.isVisible());

                // The span width is the node weight times the column width: a weight of 3 with
                // 80-pixel columns spans 240.
                float width = (float) (AxisLayoutWriter.getNodeWeight(node) * widthInc);
                float xPos = 0.0F;

                // the label width is halved in integer arithmetic
                if (!axis.isReversed()) {
                    // The label is centered in the span: start 100, span 240 and label width 50
                    // give 100 + 120 - 25 = 195. When reversed, the span extends left of the
                    // start, so half the span is subtracted instead.
                    xPos = currentOptimalPosition + width / 2F - reducedSize.getWidth() / 2;
                } else {
                    xPos = currentOptimalPosition - width / 2F - reducedSize.getWidth() / 2;
                }
                // When isReversed is false the label box ends at currentX, so it sits above it;
                // otherwise it begins there.
                float zAxis = isReversed ? currentX : currentX - reducedSize.getHeight();

                RectangleF nodeBounds = new RectangleF(xPos, zAxis, reducedSize.getWidth(), reducedSize.getHeight());

                AxisLayoutWriter.writeLabel(renderer, IntRect.fromRectangleF(nodeBounds.copy()).copy(), itemText, currentY, glyph.getFont(), glyph.getTextFormat().getColor(), 1, glyphHeight);

                // With grid lines visible, a vertical line marks the start of each span, and
                // drawGridLines draws the child boundaries down to the next level's position.
                if (axis.getOwner().getLayoutInternal().isGridVisible()) {
                    glyph.getRenderer().drawLine(currentOptimalPosition, y, currentOptimalPosition, currentX);
                }

                if (axis.getOwner().getLayoutInternal().isGridVisible()) {
                    float captionLevelGap = currentX;
                    float newXStart = isReversed ? currentX + (gap + (float) reducedSize.getHeight()) : currentX - (gap + (float) reducedSize.getHeight());
                    drawGridLines(renderer, node.getChildren(), currentOptimalPosition, y, newXStart, isReversed, axis, widthInc);
                }

                if (!axis.isReversed()) {
                    currentOptimalPosition += width;
                } else {
                    currentOptimalPosition -= width;
                }
            }

            // Closes the last span with a line at the final position.
            if (axis.getOwner().getLayoutInternal().isGridVisible()) {
                glyph.getRenderer().drawLine(currentOptimalPosition, y, currentOptimalPosition, currentX);
            }

            // Moves to the next level by the gap plus this level's label height.
            if (isReversed) {
                currentX += (gap + (float) reducedSize.getHeight());
            } else {
                currentX -= (gap + (float) reducedSize.getHeight());
            }
        }
    }

    /**
     * Width and height are maximized separately, so the result can pair the width of one label
     * with the height of another. An empty list yields 0 by 0.
     */
    static IntSize measureSeriesBounds(Renderer renderer, IList nodes, int maxResult, Glyph glyph, SizeF vector) {
        int maxWidth = 0;
        int maxHeight = 0;

        IntSize reducedSize;

        for (int nodeIndex = 0; nodeIndex < nodes.size(); nodeIndex++) {
            TreeNode node = (TreeNode) nodes.get_Item(nodeIndex);

            String itemText = LabelFormatter.formatLabel(node.getValue(), node.getText(), node.isVisible());

            reducedSize = TextBlockFactory.measureText(renderer, itemText, maxResult, glyph.getFont(), vector.getSize(), 1, 1).copy();

            if (reducedSize.getWidth() > maxWidth) {
                maxWidth = reducedSize.getWidth();
            }
            if (reducedSize.getHeight() > maxHeight) {
                maxHeight = reducedSize.getHeight();
            }
        }

        return new IntSize(maxWidth, maxHeight);
    }

    /**
     * Draws a vertical line at the end of each child span, adding up node weights from xStart. No
     * line is drawn at xStart itself because the caller already drew it. The lines go to the axis
     * owner's layout renderer.
     */
    private static void drawGridLines(Renderer renderer, TreeNodeList nodes, float xStart, float yStart, float xStop, boolean isReversed, LogarithmicAxisScale axis, double widthInc) {
        float currentOptimalPosition = xStart;
        int nodeIndex = 0;

        while (nodeIndex < nodes.size()) {
            int currentNodeIndex = nodeIndex;
            float nodeWidth = (float) (AxisLayoutWriter.getNodeWeight((TreeNode) nodes.get(currentNodeIndex)) * widthInc);
            if (!axis.isReversed()) {
                currentOptimalPosition += nodeWidth;
            } else {
                currentOptimalPosition -= nodeWidth;
            }

            axis.getOwner().getLayoutContext().getRenderer().drawLine(currentOptimalPosition, yStart, currentOptimalPosition, xStop);

            nodeIndex++;
        }
    }

    /**
     * Width is the widest series name, plus the bullet indent and margin when bullets are shown,
     * plus 1. If there are no names, the margin is added instead of the indent. A 60.4-pixel name
     * without bullets gives 61. The result is then capped by the settings width and by the chart
     * limit minus twice the padding.
     */
    static IntSize measureLabelSize(Renderer renderer, Glyph glyph) {
        SizeF totalSize = new SizeF();

        ChartLabelRenderer.measureTextExtent(renderer, glyph).fillSize(totalSize);

        int width;
        if (glyph.isShowBullets()) {
            width = (int) (ParagraphLayout.measureIndent(renderer, glyph.getSettings().getValueAxisImpl()).getSize().getWidth()
                    + totalSize.getWidth()) + ParagraphLayout.margin + 1;
        } else {
            width = (int) totalSize.getWidth() + 1;

            if (totalSize.getWidth() == 0.0F) {
                width += ParagraphLayout.margin;
            }
        }

        int height = 0;
        if (totalSize.getHeight() == 0.0F) {
            // With no series names, the height of "A" in the glyph font is used, so the height is
            // never just margin plus 1.
            height = (int) (renderer.getFont("A", glyph.getFont()).getSize().getHeight() + 0.5) + 1 + ParagraphLayout.margin;
        } else {
            height = (int) (totalSize.getHeight() + 0.5) + 1 + ParagraphLayout.margin;
        }

        if (width > glyph.getSettings().getWidth()) {
            width = glyph.getSettings().getWidth();
        }

        if (width > glyph.getSettings().getChartSizeImpl().getLimit() - 2 * CategoryHelper.padding) {
            width = glyph.getSettings().getChartSizeImpl().getLimit() - 2 * CategoryHelper.padding;
        }

        // The row height is multiplied by the label layout's line count.
        return new IntSize(width, height * glyph.getSettings().getLabelLayout().getLineCount());
    }

    /**
     * Returns the largest width and the largest height over all series names, measured separately.
     * With no series it returns 0 by 0.
     */
    private static SizeF measureTextExtent(Renderer renderer, Glyph glyph) {
        ChartSeriesCollection seriesCollection = glyph.getSettings().getSeriesCollectionImpl();
        SizeF result = new SizeF(0.0F, 0.0F);
        SizeF itemSize = new SizeF();
        int sigProb = 0;

        while (sigProb < seriesCollection.size()) {
            renderer.getFont(seriesCollection.getSeries(sigProb).getSeriesName(), glyph.getFont()).fillSize(itemSize);

            if (result.getWidth() < itemSize.getWidth()) {
                result.setWidth(itemSize.getWidth());
            }
            if (result.getHeight() < itemSize.getHeight()) {
                result.setHeight(itemSize.getHeight());
            }
            sigProb++;
        }

        return result;
    }

    /**
     * Sums the padding and the tallest top-level label height, and stores that sum on the glyph.
     * It then adds, for each sub-level, one more padding and that level's tallest label height.
     * With padding 3, top height 14 and two 12-pixel levels, 17 is stored and 47 is returned.
     */
    static int measureLabelHeight(Renderer renderer, Glyph glyph, IntRect rect) {
        int labelHeight = 0;
        int horPadding = TextBlockFactory.createSingleLine(renderer, "a", glyph.getFont()).copy().getWidth()
                * glyph.getSettings().getWallImpl().getBackWall().getThickness() / 300;

        labelHeight += horPadding;

        FontDescriptor font = glyph.getFont();
        ChartSettings settings = glyph.getSettings();
        ArrayList topLevelNodes = settings.getSeriesCollectionImpl().getXValues();
        ArrayList[] subLevelNodes = settings.getSeriesCollectionImpl().getXValueArrays();
        float widthInc = (float) rect.getWidth() / topLevelNodes.size();

        SizeF vector = new SizeF(widthInc, rect.getHeight() / 2F);

        IntSize size = new IntSize(0, 0);

        if (topLevelNodes.size() > 0) {
            IntSize reducedSize;
            for (int nodeIndex = 0; nodeIndex < topLevelNodes.size(); nodeIndex++) {
                TreeNode node = (TreeNode) topLevelNodes.get_Item(nodeIndex);
                String sigCount = LabelFormatter.formatLabel(node.getValue(), node.getText(), node.isVisible());
                reducedSize = TextBlockFactory.measureTextEx(renderer, sigCount, 0, font, vector.getSize(), 1, 1, true).copy();

                if (reducedSize.getWidth() > size.getWidth()) {
                    size.setWidth(reducedSize.getWidth());
                }
                if (reducedSize.getHeight() > size.getHeight()) {
                    size.setHeight(reducedSize.getHeight());
                }
            }
        } else {
            // With no categories, the sample text "123" sets the height.
            TextBlockFactory.measureText(renderer, "123", 0, font, vector.getSize(), 1, 1).copyTo(size);
        }

        labelHeight += size.getHeight();
        glyph.setLabelHeight(labelHeight);

        int sigProb = 0;
        if (subLevelNodes != null && subLevelNodes.length > 0 && topLevelNodes.size() > 0) {
            labelHeight += horPadding * subLevelNodes.length;

            for (sigProb = 0; sigProb < subLevelNodes.length; sigProb++) {
                int maxHeight = ChartLabelRenderer.measureSeriesBounds(renderer, subLevelNodes[sigProb], 0, glyph, vector.getSize())
                        .copy().getHeight();

                labelHeight += maxHeight;
            }
        }

        return labelHeight;
    }

    /**
     * The class holds no fields, so copying transfers nothing, and copy just returns a new
     * instance.
     */
    public void copyFrom(ChartLabelRenderer obj) {
    }

    public ChartLabelRenderer copy() {
        ChartLabelRenderer obj = new ChartLabelRenderer();
        copyFrom(obj);
        return obj;
    }

    public Object clone() {
        return copy();
    }

    /**
     * With no state to compare, isEqualTo treats any two instances as equal, so equals is true for
     * any ChartLabelRenderer.
     */
    private boolean isEqualTo(ChartLabelRenderer obj2) {
        return true;
    }

    public boolean equals(Object obj2) {
        if (ObjectHelper.referenceEquals(null, obj2)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj2)) {
            return true;
        }

        if (!(obj2 instanceof ChartLabelRenderer)) {
            return false;
        }

        return this.isEqualTo((ChartLabelRenderer) obj2);
    }

    /**
     * equal calls equals on obj1, so obj1 must be non-null.
     */
    public static boolean equal(ChartLabelRenderer obj1, ChartLabelRenderer obj2) {
        return obj1.equals(obj2);
    }

    public Object Clone() {
        return this.copy();
    }

    public void CloneTo(Object obj) {
        this.copyFrom((ChartLabelRenderer) obj);
    }

}
