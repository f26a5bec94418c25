/*
 * Abstract member description; the subclasses here fix getMemberType at 1 for constructors, 8 for
 * methods and 16 for properties.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.TypeInfo;

import java.lang.annotation.Annotation;

public abstract class MemberInfo {
    public abstract  String          getName();

    public abstract  TypeInfo        getDeclaringType();

    public abstract  TypeInfo        getReflectedType();

    public abstract  int             getMemberType();

    public abstract  Annotation[]    getCustomAttributes();
}
