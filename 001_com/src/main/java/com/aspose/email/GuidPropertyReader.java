package com.aspose.email;

import com.aspose.email.ms.System.GuidValue;
import com.aspose.email.ms.System.IO.Stream;

/** 
 Reads GUID MAPI property data.
*/

class GuidPropertyReader extends PropertyReader
{
    /** 
     Attempts to read GUID value of a MAPI property.
    @param root Top-level OLE2 storage.
    @param context Context specifying character encoding for the MAPI property.
    @param data Data containing property information.
    @return Instance of MessageObjectProperty object; its value is the empty GUID if the property stream was not found.
    */

    @Override
    protected MessageObjectProperty readBase(SortedStorage root, PropertyContext context, byte[] data)
    {
        super.readBase(root, context, data);
        // The default is a copy of EMPTY, so a missing stream yields the empty GUID.
        GuidValue result = GuidValue.EMPTY.copy();
        long tag = getTag(data);
        Stream stream = root.getStream(StorageKeys.getPropertyStreamName(tag));
        if (stream != null)
        {
            byte[] value = new byte[(int)(stream.getLength())];
            stream.read(value, 0, (int)(stream.getLength()));
            result = new GuidValue(value);
            // Rewound so the stream can be read again from the start.
            stream.setPosition(0L);
        }

        return new MessageObjectProperty((int)(tag >> 16), 72, getTypeCode(data), result.copy());
    }
}
