package com.aspose.ms.imagecodecs.tiff;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffFrame;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffImage;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

/// <summary>
/// Represents a image or thumbnail metadata. This class does not support the 'standard' metadata format.
///         Instead, the metadata structure is defined by the TIFF IFDs.
/// </summary>
class TiffPageMetadata extends IIOMetadata {
    private TiffImage directory;
    private int pageIndex = -1;

    private TiffPageMetadata() {
    }

    /**
     * getPage needs this constructor. An instance from create() has a null directory and page
     * index −1.
     */
    TiffPageMetadata(TiffImage directory, int pageIndex) {
        this.directory = directory;
        this.pageIndex = pageIndex;
    }

    public static TiffPageMetadata create() {
        return new TiffPageMetadata();
    }

    public TiffImage getDirectory() {
        return this.directory;
    }

    public TiffFrame getPage() {
        // pageIndex must be a valid index into the directory's frames.
        return this.directory.getFrames()[this.pageIndex];

    }

    /// <summary>
    /// Returns true because this metadata cannot be modified.
    /// </summary>
    /// <returns>true.</returns>
    @Override
    public boolean isReadOnly() {
        // mergeTree always throws, so this metadata cannot be edited.
        return true;
    }

    @Override
    public Node getAsTree(String s) {
        // No metadata tree format is provided; only the directory and page are carried.
        return null;
    }

    @Override
    public void mergeTree(String s, Node node) throws IIOInvalidTreeException {
        throw new IllegalStateException("Metadata is readonly");
    }

    @Override
    public void reset() {
        // This returns to the same empty state as create().
        this.directory = null;
        this.pageIndex = -1;
    }
}
