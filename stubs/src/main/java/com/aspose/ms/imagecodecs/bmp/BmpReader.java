/* Stand-in for com.aspose.ms.imagecodecs.bmp.BmpReader (image codec internal): an ImageIO reader
   for BMP that decodes with the package's own BmpDecoder; the static members hand events on to the reader's listeners. */
package com.aspose.ms.imagecodecs.bmp;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class BmpReader extends javax.imageio.ImageReader {
    private BufferedImage image;

    public BmpReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    private BufferedImage decode(int imageIndex) throws IOException {
        if (imageIndex != 0) {
            throw new IndexOutOfBoundsException("imageIndex");
        }
        if (image == null) {
            if (input == null) {
                throw new IllegalStateException("Input not set");
            }
            ImageInputStream stream = (ImageInputStream) input;
            stream.setByteOrder(ByteOrder.LITTLE_ENDIAN);
            processImageStarted(0);
            image = BmpDecoder.readImage(stream, false);
            processImageComplete();
        }
        return image;
    }

    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        super.setInput(input, seekForwardOnly, ignoreMetadata);
        image = null;
    }

    public int getNumImages(boolean allowSearch) {
        return 1;
    }

    public int getWidth(int imageIndex) throws IOException {
        return decode(imageIndex).getWidth();
    }

    public int getHeight(int imageIndex) throws IOException {
        return decode(imageIndex).getHeight();
    }

    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        return Collections.singletonList(new ImageTypeSpecifier(decode(imageIndex))).iterator();
    }

    public IIOMetadata getStreamMetadata() {
        return null;
    }

    public IIOMetadata getImageMetadata(int imageIndex) {
        return null;
    }

    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        // The param is ignored and the whole decoded image is returned, whereas ImageIO readers
        // are expected to apply its source region, subsampling and destination settings.
        return decode(imageIndex);
    }

    static void completePass(BmpReader reader, BufferedImage theImage) {
        reader.processPassComplete(theImage);
    }

    static void startPass(BmpReader reader, BufferedImage theImage, int pass, int minPass, int maxPass, int minX, int minY,
            int periodX, int periodY, int[] bands) {
        reader.processPassStarted(theImage, pass, minPass, maxPass, minX, minY, periodX, periodY, bands);
    }

    static void updateImage(BmpReader reader, BufferedImage theImage, int minX, int minY, int width, int height, int periodX,
            int periodY, int[] bands) {
        reader.processImageUpdate(theImage, minX, minY, width, height, periodX, periodY, bands);
    }

    static void updateProgress(BmpReader reader, float percentageDone) {
        reader.processImageProgress(percentageDone);
    }

    static void reportWarning(BmpReader reader, String warning) {
        reader.processWarningOccurred(warning);
    }
}
