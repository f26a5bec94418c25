/* Stand-in for com.aspose.email.private_.cast.SafeCast (outside email-engine internal):
   a cast that gives null when the value is of another type. */
package com.aspose.email.private_.cast;

public final class SafeCast {
    private SafeCast() {
    }

    public static <T> T as(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
