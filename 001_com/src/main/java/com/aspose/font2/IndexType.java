/*
 * Holds the two index-kind codes as int constants. When the class loads, it registers their names
 * with the shared enum registry through IndexTypeInfo, with IndexType as the owner type and
 * Integer as the value type.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.EnumBase;

final class IndexType extends EnumBase {

    // 私有构造函数防止实例化
    private IndexType() {
        super();
    }

    // Static fields for class literals
    static Class ownerClass;
    static Class integerClass;

    static {
        // 注册枚举的名称和值
        Class ownerClass;
        if ((ownerClass = IndexType.ownerClass) == null) {
            Class<?> arrayClass = new IndexType[0].getClass();
            ownerClass = arrayClass.getComponentType();
            IndexType.ownerClass = ownerClass;
        }

        Class integerClass;
        if ((integerClass = IndexType.integerClass) == null) {
            Class<?> arrayClass = new Integer[0].getClass();
            integerClass = arrayClass.getComponentType();
            IndexType.integerClass = integerClass;
        }

        EnumBase.register(new IndexTypeInfo(ownerClass, integerClass));
    }

    /**
     * These numbers must match the values given to the names in IndexTypeInfo, which are 0 and 1.
     */
    public static final int ASCII_STRING_NAME = 0;
    public static final int INT32_INDEX = 1;
}
