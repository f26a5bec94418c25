/*
 * Exposes the attributes of an OpenDocument table-properties style element as typed getters and
 * setters over StyleElement. Each property reads and writes one attribute by local name in one of
 * three namespaces. The XSL-FO compatible one holds colour, breaks, keep and margins. The
 * OpenDocument table one holds align, border model and display, and the element's own namespace
 * holds the rest. Enumerated attributes go through the static EnumValues tables, and each getter
 * passes its own default argument.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.KnownColors2;
import com.aspose.slides.formula.eval.XmlDocument2;

class TableProperties extends StyleElement
{
	/**
	 * Each enum getter's default argument is a position in its table; getBorderModel passes 0,
	 * which is "collapsing".
	 */
	static final EnumValues borderModelValues = new EnumValues(new String[]{"collapsing", "separating"});
	/**
	 * getAlign passes 2, which is "margins" here, so reordering these strings changes which value
	 * that default names.
	 */
	static final EnumValues alignValues = new EnumValues(new String[]{"center", "left", "margins", "right"});
	/**
	 * getWritingMode passes 7, the last position, which is "page".
	 */
	static final EnumValues writingModeValues = new EnumValues(new String[]{"lr-tb", "rl-tb", "tb-rl", "tb-lr", "lr", "rl", "tb", "page"});
	static final EnumValues keepWithNextValues = new EnumValues(new String[]{"auto", "always"});
	/**
	 * Shared by break-before and break-after; both getters pass 0, which is "auto".
	 */
	static final EnumValues breakValues = new EnumValues(new String[]{"auto", "column", "page"});
	static final String tablePropertiesName = "table-properties";
	static final String xslFoNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
	static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";

	public TableProperties(String prefix, String localName, String namespaceURI, XmlDocument2 document)
	{
		super(prefix, localName, namespaceURI, document);
	}

	public Color2 getBackgroundColor()
	{
		return getColor("background-color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", KnownColors2.fromBgrColor(0).toColor());
	}

	public void setBackgroundColor(Color2 value)
	{
		// value must not be null, since toColor is called on it before the setter runs.
		setColor("background-color", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value.toColor());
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

	public byte getKeepWithNext()
	{
		return (byte)getEnum(keepWithNextValues, "keep-with-next", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0);
	}

	public void setKeepWithNext(byte value)
	{
		setEnum(keepWithNextValues, "keep-with-next", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMargin()
	{
		// margin and the four side margins are separate attributes. Each getter reads only its
		// own, and nothing here derives a side from margin.
		return getLength("margin", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0D);
	}

	public void setMargin(double value)
	{
		setLength("margin", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginLeft()
	{
		return getLength("margin-left", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0D);
	}

	public void setMarginLeft(double value)
	{
		setLength("margin-left", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginRight()
	{
		return getLength("margin-right", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0D);
	}

	public void setMarginRight(double value)
	{
		setLength("margin-right", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginTop()
	{
		return getLength("margin-top", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0D);
	}

	public void setMarginTop(double value)
	{
		setLength("margin-top", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public double getMarginBottom()
	{
		return getLength("margin-bottom", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", 0.0D);
	}

	public void setMarginBottom(double value)
	{
		setLength("margin-bottom", "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", value);
	}

	public boolean getMayBreakBetweenRows()
	{
		// Looked up in getNamespaceURI(), the element's own namespace, not the table namespace
		// constant. It therefore lines up with the table attributes only when the element was
		// created in that namespace.
		return getBoolean("may-break-between-rows", getNamespaceURI(), false);
	}

	public void setMayBreakBetweenRows(boolean value)
	{
		setBoolean("may-break-between-rows", getNamespaceURI(), value);
	}

	public double getRelWidth()
	{
		// rel-width goes through the same length helper as width, with 0.0 as default argument.
		return getLength("rel-width", getNamespaceURI(), 0.0D);
	}

	public void setRelWidth(double value)
	{
		setLength("rel-width", getNamespaceURI(), value);
	}

	public double getWidth()
	{
		return getLength("width", getNamespaceURI(), 0.0D);
	}

	public void setWidth(double value)
	{
		setLength("width", getNamespaceURI(), value);
	}

	public byte getWritingMode()
	{
		// With no writing-mode attribute present, the default argument 7 points at "page" in
		// writingModeValues.
		return (byte)getEnum(writingModeValues, "writing-mode", getNamespaceURI(), 7);
	}

	public void setWritingMode(byte value)
	{
		setEnum(writingModeValues, "writing-mode", getNamespaceURI(), value);
	}

	public byte getAlign()
	{
		return (byte)getEnum(alignValues, "align", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", 2);
	}

	public void setAlign(byte value)
	{
		setEnum(alignValues, "align", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", value);
	}

	public byte getBorderModel()
	{
		return (byte)getEnum(borderModelValues, "border-model", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", 0);
	}

	public void setBorderModel(byte value)
	{
		setEnum(borderModelValues, "border-model", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", value);
	}

	public boolean getDisplay()
	{
		// display is the only boolean here whose default argument is true; may-break-between-rows
		// passes false.
		return getBoolean("display", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", true);
	}

	public void setDisplay(boolean value)
	{
		setBoolean("display", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", value);
	}
}
