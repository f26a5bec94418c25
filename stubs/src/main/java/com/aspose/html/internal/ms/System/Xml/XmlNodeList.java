/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlNodeList (outside html engine):
 * a list of nodes of the XML classes of the HTML engine runtime.
 */
package com.aspose.html.internal.ms.System.Xml;

import com.aspose.html.internal.ms.System.Collections.IEnumerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.NodeList;

public class XmlNodeList {
    private final List<XmlNode> nodes = new ArrayList<>();

    XmlNodeList(NodeList list) {
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(XmlNode.wrap(list.item(i)));
        }
    }

    public XmlNode get_ItemOf(int index) {
        return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
    }

    /** Enumerates a snapshot of the list, so the nodes may be removed while it runs. */
    public IEnumerator iterator() {
        Iterator<XmlNode> it = new ArrayList<>(nodes).iterator();
        return new IEnumerator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }
        };
    }
}
