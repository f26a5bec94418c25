package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.CollectionIterators;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;

import java.util.Iterator;

/**
 * Axis settings loaded from value, category, date or series axis XML. They are written back to
 * whichever element in an axis list carries the same axis id.
 */
public class AxisEx
{

	private int axisId;
	private int linkedId;

	private boolean axisBetweenCategories;
	private float crossAt;
	private int displayUnit;
	private boolean automaticMaxValue = true;
	private double maxValue;
	private boolean automaticMajorUnit = true;
	private float majorUnit;
	private boolean automaticMinorUnit = true;
	private float minorUnit;
	private boolean automaticMinValue = true;
	private double minValue;
	private boolean logarithmic = false;
	private int logBase = 10;
	private boolean plotOrderReversed = false;
	private boolean visible = true;
	private int majorTickMark;
	private int minorTickMark;
	private int tickLabelPosition = 2;
	private int majorUnitScale;
	private int minorUnitScale;
	private int baseUnitScale;
	private LineFormatEx axisLine = new LineFormatEx(null);
	private LineFormatEx minorGridLines = new LineFormatEx(null);
	private LineFormatEx majorGridLines = new LineFormatEx(null); 
	private FormatEx format;
	private TextFrameEx textProperties;
	private ChartTitleEx title;
	private int crossType;
	private int position;
	private ChartEx chart;
	private long tickLabelSpacing = 1;
	private boolean automaticTickLabelSpacing = true;

	ExtensionListXml extensionList;
	private String numberFormat = "";
	private boolean sourceLinked = true;
	private boolean seriesAxis = false;
	boolean flagged = false;
	private boolean titlePresent = false;
	boolean changed;


    AxisEx()
    {
        this.axisId = generateAxisId();
        this.setTextProperties(new TextFrameEx(chart));
        // Paragraph 0 must exist, since writeAxisProperties reads its default portion format.
        this.getTextProperties().getParagraphs().add(new ParagraphEx());
        this.setFormat(new FormatEx());
    }

	AxisEx(ValueAxisXml axisXml, ChartEx chart)
	{
		this.chart = chart;
		loadProperties(axisXml);
		if (axisXml.displayUnits != null)
		{
			if (axisXml.displayUnits.unit != null)
			{
				displayUnit = axisXml.displayUnits.unit.value;
			}
		}
		if (axisXml.majorUnit != null)
		{
			// A stored value of 0 is read as automatic, so majorUnit keeps its default of 0.
			automaticMajorUnit = (axisXml.majorUnit.value == 0);
			if (!automaticMajorUnit)
			{
				majorUnit = (float)axisXml.majorUnit.value;
			}
		}
		if (axisXml.minorUnit != null)
		{
			automaticMinorUnit = (axisXml.minorUnit.value == 0);
			if (!automaticMinorUnit)
			{
				minorUnit = (float)axisXml.minorUnit.value;
			}
		}
		if (axisXml.extensionList != null)
		{
			extensionList = axisXml.extensionList;
		}
	}

	AxisEx(CategoryAxisXml axisXml, ChartEx chart)
	{
		this.chart = chart;
		if (axisXml.tickLabelSkip != null)
		{
			// Any tickLabelSkip element turns off automatic spacing. Its value is taken without
			// the positivity check that setTickLabelSpacing applies.
			tickLabelSpacing = axisXml.tickLabelSkip.value;
			automaticTickLabelSpacing = false;
		}
		loadProperties(axisXml);
	}

	AxisEx(DateAxisXml axisXml, ChartEx chart)
	{
		this.chart = chart;
		if (axisXml.tickLabelSkip != null)
		{
			tickLabelSpacing = axisXml.tickLabelSkip.value;
			automaticTickLabelSpacing = false;
		}
		loadProperties(axisXml);
	}

	AxisEx(SeriesAxisXml axisXml, ChartEx chart)
	{
		this.chart = chart;
		// Must be set for writeToList to send this axis to writeSeriesAxisScale instead of the
		// category or value writer.
		seriesAxis = true;
		loadProperties(axisXml);
		if (axisXml.majorUnit != null)
		{
			automaticMajorUnit = (axisXml.majorUnit.value == 0);
			if (!automaticMajorUnit)
			{
				majorUnit = (float)axisXml.majorUnit.value;
			}
		}
		if (axisXml.minorUnit != null)
		{
			automaticMinorUnit = (axisXml.minorUnit.value == 0);
			if (!automaticMinorUnit)
			{
				minorUnit = (float)axisXml.minorUnit.value;
			}
		}
		if (axisXml.majorUnitScale != null)
		{
			majorUnitScale = axisXml.majorUnitScale.value;
		}
		else
		{
			// Defaults when the elements are absent: major scale 1, minor and base scale 0.
			majorUnitScale = 1;
		}
		if (axisXml.minorUnitScale != null)
		{
			minorUnitScale = axisXml.minorUnitScale.value;
		}
		else
		{
			minorUnitScale = 0;
		}
		if (axisXml.baseUnitScale != null)
		{
			baseUnitScale = axisXml.baseUnitScale.value;
		}
		else
		{
			baseUnitScale = 0;
		}
	}

	/**
	 * Reads the settings common to every axis kind. The caller must set chart first, because the
	 * crossing lookup reads chart.chartSpace.plotArea.axes and the title and text frame are built
	 * with chart.
	 */
	private void loadProperties(AxisXmlBase axisXml)
	{
		if (axisXml.axisId != null)
		{
			// An axis without an id gets a new random id.
			axisId = axisXml.axisId.value;
		}
		else
		{
			axisId = generateAxisId();
		}
		if (axisXml.position != null)
		{
			position = axisXml.position.value;
		}
		if (axisXml.crossAxisId != null)
		{
			linkedId = axisXml.crossAxisId.value;
			// the crossing settings are stored on the axis this one is linked to
			for (Iterator i = CollectionIterators.iterator(chart.chartSpace.plotArea.axes); i.hasNext(); )
			{
				AxisXmlBase axisBase = (AxisXmlBase)i.next();
				if (axisBase.axisId != null && axisBase.axisId.value == axisXml.crossAxisId.value)
				{
					if (axisBase.crossesAt != null)
					{
						crossAt = (float)axisBase.crossesAt.value;
					}
					// The code treats crossType 2 as "cross at crossAt". A crossesAt element
					// always wins over crosses. If the linked axis has neither element, crossType
					// also becomes 2 and crossAt stays 0. If no axis matches the id, crossType
					// keeps its previous value.
					if (axisBase.crosses != null && axisBase.crossesAt == null)
					{
						crossType = axisBase.crosses.value;
					}
					else
					{
						crossType = 2;
					}
				}
			}
		}
		if (axisXml.scaling != null)
		{
			if (axisXml.scaling.max != null)
			{
				automaticMaxValue = false;
			}
			if (!automaticMaxValue && axisXml.scaling.max != null)
			{
				maxValue = axisXml.scaling.max.value;
			}
			if (axisXml.scaling.min != null)
			{
				automaticMinValue = false;
			}
			if (!automaticMinValue && axisXml.scaling.min != null)
			{
				minValue = axisXml.scaling.min.value;
			}
			if (axisXml.scaling.logBase != null)
			{
				logarithmic = true;
				logBase = axisXml.scaling.logBase.value;
			}
			if (axisXml.scaling.orientation != null)
			{
				// Only orientation value 0 means reversed order; every other value keeps normal
				// order.
				plotOrderReversed = axisXml.scaling.orientation.value == 0;
			}
		}
		if (axisXml.deleted != null)
		{
			// A deleted flag of true loads as a hidden axis.
			visible = axisXml.deleted.value == false;
		}
		if (axisXml.majorTickMark != null)
		{
			majorTickMark = axisXml.majorTickMark.value;
		}
		if (axisXml.minorTickMark != null)
		{
			minorTickMark = axisXml.minorTickMark.value;
		}
		if (axisXml.tickLabelPosition != null)
		{
			tickLabelPosition = axisXml.tickLabelPosition.value;
		}
		if (axisXml.shapeProperties != null)
		{
			// Only the "ln" child feeds axisLine; the whole shape properties element also builds
			// format below.
			axisLine.readFrom(axisXml.shapeProperties.selectChild("ln", "http://schemas.openxmlformats.org/drawingml/2006/main"));
		}
		// gridlines are unfilled unless the XML defines them
		minorGridLines.getFillFormat().setFillType((byte)0);
		majorGridLines.getFillFormat().setFillType((byte)0);
		if (axisXml.majorGridlines != null)
		{
			majorGridLines = new LineFormatEx(null);
			if (axisXml.majorGridlines.shapeProperties != null)
			{
				majorGridLines.readFrom(axisXml.majorGridlines.shapeProperties.selectChild("ln", "http://schemas.openxmlformats.org/drawingml/2006/main"));
			}
		}
		if (axisXml.minorGridlines != null)
		{
			minorGridLines = new LineFormatEx(null);
			if (axisXml.minorGridlines.shapeProperties != null)
			{
				minorGridLines.readFrom(axisXml.minorGridlines.shapeProperties.selectChild("ln", "http://schemas.openxmlformats.org/drawingml/2006/main"));
			}
		}
		if (axisXml.title != null)
		{
			titlePresent = true;
			title = new ChartTitleEx(axisXml.title, chart);
		}
		else
		{
			titlePresent = false;
			title = new ChartTitleEx(null, chart);
		}
		if (axisXml.shapeProperties != null)
		{
			format = new FormatEx(axisXml.shapeProperties, null);
		}
		else
		{
			format = new FormatEx();
		}
		if (axisXml.textProperties != null)
		{
			textProperties = axisXml.textProperties;
		}
		else
		{
			textProperties = new TextFrameEx(chart);
			// The one empty paragraph is needed because writeAxisProperties reads paragraph 0.
			textProperties.getParagraphs().add(new ParagraphEx());
		}
		if (axisXml.numberFormat != null)
		{
			// When the XML has no number format, sourceLinked stays true and the code stays empty.
			sourceLinked = axisXml.numberFormat.sourceLinked;
			numberFormat = axisXml.numberFormat.formatCode;
		}
	}

	void attachTo(AxisXmlBase axis, ChartEx chart)
	{
	}

	// type: 0 - value axis, 1 - category axis, 2 - date axis
	void writeToList(ArrayList list, int type, ChartEx chart)
	{
		// Every list element with a matching id is updated. Each element must be of the class that
		// type names (or SeriesAxisXml for a series axis), or the cast throws ClassCastException.
		for (int i = 0; i < list.size(); i++)
		{
			AxisXmlBase axis = (AxisXmlBase)list.get_Item(i);
			if (axis.axisId != null && axis.axisId.value == axisId)
			{
				writeAxisProperties(axis, chart, list);
				if (type == 1)
				{
					if (seriesAxis)
					{
						writeSeriesAxisScale((SeriesAxisXml)axis);
					}
					else
					{
						writeCategoryAxisSpacing((CategoryAxisXml)axis, chart);
					}
				}
				else if (type == 0)
				{
					if (seriesAxis)
					{
						writeSeriesAxisScale((SeriesAxisXml)axis);
					}
					else
					{
						writeValueAxisScale((ValueAxisXml)axis, chart);
					}
				}
				else if (type == 2)
				{
					writeDateAxisSpacing((DateAxisXml)axis, chart);
				}
			}
		}
	}

	private void writeDateAxisSpacing(DateAxisXml axis, ChartEx chart)
	{
		if (!automaticTickLabelSpacing)
		{
			axis.tickLabelSkip = new IntValueElement();
			// Only the low 32 bits are kept. For example, 5 is written as 5, and 4294967297 (2^32
			// + 1) is written as 1.
			axis.tickLabelSkip.value = (int)(tickLabelSpacing & 0xFFFFFFFFL);
		}
		else
		{
			axis.tickLabelSkip = null;
		}
	}

	private void writeValueAxisScale(ValueAxisXml axis, ChartEx chart)
	{
		// A displayUnit of 0 writes nothing and leaves any existing displayUnits element
		// unchanged.
		if (displayUnit != 0)
		{
			if (axis.displayUnits == null)
			{
				axis.displayUnits = new ScaleWrapperXml();
			}
			if (axis.displayUnits.unit == null)
			{
				axis.displayUnits.unit = new ScaleValueXml();
			}
			axis.displayUnits.unit.value = displayUnit;
		}
		if (!automaticMajorUnit)
		{
			axis.majorUnit = new DoubleValueXml();
			axis.majorUnit.value = majorUnit;
		}
		if (!automaticMinorUnit)
		{
			axis.minorUnit = new FloatValueXml();
			axis.minorUnit.value = minorUnit;
		}
	}

	private void writeSeriesAxisScale(SeriesAxisXml axis)
	{
		// Both scales are cleared first, so an automatic unit leaves no element. The base unit
		// scale is always written.
		axis.majorUnitScale = null;
		if (!automaticMajorUnit)
		{
			axis.majorUnitScale = new IntUnitXml();
			axis.majorUnitScale.value = majorUnitScale;
		}
		axis.minorUnitScale = null;
		if (!automaticMinorUnit)
		{
			axis.minorUnitScale = new UnitScaleXml();
			axis.minorUnitScale.value = minorUnitScale;
		}
		axis.baseUnitScale = new UnitScaleBaseXml();
		axis.baseUnitScale.value = baseUnitScale;
	}

	private void writeCategoryAxisSpacing(CategoryAxisXml axis, ChartEx chart)
	{
		if (!automaticTickLabelSpacing)
		{
			axis.tickLabelSkip = new IntValueElement();
			axis.tickLabelSkip.value = (int)(tickLabelSpacing & 0xFFFFFFFFL);
		}
		else
		{
			axis.tickLabelSkip = null;
		}
	}

	private void writeAxisProperties(AxisXmlBase axis, ChartEx chart, ArrayList list)
	{
		// the crossing settings are written to the linked axis
		for (int i = 0; i < list.size(); i++)
		{
			AxisXmlBase axisXmlBase = (AxisXmlBase)list.get_Item(i);
			if (axisXmlBase.axisId != null && axisXmlBase.axisId.value == linkedId)
			{
				// This mirrors loadProperties: crossType 2 is written as crossesAt from crossAt,
				// and any other value is written as crosses.
				if (crossType == 2)
				{
					axisXmlBase.crossesAt = new DoubleValueElement();
					axisXmlBase.crossesAt.value = crossAt;
					axisXmlBase.crosses = null;
				}
				else
				{
					axisXmlBase.crosses = new IntCountXml();
					axisXmlBase.crosses.value = crossType;
					axisXmlBase.crossesAt = null;
				}
			}
		}

		if (axis.axisId == null)
		{
			axis.axisId = new AxisIdXml();
		}
		axis.axisId.value = axisId;
		// Always rewritten; linkedId is 0 when the axis was never linked.
		axis.crossAxisId = new AxisRefXml();
		axis.crossAxisId.value = linkedId;
		if (axis.position == null)
		{
			axis.position = new PositionXml();
		}
		axis.position.value = position;
		if (axis.deleted == null)
		{
			axis.deleted = new BoolFlagXml();
		}
		axis.deleted.value = !visible;
		// Fill type 0 means the gridlines are absent, so the element is removed instead of
		// written. loadProperties gives that fill type to gridlines the XML does not define.
		if (majorGridLines != null && majorGridLines.getFillFormat().getFillType() != 0)
		{
			if (axis.majorGridlines == null)
			{
				axis.majorGridlines = new AxisShapePropsXml();
			}
			// Any previous shape properties are replaced by a fresh spPr element. It uses the
			// prefix the chart document's root element has for the chart namespace.
			String namespaceUri = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			String prefix = chart.xmlDocument.documentElement().getPrefixOfNamespace(namespaceUri);
			axis.majorGridlines.shapeProperties = (ShapeProperties)chart.xmlDocument.createElement(prefix, "spPr", namespaceUri);
			axis.majorGridlines.shapeProperties.init();
			majorGridLines.writeTo(axis.majorGridlines.shapeProperties, "ln");
		}
		else
		{
			axis.majorGridlines = null;
		}
		if (minorGridLines != null && minorGridLines.getFillFormat().getFillType() != 0)
		{
			if (axis.minorGridlines == null)
			{
				axis.minorGridlines = new SeriesShapePropsXml();
			}
			String namespaceUri = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			String prefix = chart.xmlDocument.documentElement().getPrefixOfNamespace(namespaceUri);
			axis.minorGridlines.shapeProperties = (ShapeProperties)chart.xmlDocument.createElement(prefix, "spPr", namespaceUri);
			axis.minorGridlines.shapeProperties.init();
			minorGridLines.writeTo(axis.minorGridlines.shapeProperties, "ln");
		}
		else
		{
			axis.minorGridlines = null;
		}

		// A tick mark element is created only for a nonzero value, but an existing one is always
		// updated, even to 0.
		if ((axis.minorTickMark == null) && (minorTickMark != 0))
		{
			axis.minorTickMark = new DisplayUnitXml();
		}
		if (axis.minorTickMark != null)
		{
			axis.minorTickMark.value = minorTickMark;
		}
		if ((axis.majorTickMark == null) && (majorTickMark != 0))
		{
			axis.majorTickMark = new TickSpacingXml();
		}
		if (axis.majorTickMark != null)
		{
			axis.majorTickMark.value = majorTickMark;
		}

		if (axis.scaling == null)
		{
			axis.scaling = new TextPropsXml();
		}
		// A max value is written only when automatic is off; otherwise any existing max is
		// removed. The same holds for min and logBase below.
		if (!automaticMaxValue)
		{
			axis.scaling.max = new MaxValueXml();
			axis.scaling.max.value = maxValue;
		}
		else
		{
			axis.scaling.max = null;
		}
		if (!automaticMinValue)
		{
			axis.scaling.min = new MinValueXml();
			axis.scaling.min.value = minValue;
		}
		else
		{
			axis.scaling.min = null;
		}
		if (logarithmic)
		{
			axis.scaling.logBase = new LogBaseXml();
			axis.scaling.logBase.value = logBase;
		}
		else
		{
			axis.scaling.logBase = null;
		}

		axis.scaling.orientation = new AutoFlagXml();
		if (plotOrderReversed)
		{
			// Value 0 is written only for reversed order; otherwise the new element keeps its
			// constructed value.
			axis.scaling.orientation.value = 0;
		}
		axis.tickLabelPosition = new TickLabelPosXml();
		axis.tickLabelPosition.value = tickLabelPosition;
		// A title with blank or whitespace-only text is dropped even when titlePresent is true.
		if (titlePresent && title != null && !"".equals(StringHelper.trim(title.getText().getText())))
		{
			axis.title = new TitleXml();
			title.prepare(chart);
			title.writeTo(axis.title);
		}
		else
		{
			axis.title = null;
		}
		// Shape properties are rebuilt from format on every write, replacing the element read from
		// the XML.
		if (format != null)
		{
			String namespaceUri = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			String prefix = chart.xmlDocument.documentElement().getPrefixOfNamespace(namespaceUri);
			axis.shapeProperties = (ShapeProperties)chart.xmlDocument.createElement(prefix, "spPr", namespaceUri);
			axis.shapeProperties.init();
			format.writeTo(axis.shapeProperties);
			if (axisLine != null)
			{
				axisLine.writeTo(axis.shapeProperties, "ln");
			}
		}
		if (textProperties != null)
		{
			// Needs at least one paragraph; the constructors add one to every frame they create.
			PortionFormatEx ct_TextCharacterProperties = textProperties.getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat();
			// Any font height, bold, italic, Latin or East Asian font causes the whole frame to be
			// written.
			if (!FloatUtil.isZero(ct_TextCharacterProperties.getFontHeight()) ||
				ct_TextCharacterProperties.getFontBold() == 1 ||
				ct_TextCharacterProperties.getFontItalic() == 1 ||
				ct_TextCharacterProperties.getLatinFont() != null ||
				ct_TextCharacterProperties.getEastAsianFont() != null)
			{
				axis.textProperties = textProperties;
			}
			else
			{
				// only the rotation is set, so the text properties are written for it alone
				if (textProperties.rotation != 0 || !FloatUtil.isZero(this.textProperties.rotation))
				{
					axis.textProperties = textProperties;
					axis.textProperties.getParagraphs().get_Item(0).getParagraphFormat().bodyPropertiesOnly = true;
				}
			}
		}

		// A blank or whitespace-only format code removes the element, and sourceLinked goes with
		// it.
		if (!"".equals(StringHelper.trim(numberFormat)))
		{
			if (axis.numberFormat == null)
			{
				axis.numberFormat = new NumberFormatXml();
			}

			axis.numberFormat.formatCode = numberFormat;
			axis.numberFormat.sourceLinked = sourceLinked;
		}
		else
		{
			axis.numberFormat = null;
		}

	}

	int getAxisId()
	{
		return axisId;
	}

	void setLinkedId(int linkedId)
	{
		this.linkedId = linkedId;
	}


	/**
	 * Built from the string hash of a new random GUID passed through normalizeHash. The result is
	 * not checked against other axis ids.
	 */
	private int generateAxisId()
	{
		return MathUtil2.normalizeHash(Guid.newGuid().toString().hashCode());
	}

	void setCrossTypeValue(int value)
	{
		this.crossType = value;
	}

	void setPositionValue(int value)
	{
		this.position = value;
	}

	/// <summary>
	/// Returns a boolean value shows if the value axis crosses between category whether category is at edge of axis.
	/// </summary>
	public boolean getAxisBetweenCategories()
	{
		return axisBetweenCategories;
	}

	/// <summary>
	/// Returns a boolean value shows if the value axis crosses between category whether category is at edge of axis.
	/// </summary>
	public void setAxisBetweenCategories(boolean value)
	{
		axisBetweenCategories = value;
	}

	/// <summary>
	/// Specifies the category number where the value axis crosses the category axis.
	/// </summary>
	public float getCrossAt()
	{
		return crossAt;
	}

	/// <summary>
	/// Specifies the category number where the value axis crosses the category axis.
	/// </summary>
	public void setCrossAt(float value)
	{
		crossAt = value;
	}

	/// <summary>
	/// Represents the type of display unit for the axis.
	/// </summary>
	public int getDisplayUnit()
	{
		return displayUnit;
	}

	/// <summary>
	/// Represents the type of display unit for the axis.
	/// </summary>
	public void setDisplayUnit(int value)
	{
		displayUnit = value;
	}

	/// <summary>
	/// Shows if the maximum value of the axis is automatically selected based on the available data.
	/// </summary>
	public boolean isAutomaticMaxValue()
	{
		return automaticMaxValue;
	}

	/// <summary>
	/// Shows if the maximum value of the axis is automatically selected based on the available data.
	/// </summary>
	public void isAutomaticMaxValue(boolean value)
	{
		// Setting true drops the max value on write. setMaxValue alone does not clear this flag,
		// so the value is written only while it is false.
		automaticMaxValue = value;
	}

	/// <summary>
	/// Represents the maximum value of the axis.
	/// </summary>
	public float getMaxValue()
	{
		// Narrows the stored double to float, for example 0.1 becomes about 0.100000001. Use
		// getMaxValueExact for the full value.
		return (float)maxValue;
	}

	/// <summary>
	/// Represents the maximum value of the axis.
	/// </summary>
	public void setMaxValue(float value)
	{
		maxValue = value;
	}

	double getMaxValueExact()
	{
		return maxValue;
	}

	void setMaxValueExact(double value)
	{
		maxValue = value;
	}

	/// <summary>
	/// Represents the minor unit value for the axis.
	/// </summary>
	public float getMinorUnit()
	{
		return minorUnit;
	}

	/// <summary>
	/// Represents the minor unit value for the axis.
	/// </summary>
	public void setMinorUnit(float value)
	{
		minorUnit = value;
	}

	/// <summary>
	/// Shows if the minor unit value for the axis is set to auto.
	/// </summary>
	public boolean isAutomaticMinorUnit()
	{
		return automaticMinorUnit;
	}

	/// <summary>
	/// Shows if the minor unit value for the axis is set to auto.
	/// </summary>
	public void isAutomaticMinorUnit(boolean value)
	{
		automaticMinorUnit = value;
	}

	/// <summary>
	/// Represents the Major Unit value for the axis.
	/// </summary>
	public float getMajorUnit()
	{
		return majorUnit;
	}

	/// <summary>
	/// Represents the Major Unit value for the axis.
	/// </summary>
	public void setMajorUnit(float value)
	{
		majorUnit = value;
	}

	/// <summary>
	/// Shows if the major unit value for the axis is set to auto.
	/// </summary>
	public boolean isAutomaticMajorUnit()
	{
		return automaticMajorUnit;
	}

	/// <summary>
	/// Shows if the major unit value for the axis is set to auto.
	/// </summary>
	public void isAutomaticMajorUnit(boolean value)
	{
		automaticMajorUnit = value;
	}

	/// <summary>
	/// Shows if the minimum value of the axis is automatically selected based on the available data.
	/// </summary>
	public boolean isAutomaticMinValue()
	{
		return automaticMinValue;
	}

	/// <summary>
	/// Shows if the minimum value of the axis is automatically selected based on the available data.
	/// </summary>
	public void isAutomaticMinValue(boolean value)
	{
		automaticMinValue = value;
	}

	/// <summary>
	/// Represents the minimum value of the axis.
	/// </summary>
	public float getMinValue()
	{
		// Narrows the stored double to float, the same as getMaxValue; getMinValueExact keeps full
		// precision.
		return (float)minValue;
	}

	/// <summary>
	/// Represents the minimum value of the axis.
	/// </summary>
	public void setMinValue(float value)
	{
		minValue = value;
	}

	double getMinValueExact()
	{
		return minValue;
	}

	void setMinValueExact(double value)
	{
		minValue = value;
	}

	/// <summary>
	/// Shows if the value axis uses a logarithmic scale.
	/// </summary>
	public boolean isLogarithmic()
	{
		return logarithmic;
	}

	/// <summary>
	/// Shows if the value axis uses a logarithmic scale.
	/// </summary>
	public void isLogarithmic(boolean value)
	{
		logarithmic = value;
	}

	/// <summary>
	/// Represents the logarithmic base for the value axis.
	/// </summary>
	public int getLogBase()
	{
		return logBase;
	}

	/// <summary>
	/// Represents the logarithmic base for the value axis.
	/// </summary>
	public void setLogBase(int value)
	{
		// The base is written only while isLogarithmic is true.
		logBase = value;
	}

	/// <summary>
	/// Shows if the order for plotting values from maximum to minimum.
	/// </summary>
	public boolean isPlotOrderReversed()
	{
		return plotOrderReversed;
	}

	/// <summary>
	/// Shows if the order for plotting values from maximum to minimum.
	/// </summary>
	public void isPlotOrderReversed(boolean value)
	{
		plotOrderReversed = value;
	}

	/// <summary>
	/// Specifies the visibility of the axis.
	/// </summary>
	public boolean isVisible()
	{
		return visible;
	}

	/// <summary>
	/// Specifies the visibility of the axis.
	/// </summary>
	public void isVisible(boolean value)
	{
		visible = value;
	}

	/// <summary>
	/// Represents the type of the major tick mark for the axis.
	/// </summary>
	public int getMajorTickMark()
	{
		return majorTickMark;
	}

	/// <summary>
	/// Represents the type of the major tick mark for the axis.
	/// </summary>
	public void setMajorTickMark(int value)
	{
		majorTickMark = value;
	}

	/// <summary>
	/// Represents the type of the minor tick mark for the axis.
	/// </summary>
	public int getMinorTickMark()
	{
		return minorTickMark;
	}

	/// <summary>
	/// Represents the type of the minor tick mark for the axis.
	/// </summary>
	public void setMinorTickMark(int value)
	{
		minorTickMark = value;
	}

	/// <summary>
	/// Returns the position of tick-mark labels for the specified axis.
	/// </summary>
	public int getTickLabelPosition()
	{
		return tickLabelPosition;
	}

	/// <summary>
	/// Represents the position of tick-mark labels for the specified axis.
	/// </summary>
	public void setTickLabelPosition(int value)
	{
		tickLabelPosition = value;
	}

	/// <summary>
	/// Represents the major unit scale for the date axis. 
	/// </summary>
	public int getMajorUnitScale()
	{
		return majorUnitScale;
	}

	/// <summary>
	/// Represents the major unit scale for the date axis.
	/// </summary>
	public void setMajorUnitScale(int value)
	{
		majorUnitScale = value;
	}

	/// <summary>
	/// Represents the minor unit scale for the date axis.
	/// </summary>
	public int getMinorUnitScale()
	{
		return minorUnitScale;
	}

	/// <summary>
	/// Represents the minor unit scale for the date axis.
	/// </summary>
	public void setMinorUnitScale(int value)
	{
		minorUnitScale = value;
	}

	/// <summary>
	/// Represents the base unit scale for the date axis.
	/// </summary>
	public int getBaseUnitScale()
	{
		return baseUnitScale;
	}

	/// <summary>
	/// Represents the base unit scale for the date axis.
	/// </summary>
	public void setBaseUnitScale(int value)
	{
		baseUnitScale = value;
	}

	/// <summary>
	/// Represents a LineFormatEx object that specifies the formatting for the axis line.
	/// </summary>
	public LineFormatEx getAxisLine()
	{
		return axisLine;
	}

	/// <summary>
	/// Represents a LineFormatEx object that specifies the formatting for the axis line.
	/// </summary>
	public void setAxisLine(LineFormatEx value)
	{
		axisLine = value;
	}

	/// <summary>
	/// Represents a LineFormatEx object that specifies the formatting for the minor gridlines 
	/// </summary>
	public LineFormatEx getMinorGridLines()
	{
		return minorGridLines;
	}

	/// <summary>
	/// Represents a LineFormatEx object that specifies the formatting for the minor gridlines
	/// </summary>
	public void setMinorGridLines(LineFormatEx value)
	{
		minorGridLines = value;
	}

	/// <summary>
	/// Represents a LineFormatEx object that specifies the formatting for the major gridlines
	/// </summary>
	public LineFormatEx getMajorGridLines()
	{
		return majorGridLines;
	}

	/// <summary>
	/// Represents a LineFormatEx object that specifies the formatting for the major gridlines
	/// </summary>
	public void setMajorGridLines(LineFormatEx value)
	{
		majorGridLines = value;
	}

	/// <summary>
	/// Represents a FormatEx object.
	/// </summary>
	public FormatEx getFormat()
	{
		return format;
	}

	/// <summary>
	/// Represents a FormatEx object.
	/// </summary>
	public void setFormat(FormatEx value)
	{
		format = value;
	}

	/// <summary>
	/// Returns a TextFrameEx object that represents the text properties in a chart object, including text wrapping behavior, data label properties .
	/// </summary>
	public TextFrameEx getTextProperties()
	{
		return textProperties;
	}

	/// <summary>
	/// Returns a TextFrameEx object that represents the text properties in a chart object, including text wrapping behavior, data label properties .
	/// </summary>
	public void setTextProperties(TextFrameEx value)
	{
		textProperties = value;
	}

	/// <summary>
	/// Represents a ChartTitleEx object for specified axis.
	/// </summary>
	public ChartTitleEx getTitle()
	{
		return title;
	}

	/// <summary>
	/// Returns the type of cross for value axis.
	/// </summary>
	public int getCrossType()
	{
		return crossType;
	}

	/// <summary>
	/// Represents the type of cross for value axis.
	/// </summary>
	public void setCrossType(int value)
	{
		crossType = value;
	}

	/// <summary>
	/// Returns the position of axis for value axis.
	/// </summary>
	public int getPosition()
	{
		return position;
	}

	/// <summary>
	/// Represents the position of axis for value axis.
	/// </summary>
	public void setPosition(int value)
	{
		position = value;
	}

	/// <summary>
	/// Returns a boolean value shows if the title is visible.
	/// </summary>
	public boolean hasTitle()
	{
		return titlePresent;
	}

	/// <summary>
	/// Returns a boolean value shows if the title is visible.
	/// </summary>
	public void hasTitle(boolean value)
	{
		// The title is written only when this is true and its text is not blank.
		titlePresent = value;
	}

	ExtensionListXml getExtensionList()
	{
		return extensionList;
	}

	/// <summary>
	/// Returns a String value that represents the format code for an axis.
	/// </summary>
	public String getNumberFormat()
	{
		return numberFormat;
	}

	/// <summary>
	/// Represents the format code for an axis.
	/// </summary>
	public void setNumberFormat(String value)
	{
		// A blank or whitespace-only code removes the number format element on write.
		numberFormat = value;
	}

	/// <summary>
	/// Returns a boolean value shows whether number format should be linked to the source data for the axis.
	/// </summary>
	public boolean getSourceLinked()
	{
		return sourceLinked;
	}

	/// <summary>
	/// Represents whether number format should be linked to the source data for the axis.
	/// </summary>
	public void setSourceLinked(boolean value)
	{
		sourceLinked = value;
	}

	/// <summary>
	/// Specifies the degree to which the axis label text is rotated.
	/// </summary>
	public float getRotationAngle()
	{
		// Reads through textProperties, so this throws NullPointerException after
		// setTextProperties(null).
		return textProperties.rotation;
	}

	/// <summary>
	/// Specifies the degree to which the axis label text is rotated.
	/// </summary>
	public void setRotationAngle(float value)
	{

		// Also read by writeAxisProperties: a nonzero angle alone is enough to write the text
		// properties.
		textProperties.rotation = value;
	}

	/// <summary>
	/// Indicates the number of categories or series between tick-mark labels.
	/// </summary>
	public long getTickLabelSpacing()
	{
		return tickLabelSpacing;
	}

	/// <summary>
	/// Represents the number of categories or series between tick-mark labels.
	/// </summary>
	public void setTickLabelSpacing(long value)
	{
		// The check runs on the low 32 bits read as unsigned, but the full long is stored. So -1
		// passes (0xFFFFFFFF), and 4294967296 (2^32) fails. This setter does not clear
		// automaticTickLabelSpacing, so the value is written only after
		// isAutomaticTickLabelSpacing(false).
		if ((value & 0xFFFFFFFFL) > 0)
		{
			tickLabelSpacing = value;
		}
		else
		{
			throw new PptxException("Invalid value: must be greater than 0");
		}
	}

	/// <summary>
	/// Represents the default setting shows if the tick label spacing is automatic.
	/// </summary>
	public boolean isAutomaticTickLabelSpacing()
	{
		return automaticTickLabelSpacing;
	}

	/// <summary>
	/// Represents the default setting shows if the tick label spacing is automatic.
	/// </summary>
	public void isAutomaticTickLabelSpacing(boolean value)
	{
		automaticTickLabelSpacing = value;
	}
}
