/*
 * Wraps a style element in a document tree and reads and writes its name, family and
 * parent-style-name attributes in the element's own namespace. The family is stored as text from
 * familyNames and exchanged as an ElementKind byte code. Typed getters look up the graphic, text,
 * paragraph and drawing-page property children. The ensure methods add such a child only when it
 * is not already present.
 */
package com.aspose.slides;

class StyleElement2 extends StyleElement {
	public StyleElement2 nextStyle = null;

	/**
	 * Family names.
	 */
	final static EnumValues familyNames = new EnumValues(new String[] {
			"paragraph",
			"text",
			"section",
			"table",
			"table-column",
			"table-row",
			"table-cell",
			"table-page",
			"chart",
			"default",
			"drawing-page",
			"graphic",
			"presentation",
			"control",
			"ruby"
	});

	static final String STYLE_ELEMENT = "style";

	private StyleElement2 parentStyle;

	/**
	 * Constructs instance.
	 */
	public StyleElement2(String prefix, String namespaceURI, String name, com.aspose.slides.formula.eval.XmlDocument2 ownerDocument) {
		super(prefix, namespaceURI, name, ownerDocument);
	}

	/**
	 * Returns style name.
	 */
	public String getName() {
		return readAttribute("name", getNamespaceURI());
	}

	/**
	 * Sets style name.
	 */
	public void setName(String value) {
		writeAttribute("name", getNamespaceURI(), value);
	}

	/**
	 * Returns element kind.
	 */
	public byte getFamily() {
		// Passes 9, the ElementKind.DEFAULT_KIND value, as the fallback. Positions in familyNames
		// line up with the ElementKind codes, so "table-row" goes with 5.
		return (byte)getEnum(familyNames, "family", getNamespaceURI(), 9);
	}

	/**
	 * Sets family name of element.
	 */
	public void setFamily(byte value) {
		setEnum(familyNames, "family", getNamespaceURI(), value);
	}

	/**
	 * Returns name of parent element style.
	 */

	public String getParentStyleName() {
		return readAttribute("parent-style-name", getNamespaceURI());
	}

	/**
	 * This style inherits from the specified style.
	 */
	public StyleElement2 getParentStyle() {
		// Returns only the reference kept by setParentStyle; it is not looked up from the
		// parent-style-name attribute.
		return parentStyle;
	}

	public void setParentStyle(StyleElement2 value) {
		// Keeps the object and writes its name to the attribute, so value must not be null.
		parentStyle = value;
		writeAttribute("parent-style-name", getNamespaceURI(), value.getName());
	}

	/**
	 * Returns graphics properties.
	 */
	public GraphicPropertiesElement getGraphicProperties() {
		// The cast throws ClassCastException if the child found is not a GraphicPropertiesElement.
		// The other property getters follow the same pattern.
		StyleElement elem = getElement("graphic-properties", getNamespaceURI());
		if (elem != null)
			return (GraphicPropertiesElement)elem;
		else
			return null;
	}

	/**
	 * Returns text properties.
	 */
	public BulletProperties getTextProperties() {
		StyleElement elem = getElement("text-properties", getNamespaceURI());
		if (elem != null)
			return (BulletProperties)elem;
		else
			return null;
	}

	/**
	 * Returns paragraph properties.
	 */
	public ParagraphProperties2 getParagraphProperties() {
		StyleElement elem = getElement("paragraph-properties", getNamespaceURI());
		if (elem != null)
			return (ParagraphProperties2)elem;
		else
			return null;
	}

	/**
	 * Returns drawing-page properties.
	 */
	public DrawingPagePropertiesElement getDrawingPageProperties() {
		StyleElement elem = getElement("drawing-page-properties", getNamespaceURI());
		if (elem != null)
			return (DrawingPagePropertiesElement)elem;
		else
			return null;
	}

	void ensureDrawingPageProperties() {
		// Checking first stops repeated calls from adding a second child of the same name.
		if (getElement("drawing-page-properties", getNamespaceURI()) == null)
			addChild("drawing-page-properties", getNamespaceURI());
	}

	void ensureGraphicProperties() {
		if (getElement("graphic-properties", getNamespaceURI()) == null)
			addChild("graphic-properties", getNamespaceURI());
	}

	void ensureParagraphProperties() {
		if (getElement("paragraph-properties", getNamespaceURI()) == null)
			addChild("paragraph-properties", getNamespaceURI());
	}

	void ensureTextProperties() {
		if (getElement("text-properties", getNamespaceURI()) == null)
			addChild("text-properties", getNamespaceURI());
	}
	
}
