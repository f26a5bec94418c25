package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

class ObjectPropertyWriter extends PropertyEntryWriter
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
        // The header records a length of 16; the stream named after the tag holds the GUID's 16
        // bytes.
        super.write(root, stream, messageObjectObjectProperty, context);
        Stream dataStream = new Stream(messageObjectObjectProperty.getGuidValue().toByteArray());
        root.putStream(StorageKeys.getStreamName(messageObjectObjectProperty.getPropertyTag()), dataStream);
    }
}
