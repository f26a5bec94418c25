/*
 * Holds the whole state of one chart (areas, axes, series, size boxes, palettes, 3D and spacing
 * settings, child charts) and drives its drawing through a host ChartContext. The private
 * initialize method builds every part and sets the defaults before the chart is used. render and
 * refreshChart both choose between CharClass and AxisLayout by hasSpecialLayout on the current
 * chart type. refreshChart runs AxisLayoutHelper.prepare, lays out, draws each child chart as an
 * EMF image through renderSeries, then draws a centered watermark. All measuring and drawing go
 * through the host, which stays null until setHost is called, so it must be set before
 * refreshChart.
 */
package com.aspose.slides;

import com.aspose.slides.collections.collections.system.system.system.generic.collections.IterableHelper;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.streams.ByteBuffer2;
import java.util.Iterator;

/**
 * Many public interface getters return the same field objects as the package-private Internal
 * accessors, so changes made through either view act on one shared state.
 */
class Chart implements IChart, IChartView
{

	/**
	 * Measures and draws text and images for the watermark and child charts; initialize never
	 * assigns it.
	 */
	private ChartContext host;

	/** 
	 Indicates that the current structure is dirty
	*/
	boolean dirty;

	/**
	 * Areas are created in initialize with kinds 0 to 4; the plot and legend areas start with
	 * labels hidden.
	 */
	private ChartSeriesSource chartArea;
	private ChartSeriesSource plotArea;
	private ChartSeriesSource titleArea;
	private ChartSeriesSource legendArea;
	private AxisCollection axes;
	private int chartType;
	private SeriesCollection series;

	/**
	 * Holds the chart's own width and height, 533 by 400 by default; getWidth, getHeight and
	 * getSize read from it.
	 */
	private LineEndLayout mainSize;
	/**
	 * Its isScaled flag decides whether getScaledMargin returns the raw margin or a rescaled copy.
	 */
	private LineEndLayout secondaryDimensions;
	private LayoutContext2 layout;

	private boolean showTitle;
	private boolean gridVisible;
	private boolean shadow;
	private LabelContext formatting;

	/**
	 * selectOptions picks between these two, and applyStyles fills both from one color array.
	 */
	private Palette normalPalette;
	private Palette highlightPalette;

	/**
	 * When false, drawEvaluationWatermark returns without drawing; initialize sets it to true.
	 */
	private boolean calculated;

	/** 
	 The product name.
	*/
	private String productName;
	/**
	 * Child charts that renderSeries exports and draws one by one, in index order.
	 */
	private ChartCollection dataSource;

	private ChartSeriesSource extraArea;
	private int gapWidth;
	private int depth;
	private int elevation;
	private int labelCount;
	private int rotation;
	private int spacing;
	private ChartAxisLayout drawing;
	private ChartFormatting styleFormat;

	/** 
	 Show blanks as.
	*/
	private boolean displayBlanks;

	/** 
	 The chart is visible or not.
	*/
	private boolean visible;

	/**
	 * renderSeries passes a child's first and last index to host.drawImage together with its width
	 * and height.
	 */
	private int firstIndex;
	private int lastIndex;

	private FontDescriptor font;

	/**
	 * minRow, maxRow and colIndex are plain stored values with no range checks.
	 */
	private int minRow = 0;

	int getMinRow()
	{
		return minRow;
	}

	void setMinRow(int value)
	{
		minRow = value;
	}

	private int maxRow = 0;

	int getMaxRow()
	{
		return maxRow;
	}

	void setMaxRow(int value)
	{
		maxRow = value;
	}

	private int colIndex = 0;

	int getColIndex()
	{
		return colIndex;
	}

	void setColIndex(int value)
	{
		colIndex = value;
	}

	private RectangleF rect = new RectangleF();

	/**
	 * Returns the field itself, so a caller's changes to the returned rectangle change this
	 * chart's rectangle.
	 */
	RectangleF getRect()
	{
		return rect;
	}

	/**
	 * Copies the given rectangle into the field; the argument is the source, not the target.
	 */
	void copyRectTo(RectangleF value)
	{

		value.copyTo(rect);
	}

	private float rotationAngle = 0.0F;

	float getRotationAngle()
	{
		return rotationAngle;
	}

	void setRotationAngle(float value)
	{
		rotationAngle = value;
	}

	private IntRect margin = new IntRect();

	/**
	 * With scaling off the margin field itself is returned. With scaling on, each margin part is
	 * mapped onto a 0..4000 range of the main size minus twice AxisLayout.DefaultSeriesIndex, and
	 * adding 0.5 before the int cast rounds half up: with a usable width of 400 and an x margin of
	 * 50, 50 * 4000 / 400 + 0.5 truncates to 500.
	 */
	IntRect getScaledMargin()
	{
		if (!(getSecondaryDimensions().isScaled()))
		{
			return margin;
		}

		int gw = mainSize.getWidth() - (2 * AxisLayout.DefaultSeriesIndex);
		int gh = mainSize.getHeight() - (2 * AxisLayout.DefaultSeriesIndex);

		return new IntRect((int)((margin.getX() * 4000f / gw) + 0.5), (int)((margin.getY() * 4000f / gh) + 0.5), (int)((margin.getWidth() * 4000f / gw) + 0.5), (int)((margin.getHeight() * 4000f / gh) + 0.5));
	}

	/**
	 * Copies the given rectangle into the margin field, in the same direction as copyRectTo.
	 */
	void copyMarginTo(IntRect value)
	{
		value.copyTo(margin);
	}

	boolean needsRefresh = false;
	ChartSeriesSource currentArea;
	double scaleX;
	double scaleY;
	boolean rendered = false;

	public Chart(FontDescriptor font)
	{
		initialize(font);
	}

	/**
	 * Unlike the font constructor, this one also colors the secondary size box from entry 55 of
	 * the normal palette, so it must run after initialize has created both the palette and the
	 * box.
	 */
	public Chart()
	{
		initialize(null);
		secondaryDimensions.getFormat().setColor(selectOptions(false).getColor(55).copy());
	}

	/**
	 * Returns true for six chart-type codes, each of which also appears in hasSpecialLayout.
	 * initialize calls it before chartType is assigned, so chartType is still 0 there and the
	 * result is false.
	 */
	boolean needsRotation()
	{
		switch (chartType)
		{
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
	 Renders this instance.
	*/
	public void render()
	{

		// Special-layout chart types go to CharClass; all others go to AxisLayout.
		if (hasSpecialLayout())
		{
            CharClass.layoutElement(this);
		}
		else
		{
            AxisLayout.layoutShape(this);
		}
	}

	/**
	 * alpha becomes the alpha channel of the text brush. The message joins fixed text, productName
	 * and the current year.
	 */
	void drawEvaluationWatermark(int alpha)
	{
		if (!isCalculated())
		{
			return;
		}

		String chartStr = "                Evaluation Only\r\n";
		String libStr = "Created with ";
		String versionStr = "\r\n";
		String yearStr = "     (C) 2003-";
		String copyStr = " Example Vendor Inc";
		String msg = StringHelper.concatAll(new String[]{chartStr, libStr, productName, versionStr, yearStr, NumberParser.format(DateTime.now().getYear()), copyStr});

		RectangleF rect = new RectangleF(0.0F, 0.0F, getWidth(), getHeight());

		// The font starts at size 10 and moves one point per pass.
		int optimalSize = 10; 
		String fontName = "Microsoft Sans Serif";

		FontDescriptor tempFont = null;
		Brush2 defaultBrush = new Brush2(Color2.fromArgb(alpha, 120, 120, 191).copy());
		try
		{
			SizeF tempSize = new SizeF();

			// Grow or shrink the font until the text covers between 55% and 80% of the width.
			do
			{
				if (tempFont != null)
				{
					tempFont.dispose();
				}
				tempFont = new FontDescriptor(fontName, optimalSize);

                host.measureString(msg, tempFont).copyTo(tempSize);

				if (tempSize.getWidth() < rect.getWidth() * 0.55)
				{
					optimalSize += 1;
				}
				else if (tempSize.getWidth() > rect.getWidth() * 0.8)
				{
					optimalSize -= 1;
				}
				else
				{
					break;
				}
			}
			while (optimalSize > 1);

			// Watermark is centered on present bounding rectangle.
			float w = tempSize.getWidth();
			float h = tempSize.getHeight();
			// Centers the measured text in the chart: a 400 wide text in a 533 wide chart starts
			// at x = 66.5.
			float x = rect.getX() + ((rect.getWidth() - w) / 2f);
			float y = rect.getY() + ((rect.getHeight() - h) / 2f);

			RectangleF rtf = new RectangleF(x, y, w, h);

			// The alignment is read into the saved value only after this call, so restoring it
			// below keeps alignment 4 in force.
			if (this.getMainSizeInternal().getBoxHelper().isEnabled())
			{
                host.setAlignment(4);
			}

			int tmpdefAlignment = host.getAlignment();
			int tmpdefWordWrap = host.getWordWrap();
			int tmpdefAutoFit = host.getAutoFit();

            // Word wrap and auto fit are changed only for the one drawString call, then restored
            // together with the alignment.
            host.setWordWrap(3);
            host.setAutoFit(0);

            host.drawString(msg, tempFont, defaultBrush, rtf.copy());
            host.setAutoFit(tmpdefAutoFit);
            host.setWordWrap(tmpdefWordWrap);
            host.setAlignment(tmpdefAlignment);

			if (tempFont != null)
			{
				tempFont.dispose();
			}
			return;
		}
		finally
		{
			if (defaultBrush != null)
			{
				defaultBrush.dispose();
			}
		}
	}

	/** 
	 Refresh the chart in rendering
	*/
	public void refreshChart() throws CloneNotSupportedException {
		// Order matters: preparation and layout run before the child images, and the watermark is
		// drawn last so it lies on top.
		AxisLayoutHelper.prepare(this.getHost(), this);

		if (hasSpecialLayout()) {
			CharClass.layoutChildren(this);
		} else {
            AxisLayout.layoutSeries(this);
		}
        renderSeries();
		drawEvaluationWatermark(100);
	}

	/**
	 Gets the context of the chart
	 */
	public ChartContext getHost()
	{
		return this.host;
	}

	/**
	 Sets the context of the chart
	 */
	public void setHost(ChartContext value)
	{
		this.host = value;
	}
	/** 
	 Gets the width.
	*/
	public int getWidth()
	{
		// A stored width of 0 reads as 1, so image sizes and centering math never get a zero width
		// from here.
		if (mainSize.getWidth() == 0)
		{
			return 1;
		}

		return mainSize.getWidth();
	}

	/** 
	 Sets the width.
	*/
	public void setWidth(int value)
	{
		// Widths below 1 throw ComparerException, and the stored width is left unchanged.
		if (value < 1)
		{
			throw new ComparerException("The width of chart can not be less than 1");
		}
		mainSize.setWidth(value);
	}

	/** 
	 Gets the height.
	*/
	public int getHeight()
	{
		if (mainSize.getHeight() == 0)
		{
			return 1;
		}

		return mainSize.getHeight();
	}

	/** 
	 Sets the height.
	*/
	public void setHeight(int value)
	{
		if (value < 1)
		{
			throw new ComparerException("The height of chart can not be less than 1");
		}
		mainSize.setHeight(value);  
	}

	/** 
	 Gets or sets the first index
	*/
	public int getFirstIndex()
	{
		return firstIndex;
	}

	public void setFirstIndex(int value)
	{
		firstIndex = value;
	}

	/** 
	 Gets or sets the last index
	*/
	public int getLastIndex()
	{
		return lastIndex;
	}

	public void setLastIndex(int value)
	{
		lastIndex = value;
	}

	ChartSeriesSource getChartAreaInternal()
	{
		return chartArea;
	}

	/** 
	 Gets the chart area.
	*/
	public IChartArea getChartArea()
	{
		return chartArea;
	}

    ChartSeriesSource getPlotAreaInternal()
	{
		return plotArea;
	}

	/** 
	 Gets the plot area.
	*/
	public IChartArea getPlotArea()
	{
		return plotArea;
	}

    LineEndLayout getMainSizeInternal()
	{
		return mainSize;
	}

	/** 
	 Gets the main size.
	*/
	public IChartSize getMainSize()
	{
		return mainSize;
	}

    LayoutContext2 getLayoutInternal()
	{
		return layout;
	}

	/** 
	 Gets the inner layout.
	*/
	public IChartLayout getLayout()
	{
		return layout;
	}

	/** 
	 Gets or sets the gap width; values outside 20..2000 are ignored.
	*/
	public int getGapWidth()
	{
		return gapWidth;
	}

	public void setGapWidth(int value)
	{
        // Values outside 20..2000 are dropped silently and the old gap width stays.
        if (value >= 20 && value <= 2000)
        {
            gapWidth = value;
        }
	}

	/** 
	 Gets or sets the depth of 3D charts.
	*/
	public int getDepth()
	{
		return depth;
	}

	public void setDepth(int value)
	{
        // Values outside 0..500 are ignored without error.
        if (value >= 0 && value <= 500)
        {
            depth = value;
        }
	}

	/** 
	 Gets or sets the elevation of 3D  chart.
	*/
	public int getElevation()
	{
		return elevation;
	}

	public void setElevation(int value)
	{
        // An accepted value is also pushed to every series in the collection; a rejected value
        // changes neither the chart nor its series.
        if (value >= 0 && value <= 500)
        {
            elevation = value;
            Iterator iterator = IterableHelper.iterator(series);
            while (iterator.hasNext())
            {
                ((ChartSeries) iterator.next()).setElevation(value);
            }
        }
	}

	/** 
	 Gets or sets the label count.
	*/
	public int getLabelCount()
	{
		return labelCount;
	}

	public void setLabelCount(int value)
	{
		labelCount = value;
	}

	/** 
	 Gets or sets the spacing.
	*/
	public int getSpacing()
	{
		return spacing;
	}

	public void setSpacing(int value)
	{
		spacing = value;
	}

	/** 
	 Gets or sets the Show blanks as.
	*/
	public boolean isDisplayBlanks()
	{
		return displayBlanks;
	}

	public void setDisplayBlanks(boolean value)
	{
		displayBlanks = value;
	}

	/** 
	 Gets a value indicating whether this instance is visible.
	*/
	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

    ChartFormatting getFormattingInternal()
	{
		return styleFormat;
	}

	/** 
	 Gets the formatting.
	*/
	public IChartFormatting getFormatting()
	{
		return styleFormat;
	}

	/** 
	 Gets or sets a value indicating whether [show title].
	*/
	public boolean isShowTitle()
	{
		return showTitle;
	}

	public void setShowTitle(boolean value)
	{
		showTitle = value;
	}

	/** 
	 Gets or sets a value indicating whether [grid visible].
	*/
	public boolean isGridVisible()
	{
		return gridVisible;
	}

	public void setGridVisible(boolean value)
	{
		gridVisible = value;
	}

	/** 
	 Gets or sets a value indicating whether this  is shadow.
	*/
	public boolean isShadow()
	{
		return shadow;
	}

	public void setShadow(boolean value)
	{
		shadow = value;
	}

    LabelContext getDataLabelsInternal()
	{
		return formatting;
	}

	/** 
	 Gets the data labels.
	*/
	public IDataLabels getDataLabels()
	{
		return formatting;
	}

    SeriesCollection getSeriesInternal()
	{
		return series;
	}

	public ISeriesCollection getSeries()
	{
		return series;
	}

    LineEndLayout getSecondaryDimensionsInternal()
	{
		return secondaryDimensions;
	}

	public IChartSize getSecondaryDimensions()
	{
		return secondaryDimensions;
	}

	public int getRotation()
	{
		// The raw value is kept and reduced on read; Java's % keeps the sign, so 380 reads as 20
		// and -30 reads as -30.
		return rotation % 360;
	}

	public void setRotation(int value)
	{
		rotation = value;
	}

	ChartSeriesSource getTitleAreaInternal()
	{
		return titleArea;
	}

	public IChartArea getTitleArea()
	{
		return titleArea;
	}

	ChartSeriesSource getLegendAreaInternal()
	{
		return legendArea;
	}

	public IChartArea getLegendArea()
	{
		return legendArea;
	}

	ChartSeriesSource getExtraAreaInternal()
	{
		return extraArea;
	}

	/** 
	 Gets the extra area.
	*/
	public IChartArea getExtraArea()
	{
		return extraArea;
	}

	AxisCollection getAxesInternal()
	{
		return axes;
	}

	/** 
	 Gets the axes.
	*/
	public IAxes getAxes()
	{
		return axes;
	}

	/** 
	 Gets or sets the type of the chart.
	*/
	public int getChartType()
	{
		return chartType;
	}

	public void setChartType(int value)
	{
		chartType = value;
	}

    ChartAxisLayout getDrawingInternal()
	{
		return drawing;
	}

	/** 
	 Gets the drawing.
	*/
	public IChartDrawing getDrawing()
	{
		return drawing;
	}

	/**
	 * getDrawing, getDrawingSettings and getDrawingHandle all return the same drawing object.
	 */
	public IChartDrawing getDrawingSettings()
	{
		return drawing;
	}

	/** 
	 Gets the drawing handle.
	*/
	public IChartDrawing getDrawingHandle()
	{
		return drawing;
	}

	public int getDefaultValue()
	{
		return 0;
	}

	/**
	 * reserve and reserveFlag accept a value and do nothing with it.
	 */
	public void reserve(int value)
	{
		//No implementation needed 
		return;
	}

	/** 
	 Gets a value indicating whether feature is supported by this assembly.
	*/
	public boolean isSupported()
	{
		return true;
	}

	public void reserveFlag(boolean value)
	{
		//No implementation needed 
		return;
	}

	Palette selectOptions(boolean alternate)
	{
		return alternate ? highlightPalette : normalPalette;
	}

	/**
	 * The same array fills both palettes; the boolean tells each whether it is the highlight
	 * palette.
	 */
	public void applyStyles(Color2[] colors)
	{
		normalPalette.setColors(colors, false);
		highlightPalette.setColors(colors, true);
	}

	/** 
	 Gets or sets the flag which indicates that current structure is dirty or not
	*/
	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean value)
	{
		dirty = value;
	}

	/** 
	 Gets or sets the name of the product.
	*/
	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String value)
	{
		productName = value;
	}

	/** 
	 Get the size of the Chart
	*/
	public IntSize getSize()
	{
		// The shadow distance is truncated to int and added to both sides only when above 1: a 533
		// by 400 chart with distance 4.7 reports 537 by 404.
		int shadowSize = (int) getMainSizeInternal().getFormat().getShadow().getDistance();
		if (shadowSize <= 1)
		{
			return new IntSize(getWidth(), getHeight());
		}

		return new IntSize(getWidth() + shadowSize, getHeight() + shadowSize);
	}

	boolean hasSpecialLayout()
	{
		// The default chart type 14 is not in this list, so a new chart lays out through
		// AxisLayout.
		switch (getChartType())
		{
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

	public IChartCollection getDataSource()
	{
		return dataSource;
	}

	public boolean isCalculated()
	{
		return calculated;
	}

	public void setCalculated(boolean value)
	{
		calculated = value;
	}

	/** 
	 Renders each child chart to an image and draws it through the host.
	*/
	void renderSeries() throws CloneNotSupportedException {
		// Each child is exported at its getSize, which includes its shadow, into a memory stream.
		// An empty export is skipped, and the stream is rewound to 0 before the image is read from
		// it. The image and the stream are disposed in finally blocks even if drawing throws.
		for (int i = 0; i < getDataSource().getCount(); i++) {
			Chart child = dataSource.get(i);

			ByteBuffer2 stream = new ByteBuffer2();

			try
			{
                ChartExporter.create(1, child.getSize().getWidth(), child.getSize().getHeight(), ImageFormat2.emf(), null, stream, child).export();
				if (stream.getLength() == 0L)
				{
					continue;
				}
				stream.seek(0L, 0);
				ImageBase image = ImageFactory.fromStream(stream, true);

				try
				{
					getHost().drawImage(image, child.getFirstIndex(), child.getLastIndex(), child.getWidth(), child.getHeight());
				}
				finally
				{
					if (image != null)
					{
						image.dispose();
					}
				}
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
	}

	FontDescriptor getFont()
	{
		return font;
	}

	void setFont(FontDescriptor value)
	{
		font = value;
	}

	/**
	 * A null font falls back to Arial at size 10. Palettes are built first, since the default
	 * constructor reads the normal palette right after this method returns.
	 */
	private void initialize(FontDescriptor font)
	{
		if (font == null)
		{
			this.font = new FontDescriptor("Arial", 10f);
		}
		else
		{
			this.font = font;
		}

		this.normalPalette = new Palette(null, false);
		this.highlightPalette = new Palette(null, true);

		chartArea = new ChartSeriesSource(this, 0);

		this.plotArea = new ChartSeriesSource(this, 2);
		this.plotArea.setShowLabels(false);

		this.titleArea = new ChartSeriesSource(this, 1);
		this.legendArea = new ChartSeriesSource(this, 3);
		this.legendArea.setShowLabels(false);

		this.extraArea = new ChartSeriesSource(this, 4);
		// chartType has not been assigned yet at this point, so needsRotation sees 0.
		this.extraArea.setShowLabels(needsRotation());

		this.mainSize = new LineEndLayout(this, this, 0); 
		this.mainSize.setWidth(533);
		this.mainSize.setHeight(400);

		this.layout = new LayoutContext2(this);

		this.showTitle = false;
		this.gridVisible = true;
		this.shadow = true;

		this.formatting = new LabelContext(this, this, 10);

		this.series = new SeriesCollection(this);

		this.secondaryDimensions = new LineEndLayout(this, this, 1);

		this.axes = new AxisCollection(this, this, 8);

		this.chartType = 14;

		this.dirty = false;

		this.productName = "Example Charting Kit";

		this.visible = true;

		this.displayBlanks = true;

		this.dataSource = new ChartCollection();
		// Starting as calculated means the watermark is drawn unless setCalculated(false) is
		// called.
		this.calculated = true;

		this.gapWidth = 100;
		this.depth = 150;
		this.elevation = 150;
		this.spacing = 100;
		this.labelCount = 15;
		this.rotation = 20;

		this.drawing = new ChartAxisLayout(this);
		this.styleFormat = new ChartFormatting(this);
	}



}
