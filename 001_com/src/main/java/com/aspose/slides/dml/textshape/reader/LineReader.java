/*
 * Reads a line (ln) element into LineProperties in two passes. The first pass reads the width,
 * compound, cap and alignment attributes of ln itself. The second pass reads its children, which
 * supply fill, a preset or custom dash, and head and tail arrow ends. Every keyword, whether an
 * element name or an attribute value, is looked up in one shared token table, and its position is
 * mapped to an integer code. The reader is kept in a field during parseLine, so the private
 * helpers work only inside that call.
 */
package com.aspose.slides.dml.textshape.reader;

import com.aspose.slides.arrays.StringHelper;

public class LineReader implements ShapeStyles
{
	private ParagraphStyles fill;
	private com.aspose.slides.encoding.ElementReader reader;

	/**
	 * This table holds element names and attribute keywords together. The switches use positions
	 * in this list, so inserting or reordering entries changes every mapping below.
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap tokenTable = new com.aspose.slides.runtime.util.StringIndexMap(new String[]{"gradFill", "pattFill", "noFill", "solidFill", "prstDash", "custDash", "headEnd", "tailEnd", "bevel", "extLst", "miter", "round", "sm", "med", "lg", "none", "triangle", "stealth", "diamond", "oval", "arrow", "solid", "dot", "dash", "lgDash", "dashDot", "lgDashDot", "lgDashDotDot", "sysDash", "sysDot", "sysDashDot", "sysDashDotDot", "ds", "ctr", "in", "rnd", "sq", "flat", "sng", "dbl", "thickThin", "thinThick", "tri"});

	public com.aspose.slides.ooxml.drawing.dml.line.LineProperties parseLine(com.aspose.slides.encoding.ElementReader reader)
	{
		// A different element yields null, and the reader field is left as it was.
		if (!"ln".equals(reader.elementName()))
		{
			return null;
		}
		this.reader = reader;

		com.aspose.slides.ooxml.drawing.dml.line.LineProperties sp = new com.aspose.slides.ooxml.drawing.dml.line.LineProperties();
		// The attributes are read before the child loop moves the reader onto child elements.
		parseLineAttributes(sp);
		parseLineChildren(sp);
		return sp;
	}

	private void parseLineChildren(com.aspose.slides.ooxml.drawing.dml.line.LineProperties sp)
	{
		while (reader.isInside("ln"))
		{
			switch (tokenTable.indexOf(reader.elementName()))
			{
				case 0:
				case 1:
				case 2:
				case 3:
					sp.setFill(getFill().readFill(reader));
					continue;
				case 4:
					sp.setDashStyle(parseDashStyle());
					continue;
				case 5:
					sp.setDashStyle(parseCustomDash());
					continue;
				case 6:
					// A fresh end object is set first and then filled from the element's
					// attributes through the getter.
					sp.setHeadEnd(new com.aspose.slides.ooxml.drawing.dml.line.HeadEnd());
					parseArrowEnd(sp.getHeadEnd());
					continue;
				case 7:
					sp.setTailEnd(new com.aspose.slides.ooxml.drawing.dml.line.TailEnd());
					parseArrowEnd(sp.getTailEnd());
					continue;
				default:
					reader.skip();
					continue;
			}
		}
	}

	private void parseArrowEnd(com.aspose.slides.ooxml.drawing.dml.line.LineEnd sp)
	{
		// Each attribute is read separately; a missing one falls to that helper's default.
		sp.setLength(parseArrowSize("len"));
		sp.setType(parseArrowType());
		sp.setWidth(parseArrowSize("w"));
	}

	private int parseArrowSize(java.lang.String name)
	{
		// A missing attribute gives the empty string, which matches no size token and so falls to
		// the default.
		java.lang.String length = reader.attribute(name, StringHelper.EMPTY);
		switch (tokenTable.indexOf(length))
		{
			// For example, len="lg" is position 14 and returns 1, while "med" returns 2; sm and
			// any unknown value return 0.
			case 12:
				return 0;
			case 13:
				return 2;
			case 14:
				return 1;
			default:
				return 0;
		}
	}

	private int parseArrowType()
	{
		java.lang.String type = reader.attribute("type", StringHelper.EMPTY);
		switch (tokenTable.indexOf(type))
		{
			// none and unknown values give 0; for example, type="oval" is position 19 and gives 3.
			case 15:
				return 0;
			case 17:
				return 4;
			case 18:
				return 2;
			case 19:
				return 3;
			case 20:
				return 1;
			case 16:
				return 5;
			default:
				return 0;
		}
	}

	private com.aspose.slides.ooxml.drawing.dml.line.LineDashStyle parseDashStyle()
	{
		com.aspose.slides.ooxml.drawing.dml.line.PresetDashStyle dash = new com.aspose.slides.ooxml.drawing.dml.line.PresetDashStyle();
		java.lang.String val = reader.attribute("val", StringHelper.EMPTY);
		// A value that matches none of the eleven preset tokens leaves setValue uncalled, so the
		// dash keeps the value it was constructed with.
		switch (tokenTable.indexOf(val))
		{
			case 21:
				dash.setValue(0);
				break;
			case 22:
				dash.setValue(3);
				break;
			case 23:
				dash.setValue(1);
				break;
			case 24:
				dash.setValue(4);
				break;
			case 25:
				dash.setValue(2);
				break;
			case 26:
				dash.setValue(5);
				break;
			case 27:
				dash.setValue(6);
				break;
			case 28:
				dash.setValue(7);
				break;
			case 29:
				// sysDot maps to 10 and sysDashDot to 8, so the codes do not follow table order.
				dash.setValue(10);
				break;
			case 30:
				dash.setValue(8);
				break;
			case 31:
				dash.setValue(9);
				break;
		}
		return dash;
	}

	private com.aspose.slides.ooxml.drawing.dml.line.LineDashStyle parseCustomDash()
	{
		com.aspose.slides.ooxml.drawing.dml.line.CustomDashStyle dash = new com.aspose.slides.ooxml.drawing.dml.line.CustomDashStyle();
		// Each ds child adds one stop in document order and other children are skipped; an empty
		// custDash gives a dash with no stops.
		while (reader.isInside("custDash"))
		{
			switch (tokenTable.indexOf(reader.elementName()))
			{
				case 32:
					dash.getStops().addItem(parseDashStop());
					continue;
				default:
					reader.skip();
					continue;
			}
		}
		return dash;
	}

	private com.aspose.slides.ooxml.drawing.dml.line.DashStop parseDashStop()
	{
		com.aspose.slides.ooxml.drawing.dml.line.DashStop stop = new com.aspose.slides.ooxml.drawing.dml.line.DashStop();
		// The d and sp attributes default to 0 when absent.
		stop.setDistance(new com.aspose.slides.engine.drawing.core.common.FixedPoint(reader.doubleAttribute("d", 0)));
		stop.setSize(new com.aspose.slides.engine.drawing.core.common.FixedPoint(reader.doubleAttribute("sp", 0)));
		return stop;
	}

	private void parseLineAttributes(com.aspose.slides.ooxml.drawing.dml.line.LineProperties sp)
	{
		sp.setWidth(getWidth());
		sp.setCompound(parseCompound());
		sp.setCap(parseCap());
		sp.setAlignment(parseAlignment());
	}

	private int parseAlignment()
	{
		java.lang.String align = reader.attribute("algn", StringHelper.EMPTY);
		switch (tokenTable.indexOf(align))
		{
			// ctr and unknown values give 0, and in gives 1.
			case 33:
				return 0;
			case 34:
				return 1;
			default:
				return 0;
		}
	}

	private int parseCap()
	{
		java.lang.String cap = reader.attribute("cap", StringHelper.EMPTY);
		switch (tokenTable.indexOf(cap))
		{
			// A missing or unknown cap gives 1, the same code as flat; rnd gives 2 and sq gives 0.
			case 36:
				return 0;
			case 37:
				return 1;
			case 35:
				return 2;
			default:
				return 1;
		}
	}

	private int parseCompound()
	{
		java.lang.String cmpd = reader.attribute("cmpd", StringHelper.EMPTY);
		// sng and unknown values give 0; dbl, thickThin, thinThick and tri give 1 to 4 in table
		// order.
		switch (tokenTable.indexOf(cmpd))
		{
			case 38:
				return 0;
			case 39:
				return 1;
			case 40:
				return 2;
			case 41:
				return 3;
			case 42:
				return 4;
			default:
				return 0;
		}
	}

	private double getWidth()
	{
		// The w attribute is returned as read, or 0 when absent; no unit conversion happens here.
		return reader.doubleAttribute("w", 0);
	}

	public ParagraphStyles getFill()
	{
		// The fill reader is created on first use; a reader set earlier through setFill is kept.
		if (fill == null)
		{
			fill = new ParagraphStylesImpl();
		}
		return fill;
	}

	public void setFill(ParagraphStyles value)
	{
		fill = value;
	}
}
