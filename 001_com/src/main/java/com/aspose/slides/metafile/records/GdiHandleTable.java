package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.runtime.BitMath;

/**
 * This table maps handle indices to records. In reuse mode, assigned indices carry the high bit.
 */
public class GdiHandleTable {
    private Hashtable handles = new Hashtable();
    private boolean reuseSlots;
    private int nextSlot;

    /**
     * Indices with this bit set are ignored by removeObject, so records added in reuse mode are
     * never removed.
     */
    private static final int slotFlag = 0x80000000;
    private static final int maxSlots = 19;

    /**
     * Initializes a new instance of the GdiHandleTable class.
     *
     * @param reuseSlots Handle assignment mode.
     */
    GdiHandleTable(boolean reuseSlots) {
        this.reuseSlots = reuseSlots;
    }

    /**
     * Finds a Gdi object at a specified slot.
     *
     * @param index The index.
     * @return The Gdi record at a specified slot.
     */
    Record getObject(int index) {
        return (Record) handles.get_Item(BitMath.toKey(index));
    }

    /**
     * Associates the specified object with a hash code in the collection.
     *
     * @param entry Object to add to the collection.
     */
    public void addObject(Record entry) {
        int index;

        // In reuse mode, up to 19 entries receive counter indices tagged with slotFlag. Beyond
        // that, the record's own index is used, so entry must not be null.
        if (reuseSlots) {
            if (handles.size() <= maxSlots) {
                index = (nextSlot++ | slotFlag);
                entry.setObjectIndex(index);
            } else {
                index = entry.getObjectIndex();
            }
        } else if (entry == null) {
            index = nextSlot++;
        } else {
            index = findFreeSlot();
        }

        handles.set_Item(BitMath.toKey(index), entry);
    }

    /**
     * Deletes object from the collection.
     *
     * @param index the index
     */
    public void removeObject(int index) {
        if (reuseSlots) {
            if ((index & slotFlag) == slotFlag) {
                return;
            }

            handles.removeItem(BitMath.toKey(index));
        } else {
            // The key is kept with a null value so that findFreeSlot can hand it out again.
            handles.set_Item(BitMath.toKey(index), null);
        }
    }

    /**
     * Finds the empty slot.
     *
     * @return Index of free slot.
     */
    private int findFreeSlot() {
        // A missing key inside 0..size-1 throws. If no null slot exists, the method throws as
        // well.
        for (int index = 0; index < handles.size(); index++) {
            if (!handles.containsKey(BitMath.toKey(index))) {
                throw new InvalidOperationException("WMF Objects find slot error");
            } else if (handles.get_Item(BitMath.toKey(index)) == null) {
                return index;
            }
        }

        throw new InvalidOperationException("Object count is out of range.");
    }
}
