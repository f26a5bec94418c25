/*
 * Package-private integer constants for the BMP codec: the five compression codes, two runs of
 * plain sequential values, and the matching compression names. Each SUBTYPE_n and VARIANT_n equals
 * n.
 */
package com.aspose.ms.imagecodecs.bmp;

class BmpConstants {

    /**
     * Native BMP compression formats.
     */
    static final int COMPRESSION_RGB        = 0;
    static final int COMPRESSION_RLE8       = 1;
    static final int COMPRESSION_RLE4       = 2;
    static final int COMPRESSION_BITFIELDS  = 3;
    static final int COMPRESSION_JPEG       = 4;

    static final int SUBTYPE_0 = 0;
    static final int SUBTYPE_1 = 1;
    static final int SUBTYPE_2 = 2;
    static final int SUBTYPE_3 = 3;
    static final int SUBTYPE_4 = 4;
    static final int SUBTYPE_5 = 5;
    static final int SUBTYPE_6 = 6;
    static final int SUBTYPE_7 = 7;
    static final int SUBTYPE_8 = 8;
    static final int SUBTYPE_9 = 9;
    static final int SUBTYPE_10 = 10;
    static final int SUBTYPE_11 = 11;
    static final int SUBTYPE_12 = 12;
    static final int SUBTYPE_13 = 13;
    static final int SUBTYPE_14 = 14;
    static final int SUBTYPE_15 = 15;
    static final int SUBTYPE_16 = 16;
    static final int SUBTYPE_17 = 17;
    static final int SUBTYPE_18 = 18;

    static final int VARIANT_0 = 0;
    static final int VARIANT_1 = 1;
    static final int VARIANT_2 = 2;
    static final int VARIANT_3 = 3;
    static final int VARIANT_4 = 4;
    static final int VARIANT_5 = 5;

	/**
	 * Indexed by the compression codes, so COMPRESSION_NAMES[COMPRESSION_RLE8] is "BI_RLE8".
	 * "BI_PNG" sits at index 5, which has no int constant here. BmpWriteParam offers this whole
	 * array as its compression types.
	 */
	static final String[] COMPRESSION_NAMES = {
										"BI_RGB", "BI_RLE8", "BI_RLE4",
                                        "BI_BITFIELDS", "BI_JPEG", "BI_PNG"
											};

}
