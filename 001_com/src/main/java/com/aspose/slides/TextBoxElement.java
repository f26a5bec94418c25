/*
 * Maps a text box element's attributes to typed getters and setters, each reading or writing one
 * attribute through the inherited StyleElement helpers. Chain-next-name and corner-radius use the
 * element's own namespace, the four size limits use the xsl-fo-compatible namespace, and id uses
 * the text namespace. Absent attributes read as the empty string or 0.
 */
package com.aspose.slides;

class TextBoxElement extends StyleElement
{

    static final String 	textBoxName = "text-box";
    static final String 	foNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    static final String 	textNamespace = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";

    public TextBoxElement(String prefix, String localName, String namespaceURI, com.aspose.slides.formula.eval.XmlDocument2 document) {
        super(prefix, localName, namespaceURI, document);
    }

    public String getChainNextName()
    {
        return getString("chain-next-name", getNamespaceURI(), "");
    }

    public void setChainNextName(String chainNextName) {
        setString("chain-next-name", getNamespaceURI(), chainNextName);
    }

    public int getCornerRadius()
    {
        return getInt("corner-radius", getNamespaceURI(), 0);
    }

    public void setCornerRadius(int value) {
        setInt("corner-radius", getNamespaceURI(), value);
    }

    /**
     * The size limits are read and written as plain ints through getInt, not as lengths through
     * getLength as ShapeElement does for width and height.
     */
    public int getMaxHeight()
    {
        return getInt("max-height", foNamespace, 0);
    }

    public void setMaxHeight(int value) {
        setInt("max-height", foNamespace, value);
    }

    public int getMaxWidth()
    {
        return getInt("max-width", foNamespace, 0);
    }

    public void setMaxWidth(int value) {
        setInt("max-width", foNamespace, value);
    }

    public int getMinHeight()
    {
        return getInt("min-height", foNamespace, 0);
    }

    public void setMinHeight(int value) {
        setInt("min-height", foNamespace, value);
    }

    public int getMinWidth()
    {
        return getInt("min-width", foNamespace, 0);
    }

    public void setMinWidth(int value) {
        setInt("min-width", foNamespace, value);
    }

    /**
     * Text-namespace id, separate from any id attribute in the element's own namespace.
     */
    public String getId()
    {
        return getString("id", textNamespace, "");
    }

    public void setId(String id) {
        setString("id", textNamespace, id);
    }
}
