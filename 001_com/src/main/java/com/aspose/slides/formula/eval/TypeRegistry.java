package com.aspose.slides.formula.eval;

import com.aspose.slides.arrays.EnumBase;

/**
 * Only KIND_0 to KIND_6 are defined, as the consecutive ints 0 to 6.
 */
public final class TypeRegistry extends EnumBase
{
    // Registers the constants below with the enum lookup, backed by Integer values.
    static {
        EnumBase.register(new TypeRegistryValues(TypeRegistry.class, Integer.class));
    }

    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;

    /**
     * The private constructor keeps this class constants-only.
     */
    private TypeRegistry()
    {
    }
}
