/* Stand-in for com.aspose.email.AttrSet (email library internal): a set of small property indexes
   (0..63) held as the bits of a long, as the style entries mark which offsets they carry. */
package com.aspose.email;

final class AttrSet
{
    private long bits;

    AttrSet()
    {
    }

    AttrSet(long bits)
    {
        this.bits = bits;
    }

    void set(int index)
    {
        bits |= 1L << index;
    }

    void mark(int index)
    {
        set(index);
    }

    void remove(int index)
    {
        bits &= ~(1L << index);
    }

    boolean contains(int index)
    {
        return (bits & (1L << index)) != 0;
    }

    void clear()
    {
        bits = 0;
    }

    void copyTo(AttrSet target)
    {
        target.bits = bits;
    }

    boolean isEmpty()
    {
        return bits == 0;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof AttrSet && ((AttrSet) o).bits == bits;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(bits);
    }
}
