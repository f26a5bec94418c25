/*
 * Holds a manual layout made of four coordinates (x, y, w, h), a mode flag per coordinate, an
 * optional inner layout and an extension list, all kept under a "manualLayout" child element.
 * readXml fills only the parts whose child elements are present and leaves the field defaults
 * otherwise. writeXml rebuilds the element in a fixed order: inner layout, then mode elements,
 * then coordinates, then the extension list. A mode flag is 1 for "edge" and 0 for any other
 * value.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.FloatUtil;

class ManualLayout
{
	XmlElement extensionList;
	/**
	 * Each coordinate holder is built with its own constant and does its own reading and writing;
	 * it is read only when its matching child element exists.
	 */
	ShapeCoordAttr xLayout = new ShapeCoordAttr(2);
	ShapeCoordAttr yLayout = new ShapeCoordAttr(3);
	ShapeCoordAttr wLayout = new ShapeCoordAttr(0);
	ShapeCoordAttr hLayout = new ShapeCoordAttr(1);
	/**
	 * Every mode starts at 0; wMode and hMode get that value as int field defaults.
	 */
	int xMode = 0;
	int yMode = 0;
	int wMode;
	int hMode;
	InnerLayout innerLayout;
	static String MANUAL_LAYOUT_ELEMENT = "manualLayout";

	void readXml(XmlElement element) {
		XmlElement manualLayoutElement = 
			element.getChildElement(MANUAL_LAYOUT_ELEMENT, 
			element.getNamespaceURI());
		extensionList = manualLayoutElement.getChildElement("extLst", 
			manualLayoutElement.getNamespaceURI());

		if (manualLayoutElement.getChildElement("x", 
			manualLayoutElement.getNamespaceURI()) != null)
			xLayout.read(manualLayoutElement);
		if (manualLayoutElement.getChildElement("y", 
			manualLayoutElement.getNamespaceURI()) != null)
			yLayout.read(manualLayoutElement);
		if (manualLayoutElement.getChildElement("w", 
			manualLayoutElement.getNamespaceURI()) != null)
			wLayout.read(manualLayoutElement);
		if (manualLayoutElement.getChildElement("h", 
			manualLayoutElement.getNamespaceURI()) != null)
			hLayout.read(manualLayoutElement);

		XmlElement modeElement = 
			manualLayoutElement.getChildElement("xMode", 
			manualLayoutElement.getNamespaceURI());
		// Only val="edge" yields 1; "factor" or any other value yields 0.
		if (modeElement != null)
			xMode = (int)(("edge".equals(modeElement.getAttributeValue("val", ""))) ? 1 : 0);
		modeElement = manualLayoutElement.getChildElement("yMode", 
			manualLayoutElement.getNamespaceURI());
		if (modeElement != null)
			yMode = (int)(("edge".equals(modeElement.getAttributeValue("val", ""))) ? 1 : 0);
		modeElement = manualLayoutElement.getChildElement("wMode", 
			manualLayoutElement.getNamespaceURI());
		if (modeElement != null)
			wMode = (int)(("edge".equals(modeElement.getAttributeValue("val", ""))) ? 1 : 0);
		modeElement = manualLayoutElement.getChildElement("hMode", 
			manualLayoutElement.getNamespaceURI());
		if (modeElement != null)
			hMode = (int)(("edge".equals(modeElement.getAttributeValue("val", ""))) ? 1 : 0);

		if (manualLayoutElement.getChildElement(InnerLayout.ELEMENT_NAME, 
			manualLayoutElement.getNamespaceURI()) != null) {
			innerLayout = new InnerLayout();
			innerLayout.readXml(manualLayoutElement);
		}
	}

	void writeXml(XmlElement element) {
		XmlElement manualLayoutElement = 
			element.addChildElement(MANUAL_LAYOUT_ELEMENT, 
			element.getNamespaceURI());

		if (innerLayout != null) {
			innerLayout.writeXml(manualLayoutElement);
		}

		// A mode element is written only when its flag is 1, so a 0 mode is left out; on a later
		// read the absent element leaves the field at 0, giving the same value back.
		if (xMode == 1) {
			manualLayoutElement.addChildElement("xMode", 
				manualLayoutElement.getNamespaceURI()).setAttributeValue("val", 
				(xMode == 1) ? "edge" : "factor");
		}

		if (yMode == 1) {
			manualLayoutElement.addChildElement("yMode", 
				manualLayoutElement.getNamespaceURI()).setAttributeValue("val", 
				(yMode == 1) ? "edge" : "factor");
		}

		if (wMode == 1) {
			manualLayoutElement.addChildElement("wMode", 
				manualLayoutElement.getNamespaceURI()).setAttributeValue("val", 
				(wMode == 1) ? "edge" : "factor");
		}

		if (hMode == 1) {
			manualLayoutElement.addChildElement("hMode", 
				manualLayoutElement.getNamespaceURI()).setAttributeValue("val", 
				(hMode == 1) ? "edge" : "factor");
		}

		// Coordinates that are still unset, such as ones skipped on read because their child
		// element was missing, are left out of the output.
		if (!FloatUtil.isUnset(xLayout.value))
			xLayout.write(manualLayoutElement);
		if (!FloatUtil.isUnset(yLayout.value))
			yLayout.write(manualLayoutElement);
		if (!FloatUtil.isUnset(wLayout.value))
			wLayout.write(manualLayoutElement);
		if (!FloatUtil.isUnset(hLayout.value))
			hLayout.write(manualLayoutElement);

		if (extensionList != null)
			manualLayoutElement.appendChild(extensionList);
	}
}
