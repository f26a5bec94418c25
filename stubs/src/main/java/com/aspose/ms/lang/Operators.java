/* Stand-in for com.aspose.ms.lang.Operators (outside runtime helper): C# operators in Java: "as" and "is"
   casts, unboxing, typeof, and the truncating conversion to int. */
package com.aspose.ms.lang;

import com.aspose.ms.System.InvalidCastException;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.reflect.TypeHelper;

public final class Operators {
    private Operators() {
    }

    /** The object cast to the class, or null when it is not an instance of it. */
    @SuppressWarnings("unchecked")
    public static <T> T as(Object obj, Class<T> c) {
        return c.isInstance(obj) ? (T) obj : null;
    }

    public static boolean is(Object obj, Class<?> c) {
        return c.isInstance(obj);
    }

    /** The boxed value as the class; a null or a value of another class fails as a cast would. */
    @SuppressWarnings("unchecked")
    public static <T> T unboxing(Object obj, Class<T> c) {
        if (obj != null && !c.isInstance(obj)) {
            throw new InvalidCastException("Specified cast is not valid.");
        }
        return (T) obj;
    }

    public static TypeInfo typeOf(Class<?> c) {
        return TypeHelper.getType(c);
    }

    /** (int) of a number; the type code of the source (9 Int32, 11 Int64, 13 Single, 14 Double) needs no other handling. */
    public static int castToInt32(double value, int sourceTypeCode) {
        return (int) value;
    }

    public static int castToInt32(Object value, int sourceTypeCode) {
        if (value instanceof Number) {
            Number n = (Number) value;
            return (value instanceof Double || value instanceof Float) ? (int) n.doubleValue() : (int) n.longValue();
        }
        if (value instanceof Character) {
            return (Character) value;
        }
        throw new InvalidCastException("Specified cast is not valid.");
    }
}
