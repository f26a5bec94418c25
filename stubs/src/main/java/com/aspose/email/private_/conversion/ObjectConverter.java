/* Stand-in for com.aspose.email.private_.conversion.ObjectConverter (outside email-engine internal):
   the cast helpers its callers use; cast throws on a wrong type, the others (convert included: its
   callers test the result for null) give null. */
package com.aspose.email.private_.conversion;

public final class ObjectConverter {
    private ObjectConverter() {
    }

    /** The value as type, or null when it is not one. */
    public static <T> T convert(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    /** Casts value to type; null stays null, a value of another type throws ClassCastException. */
    public static <T> T cast(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (!type.isInstance(value)) {
            throw new ClassCastException(value.getClass().getName() + " cannot be cast to " + type.getName());
        }
        return type.cast(value);
    }

    /** The value as type, or null when it is not one. */
    public static <T> T castOrNull(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T tryCast(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static <T> T as(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static <T> T asType(Object value, Class<T> type) {
        return castOrNull(value, type);
    }
}
