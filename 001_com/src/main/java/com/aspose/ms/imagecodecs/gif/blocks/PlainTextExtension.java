package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.internal.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ByteArrayConverter;
import com.aspose.slides.streams.Stream;

import java.io.IOException;

/**
 * Plain text extension class.
 */
class PlainTextExtension extends GifBlock {
    /**
     * Default foreground color in index representation.
     */
    static final byte DEFAULT_FOREGROUND = (byte)15;

    /**
     * Extension label.
     */
    static final byte PLAIN_TEXT_LABEL = 1;

    /**
     * Block data size.
     */
    static final byte BLOCK_SIZE = 12;

    /**
     * These are ints, but writeTo emits 2 bytes for each of them.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * These single bytes are written as they are. Read as int, values above 127 come out negative.
     */
    private byte cellWidth;
    private byte cellHeight;
    private byte foreground;
    private byte background;

    /**
     * Defaults to one space because setText requires at least one byte.
     */
    private byte[] text = new byte[] {
        (byte)' '
    };

    /**
     * Initializes a new instance of the PlainTextExtension class.
     */
    public PlainTextExtension() {
    }

    /**
     * Initializes a new instance of the PlainTextExtension class.
     *
     * @param left        The left.
     * @param top         The top.
     * @param width       The width.
     * @param height      The height.
     * @param cellWidth   Width of the cell.
     * @param cellHeight  Height of the cell.
     * @param foreground  The foreground.
     * @param background  The background.
     * @param text        The text.
     */
    public PlainTextExtension(
        int left,
        int top,
        int width,
        int height,
        byte cellWidth,
        byte cellHeight,
        byte foreground,
        byte background,
        byte[] text) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foreground = foreground;
        this.background = background;
        // The array is stored without the null or length checks of setText and without marking the
        // block changed.
        this.text = text;
    }

    /**
     * Gets or sets a foreground color index value (index in a global palette) of the rendered text.
     */
    public byte getForeground() {
        return foreground;
    }

    public void setForeground(byte value) {
        // Each setter marks the block changed only when the value actually differs.
        if (this.foreground != value) {
            this.foreground = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets a background color index value (index in a global palette) of the rendered text.
     */
    public byte getBackground() {
        return background;
    }

    public void setBackground(byte value) {
        if (this.background != value) {
            this.background = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets rendered character cell width in pixels.
     */
    public byte getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(byte value) {
        if (this.cellWidth != value) {
            this.cellWidth = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets rendered character cell height in pixels.
     */
    public byte getCellHeight() {
        return cellHeight;
    }

    public void setCellHeight(byte value) {
        if (this.cellHeight != value) {
            this.cellHeight = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets an x-coordinate of the left edge of the text placement rectangle in pixels.
     */
    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        if (this.left != value) {
            this.left = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets an y-coordinate of the top edge of the text placement rectangle in pixels.
     */
    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        if (this.top != value) {
            this.top = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets the width of the text placement rectangle in pixels.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        if (this.width != value) {
            this.width = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets the height of the text placement rectangle in pixels.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        if (this.height != value) {
            this.height = value;
            markChanged(true);
        }
    }

    /**
     * Gets or sets the data to stylize.
     */
    public byte[] getText() {
        // This returns the stored array itself, so edits made through it are not tracked as
        // changes.
        return text;
    }

    public void setText(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (AbstractArray.wrap(value).getLength() < 1) {
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
        }

        // This is a reference comparison. Passing the same array after editing it in place does
        // not mark the block changed, but passing an equal copy does.
        if (value != this.text) {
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
        stream.writeByte(PLAIN_TEXT_LABEL);
        // 12 = four 2-byte fields plus four 1-byte fields, written below in that order.
        stream.writeByte(BLOCK_SIZE);
        byte[] buffer = new byte[2];

        buffer = ByteArrayConverter.getUInt16Bytes(this.left);
        stream.write(buffer, 0, 2);
        buffer = ByteArrayConverter.getUInt16Bytes(this.top);
        stream.write(buffer, 0, 2);
        buffer = ByteArrayConverter.getUInt16Bytes(this.width);
        stream.write(buffer, 0, 2);
        buffer = ByteArrayConverter.getUInt16Bytes(this.height);
        stream.write(buffer, 0, 2);
        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foreground);
        stream.writeByte(this.background);
        // The text follows as sub-blocks directly after the 12 data bytes.
        BlockIo.writeSubBlocks(text, stream);
    }
}
