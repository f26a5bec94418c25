/*
 * Exposes a GIF decoder through the javax.imageio reader API by decoding every frame of the input
 * stream at once into a list of BufferedImage. All size, type and read queries are answered from
 * that list. Decoding is lazy: the first query after setInput triggers ensureLoaded, and setting
 * new input clears the cache so the next query decodes again. Metadata is not provided.
 */
package com.aspose.ms.imageio;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public final class GifImageReader extends ImageReader {

    /**
     * Set once readImages has filled images, and reset by every setInput.
     */
    private boolean loaded = false;

    private List<BufferedImage> images = new ArrayList<>();

    public GifImageReader(ImageReaderSpi spi) {
        super(null);
    }

    private void ensureLoaded() throws IOException {
        if (!loaded) {
            if (input == null) {
                throw new IllegalArgumentException("input == null");
            }

            // Reading starts wherever the stream currently is, and the cast relies on setInput
            // accepting only an ImageInputStream.
            ImageInputStream iis = (ImageInputStream) this.input;
            images = com.aspose.ms.util.NumberParser.readImages(iis);
            loaded = true;
        }
    }

    @Override
    public final void setInput(Object input) {
        // GIF multi-byte fields are little-endian, so the byte order is fixed here before the
        // stream is stored; any other input type, null included, is rejected.
        if (input instanceof ImageInputStream) {
            ((ImageInputStream) input).setByteOrder(ByteOrder.LITTLE_ENDIAN);
            super.setInput(input);
        } else {
            throw new IllegalArgumentException("Incorrect input type!");
        }
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        // ImageReader.setInput(Object) delegates to this overload, so every new input also drops
        // the decoded images.
        super.setInput(input, seekForwardOnly, ignoreMetadata);
        loaded = false;
        images = new ArrayList<>();
    }

    @Override
    public final int getNumImages(boolean allowSearch) throws IOException {
        ensureLoaded();
        return images.size();
    }

    @Override
    public final int getWidth(int i) throws IOException {
        ensureLoaded();
        checkIndex(i);
        return images.get(i).getWidth();
    }

    private void checkIndex(int i) {
        if (i < 0 || i >= images.size()) {
            throw new IllegalArgumentException("index was out of range");
        }
    }

    @Override
    public final int getHeight(int i) throws IOException {
        ensureLoaded();
        checkIndex(i);
        return images.get(i).getHeight();
    }

    @Override
    public final Iterator<ImageTypeSpecifier> getImageTypes(int i) throws IOException {
        ensureLoaded();
        checkIndex(i);
        BufferedImage bufferedImage = images.get(i);
        List<ImageTypeSpecifier> mediumList = new ArrayList<>();
        // Only one type is offered: the color and sample model of the already decoded image.
        mediumList.add(new ImageTypeSpecifier(bufferedImage.getColorModel(), bufferedImage.getSampleModel()));
        return mediumList.iterator();
    }

    @Override
    public final IIOMetadata getStreamMetadata() throws IOException {
        // Not supported
        return null;
    }

    @Override
    public final IIOMetadata getImageMetadata(int i) throws IOException {
        // Not supported
        return null;
    }

    @Override
    public final BufferedImage read(int i, ImageReadParam imageReadParam) throws IOException {
        ensureLoaded();
        // A negative index and an index past the end throw different exception types; the read
        // parameter is ignored and the cached image object is returned.
        if (i < 0) {
            throw new IllegalArgumentException("index was out of range");
        } else if (i >= images.size()) {
            throw new IndexOutOfBoundsException("index was out of range");
        } else {
            return images.get(i);
        }
    }
}
