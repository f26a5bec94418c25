/*
 * Recognises and parses a GIF comment extension. canRead checks the two-byte signature: 0x21
 * followed by the comment label. read consumes and validates that same header, collects every data
 * sub-block into one array and decodes it with the default encoding into the text of a new
 * CommentExtension.
 */
package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.Palette;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.internal.arrays.text.Encoding;

import java.io.IOException;

class CommentExtensionParser extends BlockParser {
    @Override
    public boolean canRead(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean canRead = false;
        byte[] signature = new byte[2];
        if (streamContainer.readBytes(signature) == AbstractArray.wrap(signature).getLength()) {
            canRead = (signature[0] == (byte)0x21) && (signature[1] == CommentExtension.COMMENT_LABEL);
        }

        return canRead;
    }

    @Override
    public DecodedBlock read(SubStream streamContainer, Palette globalPalette) throws IOException {
        byte[] header = BlockIo.readBytes(streamContainer, CommentExtension.COMMENT_HEADER_SIZE);
        if (header[0] != 0x21) {
            throw new IllegalArgumentException(
                "Extension introducer is unexpected for gif comment block.");
        }

        if (header[1] != CommentExtension.COMMENT_LABEL) {
            throw new IllegalArgumentException(
                "Extension label is unexpected for gif comment block.");
        }

        byte[] data = BlockIo.readSubBlocks(streamContainer);
        // The constructor stores this string directly and bypasses setText's non-empty check, so a
        // comment with no data bytes is accepted here even though setText would reject an empty
        // string.
        String text = Encoding.getDefault().getString(data, 0, AbstractArray.wrap(data).getLength());
        return new CommentExtension(text);
    }
}
