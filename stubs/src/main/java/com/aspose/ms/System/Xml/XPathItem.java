/* Stand-in for com.aspose.ms.System.Xml.XPathItem (outside runtime helper): an item of an XPath result. */
package com.aspose.ms.System.Xml;

public abstract class XPathItem {

    protected XPathItem() {
    }

    public abstract String getValue();
}
