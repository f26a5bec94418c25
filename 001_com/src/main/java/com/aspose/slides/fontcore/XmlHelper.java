/*
 * Builds XML writers, readers and documents, and runs node queries that return plain lists. Every
 * reader, writer and document made here, except the DocumentWriter, has its XML resolver set to
 * null. Namespace tables are Hashtables whose keys go as the first argument and values as the
 * second to addNamespace, the same way in createXmlReader and selectNodes.
 */
package com.aspose.slides.fontcore;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.runtime.core.streams.NumberConverter;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.core.xml.DocumentWriter;
import com.aspose.slides.formula.eval.NodeTest;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.runtime.core.xml.XmlNamespaceManager;
import com.aspose.slides.runtime.core.xml.XmlNavigable;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.runtime.core.xml.XmlNodeList;
import com.aspose.slides.runtime.core.xml.XmlParser;
import com.aspose.slides.runtime.core.xml.XmlStringWriter;
import com.aspose.slides.util.util.core.core.core.culture.util.CollectionIterators;

import java.util.Iterator;

/**
 * Utility class for XML reading and writing.
 */
public class XmlHelper
{
    private XmlHelper()
    {
    }

    public static DocumentWriter createDocumentWriter(Stream output, RoundingMode roundingMode)
    {
        NumberConverter writer = new NumberConverter(output, roundingMode);
        // Lines end with CR LF whatever the platform's own separator is.
        writer.setNewLine("\r\n");
        return new DocumentWriter(writer);
    }

    public static XmlParser createXmlWriter(Stream output)
    {
        XmlParser writer = new XmlParser(output);
        writer.setXmlResolver(null);
        return writer;
    }

    public static XmlParser createXmlReader(String xml, Hashtable namespaces)
    {
        XmlStringWriter content = new XmlStringWriter();
        XmlNamespaceManager mgr = new XmlNamespaceManager(content);

        // A null table is allowed and leaves the manager with no added namespaces.
        if (namespaces != null)
        {
            Iterator iterator = CollectionIterators.iterate(namespaces);
            while (iterator.hasNext())
            {
                DictionaryEntry e = (DictionaryEntry) iterator.next();
                mgr.addNamespace((String) e.getKey(), (String) e.getValue());
            }
        }

        // Prefixes registered above reach the parser through this context, which is built on the
        // same manager.
        NodeTest context = new NodeTest(content, mgr, null, 1);
        XmlParser reader = new XmlParser(xml, 9, context);
        reader.setXmlResolver(null);
        return reader;
    }

    public static XmlDocument2 parseXml(String s, boolean preserveWhitespace)
    {
        XmlDocument2 doc = new XmlDocument2();
        // Here whitespace handling is the caller's choice, while loadXml always keeps whitespace.
        doc.setPreserveWhitespace(preserveWhitespace);
        doc.setXmlResolver(null);
        doc.loadXml(s);
        return doc;
    }

    public static XmlDocument2 loadXml(Stream s)
    {
        XmlDocument2 doc = new XmlDocument2();
        doc.setPreserveWhitespace(true);
        doc.setXmlResolver(null);
        doc.load(s);
        return doc;
    }

    public static void loadXmlSafely(String relsFileName)
    {
        XmlDocument2 xmlDoc = new XmlDocument2();
        xmlDoc.setXmlResolver(null);
        // The loaded document is not returned; the load itself is the method's only effect.
        xmlDoc.load(relsFileName);
    }

    public static void saveXml(XmlDocument2 doc, Stream s)
    {
        doc.save(s);
    }

    public static String serializeXml(XmlDocument2 doc)
    {
        return doc.getOuterXml();
    }

    public static IList selectNodes(XmlNavigable doc, String query, Hashtable namespaces)
    {
        XmlNodeList nodes;
        IList result = new ArrayList();

        if (namespaces != null)
        {
            XmlStringWriter sw = new XmlStringWriter();
            XmlNamespaceManager mgr = new XmlNamespaceManager(sw);
            Iterator iterator = CollectionIterators.iterate(namespaces);
            while (iterator.hasNext())
            {
                DictionaryEntry nodeKvp = (DictionaryEntry) iterator.next();
                mgr.addNamespace((String) nodeKvp.getKey(), (String) nodeKvp.getValue());
            }
            nodes = doc.selectNodes(query, mgr);
        }
        else
        {
            // Without a table, the overload that takes no namespace manager is used.
            nodes = doc.selectNodes(query);
        }
        // The matches are copied into a new ArrayList, so the caller gets a plain list of XmlNode
        // references instead of the XmlNodeList; no matches give an empty list.
        Iterator iterator = CollectionIterators.iterate(nodes);
        while (iterator.hasNext())
        {
            result.addItem((XmlNode) iterator.next());
        }
        return result;
    }

}
