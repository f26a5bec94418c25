/*
 * Turns one raster frame described by a GraphicsState into encoded image bytes, either JPEG data
 * or a BMP-style bitmap built through the RasterWriter base. beginFrame must run first: it stores
 * the state that the palette, bit-depth, width and offset overrides read, and it resets the chunk
 * queue. Rows then arrive as EncodedBlock chunks through addChunk or skipRows, while chunkBytes
 * sums their width fields. encodeBytes drains that queue into the output stream, reordering rows
 * for delta-row compression. It then either finishes the JPEG through NumberParser or returns the
 * base encoding, with the outer bytes of each 3-byte pixel swapped for three-component direct
 * colour.
 */
package aspose.pcl.encoder;

import aspose.pcl.font2.LayoutMath;
import aspose.pcl.font2.LittleEndianOutputStream;
import aspose.pcl.imaging.ColorPalette;
import aspose.pcl.imaging.PixelEncoding;
import aspose.pcl.raster.CompressionMethod;
import aspose.pcl.raster.EncodedBlock;
import aspose.pcl.raster.RasterContext;
import aspose.pcl.document.Color;
import aspose.pcl.document.ColorSpace;
import aspose.pcl.document.ImageFormat;
import aspose.pcl.render.NumberParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

public final class ImageEncoder extends RasterWriter {
    /**
     * State captured by beginFrame; setWidth and computeOffset check it for null, while the
     * palette and sample-size overrides read it directly.
     */
    private GraphicsState frame;
    /**
     * Rows accounted so far; encodeBytes sets it or advances it by chunkBytes.
     */
    private int rowsWritten;
    /**
     * Running sum of the width field of every queued block, reset to 0 by beginFrame; encodeBytes
     * adds it to rowsWritten as a row count.
     */
    public int chunkBytes;
    /**
     * Blocks in arrival order; only beginFrame creates the list, so addChunk and encodeBytes need
     * beginFrame to have run.
     */
    private LinkedList<EncodedBlock> chunks;

    public ImageEncoder(PageCanvas page) {
        super(page);
        this.rowsWritten = 0;
    }

    public final void beginFrame(GraphicsState state) {
        this.frame = state;
        this.rotation = 0;
        // Reapplied now that frame is set, so a width that is not a multiple of 4 is cut down when
        // pixels are wider than 8 bits.
        this.setWidth(this.width);
        // Scales compound on their current values, so each beginFrame call multiplies again rather
        // than resetting them.
        this.xScale = this.xScale * state.transform.scaleX * ((Device)this.page).getScale2();
        this.yScale = this.yScale * state.transform.scaleY * ((Device)this.page).getScale2();
        if (state.paletteMode == PixelEncoding.INDEXED_BY_PIXEL && state.palette != null && state.palette instanceof ColorPalette) {
            ColorPalette colorPalette = (ColorPalette)state.palette;
            // The indexed palette's bitDepth is set from the frame so the two agree before
            // encoding.
            colorPalette.bitDepth = state.bitDepth.getBits();
        }

        this.startPage(3);
        this.origin = LayoutMath.offsetPointByRotation((Device)this.page, state, state.transform.offset.x, state.transform.offset.y);
        // Origin is the transform offset rotated for the device, with y then negated to flip the
        // vertical axis.
        this.origin.y = -this.origin.y;
        // A fresh queue per frame keeps chunks from an earlier frame out of this one.
        this.chunks = new LinkedList<>();
        this.chunkBytes = 0;
    }

    @Override
    public final byte[] encodeBytes() {
        if (this.compression == CompressionMethod.JPEG) {
            if (this.chunks.size() > 0) {
                // JPEG path: only the first queued block is used, taken as already compressed
                // data.
                EncodedBlock block = this.chunks.pop();
                byte[] jpegData = block.data;
                if (this.compression == CompressionMethod.JPEG) {
                    if (this.imageFormat != ImageFormat.JPEG) {
                        this.imageFormat = ImageFormat.JPEG;
                    }
                    this.output = null;
                    // Data exactly filling rowStride*height becomes the whole image; otherwise it
                    // is copied to the start of a full-size buffer and the counters advance by
                    // chunkBytes rows, e.g. rowStride 300 and chunkBytes 10 give bytesWritten
                    // 3000.
                    if (jpegData.length == this.rowStride * this.height) {
                        this.encodedData = jpegData;
                        this.bytesWritten = jpegData.length;
                        this.rowsWritten = this.height;
                    } else {
                        this.encodedData = new byte[this.rowStride * this.height];
                        this.bytesWritten = 0;
                        this.rowsWritten = 0;
                        System.arraycopy(jpegData, 0, this.encodedData, this.bytesWritten, jpegData.length);
                        this.bytesWritten += this.rowStride * this.chunkBytes;
                        this.rowsWritten += this.chunkBytes;
                    }
                }
            }
        } else {
            if (this.chunks.size() == 1) {
                EncodedBlock block = this.chunks.get(0);
                // The block's method sets the compression, and RasterContext takes its row count
                // and pad multiple, reset to 0 and 4 after the write.
                this.setCompression(block.method.ordinal());
                RasterContext.setRowCount(block.width);
                RasterContext.setPadMultiple(block.depth);
                this.writeRow(block.data, block.data.length, true);
                RasterContext.setRowCount(0);
                RasterContext.setPadMultiple(4);
            } else {
                LittleEndianOutputStream savedOutput = this.output;
                // push adds at the head, so this list ends up reversed: for chunks A, B, C it
                // holds C, B, A.
                LinkedList encodedBlocks = new LinkedList();

                // Encode every chunk into its own buffer before writing the rows out in order.
                for(int chunkIndex = 0; chunkIndex < this.chunks.size(); ++chunkIndex) {
                    EncodedBlock block = this.chunks.get(chunkIndex);
                    this.setCompression(block.method.ordinal());
                    this.output = new LittleEndianOutputStream(new ByteArrayOutputStream());
                    RasterContext.setRowCount(block.width);
                    RasterContext.setPadMultiple(block.depth);
                    this.writeRow(block.data, block.data.length, true);
                    // The block's data is replaced by its encoded bytes, so it now holds output
                    // rather than source rows.
                    block.data = ((ByteArrayOutputStream)this.output.out).toByteArray();
                    encodedBlocks.push(block);
                    RasterContext.setRowCount(0);
                    RasterContext.setPadMultiple(4);
                }

                // Restored so the reordered rows reach the real stream.
                this.output = savedOutput;

                try {
                    int chunkIndex;
                    byte[] blockData;
                    int lastRow;
                    // compression here is the method of the last chunk encoded in the loop above.
                    if (this.compression == CompressionMethod.PCL6_DELTA_ROW) {
                        for(chunkIndex = 0; chunkIndex < this.chunks.size(); ++chunkIndex) {
                            // Popping yields C, B, A and each block is written last row first, so
                            // the whole image comes out bottom-up.
                            EncodedBlock block = (EncodedBlock)encodedBlocks.pop();
                            blockData = block.data;
                            lastRow = blockData.length / this.rowStride - 1;

                            for(int row = lastRow; row >= 0; --row) {
                                this.output.writeBytes(blockData, row * this.rowStride, this.rowStride);
                            }
                        }
                    } else {
                        for(chunkIndex = this.chunks.size() - 1; chunkIndex >= 0; --chunkIndex) {
                            // Reading the reversed list from its tail gives A, B, C, each written
                            // top row first, keeping source order.
                            EncodedBlock block = (EncodedBlock)encodedBlocks.get(chunkIndex);
                            blockData = block.data;
                            // Integer division, so a tail shorter than rowStride is not written.
                            int rowCount = blockData.length / this.rowStride;

                            for(int row = 0; row < rowCount; ++row) {
                                this.output.writeBytes(blockData, row * this.rowStride, this.rowStride);
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new RuntimeException("Exception caught: ", e);
                }
            }

            this.rowsWritten += this.chunkBytes;
        }

        if (this.compression == CompressionMethod.JPEG) {
            this.rowData = null;
            // JPEG output is finished through NumberParser with rowData cleared first, and
            // encodedData is returned as filled in.
            NumberParser.prepareJpeg(this);
            NumberParser.finishJpeg(this);
            return this.encodedData;
        } else {
            byte[] bytes = super.encodeBytes();
            // Three-component direct colour gets its byte order reversed per pixel by dump.
            if (this.frame.paletteMode == PixelEncoding.DIRECT_BY_PIXEL && this.frame.colorSpace.getComponentCount() == 3) {
                return dump(bytes);
            }

            return bytes;
        }
    }

    @Override
    protected final void initParams() {
        this.params = new BmpEncoder();
        this.params.height = this.height;
        this.params.width = this.width;
        // The single resolution value is used for both axes.
        this.params.xPixelsPerMeter = this.resolution;
        this.params.yPixelsPerMeter = this.resolution;
        if (this.frame.paletteMode == PixelEncoding.INDEXED_BY_PIXEL && this.frame.palette != null) {
            this.params.setPalette(this.frame.palette);
            this.params.paletteColors = this.params.palette.getColors().length;
        } else if (this.getSamplesPerPixel() <= 8) {
            ColorPalette palette;
            if (this.frame.colorSpace == ColorSpace.Gray) {
                // Gray levels are 2 to the bit count, capped at 256; 8 bits gives 256.
                int colorCount = (int)Math.pow(2.0, (double)this.getSamplesPerPixel());
                if (colorCount > 256) {
                    colorCount = 256;
                }

                if (colorCount < 32) {
                    // Under 32 levels the palette gets an array of that size with entries left
                    // null.
                    palette = new ColorPalette(new Color[colorCount]);
                } else {
                    Color[] grays = new Color[colorCount];
                    // Evenly spaced levels, e.g. 32 levels gives step 8 and grays 0, 8, ..., 248,
                    // filling all 32 slots.
                    int step = 256 / colorCount;
                    int count = 0;

                    for(int level = 0; level < 256; level += step) {
                        grays[count++] = new Color(level, level, level);
                    }

                    if (count < 255) {
                        // For the power-of-two counts from 32 to 256 reached here, count equals
                        // the array length, so the copy keeps every entry.
                        grays = Arrays.copyOf(grays, count);
                    }

                    palette = new ColorPalette(grays);
                }
            } else {
                // Non-gray depths up to 8 bits use a palette from NumberParser spanning 0 to 255
                // on each of three channels.
                palette = NumberParser.createPalette(this.getSamplesPerPixel(), 0.0F, 255.0F, 0.0F, 255.0F, 0.0F, 255.0F);
            }

            if (palette != null) {
                this.params.setPalette(palette);
                this.params.paletteColors = palette.colors.length;
            }
        } else {
            // Above 8 bits per pixel no palette is written.
            this.params.setPalette((Palette)null);
            this.params.paletteColors = 0;
        }

        // getSamplesPerPixel returns bits, not samples; updateSizes runs only after every field is
        // set.
        this.params.bitsPerPixel = this.getSamplesPerPixel();
        this.params.planes = 1;
        this.params.updateSizes();
    }

    @Override
    protected final PixelEncoding getColorType() {
        return this.frame.paletteMode;
    }

    @Override
    protected final int getSamplesPerPixel() {
        // Indexed: the palette's bits per pixel; otherwise bits per component times components,
        // e.g. 8 × 3 = 24.
        return this.getColorType() == PixelEncoding.INDEXED_BY_PIXEL ? this.frame.palette.getBitsPerPixel() : this.frame.bitDepth.getBits() * this.frame.colorSpace.getComponentCount();
    }

    @Override
    public final int skipRows(int rowCount) {
        // A full image accepts no rows and reports 0 bytes.
        if (this.isFull()) {
            return 0;
        } else {
            int remaining = this.remainingRows();
            // Requests beyond the remaining rows are clamped.
            if (rowCount > remaining) {
                rowCount = remaining;
            }

            // Skipped rows are zero bytes, and every block queued below shares this one rowData
            // array.
            Arrays.fill(this.rowData, (byte)0);

            for(int row = 0; row < rowCount; ++row) {
                // Each row becomes one UNENCODED block built with 1 and the running chunkBytes, so
                // addChunk raises chunkBytes by one per row.
                this.addChunk(new EncodedBlock(this.rowData, 1, CompressionMethod.UNENCODED, this.chunkBytes));
            }

            // Returns bytes consumed: rowStride times the clamped count.
            return this.rowStride * rowCount;
        }
    }

    @Override
    public final void setWidth(int newWidth) {
        this.width = newWidth;
        if (this.frame != null && this.getSamplesPerPixel() > 8 && newWidth % 4 > 0) {
            // Rounds down, e.g. 1023 becomes 1020, once frame is known and pixels exceed 8 bits.
            this.width = 4 * (newWidth / 4);
        }

    }

    public final void addChunk(EncodedBlock block) {
        this.chunks.add(block);
        this.chunkBytes += block.width;
    }

    @Override
    protected final void setScale(float scale, float defaultScale) {
        this.scale = scale;
        this.defaultScale = defaultScale;
    }

    @Override
    protected final void computeOffset() {
        if (this.frame != null) {
            // Adds the frame rotation to the accumulated offset; without a frame the offset stays
            // unchanged.
            this.offset += this.frame.transform.rotation;
        }
    }

    // Swaps the first and third byte of every pixel after the 54-byte bitmap header.
    private static byte[] dump(byte[] source) {
        byte[] result = new byte[source.length];
        // 54 bytes is a BMP file header plus its 40-byte info header, copied unchanged.
        System.arraycopy(source, 0, result, 0, 54);

        // Steps three bytes at a time, e.g. 10, 20, 30 becomes 30, 20, 10.
        for(int index = 54; index <= source.length - 3; index += 3) {
            result[index] = source[index + 2];
            result[index + 1] = source[index + 1];
            result[index + 2] = source[index];
        }

        return result;
    }
}
