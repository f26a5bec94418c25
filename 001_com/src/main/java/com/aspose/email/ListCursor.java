/*
 * Cursor bound to a CodeBuilder and a marker index. It appends to and reads from the builder's
 * shared marks buffer. syncToArray moves the buffered values into nodes.markers[index].properties
 * and leaves the buffer empty for the next cursor.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class ListCursor extends Struct
{
    private CodeBuilder list;
    private int index;
    
    ListCursor(CodeBuilder list, int index) {
        this.list = list;
        this.index = index;
    }
    
    int size() {
        return list.marks.size();
    }
    
    Value get(int i) {
        return list.marks.get(i);
    }
    
    void add(Value v) {
        list.marks.add(v.copy());
    }
    
    void syncToArray() {
        // drain yields null when nothing was added, so the marker then gets null properties.
        list.nodes.markers[index].properties = list.marks.drain();
    }
    
    void clear() {
        // Discards the buffered values through disposeAll without storing them in the marker.
        list.marks.disposeAll();
    }

    public ListCursor duplicate() {
        ListCursor cloned = new ListCursor();
        copyTo(cloned);
        return cloned;
    }

    /**
     * Only the builder reference and the index are copied, so both cursors act on the same
     * builder.
     */
    public void copyTo(ListCursor cloned) {
        cloned.list = list;
        cloned.index = index;
    }
    
    public ListCursor() {
    }

    @Override
    public Object clone() {
        return duplicate();
    }
    
    private boolean isSame(ListCursor obj) {
        if (!ObjectHelper.equals(obj.list, list)) return false;
        if (obj.index != index) return false;
        return true;
    }

    @Override
    public boolean equals(Object obj) {

        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ListCursor))
            return false;
        return isSame((ListCursor) obj);
    }


    @Override
    public void CloneTo(Object t2) {
        copyTo((ListCursor) t2);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }
}
