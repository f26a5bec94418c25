/*
 * Writes an arbitrary GIF extension from a label byte and a raw payload, without interpreting the
 * payload.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.io.BaseStream;

import aspose.pcl.render.NumberParser;

import java.io.IOException;

public final class GenericExtensionBlock extends GifBlock
{
    private byte label;
    private byte[] dataBlocks;

    public GenericExtensionBlock() {
    }

    public GenericExtensionBlock(final byte label, final byte[] dataBlocks) {
        this.label = label;
        this.dataBlocks = dataBlocks;
    }

    @Override
    public final void writeTo(final BaseStream baseStream) throws IOException {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }
        baseStream.writeByte((byte)33);
        baseStream.writeByte(this.label);
        // With no payload only the 0 block terminator follows, so a default instance writes 0x21,
        // 0x00, 0x00.
        if (this.dataBlocks == null) {
            baseStream.writeByte((byte)0);
        }
        else {
            NumberParser.writeSubBlocks(this.dataBlocks, baseStream);
        }
    }
}
