/*
 * Parses CFF data far enough to build a glyph map from one of its indexes.
 */
package com.aspose.fonts;

import com.aspose.text.BinaryDataReader;
import com.aspose.text.BinaryDataWriter;
import com.aspose.ms.System.NotImplementedArrayException;

public final class CffWriter extends FontSerializer {
    private CffReader cffReader;
    private final CffIndex charStrings;
    final GlyphMap glyphMap;

    public CffWriter(BinaryDataReader reader) {

        cffReader = new CffReader(reader);
        // These three header bytes and the offset-size byte are read only to advance the stream.
        cffReader.readByte();
        cffReader.readByte();
        cffReader.readByte();
        cffReader.readOffSize();
        // The first index is discarded; the data of the second is decoded into the glyph map.
        cffReader.createIndex();
        charStrings = cffReader.createIndex();
        this.glyphMap = new GlyphMap(new CharStringDecoder((charStrings.data)).decode());
    }

    @Override
    public final void writeTo(BinaryDataWriter s) {
        throw new NotImplementedArrayException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
   }
}
