package com.aspose.ms.System;

/**
 * Base class for all types having copy constructor and clone methods
 * 
 * @param T
 *            return type of clone method
 */
public abstract class Copyable<T> {
    /**
     * Clones the content of this instance to another existing object.
     */
    public abstract void CloneTo(T target);

    /**
     * Returns a cloned copy of this instance.
     */
    public abstract T Clone();
}
