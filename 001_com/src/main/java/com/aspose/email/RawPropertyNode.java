/*
 * Reads an entry's whole stream into memory and stores the bytes as one property tagged with the
 * subclass's getId(). The entry's size must equal the stream length, which StorageNode2 sets when
 * it builds PropertyStreamNode entries.
 */
package com.aspose.email;

/**
 Represents a raw property.
*/
abstract class RawPropertyNode implements MapiNode
{

    @Override
    public void apply(MapiPropertyHolder _message, EntryNode entry, SortedStorage storage)
    {
        // Retrieve property map data
        byte[] data = new byte[(int) entry.getSize()];
        storage.getStream(entry.getName()).read(data, 0, (int) entry.getSize());

        setPropertyValue(data, _message);

        data = null;
    }

    @Override
    public abstract long getId();

    protected void setPropertyValue(byte[] data, MapiPropertyHolder msg)
    {
        MapiProperty property = new MapiProperty(getId(), MapiProperty.DEFAULT_FLAGS, data);
        msg.setProperty(property, MapiProperty.DEFAULT_FLAGS, getId());
    }
}
