/* Part of the stand-ins for the image writers of com.aspose.ms.imageio.* (outside runtime helpers): an
   ImageWriter that hands every call on to the javax.imageio plug-in registered for a format name. */
package com.aspose.ms.imageio;

import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;

public abstract class PluginImageWriter extends ImageWriter {
    private final ImageWriter plugin;

    protected PluginImageWriter(String formatName) {
        super(null);
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(formatName);
        if (!writers.hasNext()) {
            throw new UnsupportedOperationException("No image writer for " + formatName);
        }
        this.plugin = writers.next();
    }

    @Override
    public void setOutput(Object output) {
        // The superclass was given no provider, so the JDK's ImageWriter.setOutput accepts only an
        // ImageOutputStream here and throws IllegalArgumentException for any other output that a
        // provider's output types could have allowed.
        super.setOutput(output);
        plugin.setOutput(output);
    }

    @Override
    public ImageWriteParam getDefaultWriteParam() {
        return plugin.getDefaultWriteParam();
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return plugin.getDefaultStreamMetadata(param);
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return plugin.getDefaultImageMetadata(imageType, param);
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return plugin.convertStreamMetadata(inData, param);
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return plugin.convertImageMetadata(inData, imageType, param);
    }

    @Override
    public boolean canWriteSequence() {
        return plugin.canWriteSequence();
    }

    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        plugin.prepareWriteSequence(streamMetadata);
    }

    @Override
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        plugin.writeToSequence(image, param);
    }

    @Override
    public void endWriteSequence() throws IOException {
        plugin.endWriteSequence();
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        plugin.write(streamMetadata, image, param);
    }

    @Override
    public void dispose() {
        plugin.dispose();
    }
}
