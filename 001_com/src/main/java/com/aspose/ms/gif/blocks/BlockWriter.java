/*
 * Contract for anything that can serialize itself as a GIF block onto a stream.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.io.BaseStream;

import java.io.IOException;

public interface BlockWriter
{
    void writeTo(final BaseStream p0) throws IOException;
}
