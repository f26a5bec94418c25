/*
 * Exposes the paragraph-style-name and style-name attributes of a table style element, reading and
 * writing both in the fixed OpenDocument table namespace with an empty string as the read
 * fallback.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Xml.XmlDocument2;

class TableStyleElement  extends StyleElement {
    static final java.lang.String bodyName = "body";
    static final java.lang.String foNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final java.lang.String tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";

    public TableStyleElement(java.lang.String name, java.lang.String namespaceUri, java.lang.String prefix, XmlDocument2 document) {
        super(name, namespaceUri, prefix, document);
    }

    public String getParagraphStyleName()
    {
        // Because tableNamespace is fixed, these accessors find the same attributes whatever
        // namespace the element itself was created with.
        return getString("paragraph-style-name", tableNamespace, "");
    }


    public void setParagraphStyleName(String value)
    {
        setString("paragraph-style-name", tableNamespace, value);
    }


    public String getStyleName()
    {
        return getString("style-name", tableNamespace, "");
    }


    public void setStyleName(String value)
    {
        setString("style-name", tableNamespace, value);
    }

}
