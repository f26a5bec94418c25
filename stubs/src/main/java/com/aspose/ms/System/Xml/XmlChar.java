/* Stand-in for com.aspose.ms.System.Xml.XmlChar (outside runtime helper): the XML white-space characters. */
package com.aspose.ms.System.Xml;

public final class XmlChar {
    public static final char[] WhitespaceChars = {' ', '\n', '\t', '\r'};

    private XmlChar() {
    }
}
