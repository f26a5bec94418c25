/*
 * Wraps a drawing "control" element together with two helper objects built from it.
 * refreshChildren creates the helpers. resetChildren writes them back before the base class resets
 * its children. The name is read and written as an attribute in this element's namespace.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

class ControlShape extends StyleElement {
    protected ShapeStyleRefs properties;
    protected TextProperties bindings;
    static final String TAG_CONTROL = "control";

    public ControlShape(String str, String str2, String str3, XmlDocument2 xmlDocument2) {
        super(str, str2, str3, xmlDocument2);
    }

    @Override
    void refreshChildren() {
        super.refreshChildren();
        this.properties = new ShapeStyleRefs(this);
        this.bindings = new TextProperties(this);
    }

    /**
     * Expects refreshChildren to have set both fields first, because store on a null field throws
     * NullPointerException. Storing happens before super.resetChildren so the wrappers' values are
     * written into this element first.
     */
    @Override
    void resetChildren() {
        this.properties.store(this);
        this.bindings.store(this);
        super.resetChildren();
    }

    public ShapeStyleRefs getProperties() {
        return this.properties;
    }

    public void setProperties(ShapeStyleRefs shapeStyleRefs) {
        this.properties = shapeStyleRefs;
    }

    public TextProperties getBindings() {
        return this.bindings;
    }

    public void setBindings(TextProperties textProperties) {
        this.bindings = textProperties;
    }

    /**
     * Reads the attribute whose local name is TAG_CONTROL ("control") in this element's own
     * namespace.
     */
    public String getName() {
        return getAttributeValue(TAG_CONTROL, getNamespaceURI());
    }

    public void setName(String str) {
        setAttributeValue(TAG_CONTROL, getNamespaceURI(), str);
    }
}
