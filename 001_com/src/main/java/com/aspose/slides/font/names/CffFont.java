/*
 * Reads the start of a CFF font program: a header, an index that is read and discarded, and then
 * the top dict index. DictParser turns the top dict's data into operand lists keyed by operator,
 * and TopDictKeys wraps that table. All parsing happens in the constructor, and write always
 * throws NotSupportedException.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.font.BinaryWriter;
import com.aspose.slides.arrays.NotSupportedException;

public class CffFont extends FontProgram
{
    private CffIndexReader reader;
    private final TopDictIndex topDict;
    private final TopDictKeys topDictKeys;

    public CffFont(BinaryReader binaryReader)
    {
        super();
        reader = new CffIndexReader(binaryReader);
        readHeader();
        // Reading this first index moves the reader on, so the next readIndex returns the top
        // dict.
        reader.readIndex();
        topDict = reader.readIndex();
        DictParser dictParser = new DictParser(topDict.getData());
        topDictKeys = new TopDictKeys(dictParser.parse());
    }

    public boolean hasRos()
    {
        return topDictKeys.getRos() != null;
    }

    private void readHeader()
    {
        reader.readCard8();     // major version
        reader.readCard8();     // minor version
        reader.readCard8();     // hdrSize
        reader.readOffSize();   // offset size
    }

    @Override
    public void write(BinaryWriter writer)
    {
        throw new NotSupportedException("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }
}
