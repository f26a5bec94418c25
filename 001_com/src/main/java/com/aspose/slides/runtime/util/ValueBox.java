package com.aspose.slides.runtime.util;

import com.aspose.slides.arrays.CloneableBase;

/**
 * {@code ValueBox<T>} derives from {@code CloneableBase<T>}; its {@code Clone()}
 * methods are not supported and throw {@link IllegalStateException}.
 * @param <T> The value type that can be boxed.
 */
public class ValueBox<T> extends CloneableBase<T> {

    /**
     *
     * @param value The boxed value.
     */
    public ValueBox(T value) {
        this.value = value;
    }

    /**
     *
     * @return The boxed value.
     */
    public T getValue() {
        return value;
    }

    /**
     * Both clone methods always throw, so a ValueBox cannot be copied this way.
     */
    public void CloneTo(T value) {
        throw new IllegalStateException();
    }

    public T Clone() {
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (other == null) {
            return false;
        }
        else if ((other instanceof ValueBox) == false) {
            return false;
        }

        ValueBox<?> o = (ValueBox<?>) other;

        if (value == null) {
            return (o.value == null);
        }

        return value.equals(o.value);
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, matching equals, where two null boxes are equal.
        return value != null ? value.hashCode() : 0;
    }

    public @Override String toString() {
        return String.valueOf(value);
    }

    private T value;
}
