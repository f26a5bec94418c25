/*
 * Typed access to the attributes of an OpenDocument table-row-properties style element, built on
 * StyleElement. Break, keep-together and background colour live in the XSL-FO compatible
 * namespace. The two height attributes, min-row-height and the optimal-height flag are looked up
 * in the element's own namespace.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.KnownColors2;
import com.aspose.slides.formula.eval.XmlDocument2;

class TableRowProperties extends StyleElement
{
	/**
	 * Both tables put "auto" at position 0, the default argument their getters pass.
	 */
	static final EnumValues keepTogetherValues = new EnumValues(new String[]{"auto", "always"});
	static final EnumValues breakValues = new EnumValues(new String[]{"auto", "column", "page"});
	static final String tableRowPropertiesName = "table-row-properties";
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

	public TableRowProperties(String prefix, String localName, String namespaceURI, XmlDocument2 document)
	{
		super(prefix, localName, namespaceURI, document);
	}

	public byte getBreakAfter()
	{
		// The int from getEnum is narrowed to a byte for callers.
		return (byte)getEnum(breakValues, "break-after", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setBreakAfter(byte value)
	{
		setEnum(breakValues, "break-after", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public byte getBreakBefore()
	{
		return (byte)getEnum(breakValues, "break-before", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setBreakBefore(byte value)
	{
		setEnum(breakValues, "break-before", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public byte getKeepTogether()
	{
		return (byte)getEnum(keepTogetherValues, "keep-together", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setKeepTogether(byte value)
	{
		setEnum(keepTogetherValues, "keep-together", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMinRowHeight()
	{
		// min-row-height and row-height are separate attributes; neither getter consults the other
		// or use-optimal-row-height.
		return getLength("min-row-height", getNamespaceURI(), 0.0D);
	}

	public void setMinRowHeight(double value)
	{
		setLength("min-row-height", getNamespaceURI(), value);
	}

	public boolean getUseOptimalRowHeight()
	{
		// The only boolean here, with true as its default argument.
		return getBoolean("use-optimal-row-height", getNamespaceURI(), true);
	}

	public void setUseOptimalRowHeight(boolean value)
	{
		setBoolean("use-optimal-row-height", getNamespaceURI(), value);
	}

	public double getRowHeight()
	{
		return getLength("row-height", getNamespaceURI(), 0.0D);
	}

	public void setRowHeight(double value)
	{
		setLength("row-height", getNamespaceURI(), value);
	}

	public Color2 getBackgroundColor()
	{
		return getColor("background-color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", KnownColors2.fromBgrColor(0).toColor());
	}

	public void setBackgroundColor(Color2 value)
	{
		// value must not be null, as toColor is called on it.
		setColor("background-color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value.toColor());
	}
}
