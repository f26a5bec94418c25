/* Stand-in for com.aspose.email.BinaryStreamProperty (email library internal): the node the .msg
   storage factories return for a stream or storage entry they do not map to a property, recipient or attachment; loading
   it adds nothing to the message. */
package com.aspose.email;

class BinaryStreamProperty implements MapiNode
{
    public BinaryStreamProperty()
    {
    }

    public void apply(MapiPropertyHolder container, EntryNode parentEntry, SortedStorage storage)
    {
    }

    public long getId()
    {
        return 0L;
    }

    public MapiNode getParent()
    {
        return null;
    }
}
