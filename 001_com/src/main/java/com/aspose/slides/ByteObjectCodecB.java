/*
 * Declares four byte codes, 0 to 3, and registers a ByteObjectCodecBNameTable for this class and
 * Byte with EnumBase when the class loads.
 */
package com.aspose.slides;

final class ByteObjectCodecB extends com.aspose.slides.arrays.EnumBase
{
    public static final byte CODE_ZERO = 0;

    public static final byte CODE_ONE = 1;

    public static final byte CODE_TWO = 2;

    public static final byte CODE_THREE = 3;

    static
    {
        register(new ByteObjectCodecBNameTable(ByteObjectCodecB.class, Byte.class));
    }

    /**
     * Private, so the class is only used through its constants.
     */
    private ByteObjectCodecB()
    {
    }
}
