package com.aspose.email;

/**
 Represents the property map of the message.
*/

class MessageBlobNode extends RawPropertyNode
{
    /** 
     Creates a new message blob node.
    */
public MessageBlobNode() {
}

    /** 
     Parses the map of the message.
     
     @param holder Message.
     @param entry EntryNode.
     @param storage Storage.
    */
    @Override
    public void apply(MapiPropertyHolder holder, EntryNode entry, SortedStorage storage) {
        // Only MapiMessageParseException is swallowed, so a short map keeps whatever properties
        // were set before the failure; any other exception still propagates.
        try {
            // Retrieve property map data
            byte[] data = new byte[(int) entry.getSize()];
            // Reads exactly getSize() bytes, the stream length recorded in the entry's state.
            storage.getStream(entry.getName()).read(data, 0, (int) entry.getSize());

            parseProperties(holder, data);
        } catch (MapiMessageParseException ex) {
            //ignore property reading errors here
        }
    }

    /** 
     Reads a little-endian 32-bit integer (4 bytes) at the given index in the map.
     
     @param source Integer values.
     @param startIndex Start index.
     @return The integer value.
    */
    public static long readUInt32LE(byte[] source, int startIndex)
    {
        // Bytes are combined from the highest address down: bytes 01 02 03 04 at startIndex give
        // 0x04030201.
        int result = source[startIndex + 3] & 0xFF;
        for (int i = 1; i < 4; i++)
        {
            result = (result << 8) + (source[startIndex + 3 - i] & 0xFF);
        }
        return result;
    }

    /** 
     Parses the header record of message.
     
     @param holder Holder information.
     @param data Map of the message.
     @param index Index in map of the message.
    */
    public void parseHeaderRecord(MapiPropertyHolder holder, byte[] data, int[] index)
    {
        // Layout: recipient count at offset 8, attachment count at 12, then an optional 8-byte
        // zero block at 23. index[0] is left on the last header byte consumed, so the first entry
        // begins one byte after it.
        int length = data.length;

        // Throws unless offset 8 lies inside the data; the room for the 4-byte count is checked
        // separately below.
        advanceOrThrow(index, 8, length);

        // PR_RECIPIENT_NUMBER
        requireAvailable(index[0], 4, length);
        long value = readUInt32LE(data, index[0]);
        holder.setProperty(value, MapiProperty.DEFAULT_FLAGS, MapiPropertyTag.PR_RECIPIENT_NUMBER);

        advanceOrThrow(index, 4, length);

        // PR_ATTACH_NUM
        requireAvailable(index[0], 4, length);
        value = readUInt32LE(data, index[0]);
        holder.setProperty(value, MapiProperty.DEFAULT_FLAGS, MapiPropertyTag.PR_ATTACH_NUM);

        // 12 + 11 lands on offset 23, where the optional zero block begins.
        advanceOrThrow(index, 8 + 3, length);

        // Skip the next 8 bytes when they are all zero
        requireAvailable(index[0], 8, length);
        boolean allZero = true;
        for (int j = 0; j < 8; j++)
        {
            if (data[index[0] + j] != 0)
            {
                allZero = false;
            }
        }
        // Skipping moves the index to 31, so entries start at offset 32; without the zero block
        // they start at 24.
        if (allZero)
        {
            advanceOrThrow(index, 8, length);
        }
    }

    /** 
     Parses the property file in a message.
     
     @param holder Message object.
     @param data Data stored in the message.
    */
    public void parseProperties(MapiPropertyHolder holder, byte[] data)
    {
        int length = data.length;
        int[] index = {0};

        // The header must be parsed first because it positions index[0], which the entry loop
        // continues from.
        parseHeaderRecord(holder, data, index);

        int dataType;
        long tag;
        int index1;

        // Each entry holds the tag, the flags and 8 bytes of value
        while (tryAdvance(index, 16, length))
        {

            // Each entry is the 16 bytes ending at index[0]: tag in bytes 0-3 (little-endian),
            // dataType in byte 4, value in bytes 8-15. The loop stops once a full entry no longer
            // fits, so trailing bytes are ignored.
            index1 = index[0] - 15;
            tag = (long)data[index1 + 3] & 0xFF;
            for (int i = 2; i >= 0; i--)
            {
                tag = (tag << 8) + ((long)data[index1 + i] & 0xFF);
            }
            dataType = (int)data[index1 + 4] & 0xFF;

            MapiProperty property;

            // The low 16 bits pick the case; tag 0x0037001F gives 0x001F. Every case stores the
            // same 8 raw value bytes.
            switch ((int)(tag & 0xFFFF))
            {
                case 0xd: // PT_OBJECT
                    property = createProperty(data, index1 + 8, 8, dataType, tag);
                    holder.setPropertySet(property, dataType, tag);
                    break;
                case 0x1e: // PT_STRING8
                    property = createProperty(data, index1 + 8, 8, dataType, tag);
                     holder.setPropertySet(property, dataType, tag);
                    break;
                case 0x1f: // PT_UNICODE
                        property = createProperty(data, index1 + 8, 8, dataType, tag);
                    holder.setPropertySet(property, dataType, tag);
                    break;
                case 0x40: // PT_SYSTIME
                    property = createProperty(data, index1 + 8, 8, dataType, tag);
                        holder.setPropertySet(property, dataType, tag);
                    break;
                case 0x0102: // PT_BINARY
                    property = createProperty(data, index1 + 8, 8, dataType, tag);
                        holder.setPropertySet(property, dataType, tag);
                    break;
                default:
                    property = createProperty(data, index1 + 8, 8, dataType, tag);
                        holder.setPropertySet(property, dataType, tag);
                    break;
            }
        }
    }

    /**
     * Written as count > limit - start rather than start + count > limit so a large count cannot
     * overflow int.
     */
    private static void requireAvailable(int start, int count, int limit)
    {
        if (start < 0 || count > limit - start)
        {
            throw new MapiMessageParseException();
        }
    }

    /**
     * Copies size bytes from offset; the caller keeps that range inside batch.
     */
    static MapiProperty createProperty(byte[] batch, long offset, long size, long dataType, long tag)
    {
        byte[] elem = new byte[(int)size];
        ArrayUtil.copy(batch, (int)offset, elem, 0, (int)size);
        return new MapiProperty(tag, dataType, elem);
    }

    /** 
     Advances the index, or throws MapiMessageParseException if the limit would be reached.
     
     @param index Index of array.
     @param advanceCount Number of advance.
     @param limit Max limit of array.
    */
    public static void  advanceOrThrow(int[] index, int advanceCount, int limit)
    {
        // Strict less-than: the new index must point at an existing byte, so advancing exactly to
        // limit throws.
        if ((index[0] + advanceCount) < limit)
        {
            index[0] += advanceCount;
        }
        else
        {
            throw new MapiMessageParseException();
        }
    }

    /** 
     Advances the index if the limit would not be reached.

     @param index Index of array.
     @param advanceCount Number of advance.
     @param limit Max limit of array.
     @return Whether the index was advanced.
    */
    public static boolean tryAdvance(int[] index, int advanceCount, int limit)
    {
        // Same strict bound as advanceOrThrow; on false the index is left unchanged.
        if ((index[0] + advanceCount) < limit)
        {
            index[0] += advanceCount;
            return true;
        }
        return false;
    }

    /** 
     Creates a new node of this kind.
     
     @return New MapiNode.
    */
    @Override
    public MapiNode getParent() {
        // Returns a fresh node on every call.
        return new MessageBlobNode();
    }

    /** 
     Gets ID of message node.
     
     @return ID of message node.
    */
    @Override
    public long getId() {
        return 9223372036854774807L;
    }
}
