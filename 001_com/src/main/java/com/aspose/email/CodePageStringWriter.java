package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

class CodePageStringWriter extends PropertyEntryWriter
{
    /** 
     Write property entry.
     
     @param rootStorage Storage of file.
     @param stream Stream object.
     @param messageObjectObjectProperty Property of file.
     @param context Property context.
    */
    @Override
    public void write(SortedStorage rootStorage, ByteStream stream, MessageObjectProperty messageObjectObjectProperty, PropertyContext context)
    {
        super.write(rootStorage, stream, messageObjectObjectProperty, context);
        // The stream holds the encoded string without a terminator, while the header size adds
        // one; context.getValue() must be non-null.
        Stream dataStream = new Stream(context.getValue().getBytes(messageObjectObjectProperty.toStringRepresentation()));
        rootStorage.putStream(StorageKeys.getStreamName(messageObjectObjectProperty.getPropertyTag()), dataStream);
    }
}
