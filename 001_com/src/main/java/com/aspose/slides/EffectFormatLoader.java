/*
 * Holds a shape's effect either as an explicit effect element or as a theme style reference with a
 * color and index, and moves it between XML and this object: readEffect sets kind and the matching
 * fields, and writeEffect emits only what kind selects.
 */
package com.aspose.slides;

class EffectFormatLoader
{
    // 0 = none, 1 = explicit effect, 2 = theme style reference
    byte kind = 0;
    EffectFormatEx effectFormat;
    ColorFormatEx colorFormat;
    long styleIndex = 0;
    
    private static final String [] elementNames = new String [] {"effect", "effectRef"};
    
    EffectFormatLoader(IPresentationShape shape)
    {
        effectFormat = new EffectFormatEx(shape);
        colorFormat = new ColorFormatEx(shape);
    }
    
    void readEffect(XmlElement container)
    {
        XmlElement item = container.findChild(elementNames, "http://schemas.openxmlformats.org/drawingml/2006/main");
        // Reset before the null check, so a container with neither element leaves kind 0 and
        // nothing is written, instead of keeping state from an earlier read.
        styleIndex = 0;
        kind = 0;
        if (item == null) return;

        if ("effect".equals(item.getLocalName()))
        {
            kind = 1;
            effectFormat.readFrom(item);
        }
        else if ("effectRef".equals(item.getLocalName()))
        {
            kind = 2;
            colorFormat.readFrom(item, false);
            // A missing idx attribute yields 0.
            styleIndex = item.getAttributeLong("idx", "", 0L);
        }
    }
    
    void writeEffect(XmlElement container)
    {
        XmlElement item;
        switch (kind)
        {
            case 1:
                effectFormat.writeTo(container.addChildElement("effect", "http://schemas.openxmlformats.org/drawingml/2006/main"));
                break;
                
            case 2:
                item = container.addChildElement("effectRef", "http://schemas.openxmlformats.org/drawingml/2006/main");
                colorFormat.writeTo(item, null, false);
                // Only the low 32 bits are written, so a styleIndex of -1 comes out as 4294967295.
                item.setAttributeLong("idx", "", styleIndex & 0xFFFFFFFFL);
                break;
        }
    }
}
