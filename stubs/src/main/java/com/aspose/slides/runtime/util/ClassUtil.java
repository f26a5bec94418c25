/* Stand-in for com.aspose.slides.runtime.util.ClassUtil (outside runtime helper, not in the first commit): checked casts that
   give null when the object is not of the class (the callers test for null). */
package com.aspose.slides.runtime.util;

public final class ClassUtil {
    private ClassUtil() {
    }

    public static Object castTo(Object obj, Class<?> type) {
        return type.isInstance(obj) ? obj : null;
    }

    public static Object tryCast(Object obj, Class<?> type) {
        return type.isInstance(obj) ? obj : null;
    }
}
