/*
 * Wraps an SVG-compatible path style element. The path data is held in the attribute d, and three
 * child property objects are built on refresh and written back into the element on reset.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

class PathElementProperties extends StyleElement
{
	protected ShapeStyleRefs graphicProperties;
	protected TextProperties textProperties;
	protected DrawingProperties drawingProperties;

	public PathElementProperties(String prefix, String namespaceURI, String localName, XmlDocument2 ownerDocument)
	{
		super(prefix, namespaceURI, localName, ownerDocument);
	}

	/**
	 * After the base refresh, this builds new ShapeStyleRefs, TextProperties and DrawingProperties
	 * objects over this element, replacing any set through the setters.
	 */
	void refreshChildren()
	{
		super.refreshChildren();
		this.graphicProperties = new ShapeStyleRefs(this);
		this.textProperties = new TextProperties(this);
		this.drawingProperties = new DrawingProperties(this);
	}

	/**
	 * Each child is stored into this element before the base reset runs. If this is called before
	 * refreshChildren has filled the fields, they are null and it throws a NullPointerException.
	 */
	void resetChildren()
	{
		this.graphicProperties.store(this);
		this.textProperties.store(this);
		this.drawingProperties.store(this);
		super.resetChildren();
	}

	public ShapeStyleRefs getGraphicProperties()
	{
		return this.graphicProperties;
	}

	public void setGraphicProperties(ShapeStyleRefs value)
	{
		this.graphicProperties = value;
	}

	public TextProperties getTextProperties()
	{
		return this.textProperties;
	}

	public void setTextProperties(TextProperties value)
	{
		this.textProperties = value;
	}

	public DrawingProperties getDrawingProperties()
	{
		return this.drawingProperties;
	}

	public void setDrawingProperties(DrawingProperties value)
	{
		this.drawingProperties = value;
	}

	static final String SVG_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

	static final String PATH_ELEMENT_NAME = "path";

	public String getPathData()
	{
		// Falls back to an empty string, not null, when no d attribute is present.
		return getString("d", "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "");
	}

	public void setPathData(String value)
	{
		setString("d", "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", value);
	}
}
