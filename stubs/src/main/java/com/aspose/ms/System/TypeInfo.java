/* Stand-in for com.aspose.ms.System.TypeInfo (outside runtime helper): the runtime type of a value, held
   as its Java class. */
package com.aspose.ms.System;

public class TypeInfo {
    private final Class<?> javaClass;

    protected TypeInfo(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> toClass() {
        return javaClass;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }

    /** Namespace-qualified name, e.g. "com.belvovio.viewer.License". */
    public String getFullName() {
        return javaClass.getName();
    }

    /** The simple name, e.g. "String". */
    public String getName() {
        return javaClass.getSimpleName();
    }

    public boolean matches(TypeInfo other) {
        return equals(other);
    }

    public boolean isSameType(TypeInfo other) {
        return equals(other);
    }

    /** Same runtime type. */
    public boolean isEquivalentTo(TypeInfo other) {
        return equals(other);
    }

    public boolean isAssignableFrom(TypeInfo c) {
        return c != null && javaClass.isAssignableFrom(c.javaClass);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TypeInfo && ((TypeInfo) obj).javaClass == javaClass;
    }

    @Override
    public int hashCode() {
        return javaClass.hashCode();
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
