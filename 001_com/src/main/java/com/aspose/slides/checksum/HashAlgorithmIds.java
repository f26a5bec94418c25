/*
 * Integer IDs for the CRC parameter sets that CrcEngine.configure switches on. When the class
 * loads, its static block fetches the class objects of this type and of Integer. It then registers
 * a HashAlgorithmIdsEnumDescriptor built from them with the Enum base class.
 */
package com.aspose.slides.checksum;

public final class HashAlgorithmIds extends com.aspose.slides.ms.System.Enum
{
    private HashAlgorithmIds()
    {
    }

    /**
     * These values must match the case labels in CrcEngine.configure. Any value that matches none
     * of them gets CRC-32 there.
     */
    public static final int ALGORITHM_CRC16 = 0;
    public static final int ALGORITHM_CRC32 = 1;
    public static final int ALGORITHM_CRC16_CCITT = 2;
    public static final int ALGORITHM_CRC16_CCITT_REFLECTED = 3;

    static java.lang.Class elementClassEnum;
    static java.lang.Class elementClassInteger;
    static
    {
        // Both static fields start null, so each lookup runs exactly once, during class
        // initialization.
        java.lang.Class eleClsint0 = elementClassEnum;
        if (eleClsint0 == null)
        {
            eleClsint0 = new HashAlgorithmIds[0].getClass().getComponentType();
            elementClassEnum = eleClsint0;
        }
        java.lang.Class eleClsint1 = elementClassInteger;
        if (eleClsint1 == null)
        {
            eleClsint1 = new Integer[0].getClass().getComponentType();
            elementClassInteger = eleClsint1;
        }
        com.aspose.slides.ms.System.Enum.register(new HashAlgorithmIdsEnumDescriptor(eleClsint0, eleClsint1));
    }
}
