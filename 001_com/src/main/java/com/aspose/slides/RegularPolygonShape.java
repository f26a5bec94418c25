/*
 * Exposes a "regular-polygon" drawing element as typed properties: the corner count, sharpness and
 * concave flag are attributes in the element's own namespace, while shape style and text
 * properties live in helper objects. refreshChildren builds those helpers from the element and
 * resetChildren stores them back, so the helpers must exist before resetChildren runs.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

/**
 *  Represents the "regular-polygon" drawing element.
 */
class RegularPolygonShape extends StyleElement
{
    /**
     * Has no initializer, so it stays null until refreshChildren or the setter assigns it.
     */
    protected ShapeStyleRefs shapeProps;
    protected TextProperties textProps;
    
    static final String REGULAR_POLYGON_ELEMENT = "regular-polygon";
    static final String SVG_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

    void refreshChildren() {
        super.refreshChildren();

        shapeProps = new ShapeStyleRefs(this);
        textProps = new TextProperties(this);
    }

    /**
     * The helpers write their state into the element first, and only then does the base class
     * reset.
     */
    void resetChildren() {
        shapeProps.store(this);
        textProps.store(this);
        
        super.resetChildren();
    }

    public RegularPolygonShape(String prefix, String namespaceURI, String localName, XmlDocument2 document) {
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

    /**
     * Looked up in getNamespaceURI(), not SVG_NAMESPACE; an absent attribute gives false here, and
     * 0 for corners and sharpness.
     */
    public boolean isConcave() {
        return getBoolean("concave", getNamespaceURI(), false);
    }

    public void setConcave(boolean value) {
        setBoolean("concave", getNamespaceURI(), value);
    }

    public int getCorners() {
        return getInt("corners", getNamespaceURI(), 0);
    }

    public void setCorners(int value) {
        setInt("corners", getNamespaceURI(), value);
    }

    public int getSharpness() {
        return getPercent("sharpness", getNamespaceURI(), 0);
    }

    public void setSharpness(int value) {
        setPercent("sharpness", getNamespaceURI(), value);
    }
}
