/*
 * Declares a writer that reports flags, capacity and bytes, holds a BlockInfo handle, builds
 * BlockEntry2 records, segments and ranges against a PstFile, and releases its context.
 */
package com.aspose.email;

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

}
