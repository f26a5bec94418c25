/*
 * XML element wrapper for a callout style that exposes caption shape and text property helpers and
 * reads and writes the caption point and corner radius length attributes in the element's own
 * namespace. The helper objects are rebuilt from the element in refreshChildren and written back
 * in resetChildren.
 */
package com.aspose.slides;

class CalloutElement extends StyleElement
{
    protected ShapeStyleRefs captionShape;
    protected TextProperties captionPoint;

    static final String captionName = "caption";

    public CalloutElement(String prefix, String localName, String namespaceURI,
            com.aspose.slides.formula.eval.XmlDocument2 document)
    {
        super(prefix, localName, namespaceURI, document);
    }

    void refreshChildren()
    {
        // Base children are refreshed first, then new helper objects are built from this element;
        // the setters can replace them afterwards.
        super.refreshChildren();

        this.captionShape = new ShapeStyleRefs(this);
        this.captionPoint = new TextProperties(this);
    }

    void resetChildren()
    {
        // The helpers store their state into this element before the base class resets its
        // children.
        this.captionShape.store(this);
        this.captionPoint.store(this);

        super.resetChildren();
    }

    public ShapeStyleRefs getCaptionShape()
    {
        return captionShape;
    }

    public void setCaptionShape(ShapeStyleRefs captionShape)
    {
        this.captionShape = captionShape;
    }

    public TextProperties getCaptionPoint()
    {
        return captionPoint;
    }

    public void setCaptionPoint(TextProperties captionPoint)
    {
        this.captionPoint = captionPoint;
    }

    public double getCaptionPointX()
    {
        // -1.0 is passed as the fallback argument of getLength; the other length getters below do
        // the same.
        return getLength("caption-point-x", getNamespaceURI(), -1.0);
    }

    public void setCaptionPointX(double value)
    {
        setLength("caption-point-x", getNamespaceURI(), value);
    }

    public double getCaptionPointY()
    {
        return getLength("caption-point-y", getNamespaceURI(), -1.0);
    }

    public void setCaptionPointY(double value)
    {
        setLength("caption-point-y", getNamespaceURI(), value);
    }

    public double getCornerRadius()
    {
        return getLength("corner-radius", getNamespaceURI(), -1.0);
    }

    public void setCornerRadius(double value)
    {
        setLength("corner-radius", getNamespaceURI(), value);
    }
}
