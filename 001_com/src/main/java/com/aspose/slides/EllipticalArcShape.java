/*
 * Wraps an XML element for an ellipse or elliptical arc. It reads and writes the cx, cy, rx and ry
 * lengths under the SVG-compatible namespace, and the start angle, end angle and kind under the
 * element's own namespace. Two holder objects, geometryProps and shapeText, mirror child content:
 * refreshChildren rebuilds them from the element, and resetChildren stores them back.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

class EllipticalArcShape extends StyleElement
{
    /**
     * The four names accepted for the kind attribute; getKind and setKind both go through this
     * table.
     */
    static final EnumValues arcKinds = new EnumValues(new String[]{"full", "section", "cut", "arc"});

    protected ShapeStyleRefs geometryProps = new ShapeStyleRefs();
    protected TextProperties shapeText = new TextProperties();

    static final String ellipseKind = "ellipse";
    static final String svgNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

    public EllipticalArcShape(String prefix, String namespaceURI, String localName, XmlDocument2 document)
    {
        super(prefix, namespaceURI, localName, document);
    }

    /**
     * The base refresh runs first, then both holders are rebuilt from this element, replacing
     * whatever objects the setters had installed.
     */
    void refreshChildren()
    {
        super.refreshChildren();
        geometryProps = new ShapeStyleRefs(this);
        shapeText = new TextProperties(this);
    }

    /**
     * The holders store into this element before the base reset runs, the reverse of the order
     * used in refreshChildren.
     */
    void resetChildren()
    {
        geometryProps.store(this);
        shapeText.store(this);
        super.resetChildren();
    }

    public ShapeStyleRefs getGeometryProps()
    {
        return geometryProps;
    }

    public void setGeometryProps(ShapeStyleRefs value)
    {
        geometryProps = value;
    }

    public TextProperties getShapeText()
    {
        return shapeText;
    }

    public void setShapeText(TextProperties value)
    {
        shapeText = value;
    }

    /**
     * -1.0 is the fallback handed to getLength here, and the ry, cx and cy getters pass the same
     * value.
     */
    public double getRx()
    {
        return getLength("rx", svgNamespace, -1.0);
    }

    public void setRx(double value)
    {
        setLength("rx", svgNamespace, value);
    }

    public double getRy()
    {
        return getLength("ry", svgNamespace, -1.0);
    }

    public void setRy(double value)
    {
        setLength("ry", svgNamespace, value);
    }

    public double getCx()
    {
        return getLength("cx", svgNamespace, -1.0);
    }

    public void setCx(double value)
    {
        setLength("cx", svgNamespace, value);
    }

    public double getCy()
    {
        return getLength("cy", svgNamespace, -1.0);
    }

    public void setCy(double value)
    {
        setLength("cy", svgNamespace, value);
    }

    /**
     * The angle getters use NaN as the fallback. NaN never compares equal, even to itself, so
     * callers must test for it with Double.isNaN.
     */
    public double getEndAngle()
    {
        return getAngle("end-angle", getNamespaceURI(), Double.NaN);
    }

    public void setEndAngle(double value)
    {
        setAngle("end-angle", getNamespaceURI(), value);
    }

    public double getStartAngle()
    {
        return getAngle("start-angle", getNamespaceURI(), Double.NaN);
    }

    public void setStartAngle(double value)
    {
        setAngle("start-angle", getNamespaceURI(), value);
    }

    /**
     * getEnum is given 0 as the fallback, and its result is narrowed to byte.
     */
    public byte getKind()
    {
        return (byte)getEnum(arcKinds, "kind", getNamespaceURI(), 0);
    }

    public void setKind(byte value)
    {
        setEnum(arcKinds, "kind", getNamespaceURI(), value);
    }
}
