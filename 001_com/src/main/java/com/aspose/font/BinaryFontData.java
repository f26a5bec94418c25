/*
 * Holds a named byte array as table data, with a TableInfo that carries the name and a checksum,
 * and a ByteWriter over the array for 16-bit writes at given positions.
 */
package com.aspose.font;

import com.aspose.ms.System.ManagedArray;

class BinaryFontData {
    public TableInfo info;
    public byte[] data;

    ByteWriter stream;

    public BinaryFontData(String name, byte[] data) {
        com.aspose.ms.System.diagnostics.Debug.assertTrue(data != null, "Data cannot be null");
        
        info = new TableInfo();
        info.name = name;
        info.checksum = ManagedArray.wrapArray(data).getTotalLength();
        this.data = data;

        stream = new ByteWriter(data);
    }

    /**
     * Each call moves the shared writer to the given position before writing, so the calls need
     * not come in any order.
     */
    protected final void writeIntPair(int position, int value) {
        stream.setPosition(position);
        stream.writeUShort(value);
    }

    protected final void writeIntShort(int position, short value) {
        stream.setPosition(position);
        stream.writeShort(value);
    }

}
