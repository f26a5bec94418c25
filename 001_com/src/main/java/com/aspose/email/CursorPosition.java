/*
 * A lightweight handle that pairs a LayoutWriter with a slot index into its styles array, and
 * whose accessors read the entry at that slot. retain and release keep a reference count in that
 * entry's priority field. Integer.MAX_VALUE marks an entry that is never counted. When the count
 * reaches zero, release passes a copy of the handle to owner.releaseStyle. Equality compares owner
 * and slot, so two handles to the same slot are equal.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class CursorPosition extends Struct
{
    public CursorPosition()
    {
    }

    LayoutWriter owner;
    int slot;

    CursorPosition(LayoutWriter owner, int slot)
    {
        this.owner = owner;
        this.slot = slot;
    }

    int getSlot()
    {
        return slot;
    }

    boolean isFirst()
    {
        if (slot == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * True only when the entry has no offset bits and its properties array is null or has length
     * 0; any offset bit, or any property, makes it false.
     */
    boolean isEmptyEntry()
    {
        if (!owner.styles[slot].offsetBits.isEmpty())
        {
            return false;
        }
        if (owner.styles[slot].properties != null)
        {
            if (owner.styles[slot].properties.length == 0)
            {
                return true;
            }

            return false;
        }

        return true;
    }

    BitPairSet getKind()
    {
        return owner.styles[slot].lengthBits;
    }

    IntEntry[] getChildren()
    {
        return owner.styles[slot].properties;
    }

    /**
     * The MAX_VALUE check also keeps the count from overflowing.
     */
    void retain()
    {
        if (owner.styles[slot].priority != Integer.MAX_VALUE)
        {
            owner.styles[slot].priority++;
        }
    }

    void release()
    {
        if (owner.styles[slot].priority != Integer.MAX_VALUE)
        {
            if (--owner.styles[slot].priority == 0)
            {
                // A copy is passed because slot is set to -1 just below, after releaseStyle
                // returns.
                owner.releaseStyle(copy());
            }
        }
        // The handle is invalidated even when the count stays positive, so the accessors must not
        // be called on it after release.
        slot = -1;
    }

    static CursorPosition EMPTY = new CursorPosition();

    public void copyTo(CursorPosition __dst)
    {
        __dst.owner = owner;
        __dst.slot = slot;
    }

    public CursorPosition copy()
    {
        CursorPosition this_copy = new CursorPosition();
        copyTo(this_copy);
        return this_copy;
    }

    private boolean sameAs(CursorPosition another)
    {
        if (ObjectHelper.equals(another.owner, owner) && another.slot == slot)
        {
            return true;
        }

        return false;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public boolean equals(Object another)
    {

        if (ObjectHelper.referenceEquals(null, another))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, another))
        {
            return true;
        }
        if(! (another instanceof CursorPosition))
        {
            return false;
        }
        return sameAs((CursorPosition) another);
    }

    @Override
    public void CloneTo(Object dest)
    {
        copyTo((CursorPosition) dest);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }
}
