/*
 * Exposes a shape's XML attributes as typed properties: each getter reads one attribute by local
 * name and namespace through the inherited getString, getInt, getLength, getBoolean or getEnum
 * helpers, and each setter writes it back through the matching set method. Attributes with no
 * fixed namespace live in the element's own namespace. Presentation, svg-compatible, table and
 * text attributes use the fixed URIs declared here. The transform is the one child kept as an
 * object: refreshChildren builds it from the element and resetChildren writes it back, so
 * refreshChildren must run before resetChildren.
 */
package com.aspose.slides;

class ShapeElement extends StyleElement
{

    /**
     * Word list handed to getEnum and setEnum by the text-namespace anchor-type accessors; it has
     * five entries.
     */
    static final EnumValues	anchorTypes = new EnumValues(new String[] 
    { 
            "as-char", 
            "char", 
            "frame", 
            "page", 
            "paragraph" });
    /**
     * Fifteen words handed to getEnum and setEnum by the presentation-namespace class accessors.
     */
    static final EnumValues	presentationClasses = new EnumValues(new String[] 
    { 
            "title", 
            "outline", 
            "subtitle", 
            "text", 
            "graphic", 
            "object", 
            "chart", 
            "orgchart", 
            "page", 
            "notes", 
            "handout", 
            "header", 
            "footer", 
            "date-time", 
            "page-number"
    });
    static final String		pageThumbnailClass = "page-thumbnail";

    static final String		styleNamespace = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    /**
     * Fixed namespaces for attributes outside the element's own namespace. For example,
     * presentation class-names and style-name are separate attributes from the same-named ones
     * read through getNamespaceURI().
     */
    static final String		presentationNamespace = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
    static final String		svgCompatibleNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    static final String		tableNamespace = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    static final String		textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

    /**
     * Object form of the transform attribute. It is null until refreshChildren runs, and changes
     * made to it reach the XML only when resetChildren writes it back.
     */
    protected TransformElement	transform;

    public ShapeElement(String prefix, String localName, String namespaceURI, com.aspose.slides.formula.eval.XmlDocument2 document) {
        super(prefix, localName, namespaceURI, document);
    }

    /**
     * Rebuilds the transform from the current attribute after the base class refreshes, discarding
     * any transform object that was not written back.
     */
    void refreshChildren()
    {
        super.refreshChildren();
        transform = new TransformElement(this, "transform", getNamespaceURI());
    }

    /**
     * Writes the transform into this element before the base reset runs, the reverse of the order
     * in refreshChildren. transform must be non-null here, or writeTo throws a
     * NullPointerException.
     */
    void resetChildren()
    {
        transform.writeTo(this, "transform", getNamespaceURI());
        super.resetChildren();
    }

    public String getCaptionId()
    {
        // Reads caption-id from the element's own namespace. As with every string getter here, an
        // absent attribute gives the empty string.
        return getString("caption-id", getNamespaceURI(), "");
    }

    public void setCaptionId(String value)
    {
        setString("caption-id", getNamespaceURI(), value);
    }

    public String getClassNames()
    {
        return getString("class-names", getNamespaceURI(), "");
    }

    public void setClassNames(String value)
    {
        setString("class-names", getNamespaceURI(), value);
    }

    public String getId()
    {
        return getString("id", getNamespaceURI(), "");
    }

    public void setId(String value)
    {
        setString("id", getNamespaceURI(), value);
    }

    public String getLayer()
    {
        return getString("layer", getNamespaceURI(), "");
    }

    public void setLayer(String value)
    {
        setString("layer", getNamespaceURI(), value);
    }

    public String getName()
    {
        return getString("name", getNamespaceURI(), "");
    }

    public void setName(String value)
    {
        setString("name", getNamespaceURI(), value);
    }

    public String getStyleName()
    {
        return getString("style-name", getNamespaceURI(), "");
    }

    public void setStyleName(String value)
    {
        setString("style-name", getNamespaceURI(), value);
    }

    public TransformElement getTransform()
    {
        return transform;
    }

    /**
     * Replaces only the cached object; the attribute itself changes only when resetChildren calls
     * writeTo.
     */
    public void setTransform(TransformElement value)
    {
        transform = value;
    }

    public int getZIndex()
    {
        // An absent z-index reads as 0, the same fallback used by every int getter in this class.
        return getInt("z-index", getNamespaceURI(), 0);
    }

    public void setZIndex(int value)
    {
        setInt("z-index", getNamespaceURI(), value);
    }

    public byte getPresentationClass()
    {
        // The int from getEnum is cast to byte, so callers work with byte codes;
        // setPresentationClass widens the byte back to int for setEnum.
        return (byte) getEnum(presentationClasses, "class", presentationNamespace, 12);
    }

    public void setPresentationClass(byte value)
    {
        setEnum(presentationClasses, "class", presentationNamespace, value);
    }

    public String getPresentationClassNames()
    {
        // Same local name as getClassNames but in the presentation namespace, so the two are
        // independent attributes.
        return getString("class-names", presentationNamespace, "");
    }

    public void setPresentationClassNames(String value)
    {
        setString("class-names", presentationNamespace, value);
    }

    /**
     * An absent attribute reads as false. isUserTransformed and isTableBackground read an absent
     * attribute as true.
     */
    public boolean isPlaceholder()
    {
        return getBoolean("placeholder", presentationNamespace, false);
    }

    public void setPlaceholder(boolean value)
    {
        setBoolean("placeholder", presentationNamespace, value);
    }

    public String getPresentationStyleName()
    {
        // Distinct from getStyleName: same local name, but read from the presentation namespace.
        return getString("style-name", presentationNamespace, "");
    }

    public void setPresentationStyleName(String value)
    {
        setString("style-name", presentationNamespace, value);
    }

    public boolean isUserTransformed()
    {
        return getBoolean("user-transformed", presentationNamespace, true);
    }

    public void setUserTransformed(boolean value)
    {
        setBoolean("user-transformed", presentationNamespace, value);
    }

    public double getWidth()
    {
        // Width, height, x and y are svg-compatible lengths read through getLength, each falling
        // back to 0.0 when absent.
        return getLength("width", svgCompatibleNamespace, 0.0d);
    }

    public void setWidth(double value)
    {
        setLength("width", svgCompatibleNamespace, value);
    }

    public double getHeight()
    {
        return getLength("height", svgCompatibleNamespace, 0.0d);
    }

    public void setHeight(double value)
    {
        setLength("height", svgCompatibleNamespace, value);
    }

    public double getX()
    {
        return getLength("x", svgCompatibleNamespace, 0.0d);
    }

    public void setX(double value)
    {
        setLength("x", svgCompatibleNamespace, value);
    }

    public double getY()
    {
        return getLength("y", svgCompatibleNamespace, 0.0d);
    }

    public void setY(double value)
    {
        setLength("y", svgCompatibleNamespace, value);
    }

    public double getEndX()
    {
        // end-x and end-y come from the table namespace rather than the svg-compatible one used by
        // the other coordinates.
        return getLength("end-x", tableNamespace, 0.0d);
    }

    public void setEndX(double value)
    {
        setLength("end-x", tableNamespace, value);
    }

    public double getEndY()
    {
        return getLength("end-y", tableNamespace, 0.0d);
    }

    public void setEndY(double value)
    {
        setLength("end-y", tableNamespace, value);
    }

    public boolean isTableBackground()
    {
        return getBoolean("table-background", tableNamespace, true);
    }

    public void setTableBackground(boolean value)
    {
        setBoolean("table-background", tableNamespace, value);
    }

    public int getAnchorPageNumber()
    {
        // anchor-page-number is read from the text namespace, while getPageNumber reads
        // page-number from the element's own namespace.
        return getInt("anchor-page-number", textNamespace, 0);
    }

    public void setAnchorPageNumber(int value)
    {
        setInt("anchor-page-number", textNamespace, value);
    }

    public byte getAnchorType()
    {
        // Looks up the anchor-type word against anchorTypes and narrows the int result to a byte.
        return (byte) getEnum(anchorTypes, "anchor-type", textNamespace, 0);
    }

    public void setAnchorType(byte value)
    {
        setEnum(anchorTypes, "anchor-type", textNamespace, value);
    }

    public int getPageNumber()
    {
        return getInt("page-number", getNamespaceURI(), 0);
    }

    public void setPageNumber(int value)
    {
        setInt("page-number", getNamespaceURI(), value);
    }
}
