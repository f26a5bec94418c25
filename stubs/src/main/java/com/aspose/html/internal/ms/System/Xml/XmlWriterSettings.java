/*
 * Stand-in for com.aspose.html.internal.ms.System.Xml.XmlWriterSettings (outside html engine):
 * the settings of an XML writer: indent, indent characters, new line, declaration,
 * conformance level.
 */
package com.aspose.html.internal.ms.System.Xml;

import com.aspose.html.internal.ms.System.Text.Encoding;

public class XmlWriterSettings {
    private boolean indent;
    private String indentChars = "  ";
    /**
     * Defaults to "\n" here, while .NET XmlWriterSettings defaults to "\r\n".
     */
    private String newLineChars = "\n";
    private int newLineHandling;
    private Encoding encoding;
    private boolean omitXmlDeclaration;
    /**
     * Defaults to 0 (auto) here, while .NET defaults to Document.
     */
    private int conformanceLevel;

    public boolean isIndent() {
        return indent;
    }

    public void setIndent(boolean value) {
        indent = value;
    }

    public String getIndentChars() {
        return indentChars;
    }

    public void setIndentChars(String value) {
        indentChars = value;
    }

    public String getNewLineChars() {
        return newLineChars;
    }

    public void setNewLineChars(String value) {
        newLineChars = value;
    }

    public void setNewLineHandling(int value) {
        newLineHandling = value;
    }

    public void setEncoding(Encoding value) {
        encoding = value;
    }

    public void setOmitXmlDeclaration(boolean value) {
        omitXmlDeclaration = value;
    }

    /** 0 auto, 1 fragment, 2 document. */
    public int getConformanceLevel() {
        return conformanceLevel;
    }

    public void setConformanceLevel(int value) {
        conformanceLevel = value;
    }
}
