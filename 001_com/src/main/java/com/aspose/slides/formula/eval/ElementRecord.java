/*
 * Stores one node of a parsed tree as links, kind, flags, position and its name, namespace, value
 * and text strings, with copying and equality done field by field. XmlNavigator reads an array of
 * these records. copy fills a new record through copyTo, and both clone methods go through copy.
 * equals compares the ints and the boolean directly and the strings through
 * ObjectHelper.objectEquals.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

class ElementRecord extends ChartComponent
{
    public int depth;
    public int nextIndex;
    public int prevIndex;
    public int firstChildIndex;
    public int firstAttrIndex;
    public int nsIndex;
    public int nodeType;
    public boolean isDefault;
    public int lineNumber;
    public int columnNumber;
    public String prefix;
    public String localName;
    public String namespaceUri;
    public String value;
    public String baseUri;
    public String text;
    public ElementRecord()
    {
    }
    /**
     * String fields are copied as references, but Java strings are immutable, and reassigning a
     * field on either record later does not change the other.
     */
    public void copyTo(ElementRecord target)
    {
        target.depth = depth;
        target.nextIndex = nextIndex;
        target.prevIndex = prevIndex;
        target.firstChildIndex = firstChildIndex;
        target.firstAttrIndex = firstAttrIndex;
        target.nsIndex = nsIndex;
        target.nodeType = nodeType;
        target.prefix = prefix;
        target.isDefault = isDefault;
        target.localName = localName;
        target.namespaceUri = namespaceUri;
        target.value = value;
        target.baseUri = baseUri;
        target.text = text;
        target.lineNumber = lineNumber;
        target.columnNumber = columnNumber;
    }
    
    public ElementRecord copy()
    {
        ElementRecord result = new ElementRecord();
        copyTo(result);
        return result;
    }
    
    public Object clone()
    {
        return copy();
    }
    
    private boolean equalsFields(ElementRecord b)
    {
        // The ints and the boolean use ==, while the six strings go through
        // ObjectHelper.objectEquals.
        return b.depth == this.depth && b.nextIndex == this.nextIndex && b.prevIndex == this.prevIndex && b.firstChildIndex == this.firstChildIndex && b.firstAttrIndex == this.firstAttrIndex && b.nsIndex == this.nsIndex && b.nodeType == this.nodeType && ObjectHelper.objectEquals(b.prefix, this.prefix) && b.isDefault == this.isDefault && ObjectHelper.objectEquals(b.localName, this.localName) && ObjectHelper.objectEquals(b.namespaceUri, this.namespaceUri) && ObjectHelper.objectEquals(b.value, this.value) && ObjectHelper.objectEquals(b.baseUri, this.baseUri) && ObjectHelper.objectEquals(b.text, this.text) && b.lineNumber == this.lineNumber && b.columnNumber == this.columnNumber;
    }
    
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        else if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // An instanceof test, so a subclass instance with matching fields is accepted.
        if (!(obj instanceof ElementRecord)) return false;
        return equalsFields((ElementRecord) obj);
    }
    
    
    /**
     * a must be non-null since equals is invoked on it; passing null as b returns false.
     */
    public static boolean areEqual(ElementRecord a, ElementRecord b)
    {
        return a.equals(b);
    }
    
    public Object Clone()
    {
        return copy();
    }
    
    /**
     * target must be an ElementRecord, otherwise ClassCastException is thrown before anything is
     * copied.
     */
    public void CloneTo(Object target)
    {
        copyTo((ElementRecord) target);
    }
}
