/*
 * Walks the children of group-property (grpSpPr) and shape-property (spPr) elements and stores
 * what it finds on the given container or ShapeProperties. Transform, fill, geometry and line
 * children are passed to sub-readers, each created on first use unless it was injected through its
 * setter. Every other child is skipped. The reader is passed into each call rather than stored, so
 * no parsing state is kept between calls.
 */
package com.aspose.slides.dml.textshape.reader;

public class ShapePropertiesReader
{
	private com.aspose.slides.internal.shapes.internal.transform.ShapeFactory xfrmReader;
	private ParagraphStyles fill;
	private GeometryReader geometry;
	private ShapeStyles lineReader;

	/**
	 * The switches use positions in this list; the effect, scene, sp3d and extension entries have
	 * no case and are skipped.
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap tagTable = new com.aspose.slides.runtime.util.StringIndexMap(new String[]{"xfrm", "blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill", "effectDag", "effectLst", "extLst", "scene3d", "custGeom", "prstGeom", "ln", "sp3d"});

	public void parseGroupProperties(com.aspose.slides.ooxml.drawing.dml.XmlReader reader, com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		while (reader.isInside("grpSpPr"))
		{
			switch (tagTable.indexOf(reader.elementName()))
			{
				case 0:
					container.setXfrm(getXfrmReader().parse(reader));
					continue;
				// All six fill names, grpFill included, go to the same fill reader, and a later
				// fill replaces an earlier one.
				case 4:
				case 5:
				case 6:
				case 1:
				case 2:
					container.setFill(getFill().readFill(reader));
					continue;
				case 3:
					container.setFill(getFill().readFill(reader));
					continue;
				default:
					reader.skip();
					continue;
			}
		}
	}

	public void parseShapeProperties(com.aspose.slides.ooxml.drawing.dml.XmlReader reader, com.aspose.slides.ooxml.drawing.dml.ShapeProperties sp)
	{
		while (reader.isInside("spPr"))
		{
			switch (tagTable.indexOf(reader.elementName()))
			{
				case 0:
					sp.setXfrm(getXfrmReader().parseGroup(reader));
					continue;
				case 1:
				case 4:
				case 6:
				case 3:
				case 5:
				case 2:
					sp.setFill(getFill().readFill(reader));
					continue;
				// prstGeom and custGeom both go to the same geometry reader, which tells them
				// apart itself.
				case 12:
					sp.setGeometry(getGeometry().readGeometry(reader));
					continue;
				case 11:
					sp.setGeometry(getGeometry().readGeometry(reader));
					continue;
				case 13:
					// The default LineReader accepts only an ln element, which is the only name
					// routed here.
					sp.setLine(getLineReader().parseLine(reader));
					continue;
				default:
					reader.skip();
					continue;
			}
		}
	}

	public GeometryReader getGeometry()
	{
		// A geometry reader set earlier is kept; null makes the next call create a new default.
		if (geometry == null)
		{
			geometry = new GeometryParser();
		}
		return geometry;
	}

	public void setGeometry(GeometryReader value)
	{
		geometry = value;
	}

	public ParagraphStyles getFill()
	{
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

	public com.aspose.slides.internal.shapes.internal.transform.ShapeFactory getXfrmReader()
	{
		if (xfrmReader == null)
		{
			xfrmReader = new com.aspose.slides.internal.shapes.internal.transform.XfrmParser();
		}
		return xfrmReader;
	}

	public void setXfrmReader(com.aspose.slides.internal.shapes.internal.transform.ShapeFactory value)
	{
		xfrmReader = value;
	}

	public ShapeStyles getLineReader()
	{
		if (lineReader == null)
		{
			lineReader = new LineReader();
		}
		return lineReader;
	}

	public void setLineReader(ShapeStyles value)
	{
		lineReader = value;
	}
}
