/*
 * Gives typed access to the attributes of an OpenDocument tab-stop element: a position length, an
 * alignment type, leader type, style and width as values from fixed name lists, a tab character, a
 * leader color and leader text. Every getter hands a fallback to the StyleElement read helpers,
 * and every accessor except setLeaderText names the element's own namespace.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Drawing.Color2;
import com.aspose.slides.ms.System.Drawing.KnownColors2;
import com.aspose.slides.ms.System.Xml.XmlDocument2;

class TabStopElement extends StyleElement {
    static final EnumValues lineStyleValues;
    static {
        // Only getLeaderStyle and setLeaderStyle use this list; widthValues, leaderTypeValues and
        // alignmentValues each serve one other getter and setter pair.
        lineStyleValues = new EnumValues(new String[] {
                "none",
                "dash",
                "dot-dash",
                "dot-dot-dash",
                "dotted",
                "long-dash",
                "solid",
                "wave"
        });
    }

    static final EnumValues widthValues;
    static {
        widthValues = new EnumValues(new String[] {
                "auto", 
                "normal", 
                "bold",
                "thin",
                "medium",
                "thick"
        });
    }

    static final EnumValues leaderTypeValues;
    static {
        leaderTypeValues = new EnumValues(new String[] {"none", "single", "double"});
    }

    static final EnumValues alignmentValues;
    static {
        alignmentValues = new EnumValues(new String[] {"left", "center", "right", "char"});
    }

    public TabStopElement(java.lang.String name, java.lang.String namespaceUri, java.lang.String prefix, XmlDocument2 document) {
        super(name, namespaceUri, prefix, document);
    }

    static final String elementName = "tab-stop";
    static final String officeNamespaceUri = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

    public double getPosition()
    {
        return getLength("position", getNamespaceURI(), 0);
    }


    public void setPosition(double value)
    {
        setLength("position", getNamespaceURI(), value);
    }


    public byte getType()
    {
        // The int from getEnum is narrowed to byte, keeping only its low eight bits; the same cast
        // recurs in the other enum getters.
        return (byte)getEnum(alignmentValues, "type", getNamespaceURI(), 0);
    }


    public void setType(byte value)
    {
        setEnum(alignmentValues, "type", getNamespaceURI(), value);
    }

    public char getChar()
    {
        return getChar("char", getNamespaceURI(), ' ');
    }


    public void setChar(char value)
    {
        setChar("char", getNamespaceURI(), value);
    }



    public byte getLeaderType()
    {
        return (byte)getEnum(leaderTypeValues, "leader-type", getNamespaceURI(), 0);
    }



    public void setLeaderType(byte value)
    {
        setEnum(leaderTypeValues, "leader-type", getNamespaceURI(), value);
    }


    public byte getLeaderStyle()
    {
        return (byte)getEnum(lineStyleValues, "leader-style", getNamespaceURI(), 0);
    }


    public void setLeaderStyle(byte value)
    {
        setEnum(lineStyleValues, "leader-style", getNamespaceURI(), value);
    }


    public byte getLeaderWidth()
    {
        return (byte)getEnum(widthValues, "leader-width", getNamespaceURI(), 0);
    }


    public void setLeaderWidth(byte value)
    {
        setEnum(widthValues, "leader-width", getNamespaceURI(), value);
    }


    public Color2 getLeaderColor()
    {
        // The fallback comes from BGR value 0 through KnownColors2 and is converted to a
        // ColorValue, the same form setLeaderColor passes to setColor.
        return getColor("leader-color", getNamespaceURI(), KnownColors2.fromBgrColor(0).toColorValue());
    }


    public void setLeaderColor(Color2 value)
    {
        // A null value throws NullPointerException before any attribute is set.
        setColor("leader-color", getNamespaceURI(), value.toColorValue());
    }


    public String getLeaderText()
    {
        return getString("leader-text", getNamespaceURI(), "");
    }


    public void setLeaderText(String value)
    {
        // Unlike the other setters it passes no namespace, calling setStringValue rather than a
        // namespaced setter.
        setStringValue("leader-text", value);
    }
}
