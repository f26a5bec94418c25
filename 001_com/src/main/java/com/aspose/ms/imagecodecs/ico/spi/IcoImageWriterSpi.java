/*
 * Describes an ImageIO writer provider for the ICO format: the constructor hands format names, the
 * suffix, both MIME types, the writer class name and the companion reader provider name to
 * ImageWriterSpi, with ImageOutputStream as the single output type. canEncodeImage screens image
 * layouts before ImageIO picks this provider, and createWriterInstance returns an IcoImageWriter
 * tied to this provider.
 */
package com.aspose.ms.imagecodecs.ico.spi;

import com.aspose.ms.imagecodecs.ico.IcoImageWriter;

import java.awt.image.DataBuffer;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

public class IcoImageWriterSpi extends ImageWriterSpi {
    private static String[] names = {"ico", "ICO"};
    private static String[] suffixes = {"ico"};
    private static String[] mimeTypes = {"image/vnd.microsoft.icon", "image/x-icon"};
    /**
     * Cached output class, set on first construction from the component type of an empty
     * ImageOutputStream array, which is ImageOutputStream.class.
     */
    static Class outputStreamClass;

    public IcoImageWriterSpi() {
        super("", "1.0", names, suffixes, mimeTypes, "com.aspose.ms.imagecodecs.ico.f",
            // output types
                new Class[]{outputStreamClass == null ? (outputStreamClass = new ImageOutputStream[0].getClass().getComponentType()) : outputStreamClass},
                new String[]{"com.aspose.ms.imagecodecs.ico.spi.IcoImageReaderSpi"}, // reader SPI names
                false, // supportsStandardStreamMetadataFormat
                null, null, // native stream metadata format name and class
                null, null, // extra stream metadata format names and classes
                false, // supportsStandardImageMetadataFormat
                null, null, // native image metadata format name and class
                null, null); // extra image metadata format names and classes
    }

    /**
     * Check the image
     */
    public boolean canEncodeImage(ImageTypeSpecifier type) {
        int dataType = type.getSampleModel().getDataType();
        // Accepts byte, unsigned short, short and int samples; float, double and undefined data
        // types are rejected.
        if (dataType < DataBuffer.TYPE_BYTE || dataType > DataBuffer.TYPE_INT) {
            return false;
        }
        SampleModel sampleModel = type.getSampleModel();
        int numBands = sampleModel.getNumBands();
        if (numBands != 1 && numBands != 3) {
            return false;
        }
        // A single band must be bytes, so one-band 16-bit gray returns false.
        if (numBands == 1 && dataType != DataBuffer.TYPE_BYTE) {
            return false;
        }
        // Three-band images wider than bytes pass only as packed pixels, such as RGB in one int
        // per pixel; three byte bands pass with any sample model.
        if (dataType > DataBuffer.TYPE_BYTE) {
            return sampleModel instanceof SinglePixelPackedSampleModel;
        }
        return true;
    }

    /**
     * Create the encoder
     */
    public ImageWriter createWriterInstance(Object extension) throws IOException {
        return new IcoImageWriter(this);
    }

    /**
     * Return the description
     */
    public String getDescription(Locale locale) {
        return "Aspose ICO Image Writer";
    }
}
