/* Stand-in for com.aspose.ms.System.reflect.TypeInfos (outside runtime helper): the TypeInfo of a Java class. */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.TypeInfo;

public final class TypeInfos {
    private TypeInfos() {
    }

    public static TypeInfo of(Class<?> c) {
        return TypeHelper.getType(c);
    }
}
