/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlException (outside html engine):
 * the error the XML classes of the HTML engine runtime throw on bad XML.
 */
package com.aspose.html.internal.ms.System.Xml;

public class XmlException extends RuntimeException {
    public XmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
