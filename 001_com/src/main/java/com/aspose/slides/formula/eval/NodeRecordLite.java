/*
 * Keeps only the six integer link fields of a node (depth, next, previous, first child, first
 * attribute and namespace), with the same copy, clone and equality helpers as the fuller records.
 * Every field is a primitive, so copy yields a record that shares nothing with its source.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.runtime.util.ChartComponent;
import com.aspose.slides.arrays.ObjectHelper;

class NodeRecordLite extends ChartComponent
{
    public int depth;
    public int nextIndex;
    public int prevIndex;
    public int firstChildIndex;
    public int firstAttrIndex;
    public int nsIndex;
    public NodeRecordLite()
    {
    }
    /**
     * Target must be non-null; all six of its fields are overwritten.
     */
    public void copyTo(NodeRecordLite target)
    {
        target.depth = depth;
        target.nextIndex = nextIndex;
        target.prevIndex = prevIndex;
        target.firstChildIndex = firstChildIndex;
        target.firstAttrIndex = firstAttrIndex;
        target.nsIndex = nsIndex;
    }
    
    public NodeRecordLite copy()
    {
        NodeRecordLite result = new NodeRecordLite();
        copyTo(result);
        return result;
    }
    
    public Object clone()
    {
        return copy();
    }
    
    private boolean equalsFields(NodeRecordLite b)
    {
        // Equal exactly when all six ints match; there is no nullable field to compare.
        return b.depth == this.depth && b.nextIndex == this.nextIndex && b.prevIndex == this.prevIndex && b.firstChildIndex == this.firstChildIndex && b.firstAttrIndex == this.firstAttrIndex && b.nsIndex == this.nsIndex;
    }
    
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        else if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof NodeRecordLite)) return false;
        return equalsFields((NodeRecordLite) obj);
    }
    
    
    /**
     * a must be non-null because equals is called on it; a null b returns false.
     */
    public static boolean areEqual(NodeRecordLite a, NodeRecordLite b)
    {
        return a.equals(b);
    }
    
    public Object Clone()
    {
        return copy();
    }
    
    /**
     * A target that is not a NodeRecordLite throws ClassCastException.
     */
    public void CloneTo(Object target)
    {
        copyTo((NodeRecordLite) target);
    }
}
