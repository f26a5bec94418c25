/*
 * Reports the owning CffFont's locaTable count as a length and whether its char data header is
 * marked present, reading both from the owner on every call.
 */
package com.aspose.font;

public class ByteCountSourceAdapter implements LengthSource {

    CffFont owner;

    public boolean hasData() {
        return this.owner.charData.header.present;
    }

    ByteCountSourceAdapter(CffFont owner) {
        this.owner = owner;
    }

    @Override
    public long getLength() {
        return this.owner.tableSet.locaTable.count;
    }
}
