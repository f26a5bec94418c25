/*
 * Defines five int constants, 0 through 4, and on class initialization registers with EnumBase a
 * ComponentTypeEntry that pairs this class's Class object with Integer's; the private constructor
 * keeps instances from being made elsewhere.
 */
package com.aspose.slides;

final class ComponentTypeRegistry extends com.aspose.slides.arrays.EnumBase
{
    static Class enumClass;
    static Class valueClass;

    private ComponentTypeRegistry()
    {
    }

    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    static
    {
        // Registers this type together with its Integer value type
        ComponentTypeRegistry.enumClass = ComponentTypeRegistry.enumClass != null ? ComponentTypeRegistry.enumClass : new ComponentTypeRegistry[0].getClass().getComponentType();
        ComponentTypeRegistry.valueClass = ComponentTypeRegistry.valueClass != null ? ComponentTypeRegistry.valueClass : new Integer[0].getClass().getComponentType();
        com.aspose.slides.arrays.EnumBase.register(new ComponentTypeEntry(ComponentTypeRegistry.enumClass, ComponentTypeRegistry.valueClass));
    }
}
