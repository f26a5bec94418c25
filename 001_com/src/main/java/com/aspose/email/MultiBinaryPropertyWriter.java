/*
 * Writes a multi-valued binary property after the base 16-byte header. A stream named for the tag
 * receives one 8-byte length per value, and each value's bytes go into their own stream named for
 * the tag and the index n, counted from 0. For values of 3 and 5 bytes, the length stream holds 16
 * bytes and two value streams follow.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

import java.util.Collection;

class MultiBinaryPropertyWriter extends PropertyEntryWriter
{
    /** 
     Write property entry.
     
     @param root Storage of file.
     @param stream Stream object.
     @param messageObjectObjectProperty Property of file.
     @param context Property context.
    */
    @Override
    public void write(SortedStorage root, ByteStream stream, MessageObjectProperty messageObjectObjectProperty, PropertyContext context)
    {
        super.write(root, stream, messageObjectObjectProperty, context);
        Stream property1 = new Stream();
        root.putStream(StorageKeys.getStreamName(messageObjectObjectProperty.getPropertyTag()), property1);
        int n = 0;
        for (byte[] value : (Collection<byte[]>) messageObjectObjectProperty.toList())
        {
            byte[] data = value;
            property1.write(BitConverter.getBytesInt64((long) data.length), 0, 8);
            Stream property2 = new Stream();
            property2.write(data, 0, data.length);
            root.putStream(StorageKeys.getValueStreamName(messageObjectObjectProperty.getPropertyTag(), n++), property2);
        }
    }
}
