/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlDocument (outside html engine):
 * an XML document of the HTML engine runtime, handed on to the JDK XML parser, XPath
 * and transformer. As that runtime does by default, whitespace-only text is dropped on load.
 */
package com.aspose.html.internal.ms.System.Xml;

import com.aspose.html.internal.ms.System.IO.Stream;
import com.aspose.html.internal.ms.System.InvalidOperationException;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlDocument extends XmlNode {
    private boolean resolveExternal = true;
    private boolean hasDeclaration;

    public XmlDocument() {
        super(newDocument());
    }

    XmlDocument(Document document) {
        super(document);
    }

    private static Document newDocument() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Document doc() {
        return (Document) node;
    }

    /** A null resolver keeps external DTDs and entities from being loaded. */
    public void setXmlResolver(Object resolver) {
        resolveExternal = resolver != null;
    }

    public void load(Stream stream) {
        parse(new InputSource(stream.toInputStream()), null);
    }

    public void loadXml(String xml) {
        parse(new InputSource(new StringReader(xml)), xml);
    }

    private void parse(InputSource source, String text) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            if (!resolveExternal) {
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(null);
            if (!resolveExternal) {
                builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            }
            if (text == null) {
                byte[] bytes = source.getByteStream().readAllBytes();
                text = new String(bytes, 0, Math.min(bytes.length, 64), StandardCharsets.ISO_8859_1);
                source = new InputSource(new ByteArrayInputStream(bytes));
            }
            hasDeclaration = text.replace("\uFEFF", "").trim().startsWith("<?xml");
            Document parsed = builder.parse(source);
            dropWhitespace(parsed);
            Document mine = doc();
            while (mine.getFirstChild() != null) {
                mine.removeChild(mine.getFirstChild());
            }
            // Any DOCTYPE is left out of this document, and an XML declaration survives only as
            // the hasDeclaration flag, while .NET XmlDocument keeps both as child nodes.
            for (Node child = parsed.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
                    mine.appendChild(mine.importNode(child, true));
                }
            }
        } catch (Exception e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    /**
     * Every whitespace-only text node is removed, including those under xml:space="preserve",
     * which .NET keeps even with PreserveWhitespace off.
     */
    private static void dropWhitespace(Node parent) {
        List<Node> blank = new ArrayList<>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()) {
                blank.add(child);
            } else if (child.hasChildNodes()) {
                dropWhitespace(child);
            }
        }
        for (Node child : blank) {
            parent.removeChild(child);
        }
    }

    public XmlNodeList getElementsByTagName(String name) {
        return new XmlNodeList(doc().getElementsByTagName(name));
    }

    public XmlNodeList selectNodes(String xpath) {
        try {
            NodeList list = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc(), XPathConstants.NODESET);
            return new XmlNodeList(list);
        } catch (Exception e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    @Override
    public String getOuterXml() {
        return serialize(doc(), false, null, null);
    }

    /** Writes the document to the writer as its settings ask; a fragment writer takes no XML declaration. */
    public void save(XmlWriter writer) {
        XmlWriterSettings settings = writer.getSettings();
        if (hasDeclaration && settings.getConformanceLevel() == 1) {
            throw new InvalidOperationException("WriteStartDocument cannot be called when ConformanceLevel is Fragment.");
        }
        // The encoding and OmitXmlDeclaration settings have no effect here, while .NET applies
        // them.
        writer.write(serialize(doc(), settings.isIndent(), settings.getIndentChars(), settings.getNewLineChars()));
    }

    static String serialize(Node node, boolean indent, String indentChars, String newLine) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // No declaration is ever written, so getOuterXml and save give none, while .NET writes
            // the declaration node that a loaded document carries.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            if (indent) {
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                // Indentation becomes that many spaces, so a tab in IndentChars gives one space,
                // while .NET writes IndentChars as given.
                t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
                        Integer.toString(indentChars == null ? 2 : indentChars.length()));
            }
            StringWriter out = new StringWriter();
            t.transform(new DOMSource(node), new StreamResult(out));
            String text = out.toString();
            if (indent) {
                text = text.replace("\r\n", "\n").trim();
                if (newLine != null) {
                    text = text.replace("\n", newLine);
                }
            }
            return text;
        } catch (Exception e) {
            throw new XmlException(e.getMessage(), e);
        }
    }
}
