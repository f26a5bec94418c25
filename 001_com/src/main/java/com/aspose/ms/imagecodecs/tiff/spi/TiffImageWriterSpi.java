/*
 * Registers a TIFF writer with Java Image I/O under the same names, suffixes and MIME type as the
 * reader provider, naming that provider as its reader counterpart. It accepts only the imported
 * Stream type as output and claims every image type, so Image I/O offers it for any image.
 */
package com.aspose.ms.imagecodecs.tiff.spi;

import com.aspose.ms.imagecodecs.tiff.c;
import com.aspose.slides.streams.Stream;

import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;

public class TiffImageWriterSpi extends javax.imageio.spi.ImageWriterSpi
{
    private static final String[] formatNames = new String[] { "tif", "TIF", "tiff", "TIFF" };
    private static final String[] entensions = new String[] { "tif", "tiff" };
    private static final String[] mimeType = new String[] { "image/tiff" };
    private static final String writerCN = "com.aspose.ms.imagecodecs.tiff.c";
    private static final String[] readerSpiNames =
            { "com.aspose.ms.imagecodecs.tiff.spi.TiffImageReaderSpi" };

    // Lazily cached accepted input class
    static Class/* <? extends Stream> */ streamClass;

    @SuppressWarnings("unchecked")
    public TiffImageWriterSpi()
    {
        // In ImageWriterSpi this array is the output types, and as in the reader provider the
        // trailing arguments declare no metadata formats.
        super( "", "1.0", formatNames, entensions, mimeType, writerCN, new Class[] // accepted
                                                                                   // input types
                {
                        streamClass != null ?
                                streamClass :
                                ( streamClass = new Stream[ 0 ].getClass().getComponentType() ) },
                readerSpiNames, false, null, null, null, null, false, null, null, null,
                null );
    }

    @Override public boolean canEncodeImage( ImageTypeSpecifier imageTyoeSpecifier )
    {
        // Returns true for any specifier, so no image layout is rejected when a writer is chosen.
        return true;
    }

    @Override public ImageWriter createWriterInstance( Object arg0 ) throws IOException
    {
        // The extension argument is ignored, and the new writer is bound to this provider.
        return new c( this );
    }

    @Override public String getDescription( Locale locale )
    {
        return "Aspose TIFF Image Writer";
    }

}
