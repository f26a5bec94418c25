/*
 * Writes pixel rows through a scanline encoder into an LzwEncoder that is divided into blocks of
 * rowsPerStrip rows. The first write builds the encoder, the LzwEncoder over the caller's sink and
 * a StripeSink. Later calls reuse these and ignore the sink they are given. StripeSink passes
 * bytes through and, as rows finish, closes each block and begins the next.
 */
package com.aspose.ms.codec.ccitt;

import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.codec.ByteSink;
import com.aspose.ms.imaging.io.LzwEncoder;
import aspose.pcl.binary.PclUtils;

import java.awt.Color;

public final class BlockedEncoder extends TiffPixelEncoder {
    private StripeSink rowSink;
    /**
     * Read only when the first write builds the LzwEncoder, so it must be set before that call.
     */
    public int bufferSize;
    private TiffPixelEncoder.ScanlineEncoder encoder;

    public BlockedEncoder(TiffTagCollection tiffTagCollection, int width, int height) {
        super(tiffTagCollection, width, height);
    }

    @Override
    public final void write(Color[] colors, ByteSink byteSink) {
        if (encoder == null) {
            encoder = createEncoder(tags, width, height, rowsPerStrip());
            LzwEncoder lzwEncoder = new LzwEncoder(byteSink, bufferSize);
            lzwEncoder.begin();
            rowSink = new StripeSink(lzwEncoder, height, rowsPerStrip());
        }
        encoder.write(colors, rowSink);
    }

    // Counts finished rows and closes a block on the output every blockSize rows.
    static final class StripeSink implements ByteSink {
        private final LzwEncoder output;
        private final int blockSize;
        private int remaining;
        private int countdown;

        public StripeSink(LzwEncoder lzwEncoder, int totalRows, int rowsPerBlock) {
            blockSize = rowsPerBlock;
            output = lzwEncoder;
            remaining = totalRows;
            countdown = rowsPerBlock;
        }

        @Override
        public final void nextRow() {
            advance(1);
        }

        @Override
        public final void advance(int rows) {
            countdown -= rows;
            // Only an exact hit of zero closes a block, so one advance must not cross a block
            // boundary. With 10 rows in blocks of 4, blocks close after rows 4, 8 and 10 and write
            // 4, 4 and 2.
            if (countdown == 0) {
                output.writeSymbol(PclUtils.min(blockSize, remaining));
                remaining -= blockSize;
                // After the last block remaining is zero or negative, so nothing new is begun.
                if (remaining > 0) {
                    countdown = PclUtils.min(blockSize, remaining);
                    output.begin();
                }
            }
        }

        @Override
        public final void write(byte[] data, int count) {
            output.write(data, count);
        }
    }
}
