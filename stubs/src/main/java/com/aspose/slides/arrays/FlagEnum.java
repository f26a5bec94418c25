/* Stand-in for com.aspose.slides.arrays.FlagEnum (outside runtime helper): the names and values of
   one class of bit-flag constants, listed like a ColorEnumBase (addFlag records one name for one bit value). */
package com.aspose.slides.arrays;

public class FlagEnum extends ColorEnumBase {
    public FlagEnum(Class<?> type, Class<?> underlyingType) {
        super(type, underlyingType);
    }

    protected final void addFlag(String name, long value) {
        addConstant(name, value);
    }
}
