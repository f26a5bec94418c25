/*
 * Holds one node's links, kind, flags, source position and name and value indices as plain public
 * ints and a boolean, and supports copying and comparing them field by field. copy builds a fresh
 * record and fills it through copyTo, and both clone variants go through copy, so all three give
 * the same result. equals checks for null, identity and type before comparing all sixteen fields.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

class ElementIndexRecord extends ChartComponent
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
    public int prefixIndex;
    public int localNameIndex;
    public int namespaceIndex;
    public int valueIndex;
    public int baseUriIndex;
    public int textIndex;
    public ElementIndexRecord()
    {
    }
    /**
     * Target must be non-null and has every field overwritten; since all fields are primitives,
     * the copy stays independent of this record afterwards.
     */
    public void copyTo(ElementIndexRecord target)
    {
        target.depth = depth;
        target.nextIndex = nextIndex;
        target.prevIndex = prevIndex;
        target.firstChildIndex = firstChildIndex;
        target.firstAttrIndex = firstAttrIndex;
        target.nsIndex = nsIndex;
        target.nodeType = nodeType;
        target.prefixIndex = prefixIndex;
        target.isDefault = isDefault;
        target.localNameIndex = localNameIndex;
        target.namespaceIndex = namespaceIndex;
        target.valueIndex = valueIndex;
        target.baseUriIndex = baseUriIndex;
        target.textIndex = textIndex;
        target.lineNumber = lineNumber;
        target.columnNumber = columnNumber;
    }
    
    public ElementIndexRecord copy()
    {
        ElementIndexRecord result = new ElementIndexRecord();
        copyTo(result);
        return result;
    }
    
    public Object clone()
    {
        return copy();
    }
    
    private boolean equalsFields(ElementIndexRecord b)
    {
        // Pure value comparison: two distinct records with identical numbers are equal, for
        // example both at depth 2 with nextIndex 5 and every other field matching.
        return b.depth == this.depth && b.nextIndex == this.nextIndex && b.prevIndex == this.prevIndex && b.firstChildIndex == this.firstChildIndex && b.firstAttrIndex == this.firstAttrIndex && b.nsIndex == this.nsIndex && b.nodeType == this.nodeType && b.prefixIndex == this.prefixIndex && b.isDefault == this.isDefault && b.localNameIndex == this.localNameIndex && b.namespaceIndex == this.namespaceIndex && b.valueIndex == this.valueIndex && b.baseUriIndex == this.baseUriIndex && b.textIndex == this.textIndex && b.lineNumber == this.lineNumber && b.columnNumber == this.columnNumber;
    }
    
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        else if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // An instanceof test, so a subclass instance with matching fields also compares equal.
        if (!(obj instanceof ElementIndexRecord)) return false;
        return equalsFields((ElementIndexRecord) obj);
    }
    
    
    /**
     * a must be non-null because equals is called on it; a null b yields false.
     */
    public static boolean areEqual(ElementIndexRecord a, ElementIndexRecord b)
    {
        return a.equals(b);
    }
    
    public Object Clone()
    {
        return copy();
    }
    
    /**
     * Throws ClassCastException when target is not an ElementIndexRecord, before any field is
     * written.
     */
    public void CloneTo(Object target)
    {
        copyTo((ElementIndexRecord) target);
    }
}
