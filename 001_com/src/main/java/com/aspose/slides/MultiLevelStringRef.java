/*
 * Reads and writes a multiLvlStrRef element holding a formula, an optional MultiLevelStringCache
 * and an extLst element, with the formula and extLst kept as raw elements. On write, the order is
 * formula, then cache, then extLst.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;

class MultiLevelStringRef
{
    XmlElement extensionList;
    XmlElement formula;
    MultiLevelStringCache multiLevelCache;

    /**
     * Requires the named child to exist; missing f or extLst children leave those fields null, and
     * they are skipped on write.
     */
    void readXml(XmlElement parent)
    {
        XmlElement nil = parent.getChildElement(elementName,
                parent.getNamespaceURI());
        this.extensionList = nil.getChildElement("extLst",
                nil.getNamespaceURI());
        this.formula = nil.getChildElement("f", nil.getNamespaceURI());
        XmlElement multiLevelCacheElement = nil.getChildElement(
                MultiLevelStringCache.elementName, nil.getNamespaceURI());
        if (multiLevelCacheElement != null)
        {
            multiLevelCache = new MultiLevelStringCache();
            // MultiLevelStringCache.readXml finds its own element, so it is handed nil as the
            // parent rather than multiLevelCacheElement.
            multiLevelCache.readXml(nil);
        }
    }

    void writeXml(XmlElement parent)
    {
        XmlElement mnil = parent.addChildElement(elementName,
                parent.getNamespaceURI());
        if (this.formula != null)
        {
            // Inserts "$" after the first "!" unless "!" is the first character or "$" already
            // follows it: "Sheet1!A1:B2" becomes "Sheet1!$A1:B2". The stored formula element itself is changed.
            String text = this.formula.getInnerText();
            int p = StringHelper.indexOfString(text, "!");
            // A negative index fails p > 0 just like 0, leaving the text unchanged.
            if (p > 0 && !text.startsWith("$", p + 1))
                this.formula.setInnerText(StringHelper.insertString(text, p + 1, "$"));
            mnil.appendChild(this.formula);
        }
        if (multiLevelCache != null)
            multiLevelCache.writeXml(mnil);
        if (this.extensionList != null)
            mnil.appendChild(this.extensionList);
    }

    static String elementName = "multiLvlStrRef";
}
