/*
 * Lists TIFF compression scheme codes as int constants and, when the class is initialized,
 * registers a Compression table for them with EnumBase, using Integer as the value class. The
 * constructor is private, so the class only holds the constants and performs that registration.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

/**
 * TIFF compression codes. They are declared in numeric order, and the
 * codes from 32766 up sit far above the 1 to 7 range.
 */
public final class CompressionType extends EnumBase
{
    public final static int Uncompressed = 1;
    public final static int RLE = 2;
    public final static int Fax3 = 3;
    public final static int Fax4 = 4;
    public final static int LZW = 5;
    public final static int OldJpeg = 6;
    public final static int Jpeg = 7;
    public final static int NeXT = 32766;
    /**
     * From 32771 on, the codes exceed Short.MAX_VALUE (32767), so a signed Java short would make
     * them negative; int keeps them positive.
     */
    public final static int CCITTrleW = 32771;
    public final static int PackBits = 32773;
    public final static int ThunderScan = 32809;
    public final static int IT8CTPAD = 32895;
    public final static int IT8LW = 32896;
    public final static int IT8MP = 32897;
    public final static int IT8BL = 32898;
    public final static int PIXARFILM = 32908;
    public final static int PIXARLOG = 32909;
    public final static int Deflate = 32946;
    public final static int DCS = 32947;
    public final static int JBIG = 34661;
    public final static int SGILOG = 34676;
    public final static int SGILOG24 = 34677;
    public final static int Jpeg2000 = 34712;
    public final static int NIKON = 34713;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            // new CompressionType[0] is an empty CompressionType[], and getComponentType returns
            // CompressionType.class, the class being initialized.
            enumType = (enumClass) = (new CompressionType[0]).getClass().getComponentType();
        }
        else
        {
            enumType = enumClass;
        }
        if ((valueClass) == null)
        {
            // Integer.class is used because the constants are int; it is the boxed type of each
            // code.
            valueType = (valueClass) = (new Integer[0]).getClass().getComponentType();
        }
        else
        {
            valueType = valueClass;
        }
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.Compression(enumType, valueType));
    }

    private CompressionType()
    {}
}
