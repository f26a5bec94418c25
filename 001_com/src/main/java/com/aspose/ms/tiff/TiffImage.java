/*
 * Holds the frames of one image and sends size queries and pixel reads and writes to whichever
 * frame is currently active. Frames join the image through setFrames, which sets each frame's
 * parent field to this image, and setActiveFrame accepts only such frames or null. Width, height,
 * pixel loading and pixel storing all go through requireActiveFrame, so a frame must be selected
 * first or these calls throw IllegalStateException. Releasing resources disposes the source stream
 * and every frame, then empties the list and clears the active frame.
 */
package com.aspose.ms.tiff;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.codec.OffsetStream;
import com.aspose.ms.codec.PixelConsumer;
import com.aspose.ms.codec.PixelLoader;
import com.aspose.ms.codec.Rectangle2;

import java.awt.Color;
import java.util.Iterator;

public final class TiffImage extends PixelLoader {

    /**
     * Frames in the order they were added; setFrames appends to this list instead of replacing it,
     * so a second call keeps the earlier frames.
     */
    private final com.aspose.ms.System.collections.generic.List<TiffFrame> frames = new com.aspose.ms.System.collections.generic.List<TiffFrame>();
    private OffsetStream source;
    private int byteOrder = 0x4949; // "II" - little endian
    private TiffFrame activeFrame;

    TiffImage() {
    }

    public TiffImage(OffsetStream source) {
        this.source = source;
    }

    public final int getByteOrder() {
        checkNotDisposed();

        return byteOrder;
    }

    public final void setByteOrder(int value) {
        checkNotDisposed();

        byteOrder = value;
    }

    /**
     * Shared guard for the size and pixel overrides: returns the selected frame, or throws when
     * none is selected, including after releaseResources has cleared it.
     */
    private TiffFrame requireActiveFrame() {
        checkNotDisposed();

        TiffFrame frame = activeFrame;
        if (frame == null) {
            throw new IllegalStateException("There is no active frame selected.");
        }
        return frame;
    }

    public final void setActiveFrame(TiffFrame frame) {
        checkNotDisposed();

        if (frame != null) {
            TiffFrame candidate = frame;
            // Ownership is checked by reference on the parent field, so a frame that never went
            // through setFrames still has a null parent and is rejected here.
            if (candidate.parent != this) {
                throw new IllegalStateException("The active frame cannot be set as it belongs to another image.");
            }
        }
        activeFrame = frame;
    }

    public final TiffFrame[] getFrames() {
        checkNotDisposed();

        // The frames are copied into a freshly allocated array, so reordering or nulling entries
        // of the returned array leaves the frame list unchanged.
        TiffFrame[] result = new TiffFrame[frames.getCount()];
        frames.copyTo(ManagedArray.wrapArray((Object) result), 0);
        return result;
    }

    @Override
    public final int getHeight() {
        checkNotDisposed();

        return requireActiveFrame().getHeight();
    }

    @Override
    public final int getWidth() {
        checkNotDisposed();

        return requireActiveFrame().getWidth();
    }

    public final void setFrames(TiffFrame[] value) {
        checkNotDisposed();

        if (value == null) {
            throw new ArgumentNullException("Frames parameter is null");
        }
        // Every element is validated before any is added, so a bad element leaves the list
        // untouched; only frames whose parent is null or already this image pass.
        for (int i = 0; i < value.length; i++) {
            if (value[i] == null) {
                throw new ArgumentNullException("Frame is null or not TiffFrame type");
            } else if ((value[i]).parent != this && (value[i]).parent != null) {
                throw new IllegalStateException("Frame belongs to other image");
            }
        }
        for (TiffFrame frame : value) {
            frame.parent = this;
            frames.add(frame);
        }
    }

    @Override
    protected final void releaseResources() {
        checkNotDisposed();

        OffsetStream stream = source;
        if (stream != null) {
            source.dispose();
        }
        // Each frame is disposed before the list is cleared, so no frame is dropped from the list
        // while still undisposed.
        for (Iterator<TiffFrame> iterator = frames.iterator(); iterator.hasNext(); ) {
            TiffFrame frame;
            frame = iterator.next();
            frame.dispose();
        }
        frames.clear();
        activeFrame = null;

        super.releaseResources();
    }

    @Override
    protected final void loadPixelsInternal(Rectangle2 rect, PixelConsumer consumer) {
        checkNotDisposed();

        // The frame receives a copy of the rectangle rather than the caller's instance.
        requireActiveFrame().loadPixelsAsync(rect.copy(), consumer);
    }

    @Override
    protected final void storePixelsInternal(Rectangle2 rect, Color[] colors) {
        checkNotDisposed();

        requireActiveFrame().writePixels(rect.copy(), colors);
    }
}
