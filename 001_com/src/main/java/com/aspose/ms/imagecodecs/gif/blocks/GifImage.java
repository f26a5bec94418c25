package com.aspose.ms.imagecodecs.gif.blocks;

import com.aspose.ms.imagecodecs.lzw.BitmapImage;
import com.aspose.ms.imagecodecs.lzw.Palette2;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.PixelImage;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.ported.runtime.system.collections.generic.lang.util.BitMath;
import com.aspose.slides.ported.runtime.system.collections.generic.lang.util.CollectionIterators;

import java.awt.Color;
import java.io.IOException;
import java.util.Iterator;

/**
 * Represents the Graphics Interchange Format image.
 *
 */
public class GifImage extends PixelImage {
    private final GifHeader header;
    /**
     * Block order is the order in which writeTo emits the blocks.
     */
    private final List<DecodedBlock> blocks = new List<DecodedBlock>();
    private GifFrame activeFrame;
    private boolean writeTrailer;

    /**
     * Initializes new instance of <see cref="GifImage" /> class.
     * 
     * @param header        The image header.
     * @param blocks        The detected blocks.
     * @param global        The global palette.
     * @param modifyInput   The modify input.
     * @param trailer       <code>true</code> to append trailer.
     * @param activeFrame   The active frame.
     */
    public GifImage(GifHeader header, DecodedBlock[] blocks, Palette2 global, boolean modifyInput, boolean trailer, GifFrame activeFrame) {
        super(global, modifyInput);
        this.header = header;
        for (int i = 0; i < blocks.length; i++) {
            DecodedBlock block = blocks[i];
            // Bitmap blocks are marked as owned by this image. addBlock and removeBlock later
            // check that ownership.
            BitmapImage bitmap = (BitmapImage) ClassUtil.castTo(block, BitmapImage.class);
            if (bitmap != null) {
                bitmap.setParent(this);
            }
            this.blocks.addItem(block);
        }
        this.writeTrailer = trailer;
        this.activeFrame = activeFrame;
    }

    /**
     * Gets a value indicating whether to write trailer when save image to stream.
     * 
     * @return <code>true</code> if trailer is appended, <code>false</code> otherwise.
     */
    public boolean isWriteTrailer() {
        return writeTrailer;
    }

    /**
     * Sets a value indicating whether to write trailer when save image to stream.
     * 
     * @param value If set to <code>true</code> the trailer is appended, <code>false</code> otherwise.
     */
    public void setWriteTrailer(boolean value) {
        writeTrailer = value;
    }

    /**
     * Gets a value indicating whether global color table is sorted.
     * In a sorted color table, the more important colors are placed first, 
     * for devices that only display a portion of the full color range. 
     * Not all GIF decoders handle this properly.
     * 
     * @return <code>true</code> if global color table is sorted, <code>false</code> otherwise.
     */
    public boolean isSorted() {
        return header.isSorted();
    }

    /**
     * Sets a value indicating whether global color table is sorted.
     * In a sorted color table, the more important colors are placed first, 
     * for devices that only display a portion of the full color range. 
     * Not all GIF decoders handle this properly.
     * 
     * @param value If set to <code>true</code> the global color table should be sorted.
     */
    public void setSorted(boolean value) {
        header.setSorted(value);
    }

    /**
     * Gets the bits per color value for original picture, minus 1. 
     * This value should NOT be interpreted as the total number of colors, 
     * and it is legitimate for a GIF89a file to specify a 2-color palette 
     * while this field is equal to 7 (meaning 8 bits per primary color). 
     * This value is meant to describe the precision of the primary color 
     * elements of a palette entry, and for this version should be set to 111 
     * (writing 7 incorrectly in the color resolution field) 
     * to follow the GIF specifications among computer software.    
     * 
     * @return Color resolution field.
     */
    public byte getColorResolution() {
        return header.getColorResolution();
    }

    /**
     * Sets the bits per color value for original picture, minus 1. 
     * This value should NOT be interpreted as the total number of colors, 
     * and it is legitimate for a GIF89a file to specify a 2-color palette 
     * while this field is equal to 7 (meaning 8 bits per primary color). 
     * This value is meant to describe the precision of the primary color 
     * elements of a palette entry, and for this version should be set to 111 
     * (writing 7 incorrectly in the color resolution field) 
     * to follow the GIF specifications among computer software.    
     * 
     * @param value Color resolution field.
     */
    public void setColorResolution(byte value) {
        header.setColorResolution(value);
    }

    /**
     * Gets the image logical screen width.
     * 
     * @return The width, in pixels.
     */
    public int getWidth() {
        // The mask treats the stored width as unsigned 16 bits, so the result is always 0..65535.
        return header.getWidth() & 0xFFFF;
    }

    /**
     * Gets the image logical screen height.
     * 
     * @return The height, in pixels.
     */
    public int getHeight() {
        return header.getHeight() & 0xFFFF;
    }

    /**
     * Gets the recommended minimal number of bits needed to represent color palette.
     * 
     * @return The recommended minimal number of bits.
     */
    public int getBitsPerPixel() {
        // Returns 0 when no frame is active.
        int bpp = 0;
        if (activeFrame != null) {
            bpp = activeFrame.getBitsPerPixel();
        }
        return bpp;
    }

    /**
     * Export the blocks for current GIF image.
     * 
     * @return The array of parsed blocks.
     */
    public DecodedBlock[] toBlockArray() {
        return (DecodedBlock[]) blocks.toArray(new DecodedBlock[0]);
    }

    /**
     * Gets the active frame.
     * 
     * @return The active frame. Returns <code>null</code> if the image doesn't contain any frames.
     */
    public GifFrame getActiveFrame() {
        return activeFrame;
    }

    /**
     * Sets the active frame.
     * 
     * @param value Thr frame to set active.
     * 
     * @throws GifException the specified frame does not belong to the current image.
     * @throws GifException specified frame was not added to the current image.
     */
    public void setActiveFrame(GifFrame value) {
        // Null is accepted and clears the active frame. Any other frame must report this image as
        // its owner.
        if (value != null && (value.getOwner() == null || value.getOwner() != this)) {
            throw new GifException("The frame does not belong to the current GIF image.");
        }
        activeFrame = value;
    }

    /**
     * Gets the color of the background area of the GIF image.
     * 
     * @return The color of the background area of the GIF image.
     */
    public Color getBackgroundColor() {
        // Fully transparent black is returned when there is no palette or the index is past its
        // end.
        Color backgroundColor = new Color(0, 0, 0, 0);
        // The index byte is signed, so it is masked to 0..255. Index 200 is stored as -56.
        if (getPalette() != null && (header.getBackgroundColorIndex() & 0xFF) < getPalette().getCount()) {
            Color pix = getPalette().getColor(header.getBackgroundColorIndex() & 0xFF);
            // Building the color from getRGB() drops the palette entry's alpha, so the result is
            // always opaque.
            backgroundColor = new Color(pix.getRGB());
        }
        return backgroundColor;
    }

    /**
     * Sets the color of the background area of the GIF image.
     * 
     * @param value The color of the background area of the GIF image.
     */
    public void setBackgroundColor(Color value) {
        // Maybe we will need to add new color to palette.
        if (getPalette() != null) {
            // Only the low 8 bits of the found index are stored. The getter reads them back
            // through a 0xFF mask.
            header.setBackgroundColorIndex((byte) getPalette().indexOf(value));
        }
    }

    /**
     * Gets the color of the background area of the GIF image.
     * 
     * @return The color of the background area of the GIF image.
     */
    public byte getBackgroundColorIndex() {
        return header.getBackgroundColorIndex();
    }

    /**
     * Sets the color of the background area of the GIF image.
     * 
     * @param backgroundColor The color of the background area of the GIF image.
     */
    public void setBackgroundColorIndex(byte backgroundColor) {
        header.setBackgroundColorIndex(backgroundColor);
    }

    /**
     * Gets the gif pixel aspect ratio as byte.
     * Aspect Ratio = (Pixel Aspect Ratio + 15) / 64
     * 
     * @return The gif pixel aspect ratio as byte.
     */
    public byte getAspectRatio() {
        return header.getAspectRatio();
    }

    /**
     * Sets the gif pixel aspect ratio as byte.
     * Aspect Ratio = (Pixel Aspect Ratio + 15) / 64
     * 
     * @param aspectRatio The gif pixel aspect ratio as byte.
     */
    public void setAspectRatio(byte aspectRatio) {
        header.setAspectRatio(aspectRatio);
    }


    /**
     * Sets the delay for displaying all frame for time which is specified.
     * 
     * @param ms    The delay time (in milliseconds).
     */
    public void setDelayTimeForAll(int ms) {
        verifyNotDisposed();
        Iterator iterator = CollectionIterators.getIterator(blocks);
        while (iterator.hasNext()) {
            DecodedBlock dbBlock = (DecodedBlock) iterator.next();
            if (dbBlock instanceof GifFrame) {
                ((GifFrame) ClassUtil.castTo(dbBlock, GifFrame.class)).setDelayTime(ms);
            }
        }
    }

    /**
     * Removes unused 'GraphicControlExtension' blocks from image.
     */
    public void removeGraphicControlBlocks() {
        verifyNotDisposed();
        // For each graphic control block, any further ones found before the next frame or plain
        // text extension are collected. Only those later ones are removed; the first one stays.
        List<Integer> indexesToRemove = new List<Integer>();

        for (int i = 0; i < blocks.size(); i++) {
            DecodedBlock block = blocks.get_Item(i);

            if (block instanceof GraphicControlExtension) {
                List<Integer> toRemove = new List<Integer>();
                // this block can't be used
                // search next frame
                int nextIndex;
                for (nextIndex = i + 1; nextIndex < blocks.size(); nextIndex++) {
                    DecodedBlock nextBlock = blocks.get_Item(nextIndex);

                    if (nextBlock instanceof GraphicControlExtension) {
                        // save the index to remove later 
                        // to avoid collection modification failure
                        toRemove.addItem(BitMath.valueOf(nextIndex));
                    } else if (nextBlock instanceof GifFrame || nextBlock instanceof PlainTextExtension) {
                        // we found the next frame or plain text extension
                        indexesToRemove.addRange(toRemove);
                        // Scanning resumes after that frame. The for-loop increment skips the
                        // frame itself.
                        i = nextIndex;
                        break;
                    }
                }

                // With no frame after this point, the collected indexes are dropped and the
                // trailing control blocks remain.
                if (nextIndex == blocks.size()) {
                    // we found nothing
                    break;
                }
            }
        }

        // Indexes are collected in ascending order. Removing from the end keeps the remaining
        // indexes valid.
        for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
            int indexToRemove = ((Integer) indexesToRemove.get_Item(i));
            BitmapImage bitmap = (BitmapImage) ClassUtil.castTo(blocks.get_Item(indexToRemove), BitmapImage.class);
            if (bitmap != null) {
                // The block is detached from this image before it leaves the list.
                bitmap.setParent(null);
            }
            blocks.removeAt(indexToRemove);
        }
    }

    /**
     * Clears the blocks from current GIF image.
     */
    public void clearBlocks() {
        verifyNotDisposed();
        blocks.clear();
        // The active frame is reset because it is no longer in the block list.
        activeFrame = null;
    }

    /**
     * Adds the block to current GIF image.
     * 
     * @param block The block to add.
     * 
     * @throws ArgumentNullException2 block cannot be null.
     * @throws ArgumentOutOfRangeException3 the block belongs to other image and cannot be added to this GIF image.
     */
    public void addBlock(DecodedBlock block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException2("block");
        }

        BitmapImage bitmap = (BitmapImage) ClassUtil.castTo(block, BitmapImage.class);
        // Only blocks owned by another image are rejected. A block already in this image is
        // appended again.
        if (bitmap != null && bitmap.getParent() != null && bitmap.getParent() != this) {
            throw new ArgumentOutOfRangeException3("block", "The block belongs to other image and cannot be added to this GIF image.");
        }

        // Ownership is set after the block is added, so a failed check leaves both the list and
        // the block unchanged.
        blocks.addItem(block);
        if (bitmap != null) {
            bitmap.setParent(this);
        }
    }

    /**
     * Removes the block from current GIF image.
     * 
     * @param block The block to remove.
     * 
     * @throws ArgumentNullException2 block cannot be null.
     * @throws ArgumentOutOfRangeException3 the block does not belong to the current GIF image.
     */
    public void removeBlock(DecodedBlock block) {
        verifyNotDisposed();
        if (block == null) {
            throw new ArgumentNullException2("block");
        }

        BitmapImage bitmap = (BitmapImage) ClassUtil.castTo(block, BitmapImage.class);
        // Only bitmap blocks are checked for ownership. Other blocks are removed if present.
        if (bitmap != null && bitmap.getParent() != this) {
            throw new ArgumentOutOfRangeException3("block", "The block does not belong to the current GIF image.");
        }

        blocks.removeItem(block);
        if (bitmap != null) {
            bitmap.setParent(null);
        }

        // Keeps the active frame from pointing at a block that is no longer in the list.
        if (activeFrame == block) {
            // Clear active frame property.
            activeFrame = null;
        }
    }

    /**
     * Sets the delay for displaying the active frame.
     * 
     * @param ms    The delay time (in milliseconds).
     */
    public void setFrameDelay(int ms) {
        verifyNotDisposed();
        // Requires an active frame.
        activeFrame.setDelayTime(ms);
    }

    /**
     * Resize frame size.
     * 
     * @param destinationWidth  The new desired width of the gif frame.
     * @param destinationHeight The new desired height of the gif frame.
     * @param interpolationMode The interpolation mode used to resample the frame pixels.
     * 
     * @throws ArgumentOutOfRangeException3 <code>destinationWidth</code> must be positive.
     * @throws ArgumentOutOfRangeException3 <code>destinationHeight</code> must be positive.
     */

    public void resize(int destinationWidth, int destinationHeight, int interpolationMode) {
        verifyNotDisposed();
        if (destinationWidth <= 0) {
            throw new ArgumentOutOfRangeException3("newWidth", "The new width should be positive number and at least 1.");
        }

        if (destinationHeight <= 0) {
            throw new ArgumentOutOfRangeException3("newHeight", "The new height should be positive number and at least 1.");
        }

        // Every frame is resized to the same target size, and the header is set to match.
        Iterator iterator = CollectionIterators.getIterator(blocks);
        while (iterator.hasNext()) {
            DecodedBlock dbBlock = (DecodedBlock) iterator.next();
            GifFrame gf = (GifFrame) ClassUtil.castTo(dbBlock, GifFrame.class);
            if (gf != null) {
                gf.resize(destinationWidth, destinationHeight, interpolationMode);
            }
        }

        header.setWidth(destinationWidth);
        header.setHeight(destinationHeight);
    }

    /**
     * Scales all frames proportionally to the new image size.
     * 
     * @param destinationWidth  The new width of the image.
     * @param destinationHeight The new height of the image.
     * @param interpolationMode The interpolation mode used to resample the frame pixels.
     */

    public void scale(int destinationWidth, int destinationHeight, int interpolationMode) {
        verifyNotDisposed();
        // Frames are scaled by the ratio of new to current logical screen size. Going from 100 to
        // 200 wide gives 2.0, so a getX() of 30 becomes 60.
        double scaleX = ((double) destinationWidth) / getWidth();
        double scaleY = ((double) destinationHeight) / getHeight();

        Iterator iterator = CollectionIterators.getIterator(blocks);
        while (iterator.hasNext()) {
            DecodedBlock dbBlock = (DecodedBlock) iterator.next();
            GifFrame gf = (GifFrame) ClassUtil.castTo(dbBlock, GifFrame.class);
            if (gf != null) {
                // Adding 0.5 before truncation rounds non-negative values to the nearest integer:
                // 2.0 * 15.3 + 0.5 = 31.1, which becomes 31.
                gf.resize((int) (scaleX * gf.getX() + 0.5), (int) (scaleY * gf.getY() + 0.5), interpolationMode);
            }
        }

        header.setWidth(destinationWidth);
        header.setHeight(destinationHeight);
    }

    /**
     * Writes GIF blocks to the specified stream.
     * 
     * @param streamToWrite The stream to write blocks to.
     */
    public void writeTo(Stream streamToWrite) {
        verifyNotDisposed();
        // The wrapper is disposed in the finally block even if writing fails.
        SubStream sub = new SubStream(streamToWrite);
        try {
            // Output order is header, then the global palette, then the blocks, then the trailer.
            // This follows the GIF file layout.
            header.writeTo(sub);
            if (getPalette() != null) {
                BlockIo.writePalette(sub, getPalette());
            }

            // Start write entire image.
            Iterator iterator = CollectionIterators.getIterator(blocks);
            while (iterator.hasNext()) {
                DecodedBlock dbBlock = (DecodedBlock) iterator.next();
                try {
                    // Blocks may throw the checked IOException, which is rethrown unchecked
                    // because this method does not declare it.
                    dbBlock.writeTo(sub.getBaseStream());
                } catch (IOException ex) {
                    throw new IllegalStateException(ex.getMessage());
                }
            }

            if (writeTrailer) {
                // 0x3B is the GIF trailer byte that ends the data stream.
                sub.writeByte((byte) 0x3B);
            }

            //reset stream length after writing
            //value, more less, the same as end caret position
            //but for real streams may be useful
            sub.setLength(sub.getPosition());
        } finally {
            if (sub != null) {
                sub.dispose();
            }
        }

    }

    /**
     * Gets the pixel data for displaying this image.
     * 
     * @param rectangle The rectangle to read.
     * @param blitter   The blitter used to read pixels.
     */
    @Override
    protected void readPixelData(Rectangle2 rectangle, PixelBlitter blitter) {
        // Pixel access always goes through the active frame and fails when none is selected.
        if (activeFrame == null) {
            throw new GifException(
                    "Cannot load pixels as no active GIF frame exists. Select an active frame first.");
        } else {
            activeFrame.readPixels(rectangle.copy(), blitter);
        }
    }

    /**
     * Writes pixel data to the GIF image.
     * 
     * @param rectangle The rectangle to write.
     * @param pixels    The pixels to save into the GIF image.
     */
    @Override
    protected void writePixelData(Rectangle2 rectangle, Color[] pixels) {
        if (activeFrame == null) {
            throw new GifException(
                    "Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        } else {
            activeFrame.writePixels(rectangle.copy(), pixels);
        }
    }

    /**
     * Occurs when palette is changing.
     * 
     * @param oldPal    The old palette.
     * @param newPal    The new palette.
     */
    @Override
    protected void onPaletteChanging(Palette2 oldPal, Palette2 newPal) {
        if (newPal != null) {
            // A GIF color table holds 2^(n+1) entries with n in 0..7, so only powers of two from 2
            // to 256 can be stored.
            if (newPal.getCount() != 2 && newPal.getCount() != 4 && newPal.getCount() != 8
                    && newPal.getCount() != 16 && newPal.getCount() != 32
                    && newPal.getCount() != 64 && newPal.getCount() != 128
                    && newPal.getCount() != 256) {
                throw new GifException(
                        "The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }
        }

        super.onPaletteChanging(oldPal, newPal);
    }

    /**
     * Occurs when palette was changed.
     * 
     * @param oldPal    The old palette.
     * @param newPal    The new palette.
     */
    @Override
    protected void onPaletteChanged(Palette2 oldPal, Palette2 newPal) {
        // The header's global table flag follows palette presence, and a null palette clears it.
        header.setGlobalColorTable(newPal != null);
        if (newPal != null) {
            // Trying to do minimal as possible.
            header.setColorTableSize(newPal.getCount());
        }

        super.onPaletteChanged(oldPal, newPal);
    }

    /**
     * Performs steps after disposing the image was done.
     */
    @Override
    protected void afterDispose() {
        // Disposable blocks are disposed before the list is cleared, then the base class finishes.
        Iterator iterator = CollectionIterators.getIterator(blocks);
        while (iterator.hasNext()) {
            DecodedBlock dbBlock = (DecodedBlock) iterator.next();
            Disposable disposable = (Disposable) ClassUtil.castTo(dbBlock, Disposable.class);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        blocks.clear();
        super.afterDispose();
    }

}
