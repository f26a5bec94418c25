/* Stand-in for com.aspose.ms.System.Xml.XmlDocument (outside runtime helper): an XML document loaded from a
   stream into a DOM by javax.xml.parsers (names kept as written, prefixes included); malformed XML gives XmlException. */
package com.aspose.ms.System.Xml;

import com.aspose.ms.System.IO.Stream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlDocument {
    private Document document;

    public XmlDocument() {
    }

    public void load(Stream inStream) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(false);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(null);
            // the caller keeps reading the stream after the XML sniff: do not let the parser close it
            document = b.parse(org.apache.commons.io.input.CloseShieldInputStream.wrap(inStream.toInputStream()));
        } catch (SAXException e) {
            throw new XmlException(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            throw new XmlException(e.getMessage(), e);
        } catch (java.io.IOException e) {
            throw new com.aspose.ms.System.IO.IOException(e.getMessage(), e);
        }
    }

    /** The root element, or null before a document is loaded. */
    public XmlElement getDocumentElement() {
        return document == null || document.getDocumentElement() == null ? null : new XmlElement(document.getDocumentElement());
    }
}
