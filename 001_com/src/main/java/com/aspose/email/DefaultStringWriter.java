package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;

class DefaultStringWriter extends PropertyEntryWriter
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
        // Encodes UTF-16LE without a terminator; the header size adds 2, so "abc" stores 6 bytes
        // under a size of 8.
        Stream dataStream = new Stream(CodePage.UTF16LE.getBytes(messageObjectObjectProperty.toStringRepresentation()));
        root.putStream(StorageKeys.getStreamName(messageObjectObjectProperty.getPropertyTag()), dataStream);
    }
}
