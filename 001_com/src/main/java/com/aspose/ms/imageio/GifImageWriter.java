/*
 * Exposes a GIF encoder through the javax.imageio writer API, handing BufferedImages to a shared
 * helper that encodes them to the output stream. A single write encodes one image immediately. A
 * sequence collects images between prepareWriteSequence and endWriteSequence and encodes them
 * together, after which the collected list is dropped. Metadata is not supported, and every
 * metadata method returns null.
 */
package com.aspose.ms.imageio;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

public final class GifImageWriter extends ImageWriter {

    /**
     * True only between prepareWriteSequence and endWriteSequence or reset; writeToSequence
     * refuses images otherwise.
     */
    private boolean sequenceStarted = false;
    private List<BufferedImage> sequenceImages;


    public GifImageWriter(ImageWriterSpi originatingProvider) {
        super(null);
    }

    @Override
    public final void setOutput(Object output) {
        // The output stream is set to little-endian for GIF fields; null clears the output and any
        // other type that is not an ImageOutputStream is rejected.
        if (output instanceof ImageOutputStream) {
            ((ImageOutputStream) output).setByteOrder(ByteOrder.LITTLE_ENDIAN);
        } else if (output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
        super.setOutput(output);
    }

    @Override
    public final IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        // Not supported.
        return null;
    }

    @Override
    public final IIOMetadata getDefaultImageMetadata(final ImageTypeSpecifier imageType,
                                                     final ImageWriteParam param) {
        // Not supported
        return null;
    }

    @Override
    public final IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        // Not supported
        return null;
    }

    @Override
    public final IIOMetadata convertImageMetadata(final IIOMetadata inData,
                                                  final ImageTypeSpecifier imageType,
                                                  final ImageWriteParam param) {
        // Not supported
        return null;
    }

    @Override
    public final boolean canWriteSequence() {
        return true;
    }

    @Override
    public final void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        // Output is checked here because images are only written in endWriteSequence.
        if (this.getOutput() == null) {
            throw new IllegalStateException("Output is not set.");
        }
        sequenceStarted = true;
        sequenceImages = new ArrayList<>();
    }

    @Override
    public final void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        if (null == image) {
            throw new IllegalArgumentException("image == null!");
        }
        if (sequenceStarted) {
            // The image is only stored, and nothing is written until endWriteSequence; a rendered
            // image that is not a BufferedImage fails the cast.
            sequenceImages.add((BufferedImage) image.getRenderedImage());
        } else {
            throw new IllegalStateException("prepareWriteSequence() was not invoked!");
        }
    }

    @Override
    public final void endWriteSequence() throws IOException {
        // The whole sequence is encoded in one call with null per-image arrays, then the stream is
        // flushed and the sequence state cleared.
        com.aspose.ms.util.NumberParser
                .writeImages(sequenceImages, null, null, (ImageOutputStream) this.output);
        ((ImageOutputStream) this.output).flush();
        sequenceStarted = false;
        sequenceImages = null;
    }

    @Override
    public final void reset() {
        sequenceStarted = false;
        sequenceImages = null;
        super.reset();
    }

    @Override
    public final void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        BufferedImage bufferedImage = (BufferedImage) image.getRenderedImage();
        ArrayList<BufferedImage> bufferedImages = new ArrayList<>(1);
        bufferedImages.add(bufferedImage);
        // One image goes out with one-element per-image arrays holding -1 and false; stream
        // metadata and the write parameter are not used.
        com.aspose.ms.util.NumberParser
                .writeImages(bufferedImages, new int[]{-1}, new boolean[]{false}, (ImageOutputStream) this.getOutput());
        ((ImageOutputStream) this.output).flush();
    }
}
