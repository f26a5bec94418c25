/*
 * Registers a TIFF reader with Java Image I/O under the tif and tiff names, suffixes and MIME
 * type. It accepts either an ImageInputStream or the imported Stream type as input and names its
 * writer counterpart by class name. canDecodeInput checks the first four bytes for a TIFF
 * byte-order mark and magic number, and createReaderInstance builds a reader bound to this
 * provider.
 */
package com.aspose.ms.imagecodecs.tiff.spi;

import com.aspose.slides.streams.Stream;

import java.io.EOFException;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class TiffImageReaderSpi extends javax.imageio.spi.ImageReaderSpi
{

    static private final String[] formatNames = { "tif", "TIF", "tiff", "TIFF" };
    static private final String[] entensions = { "tif", "tiff" };
    static private final String[] mimeType = { "image/tiff" };
    static private final String readerCN = "com.aspose.ms.imagecodecs.tiff.b";

    static private final String[] writerSpiNames =
            { "com.aspose.ms.imagecodecs.tiff.spi.TiffImageWriterSpi" };

    // Lazily cached accepted input classes
    static Class/* <? extends ImageInputStream> */ inputStreamClass;
    static Class/* <? extends Stream> */ streamClass;

    @SuppressWarnings("unchecked")
    public TiffImageReaderSpi()
    {
        // The arguments follow ImageReaderSpi's order: vendor, version, names, suffixes, MIME
        // types, reader class name, input types and writer SPI names. The ten trailing arguments
        // declare no standard or native stream or image metadata formats. The ternaries fill the
        // static class caches on the first construction.
        super( "", "1.0", formatNames, entensions, mimeType, readerCN,
                // accepted input types
                new Class[] { inputStreamClass != null ?
                        inputStreamClass :
                        ( inputStreamClass = new ImageInputStream[ 0 ].getClass().getComponentType() ),
                        streamClass != null ?
                                streamClass :
                                ( streamClass = new Stream[ 0 ].getClass().getComponentType() ) },
                writerSpiNames, false, null, null, null, null, false, null, null, null,
                null );
    }

    @Override public boolean canDecodeInput( Object source ) throws IOException
    {
        if ( source instanceof ImageInputStream )
        {
            ImageInputStream stream = (ImageInputStream) source;

            byte[] header = new byte[ 4 ];

            // mark/reset puts the caller's position back, so probing consumes nothing. Inputs
            // shorter than four bytes are not TIFF.
            stream.mark();
            try
            {
                stream.readFully( header );
            }
            catch ( EOFException e )
            {
                stream.reset();
                return false;
            }
            stream.reset();

            // Example: the bytes 'I', 'I', 42, 0 pass, while a PNG or JPEG start fails at the
            // first byte.
            return isTiffHeader( header );
        }
        else if ( source instanceof Stream )
        {
            Stream stream = (Stream) source;
            // The stream is rewound to 0 before the read and left at 0 afterwards, so the probe
            // always reads the start of the stream whatever the caller's position was.
            stream.setPosition( 0 );

            byte[] header = new byte[ 4 ];

            stream.read( header, 0, header.length );
            stream.setPosition( 0 );

            return isTiffHeader( header );
        }

        return false;
    }

    private boolean isTiffHeader( byte[] header )
    {
        // Accepts "II" followed by 42, 0 (little-endian) or "MM" followed by 0, 42 (big-endian):
        // the value 42 stored in the byte order named by the first two bytes.
        return ( ( header[ 0 ] == 'I' && header[ 1 ] == 'I' && header[ 2 ] == 42 && header[ 3 ] == 0 )
                || ( header[ 0 ] == 'M' && header[ 1 ] == 'M' && header[ 2 ] == 0 && header[ 3 ] == 42 ) );
    }

    @Override public ImageReader createReaderInstance( Object arg0 ) throws IOException
    {
        // The extension argument is ignored.
        return new com.aspose.ms.imagecodecs.tiff.b( this );
    }

    @Override public String getDescription( Locale locale )
    {
        // The same text is returned for every locale.
        return "Aspose TIFF image reader";
    }

}
