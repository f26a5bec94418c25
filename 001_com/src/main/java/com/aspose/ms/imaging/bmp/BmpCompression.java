/*
 * Compression type names, where index i is the name of BMP compression code i.
 */
package com.aspose.ms.imaging.bmp;

final class BmpCompression {

    final static String[] compressionNames = {
            "BI_RGB",
            "BI_RLE8",
            "BI_RLE4",
            "BI_BITFIELDS",
            "BI_JPEG",
            "BI_PNG"
    };

}
