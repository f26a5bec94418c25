/*
 * Describes the BMP writer to the Image IO registry: the format names "bmp"/"BMP", the "bmp"
 * suffix and the "image/bmp" MIME type. It names the writer and the paired reader provider by
 * class name, and it accepts ImageOutputStream as the only output type. canEncodeImage filters
 * image layouts before a writer is made, and createWriterInstance then builds the writer bound to
 * this provider.
 */
package com.aspose.ms.imagecodecs.bmp.spi;

import com.aspose.ms.imagecodecs.bmp.BmpImageWriter;

import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

// Service provider for the BMP image writer.

public class BmpImageWriterSpi extends ImageWriterSpi
{
    private static String[] names = {"bmp", "BMP"};
    private static String[] suffixes = {"bmp"};
    private static String[] mimeTypes = {"image/bmp"};
    /**
     * Shared by all instances and filled on first construction with the component type of an
     * ImageOutputStream array, which is ImageOutputStream.class.
     */
    static Class outputType;

    public BmpImageWriterSpi()
    {
        // The trailing false and null arguments declare no standard, native or extra stream or
        // image metadata formats.
        super("",
                "1.0",
                names,
                suffixes,
                mimeTypes,
                "com.aspose.ms.imagecodecs.bmp.BmpImageWriter",
                new Class[]{outputType == null ? (outputType = (new ImageOutputStream[0]).getClass().getComponentType()) : outputType},
                new String[]{"com.aspose.ms.imagecodecs.bmp.spi.BmpImageReaderSpi"},
                false,
                null, null,
                null, null,
                false,
                null, null, null, null);
    }

    /**
     * For example, three INT bands in a SinglePixelPackedSampleModel pass, while one USHORT band
     * fails the single-band check.
     */
    public boolean canEncodeImage(ImageTypeSpecifier imageTypeSpecifier)
    {
        int dataTypeIndex = imageTypeSpecifier.getSampleModel().getDataType();
        if(dataTypeIndex < 0 || dataTypeIndex > 3) // Only BYTE, USHORT, SHORT and INT data types are accepted
            return false;

        SampleModel model = imageTypeSpecifier.getSampleModel();
        int numbands = model.getNumBands();
        if (numbands != 1 && numbands != 3) // Only one or three bands are accepted
            return false;
        if (numbands == 1 && dataTypeIndex != 0) // Single band data must be of byte type
            return false;
        if (dataTypeIndex > 0 && !(model instanceof SinglePixelPackedSampleModel)) // Non-byte data must use a single pixel packed sample model
            return false;
        return true;
    }

    public ImageWriter createWriterInstance(Object o) throws IOException
    {
        // The argument is ignored, and each call returns a new writer tied to this provider.
        return new BmpImageWriter(this);
    }

    public String getDescription(Locale locale)
    {
        return "Aspose BMP Image Writer";
    }
}
