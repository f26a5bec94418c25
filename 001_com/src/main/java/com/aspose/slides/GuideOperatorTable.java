/*
 * Maps each guide operator name to its code, from MultiplyDivide 0 to Value 16, matching the
 * constants of GuideOperatorKind one to one. The enum and value classes are handed to
 * ColorEnumBase.
 */
package com.aspose.slides;

final class GuideOperatorTable extends com.aspose.slides.arrays.ColorEnumBase
{
    GuideOperatorTable(Class enumClass, Class valueClass)
    {
        super(enumClass, valueClass);
        addValue("MultiplyDivide", 0);
        addValue("AddSubtract", 1);
        addValue("AddDivide", 2);
        addValue("IfElse", 3);
        addValue("Absolute", 4);
        addValue("ArcTan", 5);
        addValue("CosineArcTan", 6);
        addValue("Cosine", 7);
        addValue("MaximumValue", 8);
        addValue("MinimumValue", 9);
        addValue("Modulo", 10);
        addValue("PinTo", 11);
        addValue("SineArcTan", 12);
        addValue("Sine", 13);
        addValue("SquareRoot", 14);
        addValue("Tangent", 15);
        addValue("Value", 16);
    }
}
