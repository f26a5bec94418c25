/* Stand-in for com.aspose.email.StorageNode (email library internal): a node of the storage tree
   CompoundFileWriter2 builds before it writes the directory: a storage (index -1) with named children, or a stream with the
   sector its data starts at and its length. Children are ordered as compound-file directories order names (by length, then
   without case). */
package com.aspose.email;

import com.aspose.email.private_.collections.SortedList2;

import java.util.Comparator;

class StorageNode
{
    private static final Comparator<Object> ORDER = new Comparator<Object>()
    {
        public int compare(Object x, Object y)
        {
            String a = (String) x;
            String b = (String) y;
            int d = Integer.compare(a.length(), b.length());
            return d != 0 ? d : a.toUpperCase().compareTo(b.toUpperCase());
        }
    };

    private final String name;
    private final long index;
    private final long length;
    private final SortedList2 children = new SortedList2(ORDER);

    public StorageNode(String name)
    {
        this(name, -1, 0);
    }

    public StorageNode(String name, long index, long length)
    {
        this.name = name;
        this.index = index;
        this.length = length;
    }

    public String getName()
    {
        return name;
    }

    /** The first sector of a stream's data; -1 for a storage. */
    public long getIndex()
    {
        return index;
    }

    public long getLength()
    {
        return length;
    }

    public SortedList2 getChildren()
    {
        return children;
    }

    /** The storage of that name anywhere below this one, or null. */
    public StorageNode findChild(String childName)
    {
        Object direct = children.get(childName);
        if (direct instanceof StorageNode)
            return (StorageNode) direct;
        for (Object value : children.values())
        {
            StorageNode found = ((StorageNode) value).findChild(childName);
            if (found != null)
                return found;
        }
        return null;
    }
}
