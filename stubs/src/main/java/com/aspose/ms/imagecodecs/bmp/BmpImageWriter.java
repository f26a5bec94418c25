/* Stand-in for com.aspose.ms.imagecodecs.bmp.BmpImageWriter (image codec internal): the ImageIO
   writer that spi.BmpImageWriterSpi creates and ImageCodec uses for BMP; it writes 32-bit BMP with the package's own BmpWriter.
   The static members hand events on to the writer's listeners. */
package com.aspose.ms.imagecodecs.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.nio.ByteOrder;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

public class BmpImageWriter extends javax.imageio.ImageWriter {

    public BmpImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    public ImageWriteParam getDefaultWriteParam() {
        return new BmpWriteParam(getLocale());
    }

    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output == null) {
            throw new IllegalStateException("Output not set");
        }
        RenderedImage source = image.getRenderedImage();
        BufferedImage argb;
        if (source instanceof BufferedImage && ((BufferedImage) source).getType() == BufferedImage.TYPE_INT_ARGB) {
            argb = (BufferedImage) source;
        } else {
            // BmpWriter writes blue, green, red and alpha from the alpha raster, so the image is drawn into ARGB first
            argb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
            argb.createGraphics().drawRenderedImage(source, null);
        }
        ImageOutputStream stream = (ImageOutputStream) output;
        stream.setByteOrder(ByteOrder.LITTLE_ENDIAN);
        processImageStarted(0);
        BmpWriter.writeBmp(argb, 96, 96, stream);
        stream.flush();
        processImageComplete();
    }

    static void updateProgress(BmpImageWriter writer, float percentageDone) {
        writer.processImageProgress(percentageDone);
    }

    static void reportWarning(BmpImageWriter writer, int imageIndex, String warning) {
        writer.processWarningOccurred(imageIndex, warning);
    }
}
