/* Stand-in for com.aspose.ms.System.Xml.XPathNodeIterator (outside runtime helper): walks the nodes of an XPath result. */
package com.aspose.ms.System.Xml;

public abstract class XPathNodeIterator {

    protected XPathNodeIterator() {
    }

    public abstract boolean moveNext();

    public abstract XPathNavigator getCurrent();
}
