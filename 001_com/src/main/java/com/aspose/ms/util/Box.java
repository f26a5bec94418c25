package com.aspose.ms.util;

import com.aspose.ms.System.Copyable;

/**
 * Represents mutable box class for immutable boxes.
 *
 * @param <T> Type that represents value.
 */
public final class Box<T> extends Copyable<T> {
    private T value;

    /**
     * @param value Boxed value.
     */
    public Box(final T value) {
        this.value = value;
    }

    /**
     * Retrieves boxed value.
     *
     * @return Boxed value.
     */
    public final T getValue() {
        return value;
    }

    /**
     * Throws an {@link IllegalStateException} because this is
     * not a boxable class.
     *
     * @param that The boxable object.
     */
    @Override
    public final void CloneTo(final T that) {
        throw new IllegalStateException();
    }

    /**
     * Throws an {@link IllegalStateException} because this is
     * not a boxable class.
     */
    @Override
    public final T Clone() {
        throw new IllegalStateException();
    }

    /**
     * Box equality check.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Box)) {
            return false;
        }
        final Box<?> other = (Box<?>) obj;
        if (this.value == null) {
            if (other.value == null) {
                return true;
            } else {
                return false;
            }
        }
        return this.value.equals(other.value);
    }

    /**
     * The hash code is equals to its value hash code.
     */
    @Override
    public final int hashCode() {
        if (this.value != null) {
            return this.value.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Boxed value to string conversion.
     */
    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
