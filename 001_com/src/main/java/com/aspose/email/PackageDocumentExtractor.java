package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

import java.util.Iterator;

class PackageDocumentExtractor extends OlePresentationExtractor {

    @Override
    public byte[] serialize(EntryNode dir, EntryList entries, SortedStorage storage) {
        Iterator<EntryNode> dtListEntriesIter = entries.iterator();
        while (dtListEntriesIter.hasNext()) {
            EntryNode node = dtListEntriesIter.next();
            if (com.aspose.email.ms.System.StringHelper.compareIgnoreCase(node.getName(), "\u0001Ole10Native", true) == 0) {
                byte[] buffer = new byte[8];

                ByteStream stream = storage.getStream(node.getName());
                stream.seek(0L, 0);
                stream.read(buffer, 0, 6);

                // skip two null-terminated strings
                while (stream.readByte() > 0) ;
                while (stream.readByte() > 0) ;

                stream.read(buffer, 0, 8);
                while (stream.readByte() > 0) ;

                stream.read(buffer, 0, 4);

                // the rest of the stream is the embedded content
                int ilength = (int) (stream.getLength() - stream.getPosition());
                byte[] b = new byte[ilength];
                stream.read(b, 0, ilength);

                return b;
            }
        }
        return super.serialize(dir, entries, storage);
    }

    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getUnknown();
    }

}
