/* Stand-in for com.aspose.ms.System.Xml.XmlException (outside runtime helper): malformed XML error, unchecked. */
package com.aspose.ms.System.Xml;

public class XmlException extends com.aspose.ms.System.SystemException {

    public XmlException() {
        super();
    }

    public XmlException(String message) {
        super(message);
    }

    public XmlException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
