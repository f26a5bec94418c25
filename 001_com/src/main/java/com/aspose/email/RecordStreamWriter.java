package com.aspose.email;

/**
 * Each create or write method takes the PstFile and returns the new BlockEntry2.
 */
interface RecordStreamWriter {
    int getFlags();

    int getCapacity();

    BlockInfo getHandle();

    void setHandle(BlockInfo value);

    byte[] getBytes();

    BlockEntry2 createRecord(PropertyTag propertyTag, BlockPointer blockPointer, byte[] data, PstFile pst);

    BlockEntry2 createSegment(PropertyTag propertyTag, byte[] data, PstFile pst);

    BlockEntry2 writeSegment(PropertyTag propertyTag, byte[] data, PstFile pst);

    BlockEntry2 createRange(int offset, int length, PstFile pst);

    void releaseContext(PstFile pst);

    // @stand-in members: the callers name these and the first commit lacks them; plain members. [RecordStreamWriter]
    __R_RecordStreamWriter_add_9579 add(DirectoryItem a0);

    void delete(PstFile a0);

    int getCount();

    __R_RecordStreamWriter_getItems_2457 getItems();

    BlockReader getReader();
    // @end stand-in members
}
