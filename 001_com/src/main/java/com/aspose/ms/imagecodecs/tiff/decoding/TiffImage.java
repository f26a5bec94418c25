/*
 * Represents a multi-frame TIFF image as an ordered list of TiffFrame objects, each tied to this
 * image through its parent link. One active frame answers size, bit-depth, and pixel reads and
 * writes, so it must be set before those members are used. applyState writes the header and then
 * every frame's IFD in list order, using the stored byte order. Disposal releases the backing
 * stream and every frame.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.PixelImage;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.SubStream;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.decoding.io.StreamFactory;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.compat.platform.base.shared.common.lang.boxing.CollectionIterators;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.util.ClassUtil;

import java.awt.Color;
import java.util.Iterator;

public class TiffImage extends PixelImage {
    /**
     * Frames in read and write order; the parent of each is this image.
     */
    private final List<TiffFrame> frames = new List();
    /**
     * Backing data passed in by the reader; it is disposed in afterDispose and stays null for
     * images built from a frame.
     */
    private SubStream stream;
    /**
     * Byte-order marker written by writeHeader; it stays 18761 ("II") unless the reader or the
     * frame constructor changes it.
     */
    private int byteOrder = 18761;
    /**
     * Null until setActiveFrame receives a frame; getActiveFrame throws while it is null.
     */
    private TiffFrame activeFrame;

    /**
     * Leaves stream null and the frame list empty.
     */
    TiffImage() {
    }

    public TiffImage(SubStream stream) {
        this.stream = stream;
    }

    /**
     * Attaches the frame first, because setActiveFrame accepts only a frame whose parent is this
     * image; the byte order is taken from the frame's options.
     */
    public TiffImage(TiffFrame frame) {
        if (frame == null) {
            throw new ArgumentNullException2("frame");
        } else {
            this.attachFrame(frame);
            this.byteOrder = frame.getOptions().getByteOrder();
            this.setActiveFrame(frame);
        }
    }

    public int getByteOrder() {
        this.checkNotDisposed();
        return this.byteOrder;
    }

    public void setByteOrder(int byteOrder) {
        this.checkNotDisposed();
        this.byteOrder = byteOrder;
    }

    public int getBitsPerPixel() {
        this.checkNotDisposed();
        return this.getActiveFrame().getBitsPerPixel();
    }

    public TiffFrame getActiveFrame() {
        this.checkNotDisposed();
        if (this.activeFrame == null) {
            throw new IllegalStateException("There is no active frame selected.");
        } else {
            return this.activeFrame;
        }
    }

    /**
     * Null clears the selection. Any other frame must already be attached, which is why load adds
     * frames before activating the first one.
     */
    public void setActiveFrame(TiffFrame frame) {
        this.checkNotDisposed();
        if (frame != null && frame.getParent() != this) {
            throw new IllegalStateException("The active frame cannot be set as it belongs to another image.");
        } else {
            this.activeFrame = frame;
        }
    }

    /**
     * Returns a new array, so changing it does not alter the frame list.
     */
    public TiffFrame[] getFrames() {
        this.checkNotDisposed();
        TiffFrame[] result = new TiffFrame[this.frames.size()];
        this.frames.copyTo(AbstractArray.wrap(result), 0);
        return result;
    }

    /**
     * Taken from the active frame; scaleFrames uses getX and getY as the current width and height.
     */
    public int getY() {
        this.checkNotDisposed();
        return this.getActiveFrame().getY();
    }

    public int getX() {
        this.checkNotDisposed();
        return this.getActiveFrame().getX();
    }

    /**
     * Needs an active frame; the disposed check happens inside getActiveFrame.
     */
    public void setBitsPerPixel(int bitsPerPixel) {
        this.getActiveFrame().setBitsPerPixel(bitsPerPixel);
    }

    /**
     * Iterates the array from getFrames and gives every frame the same value.
     */
    public void setBitsPerSampleOnAllFrames(int bitsPerPixel) {
        TiffFrame[] allFrames;
        int count = (allFrames = this.getFrames()).length;

        for(int i = 0; i < count; ++i) {
            TiffFrame frame = allFrames[i];
            frame.setBitsPerPixel(bitsPerPixel);
        }

    }

    /**
     * Accepts a frame with no parent or one already parented here. A frame already parented here
     * is appended again and then appears twice in the list.
     */
    public void attachFrame(TiffFrame frame) {
        this.checkNotDisposed();
        if (frame.getParent() != null && frame.getParent() != this) {
            throw new IllegalStateException("Frame belongs to other image");
        } else {
            frame.setParent(this);
            this.frames.addItem(frame);
        }
    }

    /**
     * Each frame is copied with copyFrame before attaching, so the other image's frames keep their
     * parent; items that are not TiffFrame are skipped.
     */
    public void appendFramesFrom(TiffImage other) {
        int count = other.frames.size();

        for(int i = 0; i < count; ++i) {
            Object item = other.frames.get_Item(i);
            TiffFrame frame = (TiffFrame)ClassUtil.safeCast(item, TiffFrame.class);
            if (frame != null) {
                this.attachFrame(TiffFrame.copyFrame(frame));
            }
        }

    }

    /**
     * Validates every entry before attaching any, so a null or foreign frame throws and leaves the
     * list unchanged; an empty array changes nothing.
     */
    public void addFrames(TiffFrame[] newFrames) {
        this.checkNotDisposed();
        if (newFrames == null) {
            throw new ArgumentNullException2("Frames parameter is null");
        } else {
            for(int i = 0; i < newFrames.length; ++i) {
                if (newFrames[i] == null) {
                    throw new ArgumentNullException2("Frame is null or not TiffFrame type");
                }

                if (newFrames[i].getParent() != this && newFrames[i].getParent() != null) {
                    throw new IllegalStateException("Frame belongs to other image");
                }
            }

            TiffFrame[] source;
            int count = (source = newFrames).length;

            for(int i = 0; i < count; ++i) {
                TiffFrame frame = source[i];
                frame.setParent(this);
                this.frames.addItem(frame);
            }

        }
    }

    /**
     * The index must satisfy 0 <= index < size. With three frames, index 3 is refused, and an
     * empty image refuses any insert. A frame with no parent or with this parent is accepted.
     */
    public void insertFrame(int index, TiffFrame frame) {
        this.checkNotDisposed();
        if (frame == null) {
            throw new ArgumentNullException2("Frame Is NULL");
        } else if (frame.getParent() != this && frame.getParent() != null) {
            throw new IllegalStateException("Frame belongs to other image");
        } else if (this.frames.size() > index && index >= 0) {
            frame.setParent(this);
            this.frames.insertItem(index, frame);
        } else {
            throw new IllegalArgumentException("Invalid index or Frame is null");
        }
    }

    /**
     * Checks run in order: index range, then the active frame, then the count. Neither the active
     * frame nor the only remaining frame can be removed, and the removed frame keeps its parent
     * link.
     */
    public TiffFrame removeFrameAt(int index) {
        this.checkNotDisposed();
        if (index >= 0 && index < this.frames.size()) {
            TiffFrame frame = this.frames.get_Item(index);
            if (this.getActiveFrame() == frame) {
                throw new IllegalStateException("Unable to remove current frame");
            } else if (this.frames.size() > 1) {
                this.frames.removeAt(index);
                return frame;
            } else {
                throw new IllegalStateException("Unable to remove last frame");
            }
        } else {
            throw new IllegalArgumentException("Invalid index");
        }
    }

    /**
     * Same rules as removeFrameAt, except that the frame must already belong to this image and is
     * removed with removeItem.
     */
    public void removeFrame(TiffFrame frame) {
        this.checkNotDisposed();
        if (frame == null) {
            throw new ArgumentNullException2("frame");
        } else if (frame.getParent() != this) {
            throw new ArgumentOutOfRangeException3("frame", "The frame does not belong to the current TIFF image.");
        } else if (this.getActiveFrame() == frame) {
            throw new IllegalStateException("Unable to remove current frame");
        } else if (this.frames.size() > 1) {
            this.frames.removeItem(frame);
        } else {
            throw new IllegalStateException("Unable to remove last frame");
        }
    }

    /**
     * Gives every frame the same new size, unlike scaleFrames.
     */
    public void resize(int width, int height, int mode) {
        this.checkNotDisposed();
        Iterator iterator = CollectionIterators.iteratorOf(this.frames);

        while(iterator.hasNext()) {
            TiffFrame frame = (TiffFrame)iterator.next();
            frame.resize(width, height, mode);
        }

    }

    // Resizes every frame proportionally to the active frame's new size.
    public void scaleFrames(int width, int height, int mode) {
        // Scale factors come from the active frame. For example, an active frame of 100x50 resized
        // to 200x100 gives factors 2 and 2, so a 30x20 frame becomes 60x40. Adding 0.5 before
        // truncation rounds positive results to the nearest pixel.
        double scaleX = (double)width / (double)this.getX();
        double scaleY = (double)height / (double)this.getY();
        Iterator iterator = CollectionIterators.iteratorOf(this.frames);

        while(iterator.hasNext()) {
            TiffFrame frame = (TiffFrame)iterator.next();
            frame.resize((int)(scaleX * (double)frame.getX() + 0.5D), (int)(scaleY * (double)frame.getY() + 0.5D), mode);
        }

    }

    /**
     * Writes the whole file to output in the stored byte order.
     */
    public void applyState(Stream output) {
        this.checkNotDisposed();
        ByteOrderStream tiffStream = StreamFactory.create(output, this.byteOrder);
        this.writeFile(tiffStream);
    }

    /**
     * Disposes the backing stream first, then every frame, and empties the list before the base
     * class finishes disposal.
     */
    protected void afterDispose() {
        this.checkNotDisposed();
        if (this.stream != null) {
            this.stream.dispose();
        }

        Iterator iterator = CollectionIterators.iteratorOf(this.frames);

        while(iterator.hasNext()) {
            TiffFrame frame = (TiffFrame)iterator.next();
            frame.dispose();
        }

        this.frames.clear();
        super.afterDispose();
    }

    /**
     * Only the active frame supplies pixels; other frames are not read.
     */
    protected void readPixelData(Rectangle2 bounds, PixelBlitter blitter) {
        this.checkNotDisposed();
        this.getActiveFrame().fetchPixels(bounds.copy(), blitter);
    }

    /**
     * Writes go to the active frame only.
     */
    protected void writePixelData(Rectangle2 bounds, Color[] pixels) {
        this.checkNotDisposed();
        this.getActiveFrame().setPixels(bounds.copy(), pixels);
    }

    /**
     * Rewinds the output so the file starts at offset 0. The layout is the 4-byte header, then the
     * value 8 as the first IFD's offset, then each frame's IFD in list order. The flag passed to
     * writeIfd is true only for the final frame. With no frames, only these 8 bytes are written.
     */
    private void writeFile(ByteOrderStream output) {
        this.checkNotDisposed();
        output.getBaseStream().seek(0L, 0);
        this.writeHeader(output);
        // The first IFD follows the 8-byte header.
        output.writeUInt32(8L);

        for(int i = 0; i < this.frames.size(); ++i) {
            TiffFrame frame = this.frames.get_Item(i);
            TiffFrame.writeIfd(frame, output, i == this.frames.size() - 1, frame.getOptions());
        }

    }

    /**
     * Writes the marker and then 42 in the chosen order; these are the two values readHeader
     * checks.
     */
    private void writeHeader(ByteOrderStream output) {
        output.writeInt16((short)this.byteOrder);
        output.writeInt16((short)42);
    }
}
