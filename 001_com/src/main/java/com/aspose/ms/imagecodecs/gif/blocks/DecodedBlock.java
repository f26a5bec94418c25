package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.slides.streams.Stream;

import java.io.IOException;

/**
 * Represents the logical GIF block on image layer.
 */
public interface DecodedBlock {
    /**
     * Writes the block to stream passed.
     * 
     * @param streamToWrite The stream to write the block to.
     * @throws IOException if writing to the stream fails.
     */
    void writeTo(Stream streamToWrite) throws IOException;
}
