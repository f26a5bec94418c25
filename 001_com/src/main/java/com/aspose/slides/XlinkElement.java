/*
 * Wraps a style XML element whose name and display-name attributes live in the element's own
 * namespace, while href, type, show and actuate live in the XLink namespace. Each getter and
 * setter pair works on one attribute.
 */
package com.aspose.slides;

class XlinkElement extends StyleElement {
	static final String FILL_IMAGE_VALUE = "fill-image";

	/**
	 * The standard W3C XLink namespace URI, under which the link attributes are stored.
	 */
	static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";

	public XlinkElement(String localName, String namespaceURI,
			String qualifiedName,
			com.aspose.slides.formula.eval.XmlDocument2 ownerDocument) {
		super(localName, namespaceURI, qualifiedName, ownerDocument);
	}

	public String getName() {

		// Read and written with getNamespaceURI() rather than the XLink namespace, as is
		// display-name.
		return getAttribute("name", getNamespaceURI());

	}

	public void setName(String value) {

		setAttribute("name", getNamespaceURI(), value);

	}

	public String getDisplayName() {

		return getAttribute("display-name", getNamespaceURI());

	}

	public void setDisplayName(String value) {

		setAttribute("display-name", getNamespaceURI(), value);

	}

	public String getHref() {

		return getAttribute("href", XLINK_NAMESPACE);

	}

	public void setHref(String value) {

		setAttribute("href", XLINK_NAMESPACE, value);

	}

	public String getType() {

		return getAttribute("type", XLINK_NAMESPACE);

	}

	public void setType(String value) {

		setAttribute("type", XLINK_NAMESPACE, "simple");

	}

	public String getShow() {

		return getAttribute("show", XLINK_NAMESPACE);

	}

	public void setShow(String value) {

		setAttribute("show", XLINK_NAMESPACE, "embed");

	}

	public String getActuate() {

		return getAttribute("actuate", XLINK_NAMESPACE);

	}

	public void setActuate(String value) {

		setAttribute("actuate", XLINK_NAMESPACE, "onLoad");

	}

}
