/* Stand-in for com.aspose.ms.System.reflect.TypeResolver (outside runtime helper): the TypeInfo of a Java class. */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.TypeInfo;

public final class TypeResolver {
    private TypeResolver() {
    }

    public static TypeInfo getType(Class<?> c) {
        return TypeHelper.getType(c);
    }

    public static TypeInfo resolve(Class<?> c) {
        return TypeHelper.getType(c);
    }
}
