/*
 * Wraps a marker style element whose getters and setters each map to one attribute: name and
 * display-name in the element's own namespace, and viewBox and d in the fixed SVG-compatible
 * namespace.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;

class MarkerStyle extends StyleElement {
	final static String MARKER_ELEMENT = "marker";
	final static String SVG_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
	
	public MarkerStyle(String prefix, String namespace, String name, XmlDocument2 document) {
		super(prefix, namespace, name, document);
	}

	public String getName() {
        return getAttributeValue("name", getNamespaceURI());
    }

    public void setName(String value) {
        setAttributeValue("name", getNamespaceURI(), value);
    }
    
    public String getDisplayName() {
        return getAttributeValue("display-name", getNamespaceURI());
    }
    
    public void setDisplayName(String value) {
        setAttributeValue("display-name", getNamespaceURI(), value);
    }
    
    public String getViewBox() {
        return getAttributeValue("viewBox", SVG_NAMESPACE);
    }
    
    public void setViewBox(String value) {
        setAttributeValue("viewBox", SVG_NAMESPACE, value);
    }
    
    /**
     * Like viewBox, d is stored under SVG_NAMESPACE rather than the element's own namespace.
     */
    public String getD() {
		return getAttributeValue("d",  SVG_NAMESPACE);
	}
	
	public void setD(String value) {
		setAttributeValue("d", SVG_NAMESPACE, value);
	}
}
