/*
 * Declares the TIFF photometric interpretation codes as int constants and, at class
 * initialization, registers a PhotometricValues table with EnumBase, typed by this class and
 * Integer.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

import com.aspose.slides.arrays.EnumBase;

public final class PhotometricFlag extends EnumBase
{
    public final static int MinIsWhite = 0;
    public final static int MinIsBlack = 1;
    public final static int RGB = 2;
    public final static int Palette = 3;
    public final static int Mask = 4;
    public final static int Separated = 5;
    public final static int YCBCR = 6;
    /**
     * Code 7 is not defined, so CIELab follows YCBCR (6) with 8.
     */
    public final static int CIELab = 8;
    public final static int ICCLab = 9;
    public final static int ITULab = 10;
    /**
     * The two log-encoded codes, 32844 and 32845, sit far above the rest.
     */
    public final static int LOGL = 32844;
    public final static int LogLuv = 32845;
    static java.lang.Class enumClass;
    static java.lang.Class valueClass;
    static 
    {
        java.lang.Class enumType;
        java.lang.Class valueType;
        if ((enumClass) == null)
        {
            enumType = (enumClass) = (new PhotometricFlag[0]).getClass().getComponentType();
        }
        else
        {
            enumType = enumClass;
        }
        if ((valueClass) == null)
        {
            valueType = (valueClass) = (new Integer[0]).getClass().getComponentType();
        }
        else
        {
            valueType = valueClass;
        }
        // PhotometricValues lists exactly the same twelve numbers, with the names capitalized
        // differently, such as Rgb for RGB.
        com.aspose.slides.arrays.EnumBase.register(new com.aspose.ms.imagecodecs.tiff.tags.PhotometricValues(enumType, valueType));
    }

    private PhotometricFlag()
    {}
}
