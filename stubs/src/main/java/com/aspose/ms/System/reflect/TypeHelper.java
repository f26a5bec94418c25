/* Stand-in for com.aspose.ms.System.reflect.TypeHelper (outside runtime helper): the TypeInfo of a Java class. */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.TypeInfo;

public final class TypeHelper {
    private TypeHelper() {
    }

    public static TypeInfo getType(Class<?> c) {
        return new ClassType(c);
    }

    private static final class ClassType extends TypeInfo {
        ClassType(Class<?> c) {
            super(c);
        }
    }
}
