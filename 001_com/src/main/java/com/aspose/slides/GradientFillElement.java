/*
 * Wraps a gradient style element in an XML document as typed properties, each read from or written
 * to an attribute in the element's own namespace. Every getter supplies a default for when the
 * attribute is absent, and the setters go through the matching typed StyleElement helpers.
 */
package com.aspose.slides;

import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.KnownColors2;
import com.aspose.slides.formula.eval.XmlDocument2;

class GradientFillElement extends StyleElement
{
    public GradientFillElement(String ns, String name, String ns2, XmlDocument2 doc)
    {
        super(ns, name, ns2, doc);
    }

    public String getName()
    {
        return getStringAttribute("name", getNamespaceURI());
    }

    public void setName(String value)
    {
        setStringAttribute("name", getNamespaceURI(), value);
    }

    public String getDisplayName()
    {
        return getStringAttribute("display-name", getNamespaceURI());
    }

    public void setDisplayName(String value)
    {
        setStringAttribute("display-name", getNamespaceURI(), value);
    }

    public byte getStyle()
    {
        // The attribute text is mapped through STYLE_VALUES, and 0 is the fallback.
        return (byte)getEnum(STYLE_VALUES, "style", getNamespaceURI(), 0);
    }

    public void setStyle(byte value)
    {
        setEnum(STYLE_VALUES, "style", getNamespaceURI(), value);
    }

    public Color2 getStartColor()
    {
        return getColor("start-color", getNamespaceURI(), KnownColors2.fromBgrColor(0).copy());
    }

    public void setStartColor(Color2 color)
    {
        setColor("start-color", getNamespaceURI(), color.copy());
    }

    public Color2 getEndColor()
    {
        return getColor("end-color", getNamespaceURI(), KnownColors2.fromBgrColor(255).copy());
    }

    public void setEndColor(Color2 color)
    {
        setColor("end-color", getNamespaceURI(), color.copy());
    }

    public int getStartIntensity()
    {
        // Intensities and the border, cx and cy values are read as percentages, with defaults of
        // 100 for the intensities and 0 for the others.
        return getPercent("start-intensity", getNamespaceURI(), 100);
    }

    public void setStartIntensity(int value)
    {
        setPercent("start-intensity", getNamespaceURI(), value);
    }

    public int getEndIntensity()
    {
        return getPercent("end-intensity", getNamespaceURI(), 100);
    }

    public void setEndIntensity(int value)
    {
        setPercent("end-intensity", getNamespaceURI(), value);
    }

    public int getAngle()
    {
        return getInt("angle", getNamespaceURI(), 0);
    }

    public void setAngle(int value)
    {
        // Passes 0, the same value getAngle falls back to, as the value to compare against.
        setIntOrRemove("angle", getNamespaceURI(), value, 0);
    }

    public int getBorder()
    {
        return getPercent("border", getNamespaceURI(), 0);
    }

    public void setBorder(int value)
    {
        setPercent("border", getNamespaceURI(), value);
    }

    public int getCx()
    {
        return getPercent("cx", getNamespaceURI(), 0);
    }

    public void setCx(int value)
    {
        setPercent("cx", getNamespaceURI(), value);
    }

    public int getCy()
    {
        return getPercent("cy", getNamespaceURI(), 0);
    }

    public void setCy(int value)
    {
        setPercent("cy", getNamespaceURI(), value);
    }

    /**
     * Style names in the order getEnum and setEnum use to map them to numbers.
     */
    static final EnumValues STYLE_VALUES = new EnumValues(new String[] {"linear", "axial", "radial", "ellipsoid", "square", "rectangular"});
    static final String GRADIENT_NAME = "gradient";
}
