package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

class BinaryPropertyWriter extends PropertyEntryWriter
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
        // The header records the byte length; the bytes themselves go to a stream named after the
        // property tag.
        super.write(root, stream, messageObjectObjectProperty, context);
        Stream dataStream = new Stream(messageObjectObjectProperty.getBytesValue());
        root.putStream(StorageKeys.getStreamName(messageObjectObjectProperty.getPropertyTag()), dataStream);
    }
}
