package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.Stream;

class MultiFixedPropertyWriter extends PropertyEntryWriter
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
        int n = 0;
        // Values are packed back to back with no lengths, so a reader relies on the element size;
        // the stream is added only after all values are written.
        for (Object object : messageObjectObjectProperty.toList())
        {

            writeFixedValue(property1, object, MapiPropertyUtils.getPropertyId(messageObjectObjectProperty.getPropertyType()));
            n++;
        }
        root.putStream((StorageKeys.getStreamName(messageObjectObjectProperty.getPropertyTag())), property1);
    }
}
