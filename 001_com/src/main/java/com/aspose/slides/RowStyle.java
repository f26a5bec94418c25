/*
 * Row counterpart of ColumnStyle with the same shape. paragraph-style-name and style-name are read
 * and written as strings through StyleElement, each under one local name in the OpenDocument table
 * namespace.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

class RowStyle extends StyleElement
{
	static final String lastRowValue = "last-row";
	static final String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";

	public RowStyle(String prefix, String localName, String namespaceURI, XmlDocument2 document)
	{
		super(prefix, localName, namespaceURI, document);
	}

	public String getParagraphStyleName()
	{
		return getString("paragraph-style-name", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", "");
	}

	public void setParagraphStyleName(String value)
	{
		setString("paragraph-style-name", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", value);
	}

	public String getStyleName()
	{
		return getString("style-name", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", "");
	}

	public void setStyleName(String value)
	{
		// Setter and getter share name and namespace, so both address the same attribute.
		setString("style-name", "urn:oasis:names:tc:opendocument:xmlns:table:1.0", value);
	}
}
