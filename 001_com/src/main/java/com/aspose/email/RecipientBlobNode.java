/*
 * Parses a recipient blob the way MessageBlobNode does, but its header step only skips 7 bytes, so
 * the first 16-byte entry starts at byte 8 (7 + 16 - 15).
 */
package com.aspose.email;

/**
 Represents the node of recipient blob.
*/
class RecipientBlobNode extends MessageBlobNode
{
    @Override
    public void parseHeaderRecord(MapiPropertyHolder holder, byte[] data, int[] index)
    {
        advanceOrThrow(index, 7, data.length);
    }

    @Override
    public MapiNode getParent()
    {
        return new RecipientBlobNode();
    }

    @Override
    public long getId()
    {
        return 9223372036854774804L;
    }
}
