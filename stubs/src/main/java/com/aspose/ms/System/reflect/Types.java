/* Stand-in for com.aspose.ms.System.reflect.Types (outside runtime helper): the TypeInfo of a Java class. */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.TypeInfo;

public final class Types {
    private Types() {
    }

    public static TypeInfo typeOf(Class<?> c) {
        return TypeHelper.getType(c);
    }
}
