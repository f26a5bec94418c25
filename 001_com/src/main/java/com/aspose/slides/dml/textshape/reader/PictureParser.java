package com.aspose.slides.dml.textshape.reader;

import com.aspose.slides.dml.textshape.model.PictureShape;
import com.aspose.slides.dml.textshape.model.XmlReader;
import com.aspose.slides.dml.textshape.model.fill.BlipFill;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.runtime.util.StringIndexMap;

/**
 * Provides methods to parse a picture element.
 * 
 */
public class PictureParser implements PictureReader
{
	private ParagraphStyles blipFill;
	private ShapePropertiesReader spPr;
	private PictureShape picture;
	private XmlReader reader;
	private StyleReader style;

	/**
	 * Each name's position is its case number in readPictureContent. extLst and nvPicPr have no
	 * case and are skipped.
	 */
	private static final StringIndexMap pictureTags = new StringIndexMap(new String[] {
		"blipFill",
		"spPr",
		"style",
		"extLst",
		"nvPicPr"});

	/**
	 * Reads a picture element.
	 * 
	 * @return Returns a picture element.
	 * 
	 */
	public PictureShape readPicture(XmlReader reader)
	{
		// A ComparerException from any nested parser discards the partly built picture and returns
		// null.
		try
		{
			this.reader = reader;

			if (!"pic".equals(reader.getLocalName()))
			{
				// Not a pic element: returns null without consuming it.
				return null;
			}

			readPictureContent();

			return picture;
		}
		catch (ComparerException ex)
		{
			return null;
		}
	}

	/**
	 * Reads picture content
	 * 
	 */
	private void readPictureContent()
	{
		picture = new PictureShape();

		// Captures the element's own name so the loop stops at its end tag.
		String tag = reader.getLocalName();

		while (reader.hasElement(tag))
		{
			switch (pictureTags.indexOf(reader.getLocalName()))
			{
				case 0:
					picture.setBlipFill((BlipFill) getBlipFill().parse(reader));
					break;
				case 1:
					getSpPr().parseShapeProperties(reader, picture);
					break;
				case 2:
					picture.setStyle(getStyle().readStyle(reader));
					break;
				default:
					reader.skip();
					break;
			}
		}
	}

	/**
	 * Created lazily on first use unless one was set. The same instance is then reused for every
	 * picture.
	 */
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
	 * Gets blipFill element parser.
	 * 
	 * @return Returns the parser, a new {@link ParagraphStylesImpl} instance if none was set.
	 * 
	 */
	public ParagraphStyles getBlipFill()
	{
		// Created lazily on first use unless one was set.
		if (blipFill == null)
		{
			blipFill = new ParagraphStylesImpl();
		}
		return blipFill;
	}

	/**
	 * Sets blipFill element parser.
	 * 
	 */
	public void setBlipFill(ParagraphStyles blipFill)
	{
		this.blipFill = blipFill;
	}

	/**
	 * Gets spPr element parser.
	 * 
	 * @return Returns the parser, a new {@link ShapePropertiesReader} instance if none was set.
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
}
