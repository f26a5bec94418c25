/*
 * Growable buffer of Value items tied to a LayoutWriter. add fills slots; drain hands out the
 * filled part as an exact-size array and empties the buffer; disposeAll gives allocated items back
 * to the table through unapplyProperty.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class ItemBuffer extends Struct
{
    LayoutWriter table;
    Value[] items;
    int count;

    ItemBuffer(LayoutWriter table) {
        this.table = table;
        this.items = null;
        count = 0;
    }
    
    int size() {
        return count;
    }
    
    Value get(int i) {
        return items[i];
    }
    
    /**
     * The array starts at 4 slots and doubles when full (4, 8, 16 and so on), keeping the first
     * count slots.
     */
    void add(Value v) {
        if (items == null) {
            items = (Value[]) ArrayUtil.newArray(Value.class, 4);
        }
        else if (count == items.length) {
            Value[] new_items = (Value[]) ArrayUtil.newArray(Value.class, count * 2);
            ArrayUtil.copy(items, 0, new_items, 0, count);
            items = new_items;
        }
        v.copyTo(items[count++]);
    }
    
    /**
     * Returns null rather than an empty array when nothing is buffered. The backing array is kept,
     * so the next adds reuse it.
     */
    Value[] drain() {
        if (count == 0) return null;
        Value[] ret = (Value[]) ArrayUtil.newArray(Value.class, count);
        ArrayUtil.copy(items, 0, ret, 0, count);
        count = 0;
        return ret;
    }
    
    /**
     * Only items that report isAllocated are passed to the table; the count is reset either way.
     */
    void disposeAll() {
        for (int i = 0; i < count; i++) {
            if (items[i].isAllocated()) {
                table.unapplyProperty(items[i].copy());
            }
        }
        count = 0;
    }

    public ItemBuffer duplicate() {
        ItemBuffer cloned = new ItemBuffer();
        copyTo(cloned);
        return cloned;
    }

    /**
     * Copies references, so the clone shares the items array and the table with this buffer.
     */
    public void copyTo(ItemBuffer cloned) {
        cloned.table = table;
        cloned.items = items;
        cloned.count = count;
    }
    
    public ItemBuffer() {
    }

    @Override
    public Object clone() {
        return duplicate();
    }
    
    private boolean isSame(ItemBuffer obj) {
        if (!ObjectHelper.equals(obj.table, table)) return false;
        if (!ObjectHelper.equals(obj.items, items)) return false;
        if (obj.count != count) return false;
        return true;
    }

    @Override
    public boolean equals(Object obj) {

        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ItemBuffer))
            return false;
        return isSame((ItemBuffer) obj);
    }


    @Override
    public void CloneTo(Object t2) {
        copyTo((ItemBuffer) t2);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }
}
