/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlNode (outside html engine):
 * a node of the XML classes of the HTML engine runtime, wrapping a JDK DOM node.
 */
package com.aspose.html.internal.ms.System.Xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlNode {
    protected final Node node;

    protected XmlNode(Node node) {
        this.node = node;
    }

    static XmlNode wrap(Node node) {
        if (node == null) {
            return null;
        } else if (node instanceof Element) {
            return new XmlElement((Element) node);
        } else if (node instanceof Document) {
            return new XmlDocument((Document) node);
        }
        return new XmlNode(node);
    }

    /** The node type numbers: element 1, text 3, comment 8, document 9, document type 10, whitespace 13. */
    public int getNodeType() {
        if (node.getNodeType() == Node.TEXT_NODE && node.getNodeValue().trim().isEmpty()) {
            return 13;
        }
        return node.getNodeType();
    }

    public String getInnerText() {
        return node.getTextContent();
    }

    public XmlNode getParentNode() {
        return wrap(node.getParentNode());
    }

    public XmlNodeList getChildNodes() {
        return new XmlNodeList(node.getChildNodes());
    }

    public void removeChild(XmlNode child) {
        node.removeChild(child.node);
    }

    public String getOuterXml() {
        return XmlDocument.serialize(node, false, null, null);
    }
}
