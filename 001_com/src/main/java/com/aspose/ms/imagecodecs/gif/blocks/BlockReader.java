package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.SubStream;

import java.io.IOException;

/**
 * The interface to the GIF block reading interface.
 */
public interface BlockReader {
    /**
     * Determines this block can be handled.
     * 
     * @param streamContainer   The stream data begins with.
     * @return A value indicating whether current <see cref="BlockReader"/> instance is able to handle data in <paramref name="streamContainer"/>.
     */
    boolean canRead(SubStream streamContainer);

    /**
     * Loads a block of data from stream using specified <paramref name="streamContainer"/>. 
     * The <paramref name="palette" /> is a reference to the context palette of this GIF image. 
     * If the palette is not <code>null</code> the returned object may be 
     * derived from <see cref="BitmapImage" /> class to extract actual pixel data from image block.
     * @return The decoded block of data.
     */
    DecodedBlock readBlock(SubStream streamContainer, Palette2 palette) throws IOException;
}
