/* Stand-in for com.aspose.ms.System.Xml.XmlElement (outside runtime helper): an element of an XmlDocument. */
package com.aspose.ms.System.Xml;

import org.w3c.dom.Element;

public class XmlElement {
    private final Element element;

    XmlElement(Element element) {
        this.element = element;
    }

    public XmlAttributeCollection getAttributes() {
        return new XmlAttributeCollection(element);
    }
}
