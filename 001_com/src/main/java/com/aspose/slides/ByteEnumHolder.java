/*
 * Declares four byte constants, 0 to 3. On class load it registers a ByteEnumType3 descriptor with
 * EnumBase, built from this class's Class object and from Byte's.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

final class ByteEnumHolder extends EnumBase
{
    public static final byte zeroValue = 0;
    public static final byte oneValue = 1;
    public static final byte twoValue = 2;
    public static final byte threeValue = 3;

    private ByteEnumHolder()
    {}

    // Registers the value descriptor of this enum, backed by Byte
    static
    {
        java.lang.Class enumTyp =
            (ByteEnumHolder.enumType != null)
                ? ByteEnumHolder.enumType
                : (enumType = ((java.lang.Object)new ByteEnumHolder[]{}).getClass().getComponentType());

        java.lang.Class valueTyp =
            (ByteEnumHolder.byteType != null)
                ? ByteEnumHolder.byteType
                : (byteType = ((java.lang.Object)new java.lang.Byte[]{}).getClass().getComponentType());
        
        EnumBase.register(new ByteEnumType3(enumTyp, valueTyp));
    }

    /**
     * Neither field has an initializer, so Java does not reset them after the static block above
     * assigns them; the block's null checks fill each cache only once.
     */
    static java.lang.Class enumType;
    static java.lang.Class byteType;
}
