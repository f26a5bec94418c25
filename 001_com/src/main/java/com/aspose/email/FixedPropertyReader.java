package com.aspose.email;

/** 
 Reads fixed-size MAPI property data.
*/
class FixedPropertyReader extends PropertyReader
{
    /**
    @param root Top-level OLE2 storage.
    @param context Context specifying character encoding for the MAPI property.
    @param data Data containing property information.
    @return Instance of MessageObjectProperty object.
    */
    @Override
    protected MessageObjectProperty readBase(SortedStorage root, PropertyContext context, byte[] data)
    {
        super.readBase(root, context, data);
        long tag = getTag(data);
        // For example, tag 0x0E070003 gives type 3 and id 0x0E07.
        int propertyType = (int)(tag & 0xFFFF);

        // The value follows the 8-byte property header
        Object value = readValue(data, 8, propertyType, context);

        // The id is the tag's high 16 bits, matching the other readers.
        return new MessageObjectProperty((int)(tag >> 16), propertyType, getTypeCode(data), value);
    }
}
