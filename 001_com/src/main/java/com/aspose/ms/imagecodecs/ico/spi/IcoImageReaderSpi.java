package com.aspose.ms.imagecodecs.ico.spi;

import com.aspose.ms.imagecodecs.ico.IcoImageReader;

import java.io.EOFException;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageReader;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * Service provider that lets ImageIO find the ICO reader by format name, suffix or MIME type, and
 * create it.
 */
public class IcoImageReaderSpi extends ImageReaderSpi {
    private static String[] names = {"ico", "ICO"};
    private static String[] suffixes = {"ico"};
    private static String[] mimeTypes = {"image/vnd.microsoft.icon", "image/x-icon"};
    /**
     * Class object for ImageInputStream, filled in on first construction and reused after that.
     */
    static Class inputStreamClass;

    public IcoImageReaderSpi() {
        // ImageInputStream is the only accepted input type, and the paired writer SPI is named so
        // ImageIO can match reader and writer.
        super("", "1.0", names, suffixes, mimeTypes, "com.aspose.ms.imagecodecs.ico.e",
            // input types
                new Class[]{inputStreamClass == null ? (inputStreamClass = new ImageInputStream[0].getClass().getComponentType()) : inputStreamClass},
                new String[]{"com.aspose.ms.imagecodecs.ico.spi.IcoImageWriterSpi"}, // writer SPI names
                false, // supportsStandardStreamMetadataFormat
                null, null, // native stream metadata format name and class
                null, null, // extra stream metadata format names and classes
                false, // supportsStandardImageMetadataFormat
                null, null, // native image metadata format name and class
                null, null); // extra image metadata format names and classes
    }

    /**
     * Check the stream
     */
    public boolean canDecodeInput(Object src) throws IOException {
        // Any other source type, such as a File or an InputStream, is rejected without being read.
        if (src instanceof ImageInputStream) {
            short r1, r2, r3;
            try {
                r1 = ((ImageInputStream) src).readShort();
                r2 = ((ImageInputStream) src).readShort();
                r3 = ((ImageInputStream) src).readShort();
            } catch (EOFException e) {
                return false;
            }
            // Accepts only a header whose first short is 0, whose second is 1 or 2, and whose
            // third (the image count) is positive.
            return r1 == 0 && (Short.reverseBytes(r2) == 1 || Short.reverseBytes(r2) == 2) && Short.reverseBytes(r3) > 0;
        }
        return false;
    }

    /**
     * Create the decoder
     */
    public ImageReader createReaderInstance(Object extension) throws IOException {
        // The extension object is ignored.
        return new IcoImageReader(this);
    }

    /**
     * Return the description
     */
    public String getDescription(Locale locale) {
        return "Aspose ICO Image Reader";
    }
}
