package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.SubStream;

import java.io.IOException;

/**
 * Base block parser class.
 */
abstract class BlockParser implements BlockReader {
    /**
     * Checks read data by parser.
     *
     * @param streamContainer Stream container.
     * @return Is good block header.
     */
    public abstract boolean canRead(SubStream streamContainer);

    /**
     * Parses raw stream data.
     *
     * @param streamContainer Raw data.
     * @param globalPalette   the global palette
     * @return New decoded block.
     * @throws IOException I/O error
     */
    public abstract DecodedBlock read(SubStream streamContainer, com.aspose.ms.imagecodecs.lzw.Palette globalPalette)
        throws IOException;
}
