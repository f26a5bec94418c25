/*
 * Walks the entries of one tree node. It first yields the node's children from node.store, last to
 * first, then each position from 16 down to 1 where the node's BitPairSet reports isUpper, as that
 * position paired with a Value of isLower. hasNext does the stepping and loads current, while next
 * only returns current, so each next must follow exactly one hasNext. The enumerator is its own
 * Iterable, so iterating it twice shares one position; duplicate copies the state instead.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.java.Struct;

import java.util.Iterator;

/**
 Enumerator that provides enumerating this instance.
 */
class PropertyNodeEnumerator extends Struct implements IDisposable, Iterable, Iterator
{
    /**
     * Copy of the node's attribute pairs; positions where isUpper holds are yielded.
     */
    BitPairSet visited;
    IntEntry[] children;
    /**
     * Counts down: after the decrement, values above 17 index children as remaining - 17, and
     * values 16 down to 1 are attribute positions.
     */
    int remaining;
    IntEntry current;


    /**
     * Leaves children null and remaining 0, so hasNext returns false at once.
     */
    public PropertyNodeEnumerator ()
    {
        this. visited = new BitPairSet ();
        this. current = new IntEntry ();
    }


    PropertyNodeEnumerator (TreeNode node)

    {
        this.visited = new BitPairSet ();
        this.current = new IntEntry ();

        node.getAttrs ().copyTo (visited);
        children = node.store.nodes [node.getIndex ()].properties;
        // With 2 children, remaining starts at 19, so hasNext yields children[1], then
        // children[0], then checks positions 16 down to 1.
        remaining = 17 + (children != null ? children.length : 0);
        com.aspose.email.IntEntry.EMPTY.copyTo (current);
    }

    @Override
    public Iterator  iterator () 
    {
        return this;
    }

    /**
     Gets the current element in the collection.
     * 
     @return The current element in the collection.
     */
    public com.aspose.email.IntEntry  getCurrent ()
    {
        return current;
    }


    /**
     * Returns false with current set to EMPTY once all positions are used; position 0 is never
     * checked, because the loop stops when remaining reaches 1.
     */
    @Override
    public boolean  hasNext ()
    {
        if (remaining > 17)
        {
            remaining = remaining - 1;
            children [remaining - 17]. copyTo (current);
            return true;
        }

        do 
        {

            if (remaining <= 1)
            {
                com.aspose.email.IntEntry.EMPTY.copyTo (current);
                return false;
            }

            remaining = remaining - 1;
            if (visited.isUpper (remaining))
            {
                current.assign (remaining, new com.aspose.email.Value (visited.isLower (remaining)));
                return true;
            }

        } while (true);
    }

    /**
     Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
     */
    @Override
    public void  dispose ()
    {
        children = null;
    }


    @Override
    public void  remove ()
    {
        throw new UnsupportedOperationException ();
    }

    /**
     * Copies this enumerator's state into s, not the other way round; the children array reference
     * is shared.
     */
    public void  copyFrom (PropertyNodeEnumerator s)
    {
        visited.copyTo (s. visited);
        s. children = children;
        s. remaining = remaining;
        current.copyTo (s. current);
    }

    public PropertyNodeEnumerator  duplicate ()
    {
        PropertyNodeEnumerator  s = new PropertyNodeEnumerator ();
        copyFrom (s);
        return s;
    }


    @Override
    public Object  clone ()
    {
        return duplicate ();
    }


    /**
     * Equal when all four fields compare equal, so two copies at the same position are equal.
     */
    private boolean  isStateEqual (PropertyNodeEnumerator s)
    {
        if (com.aspose.email.ms.System.ObjectExt.equals (s.visited, visited) && com.aspose.email.ms.System.ObjectExt.equals (s.children, children) && s.remaining == remaining && com.aspose.email.ms.System.ObjectExt.equals (s.current, current))
        return true;

        return false;
    }

    @Override
    public boolean  equals (Object obj)
    {
        if (com.aspose.email.ms.System.ObjectExt.referenceEquals (null, obj))
        return false;

        if (com.aspose.email.ms.System.ObjectExt.referenceEquals (this, obj))
        return true;

        if (!(obj instanceof PropertyNodeEnumerator))
        return false;

        return isStateEqual ((PropertyNodeEnumerator) obj);
    }


    /**
     * Returns the element loaded by the last hasNext without advancing.
     */
    @Override
    public Object  next () 
    {
        return getCurrent ();
    }


    @Override
    public void  CloneTo (Object o)
    {
        // o must be a PropertyNodeEnumerator, or the cast throws.
        copyFrom ((PropertyNodeEnumerator) o);
    }


    @Override
    public Object  Clone ()
    {
        return duplicate ();
    }
}
