/* Stand-in for com.aspose.ms.System.Xml.XmlReader (outside runtime helper): a forward-only XML reader over
   javax.xml.stream. Node types: 1 Element, 2 Attribute, 3 Text, 4 CDATA, 7 ProcessingInstruction, 8 Comment, 13 Whitespace,
   15 EndElement. */
package com.aspose.ms.System.Xml;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.IO.Stream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmlReader implements IDisposable {
    private final XMLStreamReader reader;
    private boolean started;
    private boolean eof;
    private int attribute = -1;

    private XmlReader(XMLStreamReader reader) {
        this.reader = reader;
    }

    public static XmlReader create(Stream input) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        try {
            XMLInputFactory f = XMLInputFactory.newFactory();
            f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            // With coalescing on, CDATA sections and adjacent text come back as one text node,
            // whereas .NET's XmlReader reports each CDATA section as its own CDATA node.
            f.setProperty(XMLInputFactory.IS_COALESCING, true);
            return new XmlReader(f.createXMLStreamReader(input.toInputStream()));
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    /** Moves to the next node; false at the end of the document. */
    public boolean read() {
        attribute = -1;
        if (eof) {
            return false;
        }
        try {
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == XMLStreamConstants.END_DOCUMENT) {
                    break;
                }
                // The XML declaration and any DOCTYPE are skipped without stopping, where .NET's
                // XmlReader stops on them as XmlDeclaration and DocumentType nodes.
                if (event != XMLStreamConstants.START_DOCUMENT && event != XMLStreamConstants.DTD) {
                    started = true;
                    return true;
                }
            }
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
        eof = true;
        return false;
    }

    public int getNodeType() {
        if (!started || eof) {
            return 0;
        }
        if (attribute >= 0) {
            return 2;
        }
        switch (reader.getEventType()) {
            case XMLStreamConstants.START_ELEMENT:
                return 1;
            case XMLStreamConstants.CHARACTERS:
                return reader.isWhiteSpace() ? 13 : 3;
            case XMLStreamConstants.SPACE:
                return 13;
            case XMLStreamConstants.CDATA:
                return 4;
            case XMLStreamConstants.PROCESSING_INSTRUCTION:
                return 7;
            case XMLStreamConstants.COMMENT:
                return 8;
            case XMLStreamConstants.END_ELEMENT:
                return 15;
            default:
                return 0;
        }
    }

    public String getLocalName() {
        if (attribute >= 0) {
            return reader.getAttributeLocalName(attribute);
        }
        int t = getNodeType();
        return t == 1 || t == 15 ? reader.getLocalName() : "";
    }

    /** The value of the current attribute or text node; "" for elements. */
    public String getValue() {
        if (attribute >= 0) {
            return reader.getAttributeValue(attribute);
        }
        switch (getNodeType()) {
            case 3:
            case 4:
            case 8:
            case 13:
                return reader.getText();
            default:
                return "";
        }
    }

    /** Moves to the attribute of that name of the current element; false when there is none. */
    public boolean moveToAttribute(String name) {
        if (!started || eof || reader.getEventType() != XMLStreamConstants.START_ELEMENT) {
            return false;
        }
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            String prefix = reader.getAttributePrefix(i);
            String qname = prefix == null || prefix.isEmpty() ? reader.getAttributeLocalName(i) : prefix + ":" + reader.getAttributeLocalName(i);
            if (qname.equals(name)) {
                attribute = i;
                return true;
            }
        }
        return false;
    }

    /** Back from an attribute to its element, else skips to the next element, end element or non-blank text. */
    public int moveToContent() {
        if (attribute >= 0) {
            attribute = -1;
            return 1;
        }
        if (!started && !read()) {
            return 0;
        }
        while (!eof) {
            int t = getNodeType();
            if (t == 1 || t == 3 || t == 4 || t == 15) {
                return t;
            }
            if (!read()) {
                break;
            }
        }
        return 0;
    }

    /** Moves to the next element of that name inside the current element; false when there is none. */
    public boolean readToDescendant(String name) {
        attribute = -1;
        if (getNodeType() != 1) {
            return false;
        }
        int depth = 0;
        while (read()) {
            int t = getNodeType();
            if (t == 1) {
                // Compares only the local name, so a prefixed element matches by its unprefixed
                // name, whereas .NET compares the qualified name; before the first read this
                // returns false, while .NET reads in and searches the whole document.
                if (name.equals(reader.getLocalName())) {
                    return true;
                }
                depth++;
            } else if (t == 15) {
                if (depth == 0) {
                    return false;
                }
                depth--;
            }
        }
        return false;
    }

    public void close() {
        eof = true;
        try {
            reader.close();
        } catch (XMLStreamException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    public void dispose() {
        close();
    }
}
