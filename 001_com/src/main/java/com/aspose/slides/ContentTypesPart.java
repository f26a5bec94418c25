/*
 * Wraps a content-types root element and removes its Override entries. The entries it finds must
 * be in the same namespace as this element.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.internal.system.xml.XmlElement;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.internal.system.xml.XmlNodeList;

class ContentTypesPart extends XmlElement {
    static final String TYPES_TAG = "Types";

    public ContentTypesPart(String str, String str2, String str3, XmlDocument2 xmlDocument2) {
        super(str, str2, str3, xmlDocument2);
    }

    public void removeOverrides() {
        XmlNodeList elementsByTagName = getElementsByTagName("Override", getNamespaceURI());
        // Copies the matches into an array before removing any, so that removals do not change the
        // list while it is being walked.
        XmlNode[] xmlNodeArr = new XmlNode[elementsByTagName.getLength()];
        for (int i = 0; i < elementsByTagName.getLength(); i++) {
            xmlNodeArr[i] = elementsByTagName.item(i);
        }
        for (XmlNode xmlNode : xmlNodeArr) {
            removeChild(xmlNode);
        }
    }
}
