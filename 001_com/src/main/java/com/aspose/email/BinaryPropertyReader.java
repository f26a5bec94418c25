package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

/** 
 Reads binary MAPI property data.
*/
class BinaryPropertyReader extends PropertyReader
{
    /**
    @param root Top-level OLE2 storage.
    @param context Context specifying character encoding for the MAPI property.
    @param data Data containing property information.
    @return Instance of MessageObjectProperty object; its value is null if the property stream was not found.
    */
    @Override
    protected MessageObjectProperty readBase(SortedStorage root, PropertyContext context, byte[] data)
    {
        super.readBase(root, context, data);
        long tag = getTag(data);
        // The value lives in its own stream, whose name is derived from the tag.
        String name = StorageKeys.getPropertyStreamName(tag);
        byte[] value = null;
        Stream stream = root.getStream(name);
        if (stream != null)
        {
            // The whole stream is read at once, and its length is narrowed to int.
            value = new byte[(int)(stream.getLength())];
            stream.read(value, 0, (int)(stream.getLength()));
            stream.setPosition(0L);
        }

        // The id is the tag's high 16 bits. When the stream is absent, the value is null.
        return new MessageObjectProperty((int)(tag >> 16), 258, getTypeCode(data), value);
    }
}
