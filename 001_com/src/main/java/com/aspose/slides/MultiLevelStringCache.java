/*
 * Holds a multiLvlStrCache element as CategoryLevel objects, optional ExtensionData and the raw
 * extLst element, and writes them back under a new element of the same name. Levels are stored in
 * reverse document order and reversed again on output, so a read followed by a write keeps their
 * order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;

class MultiLevelStringCache
{
    XmlElement extensionList;
    ArrayList levels = new ArrayList();
    ExtensionData extensionData;

    /**
     * The named child must exist, because nil is used without a null check; levels are appended,
     * so a second call adds to those already held.
     */
    void readXml(XmlElement parent)
    {
        XmlElement nil = parent.getChildElement(elementName,
                parent.getNamespaceURI());
        this.extensionList = nil.getChildElement("extLst", nil.getNamespaceURI());
        XmlElement[] children = nil.getChildElements(
                CategoryLevel.levelElementName, nil.getNamespaceURI());
        for (int i = children.length - 1; i >= 0; i--)
        {
            XmlElement child = children[i];
            CategoryLevel categoryLevel = new CategoryLevel();
            categoryLevel.readXml(child);
            levels.addItem(categoryLevel);
        }
        if (nil.getChildElement(ExtensionData.tagName,
                nil.getNamespaceURI()) != null)
        {
            // ExtensionData.readXml receives nil itself, not the element found by the check.
            extensionData = new ExtensionData();
            extensionData.readXml(nil);
        }
    }

    void writeXml(XmlElement parent)
    {
        XmlElement nil = parent.addChildElement(elementName,
                parent.getNamespaceURI());
        if (extensionData != null)
            extensionData.writeXml(nil);
        for (int i = levels.size() - 1; i >= 0; i--)
        {
            Object obj = levels.get_Item(i);
            CategoryLevel level = (CategoryLevel) obj;
            level.writeXml(nil);
        }
        if (this.extensionList != null)
            nil.appendChild(this.extensionList);
    }

    static String elementName = "multiLvlStrCache";
}
