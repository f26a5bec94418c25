/*
 * XML element wrapper for a spreadsheet cell: maps the t attribute to an index in a fixed list of
 * type names, and handles the v child value plus the r reference and s style index attributes.
 */
package com.aspose.slides;

class CellElement extends XmlElement
{
    static final String cellType = "c";
    /**
     * The position in this list is the type code; for example 3 is "n" and 4 is "s".
     */
    static final MediaTypeIndex sharedStrings = new MediaTypeIndex(new String[] { "b", "e", "inlineStr", "n", "s",
            "str" });

    public CellElement(String prefix, String localName, String namespaceURI,
            com.aspose.slides.formula.eval.XmlDocument2 document)
    {
        super(prefix, localName, namespaceURI, document);
    }

    byte getCellType()
    {
        // 3 is passed as the default code, which is "n" in the table.
        return (byte) getEnum(sharedStrings, "t", "", 3);
    }

    void setCellType(byte value)
    {
        // Passing 3 writes nothing when the cell already reads as type 3; otherwise the t attribute is set.
        if (value != 3 || getCellType() != 3)
        {
            setEnum(sharedStrings, "t", "", value);
        }
    }

    Object getValue()
    {
        XmlElement child = findChild("v", getNamespaceURI());
        // Returns the v child's inner text, or null when there is no v child.
        if (child != null)
            return child.getInnerText();
        else
            return null;
    }

    void setValue(Object value)
    {
        XmlElement child = getOrCreateChild("v", getNamespaceURI());
        child.setPrefix("");
        // The value is turned into a string with the invariant culture, so number formatting does
        // not follow the current locale.
        child.setInnerText(com.aspose.slides.arrays.TypeConverter.toStringValue(value,
                com.aspose.slides.internal.arrays.globalization.CultureInfo.getInvariant()));
    }

    String getReference()
    {
        return getString("r", "");
    }

    void setReference(String value)
    {
        setString("r", "", value);
    }

    long getStyleIndex()
    {
        return getLong("s", "", 0);
    }

    void setStyleIndex(long value)
    {
        // Only the low 32 bits are kept before the cast; for example 4294967295 is passed on as
        // the int -1.
        setInt("s", "", (int) (value & 0xFFFFFFFFL));
    }
}
