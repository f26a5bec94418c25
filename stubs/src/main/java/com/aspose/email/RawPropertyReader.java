/* Stand-in for com.aspose.email.RawPropertyReader (outside email-engine internal): reads
   a binary property (PT_BINARY, PT_OBJECT) from its stream, as its bytes, on PropertyReader. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.encoding.CodePage;

class RawPropertyReader extends PropertyReader {
    @Override
    protected MessageObjectProperty readBase(SortedStorage root, PropertyContext context, byte[] data) {
        super.readBase(root, context, data);
        long tag = getTag(data);
        Stream stream = root.getStream(StorageKeys.getStreamName(tag));
        byte[] bytes = stream == null ? new byte[0] : stream.toArray();
        Object value = bytes;
        return new MessageObjectProperty((int) (tag >> 16), (int) (tag & 0xFFFF), getTypeCode(data), value);
    }
}
