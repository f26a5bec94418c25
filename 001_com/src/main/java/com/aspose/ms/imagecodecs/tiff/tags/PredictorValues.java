/*
 * Package-private value table that gives the TIFF predictor name None the code 1 and Horizontal
 * the code 2.
 */
package com.aspose.ms.imagecodecs.tiff.tags;

final class PredictorValues extends com.aspose.slides.arrays.ColorEnumBase
{
    PredictorValues(java.lang.Class enumType, java.lang.Class valueType)
    {
        super(enumType, valueType);
        addValue("None", (long)1);
        addValue("Horizontal", (long)2);
    }
}
