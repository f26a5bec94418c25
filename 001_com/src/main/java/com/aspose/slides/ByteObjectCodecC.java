/*
 * Declares five byte codes, 0 to 4, and registers a ByteObjectCodecCNameTable for this class and
 * Byte with EnumBase when the class loads.
 */
package com.aspose.slides;

final class ByteObjectCodecC extends com.aspose.slides.arrays.EnumBase
{
    public static final byte CODE_ZERO = 0;

    public static final byte CODE_ONE = 1;

    public static final byte CODE_TWO = 2;

    public static final byte CODE_THREE = 3;

    public static final byte CODE_FOUR = 4;

    static
    {
        register(new ByteObjectCodecCNameTable(ByteObjectCodecC.class, Byte.class));
    }

    /**
     * Private, so the class is only used through its constants.
     */
    private ByteObjectCodecC()
    {
    }
}
