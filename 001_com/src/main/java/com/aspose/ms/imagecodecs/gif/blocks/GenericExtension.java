package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.streams.Stream;

import java.io.IOException;

/**
 * This is the generic extension which stores custom byte data as sub blocks.
 */
public class GenericExtension extends GifBlock {
    // Stores the label defining which extension is being transfered.
    private byte label;

    // Stores the data as set of sub-blocks.
    private byte[] data;

    /**
     * Initializes a new instance of the GenericExtension class.
     */
    public GenericExtension() {
    }

    /**
     * Initializes a new instance of the GenericExtension class.
     * 
     * @param label     The label defining which extension is being transfered.
     * @param data      The custom application data.
     */
    public GenericExtension(byte label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    /**
     * Gets the label. The label defines which extension is being transfered.
     * 
     * @return  The label.
     */
    public byte getLabel() {
        return label;
    }

    /**
     * Sets the label. The label defines which extension is being transfered.
     * 
     * @param value  The label.
     */
    public void setLabel(byte value) {
        if (label != value) {
            label = value;
            // Marks the block modified only when the label actually changes.
            setModified(true);
        }
    }

    /**
     * Gets the custom application data.
     * 
     * @return  The custom application data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets the custom application data.
     * 
     * @param value  The custom application data.
     */
    public void setData(byte[] value) {
        if (data != value) {
            // This is a reference comparison, so editing the same array in place does not mark the
            // block modified.
            data = value;
            setModified(true);
        }
    }
    
    /**
     * Writes current block to stream.
     * 
     * @param streamToWrite The stream to write block to.
     */
    @Override
    public void writeTo(Stream streamToWrite) throws IOException {
        if (streamToWrite == null) {
            throw new ArgumentNullException2("stream");
        }
        // 0x21 is the GIF extension introducer. The label and the sub-blocks follow it.
        streamToWrite.writeByte((byte) 0x21);
        streamToWrite.writeByte(label);

        if (data != null) {
            BlockIo.writeSubBlocks(data, streamToWrite);
        } else {
            // Null data writes only the terminator, the same bytes an empty array would produce.
            streamToWrite.writeByte((byte) 0);
        }
    }
}
