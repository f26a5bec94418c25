/*
 * Carries a read-only reference to one frame of a TiffImage, so the writer can detect when an
 * image still equals that frame and reuse it. The tree-based IIOMetadata methods carry no data:
 * getAsTree yields null and mergeTree always throws.
 */
package com.aspose.ms.tiff.reader;

import com.aspose.ms.tiff.TiffFrame;
import com.aspose.ms.tiff.TiffImage;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

final class TiffImageMetadata extends IIOMetadata {
    private TiffImage tiff;
    private int frameIndex = -1;

    private TiffImageMetadata() {
    }

    TiffImageMetadata(TiffImage tiff, int frameIndex) {
        this.tiff = tiff;
        this.frameIndex = frameIndex;
    }

    public static TiffImageMetadata create() {
        return new TiffImageMetadata();
    }

    public final TiffImage getTiff() {
        return tiff;
    }

    public final TiffFrame getFrame() {
        // Needs a tiff and a frame index inside its frames; instances from create, or after reset,
        // hold neither.
        return tiff.getFrames()[frameIndex];
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public final void mergeTree(String formatName, Node root)
            throws IIOInvalidTreeException {
        throw new IllegalStateException("Metadata is readonly");
    }

    @Override
    public final void reset() {
        tiff = null;
        frameIndex = -1;
    }
}
