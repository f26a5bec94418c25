/*
 * Exposes a "rect" drawing element with rounded-corner attributes: corner-radius is read in the
 * element's own namespace and rx and ry in SVG_NAMESPACE, each passing -1.0 as the fallback to
 * getLength. Shape style and text helpers start as empty objects and are rebuilt from the element
 * by refreshChildren; resetChildren stores them back before the base reset.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

/**
 *  Represents the "rect" drawing element.
 */
class RoundRectShape extends StyleElement
{
    /**
     * These defaults let resetChildren run before refreshChildren, but each refresh replaces them,
     * so references taken earlier no longer match the fields.
     */
    protected ShapeStyleRefs shapeProps = new ShapeStyleRefs();
    protected TextProperties textProps = new TextProperties();
    
    static final String RECT_ELEMENT = "rect";
    static final String SVG_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

    void refreshChildren() {
        super.refreshChildren();

        shapeProps = new ShapeStyleRefs(this);
        textProps = new TextProperties(this);
    }

    void resetChildren() {
        shapeProps.store(this);
        textProps.store(this);
        
        super.resetChildren();
    }

    public RoundRectShape(String prefix, String namespaceURI, String localName, XmlDocument2 document) {
        super(prefix, namespaceURI, localName, document);
    }
    
    public ShapeStyleRefs getShapeProps() {
        return shapeProps;
    }

    public void setShapeProps(ShapeStyleRefs value) {
        shapeProps = value;
    }

    public TextProperties getTextProps() {
        return textProps;
    }

    public void setTextProps(TextProperties value) {
        textProps = value;
    }

    public double getCornerRadius() {
        return getLength("corner-radius", getNamespaceURI(), -1.0d);
    }

    public void setCornerRadius(double value) {
        setLength("corner-radius", getNamespaceURI(), value);
    }

    public double getRx() {
        return getLength("rx", SVG_NAMESPACE, -1.0d);
    }

    public void setRx(double value) {
        setLength("rx", SVG_NAMESPACE, value);
    }

    public double getRy() {
        return getLength("ry", SVG_NAMESPACE, -1.0d);
    }

    public void setRy(double value) {
        setLength("ry", SVG_NAMESPACE, value);
    }
}
