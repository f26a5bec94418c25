/* Stand-in for com.aspose.email.StringPropertyReader (outside email-engine internal): reads
   an 8-bit string property (PT_STRING8) from its stream, in the message's code page, on PropertyReader. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;

class StringPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readBase(SortedStorage root, PropertyContext context, byte[] data) {
        super.readBase(root, context, data);
        long tag = getTag(data);
        Stream stream = root.getStream(StorageKeys.getStreamName(tag));
        byte[] bytes = stream == null ? new byte[0] : stream.toArray();
        Object value = context.getValue() == null ? CodePage.DEFAULT.getString(bytes) : context.getValue().getString(bytes);
        return new MessageObjectProperty((int) (tag >> 16), (int) (tag & 0xFFFF), getTypeCode(data), value);
    }
}
