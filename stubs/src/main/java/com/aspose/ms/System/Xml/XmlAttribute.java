/* Stand-in for com.aspose.ms.System.Xml.XmlAttribute (outside runtime helper): an attribute and its value. */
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
