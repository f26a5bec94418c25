/*
 * Reads and writes a marker symbol as an index into an eleven-name table, kept in the val
 * attribute of a symbol child in the parent's namespace.
 */
package com.aspose.slides;

class MarkerSymbolProperty {
    /**
     * -1 means no symbol; writeSymbol then adds nothing.
     */
    int symbolIndex = -1;

    static String elementName = "symbol";
    static final AttributeNameTable symbolValues;
    static
    {
        symbolValues = new AttributeNameTable(new String[]{"circle",
                "dash", 
                "diamond",
                "dot", 
                "none", 
                "picture", 
                "plus", 
                "square", 
                "star", 
                "triangle", 
                "x"
                        });
    }

    void readSymbol(XmlElement element)
    {
        XmlElement elem = element.getChild(elementName, element.getNamespaceURI());
        symbolIndex = elem.getEnumAttribute(symbolValues, "val", "", -1);
    }

    void writeSymbol(XmlElement element)
    {
        // Any other value, including other negatives, causes a symbol child to be added.
        if (symbolIndex != -1)
        {
            XmlElement elem = element.addChild(elementName, element.getNamespaceURI());
            elem.setEnumAttribute(symbolValues, "val", "", symbolIndex);
        }
    }
}
