/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlElement (outside html engine):
 * an element of the XML classes of the HTML engine runtime.
 */
package com.aspose.html.internal.ms.System.Xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class XmlElement extends XmlNode {
    XmlElement(Element element) {
        super(element);
    }

    public XmlAttributeCollection getAttributes() {
        return new XmlAttributeCollection(node.getAttributes());
    }

    public void removeAttributeAt(int index) {
        Attr attr = (Attr) node.getAttributes().item(index);
        if (attr != null) {
            ((Element) node).removeAttributeNode(attr);
        }
    }

    public void setAttribute(String name, String value) {
        ((Element) node).setAttribute(name, value);
    }
}
