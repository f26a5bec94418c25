package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.lzw.ColorPalette;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.streams.Stream;

import java.awt.Color;

/**
 * The helper class that reads or writes GIF specific data to stream.
 */
public class BlockIo {
    /**
     * Each color requires 3 bytes to store.
     */
    private static final int BYTES_PER_COLOR = 3;

    /**
     * Loads the palette containing of specified count from stream.
     * 
     * @param stream        The stream to read the palette from.
     * @param paletteSize   Count of colors in palette to load.
     * @return The palette loaded.
     */
    public static Palette2 readPalette(SubStream stream, int paletteSize) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        if (paletteSize <= 0) {
            throw new UnsupportedOperationException("palSize");
        }
        // Each color takes three bytes, so 256 colors need 768 bytes.
        int requiredDataLen = BYTES_PER_COLOR * paletteSize;
        // Every entry is overwritten by the loop below, so the prefilled transparent colors never
        // reach the palette.
        Color[] buffer = ArrayUtils.newTransparentColors(paletteSize);
        byte[] paletteData = new byte[requiredDataLen];
        // A short read throws here, so a partially loaded palette is never returned.
        if (requiredDataLen != stream.readBytes(paletteData)) {
            throw new GifException("Cannot load palette. Not enough bytes to read from the stream.");
        }
        for (int i = 0; i < paletteSize; i++) {
            // Java bytes are signed, so the mask is needed to get 0..255 components; byte 0xC8
            // would otherwise give -56.
            buffer[i] = new Color(paletteData[BYTES_PER_COLOR * i] & 0xFF,
                        paletteData[BYTES_PER_COLOR * i + 1] & 0xFF, paletteData[BYTES_PER_COLOR * i + 2] & 0xFF);
        }
        return new ColorPalette(buffer);
    }

    /**
     * Writes the palette passed to stream.
     * 
     * @param stream    The stream to write the palette to.
     * @param palette   The palette to write.
     */
    public static void writePalette(SubStream stream, Palette2 palette) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        if (palette == null) {
            throw new ArgumentNullException2("palette");
        }

        Color[] dataToWrite = palette.getColors();
        // Colors are written as red, green, blue with no alpha. Each cast keeps the low 8 bits,
        // which holds a full 0..255 component exactly.
        byte[] paletteData = new byte[dataToWrite.length * BYTES_PER_COLOR];
        for (int i = 0; i < dataToWrite.length; i++) {
            paletteData[i * BYTES_PER_COLOR] = (byte) dataToWrite[i].getRed();
            paletteData[i * BYTES_PER_COLOR + 1] = (byte) dataToWrite[i].getGreen();
            paletteData[i * BYTES_PER_COLOR + 2] = (byte) dataToWrite[i].getBlue();
        }
        stream.writeAll(paletteData);
    }

    /**
     * Reads exact bytes count from the stream.
     * 
     * @param stream        The stream to read bytes from.
     * @param requiredLen   The number of bytes required to read.
     * @return The bytes that were read from stream.
     */
    public static byte[] readBytes(SubStream stream, int requiredLen) {
        if (stream == null) {
            throw new ArgumentNullException2("streamContainer");
        }
        // A negative requiredLen fails at allocation. A short read throws rather than returning a
        // partly filled array.
        byte[] data = new byte[requiredLen];
        int actuallyRead = stream.readBytes(data);
        if (actuallyRead != requiredLen) {
            throw new GifException("Cannot load data. There is not enough bytes to read from stream.");
        }
        return data;
    }

    /**
     * Writes specified bytes to sub-blocks of the <code>streamToWrite</code>.
     * 
     * @param dataToWrite   The data to write.
     * @param streamToWrite The stream to write data to.
     */
    public static void writeSubBlocks(byte[] dataToWrite, SubStream streamToWrite) {
        // Sub-blocks are written to the underlying stream, not through the SubStream wrapper.
        writeSubBlocks(dataToWrite, streamToWrite.getBaseStream());
    }

    /**
     * Writes specified bytes to sub-blocks of the <code>streamToWrite</code>.
     * 
     * @param dataToWrite   The data to write.
     * @param streamToWrite The stream to write data to.
     */
    public static void writeSubBlocks(byte[] dataToWrite, Stream streamToWrite) {
        if (dataToWrite != null) {
            // The size prefix is one byte, so each sub-block holds at most 255 bytes. 600 bytes
            // become blocks of 255, 255 and 90, then the 0 terminator. Null or empty data writes
            // only the terminator.
            for (int pos = 0; pos < AbstractArray.wrap(dataToWrite).getLength(); ) {
                int blockSize = MathUtil2.min(255, AbstractArray.wrap(dataToWrite).getLength() - pos);
                streamToWrite.writeByte((byte) blockSize);
                streamToWrite.write(dataToWrite, pos, blockSize);
                pos += blockSize;
            }
        }
        // Terminate it;
        streamToWrite.writeByte((byte) 0);
    }
    
    /**
     * Read sub-blocks (aka units) from stream and returns all data read from them. The data returned is all unpacked data.
     * 
     * @param streamContainer   The stream container to read from.
     * @return The bytes that were read from stream.
     */
    public static byte[] readSubBlocks(SubStream streamContainer) {
        return readSubBlocks(streamContainer.getBaseStream());
    }

    /**
     * Read sub-blocks (aka units) from stream and returns all data read from them. The data returned is all unpacked data.
     * 
     * @param streamContainer   The stream container to read from.
     * @return The bytes that were read from stream.
     */
    public static byte[] readSubBlocks(Stream streamContainer) {
        // This takes two passes. The first sums the block sizes so the result can be allocated
        // once, then the stream rewinds. The stream must therefore support seeking back.
        long curPos = streamContainer.getPosition();
        int sz = streamContainer.readByte();
        int aggrSize = 0;
        while (sz != 0) {
            if (sz < 0) {
                throw new GifException("Cannot load sub-blocks. Unexpected end of stream.");
            }
            aggrSize += sz;
            // skip the sub-block data relative to the current position
            streamContainer.seek(sz, 1);
            sz = streamContainer.readByte();
        }
        byte[] aggrData = new byte[aggrSize];
        // rewind to the first sub-block
        streamContainer.seek(curPos, 0);
        int offs = 0;
        // If the first size byte is 0, this loop is skipped and an empty array is returned.
        while (offs < aggrSize) {
            sz = streamContainer.readByte();
            // A read shorter than the declared block size throws instead of leaving zeros in the
            // result.
            int read = streamContainer.read(aggrData, offs, sz);
            if (read != sz) {
                throw new GifException("Cannot load application data. There is not enough bytes to read from stream.");
            }
            offs += sz;
        }
        // Consumes the zero-length terminator so the stream ends up positioned just after the
        // block chain.
        streamContainer.readByte();

        return aggrData;
    }
}
