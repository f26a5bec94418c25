/*
 * Handle to one marker of a LayoutWriter, located by index. It reads that marker's properties and
 * keeps its reference count in the priority field. When the count drops to zero, it hands the
 * marker to releaseMarker.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class RefCountedSlot extends Struct
{
    LayoutWriter table;
    int index;
    
    RefCountedSlot(LayoutWriter table, int index) {
        this.table = table;
        this.index = index;
    }
    
    Value toEntry() {
        // Packs the marker index into a Value of kind 4.
        return new Value((byte)4, index);
    }
    
    int getIndex() {
        return index;
    }
    
    int getSize() {
        return table.markers[index].properties.length;
    }
    
    Value getEntry(int i) {
        return table.markers[index].properties[i];
    }
    
    TableRef getStorage(int i) {
        // Takes a copy of the property value and resolves it through the table's fontOf.
        return table.fontOf(table.markers[index].properties[i].copy());
    }
    
    /**
     * A priority of Integer.MAX_VALUE pins the marker: it is never counted up or down, so it is
     * never released.
     */
    void addRef() {
        if (table.markers[index].priority == Integer.MAX_VALUE) return;
        ++table.markers[index].priority;
    }
    
    /**
     * The handle's index becomes -1 even while the count stays above zero, so each handle can
     * release only once. releaseMarker gets a copy that still holds the old index.
     */
    void release() {
        if (table.markers[index].priority != Integer.MAX_VALUE) {
            if (--table.markers[index].priority == 0) {
                table.releaseMarker(duplicate());
            }
        }
        index = -1;
    }

    public RefCountedSlot duplicate() {
        RefCountedSlot cloned = new RefCountedSlot();
        copyTo(cloned);
        return cloned;
    }

    public void copyTo(RefCountedSlot cloned) {
        cloned.table = table;
        cloned.index = index;
    }
    
    public RefCountedSlot() {
    }

    @Override
    public Object clone() {
        return duplicate();
    }
    
    private boolean isSameRef(RefCountedSlot obj) {
        if (!ObjectHelper.equals(obj.table, table)) return false;
        if (obj.index != index) return false;
        return true;
    }

    @Override
    public boolean equals(Object obj) {

        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof RefCountedSlot))
            return false;
        return isSameRef((RefCountedSlot) obj);
    }


    @Override
    public void CloneTo(Object t2) {
        copyTo((RefCountedSlot) t2);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    // @stand-in members: the callers name these; getValue is the slot's
    // entry value (toEntry), ensureTop the handle itself. [RefCountedSlot]
    public RefCountedSlot ensureTop() {
        return this;
    }

    public Value getValue() {
        return toEntry();
    }
    // @end stand-in members
}
