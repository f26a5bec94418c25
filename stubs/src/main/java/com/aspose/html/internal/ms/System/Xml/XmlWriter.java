/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlWriter (outside html engine):
 * an XML writer of the HTML engine runtime that writes into a string builder.
 */
package com.aspose.html.internal.ms.System.Xml;

import com.aspose.html.internal.ms.System.Text.msStringBuilder;

public class XmlWriter {
    private final msStringBuilder target;
    private final XmlWriterSettings settings;

    private XmlWriter(msStringBuilder target, XmlWriterSettings settings) {
        this.target = target;
        this.settings = settings == null ? new XmlWriterSettings() : settings;
    }

    public static XmlWriter create(msStringBuilder target, XmlWriterSettings settings) {
        return new XmlWriter(target, settings);
    }

    XmlWriterSettings getSettings() {
        return settings;
    }

    void write(String text) {
        target.append(text);
    }

    public void close() {
    }
}
