package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.internal.arrays.text.Encoding;

import java.io.IOException;

/**
 * Comment extension block.
 */
class CommentExtension extends GifBlock {
    /**
     * Comment extension label.
     */
    static final byte COMMENT_LABEL = (byte)0xfe;

    /**
     * Comment block header size.
     */
    static final int COMMENT_HEADER_SIZE = 2;

    /**
     * Defaults to a single space because setText rejects empty strings, so the default already
     * holds the one character a comment needs.
     */
    private String text = " ";

    /**
     * Initializes a new instance of the CommentExtension class.
     */
    public CommentExtension() {
    }

    /**
     * Initializes a new instance of the CommentExtension class with specified comment string.
     *
     * @param data Comment string.
     */
    public CommentExtension(String data) {
        // Unlike setText, this does no null or empty check and does not mark the block changed.
        this.text = data;
    }

    /**
     * Gets or sets a comment string stored in the block.
     */
    public String getText() {
        return text;
    }

    public void setText(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length() == 0) {
            throw new ArgumentOutOfRangeException("value", "Comment should contain at least one symbol.");
        }

        // Assigning an equal string leaves the changed flag as it was.
        if (!StringHelper.equalsString(value, this.text)) {
            this.text = value;
            markChanged(true);
        }
    }

    /**
     * Writes block to the specified stream.
     *
     * @throws IOException
     */
    public void writeTo(Stream stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }


        stream.writeByte((byte)0x21);
        stream.writeByte(COMMENT_LABEL);
        // The text goes out in the platform default encoding as sub-blocks, straight after
        // introducer 0x21 and label 0xFE, with no block size byte between them.
        BlockIo.writeSubBlocks(Encoding.getDefault().getBytes(text), stream);
    }
}
