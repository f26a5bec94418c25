/*
 * Wraps an ODF document element that describes a round shape by centre, radius, start and end
 * angles and a kind. All of these are stored as attributes of the element through the inherited
 * length, angle and enum helpers. The centre and radius use the SVG-compatible namespace, while
 * the angles and kind use the element's own namespace. Two child collections are held in fields
 * and kept in step with the element by the refresh and reset hooks.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

class OdfEllipseShape extends StyleElement {
    /**
     * The order of entries matters, because getKind and setKind work with positions in this array,
     * so the default 0 in getKind means "full".
     */
    static final EnumValues kindValues = new EnumValues(new String[]{"full", "section", "cut", "arc"});
    protected ShapeStyleRefs handles = new ShapeStyleRefs();
    protected TextProperties paths = new TextProperties();
    static final String CIRCLE = "circle";
    static final String SVG_COMPAT_NS = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

    public OdfEllipseShape(String localName, String namespaceURI, String qualifiedName, XmlDocument2 doc) {
        super(localName, namespaceURI, qualifiedName, doc);
    }

    /**
     * Runs the base refresh first, then replaces both fields with new collections built from this
     * element, dropping any objects set earlier.
     */
    void refreshChildren() {
        super.refreshChildren();
        handles = new ShapeStyleRefs(this);
        paths = new TextProperties(this);
    }

    /**
     * Writes both collections back into this element before the base reset runs.
     */
    void resetChildren() {
        handles.store(this);
        paths.store(this);
        super.resetChildren();
    }

    public ShapeStyleRefs getHandles() {
        return handles;
    }

    public void setHandles(ShapeStyleRefs handles) {
        this.handles = handles;
    }

    public TextProperties getPaths() {
        return paths;
    }

    public void setPaths(TextProperties paths) {
        this.paths = paths;
    }

    /**
     * The third argument, -1.0, is the fallback when the attribute is absent; getCy and getR use
     * the same fallback.
     */
    public double getCx() {
        return getLength("cx", SVG_COMPAT_NS, -1.0);
    }

    public void setCx(double cx) {
        setLength("cx", SVG_COMPAT_NS, cx);
    }

    public double getCy() {
        return getLength("cy", SVG_COMPAT_NS, -1.0);
    }

    public void setCy(double cy) {
        setLength("cy", SVG_COMPAT_NS, cy);
    }

    /**
     * Angles fall back to NaN rather than a number, so a missing angle must be checked with
     * Double.isNaN, since NaN never equals itself.
     */
    public double getEndAngle() {
        return getAngle("end-angle", getNamespaceURI(), Double.NaN);
    }

    public void setEndAngle(double angle) {
        setAngle("end-angle", getNamespaceURI(), angle);
    }

    public double getStartAngle() {
        return getAngle("start-angle", getNamespaceURI(), Double.NaN);
    }

    public void setStartAngle(double angle) {
        setAngle("start-angle", getNamespaceURI(), angle);
    }

    public byte getKind() {
        return (byte) getEnum(kindValues, "kind", getNamespaceURI(), 0);
    }

    public void setKind(byte kind) {
        setEnum(kindValues, "kind", getNamespaceURI(), kind);
    }

    public double getR() {
        return getLength("r", SVG_COMPAT_NS, -1.0);
    }

    public void setR(double r) {
        setLength("r", SVG_COMPAT_NS, r);
    }
}
