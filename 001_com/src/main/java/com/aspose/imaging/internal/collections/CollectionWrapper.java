/*
 * Presents an EntryTable as a read-only-style ObjectCollection view. Count, read-only flag and
 * sync root are forwarded to the table on every call, so the view always reflects the table's
 * current state. Copying and enumeration both hand the table the same mode value 1.
 */
package com.aspose.imaging.internal.collections;

import com.aspose.imaging.internal.support.ArgumentException2;
import com.aspose.imaging.internal.support.ArgumentNullException2;
import com.aspose.imaging.internal.support.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.support.ObjectArray;

import java.util.Iterator;

/**
 * A collection view over an entry table, enumerated in a fixed mode.
 */
class CollectionWrapper implements ObjectCollection
{
    private EntryTable wrapped;

    /**
     * A null table is rejected here, so no later forwarding call needs its own null check.
     */
    public CollectionWrapper(EntryTable wrapped)
    {
        if (wrapped == null)
        {
            throw new ArgumentNullException2();
        }

        this.wrapped = wrapped;
    }

    @Override
    public int getCount()
    {
        return wrapped.getCount();
    }

    @Override
    public boolean isReadOnly()
    {
        return wrapped.isReadOnly();
    }

    @Override
    public Object getSyncRoot()
    {
        return wrapped.getSyncRoot();
    }

    @Override
    public void copyTo(ObjectArray array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() != 1)
        {
            throw new ArgumentException2("array");
        }

        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("arrayIndex");
        }

        // The check uses the table's live count. For example, length 10, index 7 and count 4
        // leaves 3 free slots, which is fewer than 4, so it throws.
        if ((array.getLength() - index) < getCount())
        {
            throw new ArgumentException2("not enough space");
        }

        // The mode 1 given here matches the one given to the enumerator in getEnumerator; changing
        // one without the other would make copying and enumeration use different modes.
        wrapped.copyEntriesTo(array, index, 1);
    }

    @Override
    public ObjectEnumerator getEnumerator()
    {
        return new EntryTableEnumerator( wrapped, 1);
    }

    @Override
    public Iterator iterator()
    {
        // The enumerator is returned directly as the Iterator, so ObjectEnumerator must stay
        // assignable to Iterator.
        return getEnumerator();
    }
}
