/* Stand-in for com.aspose.ms.System.Xml.XmlAttributeCollection (outside runtime helper): the attributes of an element, by qualified name. */
package com.aspose.ms.System.Xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class XmlAttributeCollection {
    private final Element element;

    XmlAttributeCollection(Element element) {
        this.element = element;
    }

    /** The attribute of that name, or null. */
    public XmlAttribute get_ItemOf(String name) {
        Attr a = element.getAttributeNode(name);
        return a == null ? null : new XmlAttribute(a.getValue());
    }
}
