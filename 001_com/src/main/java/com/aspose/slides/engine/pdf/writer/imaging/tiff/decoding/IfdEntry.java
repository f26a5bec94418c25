package com.aspose.slides.engine.pdf.writer.imaging.tiff.decoding;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.runtime.core.ArgumentOutOfRangeException;
import com.aspose.slides.streams.StreamReader;

/**
 * One 12-byte IFD entry: a 2-byte tag, a 2-byte type, a 4-byte count and a 4-byte value or offset.
 * The same instance can be refilled by repeated reads.
 */
public class IfdEntry
        {
        
                private int tag = UNSET_VALUE;
        
                private int type = UNSET_VALUE;
        
                private int count = UNSET_VALUE;
        
                private int valueOffset = UNSET_VALUE;
        
                /**
                 * Marks fields not yet read. getType rejects it as a type.
                 */
                private static final int UNSET_VALUE = -1;

    /**
     * Reads a LittleEndian encoded IFD Entry from a StreamReader.
     * 
     * @param reader - stream with the encoded IFD Entry inside.
     */
    public void readLittleEndian(StreamReader reader)
            {
            tag = reader.readShort();
            type = reader.readShort();
            count = reader.readInt();
            valueOffset = reader.readInt();
            }


    /**
     * Reads a BigEndian encoded IFD Entry from a BinaryReader.
     * 
     * @param reader - stream with the encoded IFD Entry inside.
     */
    public void readBigEndian(BinaryReader reader)
            {
            // Same field order as readLittleEndian; only the reader's byte order differs.
            tag = reader.readShort();
            type = reader.readShort();
            count = reader.readInt();
            valueOffset = reader.readInt();
            }
    


    /**
     * Gets offset of the IFD Entry value.
     */
    public int getValueOffset()
            {
            return valueOffset;
            }
    


    /**
     * Gets the number of values expected in the IFD Entry.
     */
    public int getCount()
            {
            return count;
            }


        /**
         * Gets number of the current Tiff Tag from TiffTagKinds.
         */
        public int getTagIndex()
                {
                // Maps the raw tag number onto TiffTagKinds, and any tag not listed yields OTHER.
                // readShort gives a signed value, so tags of 0x8000 and above come out negative
                // and also yield OTHER.
                int index;
                switch (tag)
                {
                        case 0x0101:
                                index = TiffTagKinds.IMAGE_HEIGHT;
                                break;
                        case 0x0111:
                                index = TiffTagKinds.STRIP_OFFSETS;
                                break;
                        case 0x0116:
                                index = TiffTagKinds.ROWS_PER_STRIP;
                                break;
                        case 0x0117:
                                index = TiffTagKinds.STRIP_BYTE_COUNTS;
                                break;
                        default:
                                index = TiffTagKinds.OTHER;
                                break;
                }
                return index;
                }


    /**
     * Gets the type of the current Tiff Tag from TiffValueTypes.
     */
    public int getType()
            {
            // Throws for types outside BYTE..RATIONAL, including UNSET_VALUE before any entry is
            // read.
            if ((type < TiffValueTypes.BYTE) | (type > TiffValueTypes.RATIONAL))
                    {
                    throw new ArgumentOutOfRangeException("");
                    }
            return type;
            }
    

}
