/*
 * Represents a GIF comment extension and writes its text as ASCII data sub-blocks after the 0x21
 * introducer and the 0xFE label.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.encoding.CodePageEncoding;
import com.aspose.ms.System.io.BaseStream;

import aspose.pcl.render.NumberParser;

import java.io.IOException;

final class CommentExtension extends GifBlock
{
    private String text;

    public CommentExtension() {
        // Defaults to a single space.
        this.text = " ";
    }

    public CommentExtension(final String text) {
        // The placeholder is overwritten at once, so the stored text is exactly the argument.
        this.text = " ";
        this.text = text;
    }

    @Override
    public final void writeTo(final BaseStream baseStream) throws IOException {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }
        baseStream.writeByte((byte)33);
        baseStream.writeByte((byte)(-2));
        NumberParser.writeSubBlocks(CodePageEncoding.getASCII().getBytes(this.text), baseStream);
    }
}
