/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlAttributeCollection (outside html engine):
 * the attributes of an element.
 */
package com.aspose.html.internal.ms.System.Xml;

import org.w3c.dom.NamedNodeMap;

public class XmlAttributeCollection {
    private final NamedNodeMap attributes;

    XmlAttributeCollection(NamedNodeMap attributes) {
        this.attributes = attributes;
    }

    public int size() {
        return attributes == null ? 0 : attributes.getLength();
    }
}
