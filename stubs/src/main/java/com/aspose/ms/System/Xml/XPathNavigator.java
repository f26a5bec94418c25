/* Stand-in for com.aspose.ms.System.Xml.XPathNavigator (outside runtime helper): a node of an XPath result,
   its text and its value as a typed object (type codes as in TypeCode, 9 Int32). */
package com.aspose.ms.System.Xml;

public abstract class XPathNavigator extends XPathItem {

    protected XPathNavigator() {
    }

    public abstract Object valueAs(int typeCode);
}
