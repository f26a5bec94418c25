/*
 * Base for block parsers: canRead probes a stream for a recognizable block and readBlock parses
 * it. The package-private constructor keeps subclasses inside this package.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;

import java.io.IOException;

public abstract class BlockReader
{
    public abstract boolean canRead(final OffsetStream p0);
    
    public abstract BlockWriter readBlock(final OffsetStream p0, final Palette p1) throws IOException;

    BlockReader() {
    }
}
