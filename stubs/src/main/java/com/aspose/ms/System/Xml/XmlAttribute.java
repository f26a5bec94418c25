/* Stand-in for com.aspose.ms.System.Xml.XmlAttribute (outside runtime helper, not in the first commit): an attribute and its value. */
package com.aspose.ms.System.Xml;

public class XmlAttribute {
    private final String value;

    XmlAttribute(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
