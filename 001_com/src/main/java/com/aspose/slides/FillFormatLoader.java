/*
 * Holds a shape's fill either as an explicit fill element or as a theme style reference with a
 * color and index, and moves it between XML and this object. readFill sets kind and the matching
 * fields, and writeFill emits only what kind selects. resolveFill turns the stored state into a
 * usable fill: it returns the explicit fill directly, asks the theme for a reference, and gives
 * null when kind is 0.
 */
package com.aspose.slides;

class FillFormatLoader
{
    // 0 = none, 1 = explicit fill, 2 = theme style reference
    byte kind = 0;
    FillFormatEx fillFormat;
    ColorFormatEx colorFormat;
    long styleIndex = 0;
    
    private static final String[] elementNames = new String [] {"fill", "fillRef"};
    
    // Indices above 1000 are returned negated, modulo 1000.
    short getStyleIndex()
    {
        // Example: an idx of 1003 gives 1003 % 1000 = 3, returned as -3. An idx of exactly 1000 is
        // not above the limit and is returned as 1000. An idx of 2 is returned as 2.
        if ((styleIndex & 0xFFFFFFFFL) > 1000L)
        {
            return (short)-((styleIndex & 0xFFFFFFFFL) % 1000L);
        }
        return (short)(styleIndex & 0xFFFFFFFFL);
    }
    
    FillFormatLoader(IPresentationShape shape)
    {
        fillFormat = new FillFormatEx(shape);
        colorFormat = new ColorFormatEx(shape);
    }
    
    void readFill(XmlElement container)
    {
        XmlElement item = container.findChild(elementNames, "http://schemas.openxmlformats.org/drawingml/2006/main");
        // Cleared first, so an absent fill or fillRef leaves kind 0 and a zero index.
        styleIndex = 0;
        kind = 0;
        if (item == null) return;

        if ("fill".equals(item.getLocalName()))
        {
            kind = 1;
            fillFormat.readFrom(item);
        }
        else if ("fillRef".equals(item.getLocalName()))
        {
            kind = 2;
            colorFormat.readFrom(item, false);
            styleIndex = item.getAttributeLong("idx", "", 0L);
        }
    }
    
    void writeFill(XmlElement container)
    {
        XmlElement item;
        switch (kind)
        {
            case 1:
                fillFormat.writeTo(container.addChildElement("fill", "http://schemas.openxmlformats.org/drawingml/2006/main"));
                break;
                
            case 2:
                item = container.addChildElement("fillRef", "http://schemas.openxmlformats.org/drawingml/2006/main");
                colorFormat.writeTo(item, null, false);
                item.setAttributeLong("idx", "", styleIndex & 0xFFFFFFFFL);
                break;
        }
    }
    
    FillFormat2 resolveFill(BaseSlideEx slide, ThemeEx theme)
    {
        switch (kind)
        {
            case 1:
                return fillFormat;
                
            case 2:
                // The color read from fillRef is passed along with the index, so the theme style
                // is built with that color.
                return theme.getFillStyle(slide, this.getStyleIndex(), colorFormat);
        }
        // Reached for kind 0; callers get null and must handle it.
        return null;
    }
}
