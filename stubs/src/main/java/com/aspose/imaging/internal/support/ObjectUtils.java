/* Stand-in for com.aspose.imaging.internal.support.ObjectUtils (outside engine helper): the runtime type of a value. */
package com.aspose.imaging.internal.support;

import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.reflect.TypeHelper;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static TypeInfo getType(Object obj) {
        return TypeHelper.getType(obj.getClass());
    }
}
