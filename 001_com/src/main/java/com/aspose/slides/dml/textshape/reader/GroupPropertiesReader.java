/*
 * Builds a tree of shape containers from a group or locked-canvas element. readGroup and
 * readLockedCanvas check the element name, store the reader in a field and hand a new container to
 * parseChildren. parseChildren walks the children: group properties set the container's transform
 * and fill, sp and cxnSp become child shapes through the shape reader, and grpSp recurses into a
 * nested group. The transform, fill and shape readers are created on first use unless they were
 * set beforehand.
 */
package com.aspose.slides.dml.textshape.reader;

public class GroupPropertiesReader
{
	private com.aspose.slides.ooxml.drawing.dml.XmlReader reader;
	private ShapeReader shapeReader;
	private com.aspose.slides.internal.shapes.internal.transform.ShapeFactory xfrmReader;
	private ParagraphStyles fill;

	/**
	 * The switches below use positions in this table; names with no case, such as pic, txSp,
	 * graphicFrame and effectLst, are skipped.
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap tagTable = new com.aspose.slides.runtime.util.StringIndexMap(new String[]{"grpSpPr", "sp", "cxnSp", "grpSp", "extLst", "graphicFrame", "nvGrpSpPr", "pic", "txSp", "xfrm", "blipFill", "gradFill", "grpFill", "noFill", "pattFill", "solidFill", "effectDag", "effectLst", "scene3d"});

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

	public ShapeReader getShapeReader()
	{
		if (shapeReader == null)
		{
			shapeReader = new ShapeParser();
		}
		return shapeReader;
	}

	public void setShapeReader(ShapeReader value)
	{
		shapeReader = value;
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

	public com.aspose.slides.ooxml.drawing.dml.LockedCanvas readLockedCanvas(com.aspose.slides.ooxml.drawing.dml.XmlReader reader)
	{
		// A different element yields null without touching the reader or the stored field.
		if (!"lockedCanvas".equals(reader.elementName()))
		{
			return null;
		}
		// Stored because parseChildren and its helpers take no reader argument; a later call
		// replaces it.
		this.reader = reader;

		com.aspose.slides.ooxml.drawing.dml.LockedCanvas sp = new com.aspose.slides.ooxml.drawing.dml.LockedCanvas();
		parseChildren(sp);
		return sp;
	}

	public com.aspose.slides.ooxml.drawing.dml.GroupShape readGroup(com.aspose.slides.ooxml.drawing.dml.XmlReader reader)
	{
		if (!"grpSp".equals(reader.elementName()))
		{
			return null;
		}
		this.reader = reader;

		com.aspose.slides.ooxml.drawing.dml.GroupShape sp = new com.aspose.slides.ooxml.drawing.dml.GroupShape();
		parseChildren(sp);
		return sp;
	}

	private void parseChildren(com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		// The outer name is captured once because elementName reports each child in turn inside
		// the loop.
		java.lang.String outerTag = reader.elementName();
		while (reader.isInside(outerTag))
		{
			switch (tagTable.indexOf(reader.elementName()))
			{
				case 0:
					parseGroupProperties(container);
					continue;
				case 1:
				// sp and cxnSp both go through the same shape reader.
				case 2:
					parseShape(container);
					continue;
				case 3:
					parseNestedGroup(container);
					continue;
				default:
					reader.skip();
					continue;
			}
		}
	}

	private void parseNestedGroup(com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		// The nested group is filled by recursion on the same reader before it is added, so
		// recursion depth follows the nesting of grpSp elements.
		com.aspose.slides.ooxml.drawing.dml.GroupShape group = new com.aspose.slides.ooxml.drawing.dml.GroupShape();
		parseChildren(group);
		container.addChild(group);
	}

	private void parseShape(com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		container.addChild(getShapeReader().readShape(reader));
	}

	private void parseGroupProperties(com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		// Inside grpSpPr, xfrm sets the transform and the six fill names all go to the fill
		// reader, so when several fills appear the last one read wins.
		while (reader.isInside("grpSpPr"))
		{
			switch (tagTable.indexOf(reader.elementName()))
			{
				case 9:
					container.setXfrm(getXfrmReader().parse(reader));
					continue;
				case 13:
				case 14:
				case 10:
				case 11:
				case 15:
				case 12:
					container.setFill(getFill().readFill(reader));
					continue;
				default:
					reader.skip();
					continue;
			}
		}
	}
}
