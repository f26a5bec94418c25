/* Stand-in for com.aspose.email.ms.java.Struct (outside email-engine internal): the base
   of the value-type classes of the email code; Clone makes a copy, CloneTo copies the fields into another one.
   Subclasses override both with their own field copies. */
package com.aspose.email.ms.java;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class Struct implements Cloneable {
    /** Copies this value's instance fields into target, which is of the same class. */
    public void CloneTo(Object target) {
        for (Class<?> c = getClass(); c != Struct.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(target, f.get(this));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new IllegalStateException("Cannot copy field " + f.getName(), e);
                }
            }
        }
    }

    /** A copy of this value. */
    public Object Clone() {
        return clone();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
