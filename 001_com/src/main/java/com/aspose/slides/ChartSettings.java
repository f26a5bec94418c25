/*
 * Holds the settings of one chart and drives its layout and drawing. The constructors seed
 * defaults for size, walls, axes, legend, series and bar spacing. Many public getters return the
 * same objects as their package-private Impl twins. render() and draw() choose between
 * ConnectorLayout and AxisScaleHelper by the spacing value. draw() computes the outer frame and
 * finishes the layout, then rasterises each nested ChartSettings in the style collection through
 * the painter.
 */
package com.aspose.slides;

import com.aspose.slides.common.util.system.collections.generic.helpers.iteration.CollectionIterators;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.streams.ByteBuffer2;

import java.util.Iterator;

/**
 * Each public getter returns the same object as its package-private Impl getter, typed by
 * interface instead of by concrete class.
 */
class ChartSettings implements IChartSettings {
    /**
     * Has no default. It must be set through setPainter before draw() reaches any nested chart
     * that exports a non-empty image.
     */
    private Renderer painter;
    private LogarithmicAxisScale wall;
    private LogarithmicAxisScale leftWall;
    private LogarithmicAxisScale backWall;
    private LogarithmicAxisScale floor;
    private ChartPlotArea plotArea;
    /**
     * Selects the layout route: isCustomShape tests only this value.
     */
    private int spacing;
    /**
     * setOverlap walks this collection and pushes its value into every series.
     */
    private ScatterPointCollection seriesCollection;
    private LineEndLayoutAlt chartSize;
    private LineEndLayoutAlt axisArea;
    private Glyph legend;
    private boolean smoothing;
    private boolean roundedCorners;
    private boolean autoScale;
    private LayoutContext valueAxis;

    private LogarithmicAxisScale ceiling;

    private int barWidth;
    private int barGap;
    private int overlap;
    private int gapDepth;
    private int rotationAngle;
    private int scale;

    private ChartSeriesLayout titleSettings;
    private ChartSeriesLayout labelSettings;
    private ChartSeriesLayout axisSettings;
    private ChartDataTable dataTable;

    private boolean reverseOrder;
    private boolean showLabels;
    private boolean visible;
    private boolean threeD;

    private String title;
    private ChartSettingsCollection style;

    private boolean border;

    private int layoutMode;
    private ChartFillFormat fillFormat;
    /**
     * Read only by renderSeries, when this instance is drawn as an entry of another chart's style
     * collection.
     */
    private int offsetX;
    private int offsetY;

    private FontDescriptor font;
    private int dataIndex = 0;
    private int columnIndex = 0;
    private int rowIndex = 0;
    /**
     * getTransform hands out this field itself, so callers that change it change this chart's
     * transform.
     */
    private RectangleF transform = new RectangleF();
    private float opacity = 0.0f;
    boolean dirty = false;
    LogarithmicAxisScale depthAxis;

    double elevation;
    double azimuth;

    /**
     * Pixel bounds stored by setBounds and converted by getScaledBounds.
     */
    int left;
    int top;
    int right;
    int bottom;
    boolean layoutDirty = false;

    public ChartSettings(FontDescriptor font) {
        initialize(font);
    }

    public ChartSettings() {
        initialize(null);
    }

    /**
     * Both constructors route here. A null font falls back to Arial at size 10.
     */
    private void initialize(FontDescriptor font) {
        if (font == null) {
            this.font = new FontDescriptor("Arial", 10f);
        } else {
            this.font = font;
        }

        this.layoutMode = 2;
        this.fillFormat = new ChartFillFormat();

        // Each wall gets this chart as owner plus a distinct int from 0 to 4. Labels are turned
        // off for leftWall, floor and ceiling; wall and backWall keep their own default.
        wall = new LogarithmicAxisScale(this, 0);
        leftWall = new LogarithmicAxisScale(this, 2);
        leftWall.setShowLabels(false);

        backWall = new LogarithmicAxisScale(this, 1);
        floor = new LogarithmicAxisScale(this, 3);
        floor.setShowLabels(false);

        ceiling = new LogarithmicAxisScale(this, 4);
        ceiling.setShowLabels(false);

        // Default chart size is 480 by 288.
        chartSize = new LineEndLayoutAlt(this, this, 0, 0);
        chartSize.setWidth(480);
        chartSize.setHeight(288);
        legend = new Glyph(this);
        smoothing = false;
        roundedCorners = true;
        autoScale = true;
        valueAxis = new LayoutContext(this, this, 10);

        seriesCollection = new ScatterPointCollection(this);
        axisArea = new LineEndLayoutAlt(this, this, 1, 1);
        plotArea = new ChartPlotArea(this, this, 8, 10);
        // A default of 14 is not in the isCustomShape list, so a fresh instance lays out through
        // AxisScaleHelper.
        spacing = 14;
        barWidth = 100;
        barGap = 150;
        overlap = 150;
        scale = 100;
        gapDepth = 15;
        rotationAngle = 20;

        titleSettings = new ChartSeriesLayout(this);
        labelSettings = new ChartSeriesLayout(this);
        axisSettings = new ChartSeriesLayout(this);

        dataTable = new ChartDataTable(this);
        reverseOrder = false;
        showLabels = true;
        visible = true;
        threeD = false;

        title = "Sample Chart Engine";

        style = new ChartSettingsCollection();
        border = true;
    }

    /**
     * A stored width of zero reads as 1. getScaledBounds divides by this value, so the fallback
     * keeps it from dividing by zero.
     */
    public int getWidth() {
        if (chartSize.getWidth() == 0) {
            return 1;
        } else {
            return chartSize.getWidth();
        }
    }

    /**
     * Rejects values below 1 by throwing, unlike the bar setters, which quietly ignore values out
     * of range.
     */
    public void setWidth(int width) {
        if (width < 1) {
            throw new ComparerException("The width of chart can not be less than 1");
        } else {
            chartSize.setWidth(width);
        }
    }

    public int getHeight() {
        if (chartSize.getHeight() == 0) {
            return 1;
        } else {
            return chartSize.getHeight();
        }
    }

    public void setHeight(int height) {
        if (height < 1) {
            throw new ComparerException("The height of chart can not be less than 1");
        } else {
            chartSize.setHeight(height);
        }
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    LogarithmicAxisScale getWallImpl() {
        return wall;
    }

    public StyleWriter getWall() {
        return wall;
    }

    LogarithmicAxisScale getLeftWallImpl() {
        return leftWall;
    }

    public StyleWriter getLeftWall() {
        return leftWall;
    }

    LineEndLayoutAlt getChartSizeImpl() {
        return chartSize;
    }

    public IStyleFormat getChartSize() {
        return chartSize;
    }

    Glyph getLegendImpl() {
        return legend;
    }

    public IElementFormat getLegend() {
        return legend;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int barWidth) {
        // A value outside 20 to 2000 is ignored without error. For example, setBarWidth(10) keeps
        // the previous width.
        if (barWidth >= 20 && barWidth <= 2000) {
            this.barWidth = barWidth;
        }
    }

    public int getBarGap() {
        return barGap;
    }

    public void setBarGap(int barGap) {
        // A value outside 0 to 500 leaves the old gap in place.
        if (barGap >= 0 && barGap <= 500) {
            this.barGap = barGap;
        }
    }

    public int getOverlap() {
        return overlap;
    }

    public void setOverlap(int overlap) {
        // An in-range value is stored and copied into every series as its gap width. Each element
        // must be a ChartSeries2, or the cast throws. An out-of-range value is neither stored nor
        // pushed to the series.
        if (overlap >= 0 && overlap <= 500) {
            this.overlap = overlap;
            Iterator iterator = CollectionIterators.iterate(seriesCollection);
            while (iterator.hasNext()) {
                ChartSeries2 series = (ChartSeries2) iterator.next();
                series.setGapWidth(overlap);
            }
        }
    }

    public int getGapDepth() {
        return gapDepth;
    }

    /**
     * No range check here, unlike bar width, gap and overlap.
     */
    public void setGapDepth(int gapDepth) {
        this.gapDepth = gapDepth;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    ChartDataTable getDataTableImpl() {
        return dataTable;
    }

    public IChartDataTable getDataTable() {
        return dataTable;
    }

    public boolean isSmoothing() {
        return smoothing;
    }

    public void setSmoothing(boolean smoothing) {
        this.smoothing = smoothing;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    public void setRoundedCorners(boolean roundedCorners) {
        this.roundedCorners = roundedCorners;
    }

    public boolean isAutoScale() {
        return autoScale;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    LayoutContext getValueAxisImpl() {
        return valueAxis;
    }

    public ILayoutContext getValueAxis() {
        return valueAxis;
    }

    ScatterPointCollection getSeriesCollectionImpl() {
        return seriesCollection;
    }

    public IScatterPointCollection getSeriesCollection() {
        return seriesCollection;
    }

    LineEndLayoutAlt getAxisAreaImpl() {
        return axisArea;
    }

    public IStyleFormat getAxisArea() {
        return axisArea;
    }

    public boolean isThreeD() {
        return threeD;
    }

    public void setThreeD(boolean threeD) {
        this.threeD = threeD;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    LogarithmicAxisScale getBackWallImpl() {
        return backWall;
    }

    public StyleWriter getBackWall() {
        return backWall;
    }

    LogarithmicAxisScale getFloorImpl() {
        return floor;
    }

    public StyleWriter getFloor() {
        return floor;
    }

    LogarithmicAxisScale getCeilingImpl() {
        return ceiling;
    }

    public StyleWriter getCeiling() {
        return ceiling;
    }

    ChartPlotArea getPlotAreaImpl() {
        return plotArea;
    }

    public IChartPlotArea getPlotArea() {
        return plotArea;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    ChartSeriesLayout getTitleSettingsImpl() {
        return titleSettings;
    }

   public IChartSeriesLayout getTitleSettings() {
        return titleSettings;
    }

    ChartSeriesLayout getLabelSettingsImpl() {
        return labelSettings;
    }

    public IChartSeriesLayout getLabelSettings() {
        return labelSettings;
    }

    ChartSeriesLayout getAxisSettingsImpl() {
        return axisSettings;
    }

    public IChartSeriesLayout getAxisSettings() {
        return axisSettings;
    }

    public boolean isReverseOrder() {
        return reverseOrder;
    }

    public void setReverseOrder(boolean reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBorder() {
        return border;
    }

    public void setBorder(boolean border) {
        this.border = border;
    }

    public IChartSettingsCollection getStyle() {
        return style;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    ChartFillFormat getFillFormatImpl() {
        return fillFormat;
    }

    /**
     * Writes straight through to the gradient of fillFormat. No copy of the array is made here.
     */
    public void setGradientStops(Color2 colors[]) {
        fillFormat.getGradient().setColors(colors);
    }

    // Spacing values that are laid out by ConnectorLayout.
    boolean isCustomShape() {
        // For example, a spacing of 14 gives false and the axis-scale route, while 20 gives true.
        switch (getSpacing()) {
            case 3:
            case 4:
            case 5:
            case 9:
            case 10:
            case 11:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 43:
            case 45:
            case 48:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 69:
            case 70:
            case 71:
            case 72:
                return true;
            default:
                return false;
        }
    }

    FontDescriptor getFont() {
        return font;
    }

    void setFont(FontDescriptor font) {
        this.font = font;
    }

    int getDataIndex() {
        return dataIndex;
    }

    void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    int getColumnIndex() {
        return columnIndex;
    }

    void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    int getRowIndex() {
        return rowIndex;
    }

    void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    RectangleF getTransform() {
        return transform;
    }

    void applyTransformTo(RectangleF target) {
        target.copyFrom(transform);
    }

    float getOpacity() {
        return opacity;
    }

    void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    // Bounds scaled to 4000 units across the chart width and height.
    IntRect getScaledBounds() {
        getWidth();
        // Each coordinate becomes coordinate × 4000 / size, plus 0.5, truncated, which rounds
        // non-negative values to nearest. For width 480, left = 120 gives 1000 and left = 1 gives
        // 8.33 + 0.5, truncated to 8.
        return new IntRect((int) (left * 4000.0f / getWidth() + 0.5),
                (int) (top * 4000.0f / getHeight() + 0.5),
                (int) (right * 4000.0f / getWidth() + 0.5),
                (int) (bottom * 4000.0f / getHeight() + 0.5));
    }

    /**
     * Values are stored unchecked. getScaledBounds later reads them against the current width and
     * height.
     */
    void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * A frame line wider than 1 enlarges both sides by its full width. For example, 480 by 288
     * with a line width of 4 gives 484 by 292.
     */
    public IntSize getSize() {
        getChartSizeImpl().getLineHelper().getLineStyle();
        int lineWidth = getChartSizeImpl().getLineHelper().getLineWidth();
        if (lineWidth <= 1) {
            return new IntSize(getWidth(), getHeight());
        } else {
            return new IntSize(getWidth() + lineWidth, getHeight() + lineWidth);
        }
    }

    IntRect getClipRect() {
        getChartSizeImpl().getLineHelper().getLineStyle();
        // Integer division: a line width of 3 gives an inset of 1, and a width of 1 gives 0.
        int half = getChartSizeImpl().getLineHelper().getLineWidth() / 2;
        return new IntRect(half, half, getWidth(), getHeight());
    }

    /**
     * Uses the array as an in/out parameter and changes only element 0 in place. Negative X or Y
     * is first pulled to 0, then any overflow past the right or bottom edge shifts the rectangle
     * back.
     */
    void clampToBounds(RectangleF dummy[]) {
        if (dummy[0].getX() < 0) {
            dummy[0].setX(0);
        }

        if (dummy[0].getY() < 0) {
            dummy[0].setY(0);
        }

        // For example, with width 480, X = 470 and width 20 give a right edge of 490, so X becomes
        // 460. If the rectangle is wider than the chart, this step runs last, so X ends up
        // negative.
        if (dummy[0].getRight() > getWidth()) {
            dummy[0].setX(getWidth() - dummy[0].getWidth());
        }

        if (dummy[0].getBottom() > getHeight()) {
            dummy[0].setY(getHeight() - dummy[0].getHeight());
        }
    }

    public void render() {
        // Uses the same switch on spacing as draw(), so both calls follow the same route.
        if (isCustomShape()) {
            ConnectorLayout.layoutConnector(this);
        } else {
            AxisScaleHelper.layout(this);
        }
    }

    public Renderer getPainter() {
        return this.painter;
    }
    public void setPainter(Renderer painter) {
        this.painter = painter;
    }

    public void draw() throws CloneNotSupportedException {
        // The frame must exist before the layout is finished and the nested charts are drawn over
        // it. Any CloneNotSupportedException comes from renderSeries.
        computeLayout();
        if (isCustomShape()) {
            ConnectorLayout.finishLayout(this);
        } else {
            AxisScaleHelper.layoutSeries(this);
        }
        renderSeries();

        resetState(100);
    }

    private void computeLayout() {
        int lineWidth = getChartSizeImpl().getLineHelper().getLineWidth();
        getChartSizeImpl().getLineHelper().getLineStyle();
        getChartSizeImpl().getBoxHelper().getBounds();

        // Uses getSize, so the box bounds include the extra line width. rect below does not.
        IntSize size = getSize().copy();
        IntRect bounds = new IntRect(0, 0, size.getWidth(), size.getHeight());

        new RectangleF();
        RectangleF rect;
        // A 1-pixel line keeps the rectangle one pixel smaller so the line stays inside the image.
        // A wider line is inset by half its width. For example, width 4 gives a rect at (2, 2)
        // sized 480 by 288.
        if (lineWidth <= 1) {
            float w0 = getWidth() - 1;
            float h0 = getHeight() - 1;
            rect = new RectangleF(0f, 0f, w0, h0);
        } else {
            float w0 = getWidth();
            float h0 = getHeight();
            rect = new RectangleF(lineWidth / 2f, lineWidth / 2f, w0, h0);
        }

        // Without rounded corners only the bounds are set and no rounded outline is built.
        if (!isRoundedCorners()) {
            getChartSizeImpl().getBoxHelper().setBounds(bounds.toRectF());
            getChartSizeImpl().getLineHelper().setBounds(rect.toIntRect());
            return;
        }
        // The rounded branch sets a path on both helpers instead of bounds, with a fixed corner
        // radius of 13.
        buildRoundedRectPath(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), 13.0f);
    }

    // Outlines a rectangle with rounded corners of the given radius.
    private void buildRoundedRectPath(float x, float y, float width, float height, float radius) {
        // Traces the outline clockwise. Each corner arc sweeps 90 degrees inside a square of side
        // 2 × radius, starting with the top-right corner at 270 degrees.
        GraphicsPath path = new GraphicsPath();
        path.addLine(x + radius, y, x + width - (radius * 2f), y);
        path.addArcFloat(x + width - (radius * 2f), y, radius * 2f, 2f * radius, 270f, 90f);
        path.addLine(x + width, y + radius,
                x + width, y + height - (radius * 2f));
        path.addArcFloat(x + width - (radius * 2f),
                y + height - (radius * 2f),
                radius * 2f,
                radius * 2f, 0f, 90f);
        path.addLine(x + width - (radius * 2f),
                y + height, x + radius, y + height);
        path.addArcFloat(x, y + height - (radius * 2f),
                radius * 2f,
                radius * 2f,
                90f, 90f);
        path.addLine(x, y + height - (radius * 2f), x, y + radius);
        path.addArcFloat(x, y, radius * 2f, radius * 2f, 180f, 90f);
        path.closeSubpath();
        // The same GraphicsPath instance is handed to both the box helper and the line helper.
        getChartSizeImpl().getBoxHelper().setPath(path);
        getChartSizeImpl().getLineHelper().setPath(path);
    }

    private void resetState(int value) {
    }

    private void renderSeries() throws CloneNotSupportedException {
        // Each entry of the style collection is a complete ChartSettings, exported and placed on
        // its own.
        for (int i = 0; i < getStyle().getCount(); i++) {
            ChartSettings chart = style.get(i);

            ByteBuffer2 buffer = new ByteBuffer2();
            try {
                // Exports at the nested chart's getSize, which includes its frame line width, into
                // an in-memory EMF buffer.
                ChartImageExporter.create(1, chart.getSize().getWidth(),
                        chart.getSize().getHeight(), ImageFormat2.emf(), null, buffer, chart).export();
                // Skips an entry that produced no bytes. Its finally block still disposes the
                // buffer.
                if (buffer.length() == 0L) {
                    continue;
                }

                // Rewinds to the start so the loader reads the image from its first byte.
                buffer.seek(0L, 0);
                ImageBase image = ImageLoader.load(buffer, true);
                try {
                    // Places the image at the entry's offsets and scales it to getWidth ×
                    // getHeight. These sizes leave out the extra line width used for the export.
                    getPainter().drawRectTo(image, chart.getOffsetX(), chart.getOffsetY(),
                            chart.getWidth(), chart.getHeight());
                } finally {
                    // Disposes the image even if drawing throws. The outer finally then releases
                    // the buffer.
                    if (image != null) {
                        image.dispose();
                    }
                }
            } finally {
                if (buffer != null) {
                    buffer.dispose();
                }
            }
        }
    }
}
