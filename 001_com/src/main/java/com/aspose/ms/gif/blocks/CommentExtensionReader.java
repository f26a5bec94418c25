/*
 * Detects and parses GIF comment extensions. canRead peeks at the introducer 0x21 and the label
 * 0xFE; readBlock validates those two bytes again, then gathers all data sub-blocks and decodes
 * them as one ASCII string into a CommentExtension.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.Palette;

import aspose.pcl.render.NumberParser;

import java.io.IOException;

final class CommentExtensionReader extends BlockReader
{
    @Override
    public final boolean canRead(final OffsetStream offsetStream) {
        if (offsetStream == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean b = false;
        final byte[] array = new byte[2];
        // Matches only when both bytes were read; a stream with fewer than two bytes left yields
        // false.
        if (offsetStream.readFully(array) == ManagedArray.wrapArray((Object)array).getTotalLength()) {
            b = (array[0] == 33 && array[1] == -2);
        }
        return b;
    }

    @Override
    public final BlockWriter readBlock(final OffsetStream offsetStream, final Palette palette) throws IOException {
        byte[] b;
        if ((b = NumberParser.readBytes(offsetStream, 2))[0] != 33) {
            throw new IllegalArgumentException("Extension introducer is unexpected for gif comment block.");
        }
        if (b[1] != -2) {
            throw new IllegalArgumentException("Extension label is unexpected for gif comment block.");
        }
        final byte[] data;
        // The whole concatenated sub-block payload, from index 0 to its full length, becomes the
        // comment text.
        return new CommentExtension(CodePageEncoding.getASCII().getString(data = NumberParser.readSubBlocks(offsetStream), 0, ManagedArray.wrapArray((Object)data).getTotalLength()));
    }
}
