/*
 * Writes a multi-valued string property as UTF-16LE after the base header. One stream named for
 * the tag gets a 4-byte length per value, and each value gets its own stream named for the tag and
 * index n, starting at 0.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;

class MultiStringWriter extends PropertyEntryWriter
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
        root.putStream((StorageKeys.getStreamName(messageObjectObjectProperty.getPropertyTag())), property1);
        int n = 0;

        for (Object item : messageObjectObjectProperty.toList())
        {
            // The terminator is appended before encoding, so "ab" becomes 6 bytes and the length
            // entry written next is 6.
            byte[] data = CodePage.UTF16LE.getBytes((String) item + "\0");
            property1.write(BitConverter.getBytesInt32(data.length), 0, 4);
            Stream property2 = new Stream();
            property2.write(data, 0, data.length);
            root.putStream((StorageKeys.getValueStreamName(messageObjectObjectProperty.getPropertyTag(), n++)), property2);
        }
    }
}
