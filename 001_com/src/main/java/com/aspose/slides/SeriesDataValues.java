/*
 * Reads and writes the data references of a chart series as one XML container element whose name
 * is passed in. Inside that container, X values, Y values, plain values, bubble sizes and a string
 * reference are each optional: reading creates an object only when its child element is present,
 * and writing emits only the non-null ones. getValueText then reports the text of the plain
 * values, or of the string reference when no plain values exist.
 */
package com.aspose.slides;

class SeriesDataValues
{
    MultiLevelStringRef xValues;
    YValueData yValues;
    ValueData values;
    BubbleSizeData bubbleSizes;
    StrRef errorBars;
    static String xValTag;
    static String yValTag;
    static String valTag;
    static String bubbleSizeTag;
    static String plusTag;
    static String minusTag;
    
    void readXml(final XmlElement root, final String ns) {
        // The ns argument is used as the container's element name, looked up in root's namespace.
        // The container must exist, since its result is used without a null check.
        final XmlElement root2 = root.getChild(ns, root.getNamespaceURI());
        if (root2.getChild(MultiLevelStringRef.elementName, root2.getNamespaceURI()) != null) {
            (this.xValues = new MultiLevelStringRef()).readXml(root2);
        }
        if (root2.getChild(YValueData.elementName, root2.getNamespaceURI()) != null) {
            (this.yValues = new YValueData()).readXml(root2);
        }
        if (root2.getChild(ValueData.elementName, root2.getNamespaceURI()) != null) {
            (this.values = new ValueData()).readXml(root2);
        }
        if (root2.getChild(BubbleSizeData.elementName, root2.getNamespaceURI()) != null) {
            (this.bubbleSizes = new BubbleSizeData()).readXml(root2);
        }
        if (root2.getChild(StrRef.ELEMENT_NAME, root2.getNamespaceURI()) != null) {
            (this.errorBars = new StrRef()).read(root2);
        }
    }
    
    void writeXml(final XmlElement root, final String ns) {
        // The container is always created, even when every part is null, so writing an empty
        // instance still emits an empty element.
        final XmlElement root2 = root.addChild(ns, root.getNamespaceURI());
        if (this.xValues != null) {
            this.xValues.writeXml(root2);
        }
        if (this.yValues != null) {
            this.yValues.writeXml(root2);
        }
        if (this.values != null) {
            this.values.writeXml(root2);
        }
        if (this.bubbleSizes != null) {
            this.bubbleSizes.writeXml(root2);
        }
        if (this.errorBars != null) {
            this.errorBars.write(root2);
        }
    }
    
    /**
     * Plain values take priority. The text of the string reference's f element is used only when
     * values is null, and an empty string results when both are null.
     */
    String getValueText() {
        String result = "";
        if (this.values != null) {
            result = this.values.element.getInnerText();
        }
        else if (this.errorBars != null) {
            result = this.errorBars.f.getInnerText();
        }
        return result;
    }
    
    static {
        SeriesDataValues.xValTag = "xVal";
        SeriesDataValues.yValTag = "yVal";
        SeriesDataValues.valTag = "val";
        SeriesDataValues.bubbleSizeTag = "bubbleSize";
        SeriesDataValues.plusTag = "plus";
        SeriesDataValues.minusTag = "minus";
    }
}
