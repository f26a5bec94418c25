/*
 * Reads and writes a "marker" child element. readXml keeps the extension list and spPr element as
 * found, and builds fill and outline objects only when their child elements exist; writeXml emits
 * outline, fill, shape properties and extension list in that order, skipping null ones.
 */
package com.aspose.slides;

class ChartMarker
{
	XmlElement extensionList;
	SeriesLabels fill;
	ShapeProperties shapeProperties;
	MarkerSymbolProperty outline;
	static String MARKER_ELEMENT = "marker";

	/**
	 * Requires element to contain a marker child in its own namespace.
	 */
	void readXml(XmlElement element) {
		XmlElement markerElement = 
			element.getChildElement(MARKER_ELEMENT, 
			element.getNamespaceURI());
		extensionList = markerElement.getChildElement("extLst", 
			markerElement.getNamespaceURI());

		if (markerElement.getChildElement(SeriesLabels.ELEMENT_NAME, 
			markerElement.getNamespaceURI()) != null) {
			fill = new SeriesLabels();
			fill.readXml(markerElement);
		}
		if (markerElement.getChildElement(MarkerSymbolProperty.elementName, 
			markerElement.getNamespaceURI()) != null) {
			outline = new MarkerSymbolProperty();
			outline.readSymbol(markerElement);
		}
		shapeProperties = 
			(ShapeProperties)markerElement.getChildElement("spPr", 
			markerElement.getNamespaceURI());
	}

	/**
	 * A marker child is added even when every field is null, giving an empty element.
	 */
	void writeXml(XmlElement element) {
		XmlElement markerElement = 
			element.addChildElement(MARKER_ELEMENT, 
			element.getNamespaceURI());

		if (outline != null) {
			outline.writeSymbol(markerElement);
		}
		if (fill != null) {
			fill.writeXml(markerElement);
		}
		if (shapeProperties != null) {
			markerElement.appendChild(shapeProperties);
		}
		if (extensionList != null)
			markerElement.appendChild(extensionList);
	}
}
