/*
 * Abstract tree node carrying a name, a type code, flags, a byte payload with its length and
 * position, and an index, count and level. Each node links to siblings through next and previous,
 * to one child, and to a parent; only a getter exposes the parent, so subclasses assign it through
 * the protected field. compareTo orders nodes by name length first and by name text second.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;

abstract class ObjectNode
{
    protected String name = "";
    protected short type = 0;
    protected short flags = 0;
    protected byte[] data = null;
    protected long length = 0;
    protected long position = 0;
    protected ObjectNode parent = null;
    protected int index = 0;
    protected int count = 0;
    protected int level = -1;
    /**
     * setNext and setPrevious change only this node's side of a link, so a caller that splices a
     * node into a chain must update both neighbours itself.
     */
    private ObjectNode next = null;
    private ObjectNode previous = null;
    private ObjectNode child = null;

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int value)
    {
        level = value;
    }

    public ObjectNode getNext()
    {
        return next;
    }

    public void setNext(ObjectNode value)
    {
        next = value;
    }

    public ObjectNode getPrevious()
    {
        return previous;
    }

    public void setPrevious(ObjectNode value)
    {
        previous = value;
    }

    public ObjectNode getChild()
    {
        return child;
    }

    public void setChild(ObjectNode value)
    {
        child = value;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }

    public String getName()
    {
        return name;
    }

    public ObjectNode getParent()
    {
        return parent;
    }

    public void setName(String value)
    {
        name = value;
    }

    public short getType()
    {
        return type;
    }

    public void setType(short value)
    {
        type = value;
    }

    public short getFlags()
    {
        return flags;
    }

    public void setFlags(short value)
    {
        flags = value;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    public long getLength()
    {
        return length;
    }

    public void setLength(long value)
    {
        length = value;
    }

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long value)
    {
        position = value;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    /**
     * Shorter names sort first whatever their characters: "Zz" sorts before "abc" because length 2
     * is less than 3. Only names of equal length fall through to the ordinal text comparison.
     */
    public int compareTo(ObjectNode obj)
    {
        if (name.length() > obj.name.length())
            return 1;
        else if (name.length() < obj.name.length())
            return -1;
        else
            return StringHelper.compareOrdinal(name, obj.name);
    }
}
