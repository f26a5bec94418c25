/* Part of the stand-ins for the image readers of com.aspose.ms.imageio.* (outside runtime helpers): an
   ImageReader that hands every call on to the javax.imageio plug-in registered for a format name (TwelveMonkeys supplies BMP, ICO
   and TIFF, the JDK JPEG). */
package com.aspose.ms.imageio;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;

public abstract class PluginImageReader extends ImageReader {
    private final ImageReader plugin;

    protected PluginImageReader(String formatName) {
        super(null);
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(formatName);
        if (!readers.hasNext()) {
            throw new UnsupportedOperationException("No image reader for " + formatName);
        }
        this.plugin = readers.next();
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        // The superclass was given no provider, so the JDK's ImageReader.setInput accepts only an
        // ImageInputStream here and throws IllegalArgumentException for any other input, such as a
        // File, that a provider's input types could have allowed.
        super.setInput(input, seekForwardOnly, ignoreMetadata);
        plugin.setInput(input, seekForwardOnly, ignoreMetadata);
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        return plugin.getNumImages(allowSearch);
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        return plugin.getWidth(imageIndex);
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        return plugin.getHeight(imageIndex);
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        return plugin.getImageTypes(imageIndex);
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return plugin.getStreamMetadata();
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        return plugin.getImageMetadata(imageIndex);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        return plugin.read(imageIndex, param);
    }

    @Override
    public void dispose() {
        plugin.dispose();
    }
}
