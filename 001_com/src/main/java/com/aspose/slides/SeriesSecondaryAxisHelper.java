/*
 * Renders a table of chart data: a row of category labels across equal-width columns, rows of
 * group headers built from the series lists, then one row per legend item with a key, the series
 * name and each point's value. computeLayout measures each series row and stores its size in
 * series.origin, and measureHeight sets the layout's offsetY. drawLine reads both for row heights,
 * the name column width and the category row height, so those two methods must run before it. The
 * instance members hold no state and only support copying and equality.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.drawing.system.ArrayWrapper;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.internal.internal.system.system.system.values.internal.ValueConverter;

/**
 * Has no instance fields, so all the drawing work is done by static methods that take their state
 * from the renderer and the layout context.
 */
class SeriesSecondaryAxisHelper extends ChartComponent
{
	/**
	 * Returns without drawing when the owner's title flag is off or it has no secondary
	 * dimensions. Otherwise it draws in a fixed order: border boxes and row separators, the
	 * category row, the group headers, and then the series rows.
	 */
	static void drawLine(Renderer renderer, LayoutContext2 layout, boolean positive)
	{
		if (layout.getOwner().isShowTitle() == false || layout.getOwner().getSecondaryDimensionsInternal().isEmpty())
			return;

		Chart chart = layout.getOwner();
		// The host index is saved so it can be restored at the end, because it is forced to 4
		// while layout options are enabled.
		int oldHint = chart.getHost().getIndex();
		if (chart.getMainSizeInternal().getLayoutOptions().isEnabled())
		{
			chart.getHost().setIndex(4);
		}
		chart.getChartType();

		// When the axis crosses at max, categories and points are drawn in reverse column order,
		// and the group headers start from the right edge.
		boolean reverse = chart.getChartAreaInternal().isCrossesAtMax();
		int x = layout.layoutRect.getX();
		int y = layout.layoutRect.getY();
		int width = layout.layoutRect.getWidth();
		IntSize fontSize =	layout.getSize().toIntSize();

		// r1 is the header band: full width, with a height of the font height plus offsetX. r2
		// starts offsetX lower and extends left by the font width to hold the series names.
		IntRect r1 = new IntRect(x, y, width, fontSize.getHeight() + layout.getOffsetX());

		IntRect r2 = new IntRect(x - fontSize.getWidth(),	y	+	layout.getOffsetX(), width	+	fontSize.getWidth(),	fontSize.getHeight());

		LabelLayoutHelper.measureLabel(renderer, layout.getOwner().getDataLabelsInternal()).layoutLabels();

		ArrayList items = layout.getLabelLayout().collectItems(true, positive);

		if (layout.getVisible())
		{
			LineDrawer.drawBorderBox(renderer, r1.copy(), layout.getRenderer());
			LineDrawer.drawBorderBox(renderer, r2.copy(), layout.getRenderer());
		}
		// Separators go only between consecutive rows, so the loop stops one item short. With a
		// top of 100 and row heights 20 and 18 for three items, lines are drawn at 120 and 138.
		if (layout.getReverse())
		{
			float top = r2.getTop();
			for (int i2 = 0; i2 < items.size() - 1; i2++)
			{
				LabelItem item2 = (LabelItem)items.get_Item(i2);
				ChartSeries series = item2.getSeries();
				LineDrawer.drawSegment(renderer, r2.getLeft(), top	+=	series.origin.getHeight(), r2.getRight(), top, layout.getRenderer());
			}
		}

		int cnt = chart.getSeriesInternal().getCategoryCount();

		FontDescriptor font =	layout.getFont();

		Brush2 brush = new Brush2(layout.getState().getColor());

		// Each category gets an equal share of the width, so a width of 300 with 4 categories
		// gives columns 75 wide.
		float categoryWidth =	((float)width) / cnt;

		for (int t = 0; t < cnt; t++)
		{
			if (layout.getShowGridLines())
			{
				float lineX = x	+	t * categoryWidth;
				float lineY =	r1.getTop();
				LineDrawer.drawSegment(renderer, lineX, lineY, lineX, lineY	+ layout.getOffsetY(),	layout.getRenderer());
			}
			int categoryIdx = t;
			// Reversal maps column t to the mirrored category, so with 4 categories column 0 shows
			// category 3.
			if (reverse)
			{
				categoryIdx = cnt - t - 1;
			}
			String categoryString = "";
			// A column with no matching entry in the categories list keeps an empty label.
			if (categoryIdx <= chart.getSeriesInternal().getCategories().size()	- 1)
			{
				DataItem category = (DataItem)chart.getSeriesInternal().getCategories().get_Item(categoryIdx);
				categoryString = TextFormatter.formatValue(category.getNumberFormat(), category.getText(), category.isDate());
			}

			int ly	=	y	+	layout.computeSpacing();

			// The label cell starts one spacing below the top and fills the rest of the offsetY
			// band set by measureHeight.
			RectangleF rect = new RectangleF(x + t * categoryWidth, ly, categoryWidth, layout.getOffsetY()	-	layout.computeSpacing());

			StringFormat frmt = new StringFormat(StringFormat.createGenericTypographic());
			frmt.setLineAlignment(0);
			frmt.setFormatFlags(1);
			renderer.drawStringPathBrush(categoryString, font, brush, rect.copy(), frmt);
		}
		ArrayList[] lst = chart.getSeriesInternal().getSeriesLists();
		if (lst != null && lst.length > 0 && chart.getSeriesInternal().getCategories().size() > 0)
		{
			AxisScale elem	=	chart.getChartAreaInternal();
			float spacing =	layout.computeSpacing();
			float total	=	(lst.length + 1) * spacing;
			DataItem row = (DataItem)lst[0].get_Item(0);
			String category2 = TextFormatter.formatValue(row.getNumberFormat(), row.getText(), row.isDate());
			TextMeasurer2.measureWrapped(elem.getOwner().getHost(), category2, 0, font, new IntSize(width, layout.getOffsetX()), 1, 1).getSize();
			float preY = y;
			boolean vertical = false;
			float yPos = r2.getTop();

			total = 0.0F;

			// Groups start at the left edge, or at the right edge when reversed, because
			// drawGroups then steps leftwards.
			float xPos = !reverse ? r1.getLeft() : r1.getRight();
			drawGroups(renderer, lst, xPos, yPos, spacing, vertical, elem, categoryWidth, layout, 1, preY, r1.copy(), false);
		}
		float top = r2.getTop();
		// Each row's top is the sum of the previous rows' origin heights, so the rows line up with
		// the separators drawn above.
		for (int j = 0; j < items.size(); j++)
		{
			LabelItem item = (LabelItem)items.get_Item(j);
			ChartSeries series = item.getSeries();

			PointF pt = new PointF(r2.getLeft() + layout.computeMinSpacing(), top + layout.computeSpacing());

			float width2 = series.origin.getWidth();
			float height = series.origin.getHeight();
			// With fit on, a key of width computeBreakSize is drawn after a computeHeight indent.
			// The name is then shifted right and narrowed by the same amount, which matches the
			// width computeLayout added.
			if (layout.getUseFit())
			{
				drawItem(renderer, layout, new RectangleF(r2.getLeft() + layout.computeHeight(), top + layout.computeSpacing(), layout.computeBreakSize(), layout.getFontSize()).copy(), series);
				pt.setX(pt.getX() + (layout.computeHeight() + layout.computeBreakSize()));

				width2 -= (float)(layout.computeHeight() + layout.computeBreakSize());
			}
			String str = series.getName();
			RectangleF rect2 = new RectangleF(pt.getX(), pt.getY(), width2, height);
			StringFormat frmt2 = new StringFormat(StringFormat.createGenericTypographic());
			renderer.drawStringPathBrush(str, font, brush, rect2.copy(), frmt2);
			for (int j2 = 0; j2 < series.getPoints().size(); j2++)
			{
				// A vertical grid line goes at the right edge of every point's column except the
				// last.
				if (layout.getShowGridLines() && j2 < series.getPoints().size() - 1)
				{
					float lineX2 = x	+ (j2 + 1) * categoryWidth;
					float lineY2 = top;

					LineDrawer.drawSegment(renderer, lineX2, lineY2, lineX2, lineY2	+ series.origin.getHeight(), layout.getRenderer());
				}
				int pointIdx = j2;
				if (reverse)
				{
					pointIdx = series.getPoints().size() - j2 - 1;
				}
				DataPoint2 point = series.getPoints().getPointAt(pointIdx);
				// A missing point leaves its cell empty, but the column position still advances
				// because x is taken from j2.
				if (!point.isMissing())
				{
					String labelString = point.getLabelText();
					boolean linked = point.isLinkedToSource();
					labelString = TextFormatter.formatValue(ValueConverter.toObject(point.getValue()), labelString, linked);
					// The value cell is inset by one spacing at the top and at the bottom of the
					// row height.
					RectangleF rect3 = new RectangleF(x + j2 * categoryWidth, top + layout.computeSpacing(), categoryWidth, series.origin.getHeight() - 2 * layout.computeSpacing());
					StringFormat frmt3 = new StringFormat(StringFormat.createGenericTypographic());
					frmt3.setFormatFlags(1);
					frmt3.setLineAlignment(0);
					renderer.drawStringPathBrush(labelString, font, brush, rect3.copy(), frmt3);
				}
			}
			top += series.origin.getHeight();
		}
		if (chart.getMainSizeInternal().getLayoutOptions().isEnabled())
		{
			chart.getHost().setIndex(oldHint);
		}
	}

	/**
	 * Draws a legend key inside rcPrefix according to the series type: a filled and outlined
	 * square for types 12 and 13, a line with a centre marker for bubble series, and otherwise a
	 * bar of full width and font height, centred vertically.
	 */
	static void drawItem(Renderer renderer, LayoutContext2 layout, RectangleF rcPrefix, ChartSeries series)
	{
		// Chart types 12 and 13 show a square marker
		if (series.getChartType() == 12	|| series.getChartType() == 13)
		{
			float size = layout.computeFontHeight();
			// The square's side is the font height, and it is centred vertically: y plus half of
			// the spare height.
			RectangleF rc = new RectangleF(rcPrefix.getX(), rcPrefix.getY()	+	(rcPrefix.getHeight() - size) / 2.0F, size, size);
			Brush3 brush = ShapePainter.createBrush(series.getGlowFormat(), rc.copy());
			Pen pen = LineDrawer.createPen(series.getShadowFormat());
			renderer.drawPathWith(brush, rc.copy());
			renderer.drawPathShape(pen, rc.copy());
		}
		else if (series.isBubbleChart())
		{
			if (series.getShadowFormat().isVisible())
			{
				float y1 = rcPrefix.getY()	+	rcPrefix.getHeight()	/	2.0F;
				float y2 = rcPrefix.getY()	+	rcPrefix.getHeight() / 2.0F;
				float x1 = rcPrefix.getX();
				float x2 = rcPrefix.getX() + rcPrefix.getWidth();
				LineDrawer.drawSegment(renderer, x1, y1, x2, y2, series.getShadowFormat());
			}
			// A marker is drawn at the centre of the box unless the effect style is 1.
			if (series.getEffectFormatInternal().getStyle() != 1)
			{
				float x3 = rcPrefix.getX() + rcPrefix.getWidth() / 2.0F;
				float y3 = rcPrefix.getY() + rcPrefix.getHeight() / 2.0F;
				float size2;
				// A thickness of 0 uses the box height times sizeFactor. Otherwise the font size
				// is converted by 72 / line width, so a size of 10 at a line width of 96 gives 7.
				// A result within the limit uses the thickness. A larger result scales the limit
				// by 1 + dx, with dx capped at 1, and rounds by adding 0.5 before the int cast.
				if (series.getEffectFormatInternal().getThickness() == 0)
				{
					size2 = rcPrefix.getHeight() * LabelLayoutHelper.sizeFactor;
				}
				else
				{
					int intSize = (int)(series.getEffectFormatSoft().getFontSize() * 72 / renderer.getLineWidth());
					if (intSize <= rcPrefix.getHeight() * LabelLayoutHelper.sizeFactor)
					{
						size2 = series.getEffectFormatInternal().getThickness();
					}
					else
					{
						float dx = intSize / series.getChartData().getDataSize().getMaxValue();
						if (dx > 1)
						{
							dx = 1;
						}
						size2 = (int)(rcPrefix.getHeight() * LabelLayoutHelper.sizeFactor * (1.0F + dx) * renderer.getLineWidth() / 72.0F + 0.5);
					}
				}
				LabelLayoutHelper.drawMarkerSymbol(renderer, x3, y3, series.getEffectFormatInternal(), size2);
			}
		}
		else
		{
			float wdt2 = rcPrefix.getWidth();
			float size3 = layout.computeFontHeight();
			RectangleF rc2 = new RectangleF(rcPrefix.getX(), rcPrefix.getY()	+	rcPrefix.getHeight()	/	2.0F	-	size3	/	2.0F, wdt2, size3);
			ShapePainter.paintShape(renderer, rc2.copy(), series.getGlowFormat());
			LineDrawer.drawRectangleStyled(renderer, rc2.copy(), series.getShadowFormat());
		}
	}

	/**
	 * Draws each series list as one row of group labels. Each item spans its value times dxy, and
	 * its label is centred over that span. Rows step upward by interval plus the measured row
	 * height unless vertical is set. When series lines are visible, boundary lines run from preY
	 * to the row before each item and after the last one, and drawSeries draws the inner
	 * divisions.
	 */
	private static void drawGroups(Renderer renderer, ArrayList[] lst, float x, float y, float interval, boolean vertical, AxisScale scale, double dxy, LayoutContext2 layout, int flag, float preY, IntRect clientRect, boolean top)
	{
		int cat = 0;
		float yPos3 = y;
		SizeF maxSize = new SizeF((float)dxy, clientRect.getHeight() / 2.0F);
		for (int i = 0; i < ArrayWrapper.wrap(lst).getLength(); i++)
		{
			IList lst2 = lst[i];
			// All labels in a list share the largest measured size, so a row has one uniform label
			// box.
			IntSize sz = measureGroup(renderer, lst2, cat, layout, maxSize.copy()).copy();
			float xPos2 = x;
			for (int t2 = 0; t2 < lst2.size(); t2++)
			{
				DataItem item2 = (DataItem)lst2.get_Item(t2);
				String text = TextFormatter.formatValue(item2.getNumberFormat(), item2.getText(), item2.isDate());
				float itemLength = (float)(Interpolator.getValueOf(item2) * dxy);
				float labelX;
				if (!scale.isCrossesAtMax())
				{
					// The label is centred on the span: an x of 100, a length of 150 and a label
					// width of 40 give 100 + 75 - 20 = 155.
					labelX	=	xPos2 + itemLength	/	2.0F	-	sz.getWidth() / 2;
				}
				else
				{
					labelX = xPos2 - itemLength	/	2.0F	-	sz.getWidth() / 2;
				}
				// When not vertical, the label sits above yPos3 and so ends at the current row
				// line.
				float deltaY = vertical ? yPos3 : yPos3	- sz.getHeight();

				Interpolator.drawLabel(renderer, IntRect.fromRectangle(new RectangleF(labelX, deltaY, sz.getWidth(), sz.getHeight()).copy()).copy(), text, cat, layout.getFont(), layout.getState().getColor(), 1, flag);
				if (scale.getOwner().getLayout().isSeriesLinesVisible())
				{
					LineDrawer.drawSegment(renderer, xPos2, preY, xPos2, yPos3, layout.getRenderer());
				}
				if (scale.getOwner().getLayout().isSeriesLinesVisible())
				{
					float oldY2 = yPos3;
					// newY2 reaches one row step beyond the current row, which is where the inner
					// division lines end.
					float newY2 = vertical ? yPos3 + (interval + sz.getHeight()) : yPos3	- (interval + sz.getHeight());
					drawSeries(renderer, item2.getValues(), xPos2, preY, newY2, vertical, scale, dxy);
				}
				if (!scale.isCrossesAtMax())
				{
					xPos2 += itemLength;
				}
				else
				{
					xPos2 -= itemLength;
				}
			}
			if (scale.getOwner().getLayout().isSeriesLinesVisible())
			{
				LineDrawer.drawSegment(renderer, xPos2, preY, xPos2, yPos3, layout.getRenderer());
			}
			if (vertical)
			{
				yPos3 += interval + sz.getHeight();
			}
			else
			{
				yPos3 -= interval + sz.getHeight();
			}
		}
	}

	/**
	 * Returns the largest width and the largest height over all formatted item texts. They are
	 * taken separately, so they may come from different items, and an empty list gives 0 by 0.
	 */
	static IntSize measureGroup(Renderer renderer, IList lst, int GroupID, LayoutContext2 layout, SizeF maxSize)
	{
		int width = 0;
		int height = 0;
		for (int i = 0; i < lst.size(); i++)
		{
			DataItem obj = (DataItem)lst.get_Item(i);
			String text = TextFormatter.formatValue(obj.getNumberFormat(), obj.getText(), obj.isDate());
			IntSize sz = TextMeasurer2.measureText(renderer, text, GroupID, layout.getFont(), maxSize.copy(), 1, 1).getSize();
			if (sz.getWidth() > width)
				width = sz.getWidth();
			if (sz.getHeight() > height)
				height = sz.getHeight();
		}
		return new IntSize(width, height);
	}

	/**
	 * Walks the values cumulatively and draws a line from y1 to y2 at the end of each span. Values
	 * 1 and 2 with a dxy of 50, starting from an x of 10, draw lines at 60 and 160. The walk goes
	 * leftwards when the axis crosses at max.
	 */
	private static void drawSeries(Renderer renderer, DataItemCollection values, float x, float y1, float y2, boolean vertical, AxisScale scale, double dxy)
	{
		float xPos = x;
		for (int i = 0; i < values.getCount(); i++)
		{
			float itemLength = (float)(Interpolator.getValueOf((DataItem)values.getItem(i)) * dxy);
			if (!scale.isCrossesAtMax())
			{
				xPos += itemLength;
			}
			else
			{
				xPos -= itemLength;
			}
			LineDrawer.drawSegment(renderer, xPos, y1, xPos, y2, scale.getOwner().getGroupLines().getLineFormat());
		}
	}

	/**
	 * Returns 0 by 0 when the title flag is off. Otherwise each series name is measured, padded,
	 * and stored rounded in series.origin for drawLine. The result is the widest row width by the
	 * sum of all row heights.
	 */
	static IntSize computeLayout(Renderer renderer, LayoutContext2 layout, IntRect contentRect)
	{
		if (layout.getOwner().isShowTitle() == false)
			return new IntSize(0, 0);
		layout.getOwner();
		// Names are wrapped within a third of the content, so a 600 by 300 content area allows 200
		// by 100.
		SizeF freeLayoutSize = new SizeF((int)(contentRect.getWidth() / 3), (int)(contentRect.getHeight() / 3));
		int spacingBetweenHeaderAndAxis = layout.computeBreakSize();
		if (layout.getUseFit())
		{
			// With fit on, the key area is taken from the width available to the name, and it is
			// added back to the row width below.
			freeLayoutSize.setWidth(freeLayoutSize.getWidth() - (layout.computeHeight() + spacingBetweenHeaderAndAxis));
		}

		SizeF actSize = new SizeF(0, 0);
		SizeF objSize = new SizeF();


		ItemList itemsList = layout.getLabelLayout();

		for (int t = 0; t < itemsList.size(); t++)
		{
			LabelItem item = itemsList.getItem(t);
			ChartSeries series = item.getSeries();



			TextMeasurer2.measureStyled(renderer, series.getName(), layout.getFont(), freeLayoutSize.copy()).copyInto(objSize);

			// The padding is twice the minimum spacing across and twice the spacing down, which
			// matches the insets drawLine uses when it places the name.
			objSize.setWidth(objSize.getWidth() + 2 * layout.computeMinSpacing());

			objSize.setHeight(objSize.getHeight() + 2 * layout.computeSpacing());
			if (layout.getUseFit())
			{
				objSize.setWidth(objSize.getWidth() + (layout.computeHeight() + spacingBetweenHeaderAndAxis));
			}

			series.origin = new IntSize(MathHelper.toInt(objSize.getWidth()), MathHelper.toInt(objSize.getHeight()));

			if (actSize.getWidth() < objSize.getWidth())
			{
				actSize.setWidth(objSize.getWidth());
			}
			actSize.setHeight(actSize.getHeight() + objSize.getHeight());
		}

		return new IntSize(MathHelper.toInt(actSize.getWidth()), MathHelper.toInt(actSize.getHeight()));
	}

	/**
	 * Computes the height above the series rows: the category row plus, when series lists and
	 * categories exist, one spacing and the tallest group label for each list. As a side effect it
	 * sets offsetY, which drawLine uses for the category cells and grid lines.
	 */
	static int measureHeight(Renderer renderer, LayoutContext2 layout, IntRect clientRect)
	{
		// The height of one line of text sets the cap that limits category labels to two lines.
		int height1 = TextMeasurer2.measureLine(renderer, "a", layout.getFont()).getSize().getHeight();
		int result = 0;
		FontDescriptor font = layout.getFont();
		Chart chart = layout.getOwner();

		ArrayList categories = chart.getSeriesInternal().getCategories();
		ArrayList[] lst = chart.getSeriesInternal().getSeriesLists();
		float dxy = (float)clientRect.getWidth() / categories.size();
		SizeF maxSize = new SizeF(dxy, clientRect.getHeight() / 2.0F);

		IntSize textSize = new IntSize(0, 0);
		if (categories.size() > 0)
		{
			for (int k = 0; k < categories.size(); k++)
			{
				DataItem obj = (DataItem)categories.get_Item(k);
				String val = TextFormatter.formatValue(obj.getNumberFormat(), obj.getText(), obj.isDate());
				IntSize sz = TextMeasurer2.measureText(renderer, val, 0, font, maxSize.copy(), 1, 1).getSize();
				if (sz.getWidth() > textSize.getWidth())
					textSize.setWidth(sz.getWidth());
				if (sz.getHeight() > textSize.getHeight())
					textSize.setHeight(sz.getHeight());
			}
		}
		else
		{
			// With no categories, sample digits are measured so the category row still gets a text
			// height.
			TextMeasurer2.measureText(renderer, "123", 0, font, maxSize.copy(), 1, 1).copyIntoSize(textSize);
		}
		// If one line is 15 high, a 50-high label is capped at 30.
		if (textSize.getHeight() > height1 * 2)
		{
			textSize.setHeight(height1 * 2);
		}
		// offsetY is the text height plus a spacing above and below, so 30 with a spacing of 4
		// gives 38.
		layout.setOffsetY(textSize.getHeight() + layout.computeSpacing() * 2);
		result	+=	layout.getOffsetY();
		int headerOffset = 0;
		if (lst != null && lst.length > 0 && categories.size() > 0)
		{
			// Each series list adds one spacing, and its tallest label is added in the loop.
			result	+= layout.computeSpacing() * lst.length;
			for (int t = 0; t < lst.length; t++)
			{
				headerOffset +=	measureGroup(renderer, lst[t], 0, layout, maxSize.copy()).copy().getHeight();
			}
		}
		result += headerOffset;
		return result;
	}

	public SeriesSecondaryAxisHelper()
	{
	}

	/**
	 * There are no fields, so copying transfers nothing.
	 */
	public void copyTo(SeriesSecondaryAxisHelper cloneTo)
	{
	}

	public SeriesSecondaryAxisHelper copy()
	{
		SeriesSecondaryAxisHelper result = new SeriesSecondaryAxisHelper();
		copyTo(result);
		return result;
	}

	public Object clone()
	{
		return copy();
	}

	/**
	 * With no fields to compare, any two instances count as equal.
	 */
	private boolean isEqualTo(SeriesSecondaryAxisHelper other)
	{
		return true;
	}

	/**
	 * Null gives false, the same reference gives true, another type gives false, and any other
	 * instance of this class gives true.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof SeriesSecondaryAxisHelper))
		{
			return false;
		}
		return isEqualTo((SeriesSecondaryAxisHelper)obj);
	}

	/**
	 * o1 must not be null because its equals is called; o2 may be null.
	 */
	public static boolean areEqual(SeriesSecondaryAxisHelper o1, SeriesSecondaryAxisHelper o2)
	{
		return (o1.equals(o2));
	}

	public Object Clone()
	{
		return copy();
	}

	/**
	 * The argument is cast, so anything that is not an instance of this class throws
	 * ClassCastException.
	 */
	public void CloneTo(Object obj)
	{
		copyTo((SeriesSecondaryAxisHelper)obj);
	}

  }
