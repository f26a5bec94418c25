/*
 * Package-private value table for TIFF sample formats: unsigned and signed integer, IEEE floating
 * point, void and the two complex forms, at codes 1 to 6.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class SampleFormatValues extends com.aspose.slides.arrays.ColorEnumBase
{
    SampleFormatValues(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addValue("Uint", (long)1);
        addValue("Int", (long)2);
        addValue("IeeeFp", (long)3);
        addValue("Void", (long)4);
        addValue("ComplexInt", (long)5);
        addValue("ComplexIeeeFp", (long)6);
    }
}
