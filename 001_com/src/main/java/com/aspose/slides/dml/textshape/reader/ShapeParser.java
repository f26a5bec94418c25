/*
 * Turns an sp or cxnSp element into a Shape. readShape checks the tag, and readShapeContent walks
 * the children, handing spPr, style and txSp to sub-readers. Each sub-reader is created on first
 * use unless one was set beforehand. The reader and the shape being built are kept in fields
 * shared by these methods.
 */
package com.aspose.slides.dml.textshape.reader;

import com.aspose.slides.dml.textshape.model.Shape;
import com.aspose.slides.dml.textshape.model.XmlReader;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.runtime.util.StringIndexMap;

/**
 * Provides methods to parse a shape element.
 * 
 */
public class ShapeParser implements ShapeReader
{
	private ShapePropertiesReader spPr;
	private XmlReader reader;
	private Shape shape;
	private StyleReader style;
	private ExtListReader extList;

	/**
	 * Indices 0 and 1 are checked in readShape and 2 to 4 in readShapeContent. extLst and nvSpPr
	 * have no case and are skipped.
	 */
	private static final StringIndexMap shapeTags = new StringIndexMap(new String[] {
		"sp",
		"cxnSp",
		"spPr",
		"style",
		"txSp",
		"extLst",
		"nvSpPr"});

	/**
	 * Reads a sp or cxnSp element.
	 * 
	 * @return Returns a new shape.
	 * 
	 */
	public Shape readShape(XmlReader reader)
	{
		this.reader = reader;

		try
		{
			// Both sp and cxnSp are read the same way, and any other tag gives null.
			switch (shapeTags.indexOf(reader.getLocalName()))
			{
				case 0: //sp
				case 1: //cxnSp
					readShapeContent();
					return shape;
				default:
					return null;
			}
		}
		catch (ComparerException ex)
		{
			// A ComparerException thrown while reading also gives null, dropping any partly built
			// shape.
			return null;
		}
	}

	/**
	 * Reads the content of a sp or cxnSp element into a new shape.
	 * 
	 */
	private void readShapeContent()
	{
		shape = new Shape();

		// The tag is captured before the loop so that the loop ends with this element.
		String tag = reader.getLocalName();

		while (reader.hasElement(tag))
		{
			switch (shapeTags.indexOf(reader.getLocalName()))
			{
				case 2:
					getSpPr().parseShapeProperties(reader, shape);
					break;
				case 3:
					shape.setStyle(getStyle().readStyle(reader));
					break;
				case 4: //txSp
					// txSp content is read by the ext-list reader and stored as the shape's ext
					// list.
					shape.setExtList(getExtList().readExtList(reader));
					break;
				default:
					reader.skip();
					break;
			}
		}
	}

	public StyleReader getStyle()
	{
		if (style == null)
		{
			style = new StyleParser();
		}
		return style;
	}

	public void setStyle(StyleReader style)
	{
		this.style = style;
	}

	/**
	 * Gets spPr element parser.
	 * 
	 */
	public ShapePropertiesReader getSpPr()
	{
		if (spPr == null)
		{
			spPr = new ShapePropertiesReader();
		}
		return spPr;
	}

	/**
	 * Sets spPr element parser.
	 * 
	 */
	public void setSpPr(ShapePropertiesReader spPr)
	{
		this.spPr = spPr;
	}

	public ExtListReader getExtList()
	{
		if (extList == null)
		{
			extList = new TextShapeReader();
		}
		return extList;
	}

	public void setExtList(ExtListReader extList)
	{
		this.extList = extList;
	}
	
}
