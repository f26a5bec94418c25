/*
 * Holds a shape's line either as an explicit ln element or as a theme lnRef style reference with a
 * color and index, and moves it between XML and this object. Reading and writing both go through a
 * wrapper element whose name and namespace the caller supplies. resolveLine returns the explicit
 * line, asks the theme for a reference, or gives null when kind is 0. Unlike the fill loader, it
 * passes the index without the above-1000 remapping.
 */
package com.aspose.slides;

class LineFormatLoader
{
    // 0 = none, 1 = explicit line, 2 = theme style reference
    byte kind = 0;
    LineFormatEx lineFormat;
    ColorFormatEx colorFormat;
    long styleIndex = 0;
    
    private static final String [] elementNames = new String[] {"ln", "lnRef"};
    
    LineFormatLoader(IPresentationShape shape)
    {
        lineFormat = new LineFormatEx(shape);
        colorFormat = new ColorFormatEx(shape);
    }
    
    void readLineFrom(XmlElement container, String localName, String nsUri)
    {
        // If the wrapper is absent, readLine returns before its reset, so kind and styleIndex keep
        // their previous values.
        readLine(container.getChild(localName, nsUri));
    }
    
    void readLine(XmlElement container)
    {
        if (container == null) return;

        // The ln or lnRef element is searched for inside the wrapper, not inside the caller's
        // element.
        XmlElement item = container.findChild(elementNames, "http://schemas.openxmlformats.org/drawingml/2006/main");
        styleIndex = 0;
        kind = 0;
        if (item == null) return;

        if ("ln".equals(item.getLocalName()))
        {
            kind = 1;
            lineFormat.readFrom(item);
        }
        else if ("lnRef".equals(item.getLocalName()))
        {
            kind = 2;
            colorFormat.readFrom(item, false);
            styleIndex = item.getAttributeLong("idx", "", 0L);
        }
    }
    
    void writeLineTo(XmlElement container, String localName, String nsUri)
    {
        XmlElement item;
        switch (kind)
        {
            case 1:
                lineFormat.writeTo(container.addChildElement(localName, nsUri), "ln");
                break;
                
            case 2:
                // For a reference the lnRef is nested inside the caller's wrapper element and is
                // created in the drawing namespace.
                item = container.addChildElement(localName, nsUri).addChildElement("lnRef", "http://schemas.openxmlformats.org/drawingml/2006/main");
                colorFormat.writeTo(item, null, false);
                // Only the low 32 bits are written, as in the other loaders.
                item.setAttributeLong("idx", "", styleIndex & 0xFFFFFFFFL);
                break;
        }
    }
    
    LineFormatSource resolveLine(BaseSlideEx slide, ThemeEx theme)
    {
        switch (kind)
        {
            case 1:
                return lineFormat;
                
            case 2:
                // The masked index is cast to int, so values above Integer.MAX_VALUE wrap:
                // 4294967295 becomes -1.
                return theme.getLineStyle(slide, (int)(styleIndex & 0xFFFFFFFFL), colorFormat);
        }
        // Reached for kind 0, when no line was read.
        return null;
    }
}
