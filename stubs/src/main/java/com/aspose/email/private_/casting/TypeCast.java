/* Stand-in for com.aspose.email.private_.casting.TypeCast (outside email-engine internal):
   a cast that gives null when the value is of another type. */
package com.aspose.email.private_.casting;

public final class TypeCast {
    private TypeCast() {
    }

    public static <T> T as(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
