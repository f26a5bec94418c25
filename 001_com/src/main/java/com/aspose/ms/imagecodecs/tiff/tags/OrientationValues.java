/*
 * Package-private value table that gives the eight TIFF orientation names codes 1 to 8 in
 * declaration order, built after the superclass receives the enum and value classes.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class OrientationValues extends com.aspose.slides.arrays.ColorEnumBase
{
    OrientationValues(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addValue("TopLeft", (long)1);
        addValue("TopRight", (long)2);
        addValue("BottomRight", (long)3);
        addValue("BottomLeft", (long)4);
        addValue("LeftTop", (long)5);
        addValue("RightTop", (long)6);
        addValue("RightBottom", (long)7);
        addValue("LeftBottom", (long)8);
    }
}
