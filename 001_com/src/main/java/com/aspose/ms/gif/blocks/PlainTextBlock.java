package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.io.BaseStream;

import java.io.IOException;

/**
 * Holds the fields of a GIF plain text extension and serializes them back as one block: a fixed
 * fifteen-byte header followed by the text written as data sub-blocks, the same layout
 * PlainTextParser reads.
 */
final class PlainTextBlock extends GifBlock {
    
    private int textLeft;
    
    private int textTop;
    
    private int gridWidth;
    
    private int gridHeight;
    
    private byte cellWidth;
    
    private byte cellHeight;
    
    private byte foregroundColor;
    
    private byte backgroundColor;
    
    /**
     * Defaults to one space byte; with the empty constructor, all grid and color fields stay zero.
     */
    private byte[] text = {0x20};

    public PlainTextBlock() {

    }

    @SuppressWarnings("TypeMayBeWeakened")
    public PlainTextBlock(final int textLeft, final int textTop, final int gridWidth, final int gridHeight,
                    final byte cellWidth, final byte cellHeight, final byte foregroundColor,
                    final byte backgroundColor, final byte[] text) {
        this.textLeft = textLeft;
        this.textTop = textTop;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.text = text;
    }

    @Override
    public final void writeTo(final BaseStream stream) throws IOException {
        // A null stream throws before anything is written.
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }

        stream.writeByte((byte) 0x21); // Extension introducer
        stream.writeByte((byte) 0x1);// Extension label code
        stream.writeByte((byte) 0xc);// Block size
        // Only the first two bytes of the helper's encoding of each int are written, giving the
        // two-byte fields the parser reads back with readUInt16; with the three leading bytes and
        // the four single bytes, this makes 15 header bytes.
        stream.writeRange(aspose.pcl.render.NumberParser.getBytes(this.textLeft), 0, 2);
        stream.writeRange(aspose.pcl.render.NumberParser.getBytes(this.textTop), 0, 2);
        stream.writeRange(aspose.pcl.render.NumberParser.getBytes(this.gridWidth), 0, 2);
        stream.writeRange(aspose.pcl.render.NumberParser.getBytes(this.gridHeight), 0, 2);
        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundColor);
        stream.writeByte(this.backgroundColor);
        aspose.pcl.render.NumberParser.writeSubBlocks(this.text, stream);
    }

}
