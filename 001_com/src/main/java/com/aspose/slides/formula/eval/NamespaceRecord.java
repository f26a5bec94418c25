/*
 * Holds one namespace entry, made of a depth, a link to the next entry and a name and value string
 * pair, with copy and equality helpers in the same pattern as the other records. XmlNavigator
 * walks these entries through nextIndex until it reaches 0, and tryMoveToNamespace matches depth
 * against the current element index.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

class NamespaceRecord extends ChartComponent
{
    public int depth;
    public int nextIndex;
    public String name;
    public String value;
    public NamespaceRecord()
    {
    }
    public void copyTo(NamespaceRecord target)
    {
        target.depth = depth;
        // A nextIndex of 0 ends a chain: every loop in XmlNavigator that follows this link stops
        // there.
        target.nextIndex = nextIndex;
        target.name = name;
        target.value = value;
    }
    
    public NamespaceRecord copy()
    {
        NamespaceRecord result = new NamespaceRecord();
        copyTo(result);
        return result;
    }
    
    public Object clone()
    {
        return copy();
    }
    
    private boolean equalsFields(NamespaceRecord b)
    {
        // Name and value compare through ObjectHelper.objectEquals, and the two ints with ==.
        return b.depth == this.depth && b.nextIndex == this.nextIndex && ObjectHelper.objectEquals(b.name, this.name) && ObjectHelper.objectEquals(b.value, this.value);
    }
    
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        else if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof NamespaceRecord)) return false;
        return equalsFields((NamespaceRecord) obj);
    }
    
    
    public static boolean areEqual(NamespaceRecord a, NamespaceRecord b)
    {
        return a.equals(b);
    }
    
    public Object Clone()
    {
        return copy();
    }
    
    public void CloneTo(Object target)
    {
        copyTo((NamespaceRecord) target);
    }
}
