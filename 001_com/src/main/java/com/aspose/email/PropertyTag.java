/*
 * Splits a 32-bit tag into a type in the low 5 bits and an ID in the bits above, or builds the tag
 * from those two parts. For example, tag 0x61 gives ID 3 and type 1. Only the low 32 bits of the
 * tag feed the split, so the ID has at most 27 bits.
 */
package com.aspose.email;

class PropertyTag
{
    private long tagValue;
    private short propertyType;
    private long propertyId;

    public PropertyTag(long tag)
    {
        tagValue = tag;
        propertyId = (tag & 0xFFFFFFFFL) >> 5;
        propertyType = (short) ((tag & 0xFFFFFFFFL) & 0x1f);
    }

    public PropertyTag(short propertyType, long propertyId)
    {
        this.propertyType = propertyType;
        this.propertyId = propertyId;
        tagValue = (((propertyId << 5) & 0xFFFFFFFFL) | ((byte) this.propertyType));
    }

    public long getTag()
    {
        return tagValue;
    }

    public short getType()
    {
        return propertyType;
    }

    public long getId()
    {
        return propertyId;
    }

    // The names BlockReader, FolderInfo and PersonalStorage use for getType, getId and getTag.
    public int getIdType() {
        return getType();
    }

    public long getIndex() {
        return getId();
    }

    public long getValue() {
        return getTag();
    }
}
