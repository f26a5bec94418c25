/* Stand-in for com.aspose.ms.System.reflection.TypeResolver (outside runtime helper): the TypeInfo of a Java class. */
package com.aspose.ms.System.reflection;

import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.reflect.TypeHelper;

public final class TypeResolver {
    private TypeResolver() {
    }

    public static TypeInfo fromClass(Class<?> c) {
        return TypeHelper.getType(c);
    }

}
