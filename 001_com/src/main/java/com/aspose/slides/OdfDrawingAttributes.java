/*
 * Exposes typed accessors over attributes of an OpenDocument style element, each reading or
 * writing one attribute by local name and namespace through the StyleElement helpers. Opacity
 * lives in the drawing namespace as a percentage defaulting to 100, filter name and repeat use
 * this element's own namespace, and actuate, href, show and type use the XLink namespace.
 * Enumerated attributes are exposed as a byte index into one of the static EnumValues tables of
 * allowed strings, with each default given as an index.
 */
package com.aspose.slides;

class OdfDrawingAttributes extends StyleElement
{
    void refreshChildren()
    {
        super.refreshChildren();
    }

    public OdfDrawingAttributes(String namespacePrefix, String localName, String namespaceUri, com.aspose.slides.formula.eval.XmlDocument2 document)
    {
        super(namespacePrefix, localName, namespaceUri, document);
    }

    public int getOpacity()
    {
        return this.getPercent("opacity", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 100);
    }

    public void setOpacity(int value)
    {
        this.setPercent("opacity", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", value);
    }

    /**
     * A missing attribute reads as an empty string; the namespace is whatever this element was
     * created with.
     */
    public String getFilterName()
    {
        return this.getString("filter-name", this.getNamespaceURI(), "");
    }

    public void setFilterName(String value)
    {
        this.setString("filter-name", this.getNamespaceURI(), value);
    }

    public byte getRepeat()
    {
        // The index is narrowed to byte, which holds every position of these tables since the
        // largest has six entries.
        return (byte)this.getEnum(repeatValues, "repeat", this.getNamespaceURI(), 0);
    }

    public void setRepeat(byte value)
    {
        this.setEnum(repeatValues, "repeat", this.getNamespaceURI(), value);
    }

    /**
     * Each default is a position in its table: actuate 1 is "onLoad", show 2 is "embed", type 0 is
     * "simple" and repeat 0 is "no-repeat".
     */
    public byte getActuate()
    {
        return (byte)this.getEnum(actuateValues, "actuate", "http://www.w3.org/1999/xlink", 1);
    }

    public void setActuate(byte value)
    {
        this.setEnum(actuateValues, "actuate", "http://www.w3.org/1999/xlink", value);
    }

    public String getHref()
    {
        return this.getString("href", "http://www.w3.org/1999/xlink", "");
    }

    public void setHref(String value)
    {
        this.setString("href", "http://www.w3.org/1999/xlink", value);
    }

    public byte getShow()
    {
        return (byte)this.getEnum(showValues, "show", "http://www.w3.org/1999/xlink", 2);
    }

    public void setShow(byte value)
    {
        this.setEnum(showValues, "show", "http://www.w3.org/1999/xlink", value);
    }

    public byte getType()
    {
        return (byte)this.getEnum(typeValues, "type", "http://www.w3.org/1999/xlink", 0);
    }

    public void setType(byte value)
    {
        this.setEnum(typeValues, "type", "http://www.w3.org/1999/xlink", value);
    }

    /**
     * The order in each table fixes the numbers the enum accessors return and accept, so
     * reordering or inserting entries changes what returned bytes and defaults mean.
     */
    static final EnumValues typeValues = new EnumValues(new String[]{"simple", "extended", "title", "resource", "locator", "arc"});
    static final EnumValues showValues = new EnumValues(new String[]{"new", "replace", "embed", "other", "none"});
    static final EnumValues actuateValues = new EnumValues(new String[]{"onRequest", "onLoad", "other", "none"});
    static final EnumValues repeatValues = new EnumValues(new String[]{"no-repeat", "repeat", "stretch"});
    static final String BACKGROUND_IMAGE_NAME = "background-image";
    static final String ODF_FO_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    /**
     * Same text as the literal passed by getOpacity and setOpacity.
     */
    static final String ODF_DRAWING_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    /**
     * Same text as the literal used by the actuate, href, show and type accessors.
     */
    static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";
}
