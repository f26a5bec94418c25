/*
 * Recognizes and parses GIF application extension blocks into ApplicationExtension objects.
 * canRead only peeks at the two-byte introducer and label. readBlock re-reads and validates the
 * full 14-byte fixed header, then collects the data sub-blocks, so it expects the stream to be
 * positioned at the block start.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;

import aspose.pcl.render.NumberParser;

import java.io.IOException;

final class ApplicationExtensionReader extends BlockReader
{
    @Override
    public final boolean canRead(final OffsetStream offsetStream) {
        if (offsetStream == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean b = false;
        final byte[] array = new byte[2];
        // A short read, such as end of stream after one byte, leaves the result false.
        if (offsetStream.readFully(array) == array.length) {
            b = (array[0] == 33 && array[1] == -1);
        }
        return b;
    }

    @Override
    public final BlockWriter readBlock(final OffsetStream offsetStream, final Palette palette) throws IOException {
        final byte[] b;
        // The 14 bytes are the introducer, the label, the size byte, 8 identifier bytes and 3
        // authentication bytes; indices 3..10 and 11..13 are split out below.
        if ((b = NumberParser.readBytes(offsetStream, 14))[0] != 33) {
            throw new IllegalArgumentException("Extension introducer is unexpected for gif application extension block.");
        }
        if (b[1] != -1) {
            throw new IllegalArgumentException("Extension label is unexpected for gif application extension block.");
        }
        if (b[2] != 11) {
            throw new IllegalArgumentException("Block size is incorrect for gif application extension block.");
        }
        final String string = CodePageEncoding.getASCII().getString(b, 3, 8);
        final byte[] array = new byte[3];
        ManagedArray.copyRange(ManagedArray.wrapArray((Object)b), 11, ManagedArray.wrapArray((Object)array), 0, 3);
        return new ApplicationExtension(string, array, NumberParser.readSubBlocks(offsetStream));
    }
}
