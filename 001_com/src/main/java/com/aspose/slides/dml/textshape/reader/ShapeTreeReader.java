/*
 * Reads a group or locked-canvas element into a container tree. Group properties go to a
 * ShapePropertiesReader, sp and cxnSp go to a shape reader, pic goes to a picture reader, nested
 * grpSp elements recurse, and txSp sets a text body. readGroup and readLockedCanvas check the
 * element name and store the reader in a field that the private helpers share. Each sub-reader is
 * created on first use unless a setter supplied one.
 */
package com.aspose.slides.dml.textshape.reader;

public class ShapeTreeReader
{

	private com.aspose.slides.ooxml.drawing.dml.XmlReader reader;
	private PictureReader pictureReader;
	private ShapePropertiesReader shapePropsReader;
	private ShapeReader shapeReader;
	private TextBodyReader textBodyReader;

	/**
	 * The case numbers below are positions in this list; extLst, graphicFrame and nvGrpSpPr have
	 * no case and are skipped.
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap tagTable = new com.aspose.slides.runtime.util.StringIndexMap(new String[]{"grpSpPr", "sp", "cxnSp", "grpSp", "pic", "txSp", "extLst", "graphicFrame", "nvGrpSpPr"});

	public com.aspose.slides.ooxml.drawing.dml.LockedCanvas readLockedCanvas(com.aspose.slides.ooxml.drawing.dml.XmlReader reader)
	{
		// Any other element yields null and leaves the stored reader unchanged.
		if (!"lockedCanvas".equals(reader.elementName()))
		{
			return null;
		}
		// Stored for the private helpers; a later call replaces it.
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
		// Captured once because elementName names each child in turn inside the loop.
		java.lang.String outerTag = reader.elementName();
		while (reader.isInside(outerTag))
		{
			switch (tagTable.indexOf(reader.elementName()))
			{
				case 0:
					// The shared ShapePropertiesReader receives the reader explicitly instead of
					// using this class's field.
					getShapePropsReader().parseGroupProperties(reader, container);
					continue;
				case 3:
					parseNestedGroup(container);
					continue;
				case 1:
				case 2:
					parseShape(container);
					continue;
				case 5:
					// the text body is attached only when the container is a group
					Class genericArgument1;
					// The GroupShape class is taken from an empty array's component type and
					// cached in a static field on first use; it is the target type that asType
					// checks the container against.
					if (groupShapeType == null)
					{
						genericArgument1 = new com.aspose.slides.ooxml.drawing.dml.GroupShape[0].getClass().getComponentType();
						groupShapeType = genericArgument1;
					}
					else
					{
						genericArgument1 = groupShapeType;
					}

					com.aspose.slides.ooxml.drawing.dml.GroupShape sp = (com.aspose.slides.ooxml.drawing.dml.GroupShape)com.aspose.slides.runtime.util.ClassUtil.asType(container, genericArgument1);
					if (sp != null)
					{
						sp.setTextBody(getTextBodyReader().readTextShape(reader));
					}
					continue;
				case 4:
					// Pictures, like shapes, are added as children in document order.
					parsePicture(container);
					continue;
				default:
					reader.skip();
					continue;
			}
		}
	}

	private void parsePicture(com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		container.addChild(getPictureReader().readPicture(reader));
	}

	private void parseNestedGroup(com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		// The nested group is filled by recursion before it is added, so its contents are complete
		// when it joins the parent.
		com.aspose.slides.ooxml.drawing.dml.GroupShape group = new com.aspose.slides.ooxml.drawing.dml.GroupShape();
		parseChildren(group);
		container.addChild(group);
	}

	/**
	 * Shared by every instance and written lazily from parseChildren.
	 */
	private static java.lang.Class groupShapeType;

	private void parseShape(com.aspose.slides.ooxml.drawing.dml.ShapeContainer container)
	{
		// Whatever readShape returns is passed straight to addChild.
		container.addChild(getShapeReader().readShape(reader));
	}

	public ShapeReader getShapeReader()
	{
		// Created on first use; a reader set earlier is kept, and setting null makes the next call
		// create a new ShapeParser.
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

	public PictureReader getPictureReader()
	{
		if (pictureReader == null)
		{
			pictureReader = new PictureParser();
		}
		return pictureReader;
	}

	public void setPictureReader(PictureReader value)
	{
		pictureReader = value;
	}

	public ShapePropertiesReader getShapePropsReader()
	{
		if (shapePropsReader == null)
		{
			// Created lazily like the other sub-readers, so an injected ShapePropertiesReader also
			// handles grpSpPr for nested groups.
			shapePropsReader = new ShapePropertiesReader();
		}
		return shapePropsReader;
	}

	public void setShapePropsReader(ShapePropertiesReader value)
	{
		shapePropsReader = value;
	}

	public TextBodyReader getTextBodyReader()
	{
		if (textBodyReader == null)
		{
			textBodyReader = new TextShapeReader();
		}
		return textBodyReader;
	}

	public void setTextBodyReader(TextBodyReader value)
	{
		textBodyReader = value;
	}
}
