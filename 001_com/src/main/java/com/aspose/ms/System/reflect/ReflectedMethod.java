/*
 * Wraps a Java method as method metadata. The constructor maps Java modifiers and accessor-style
 * name prefixes into an attribute bit set returned by getModifiers. Parameter and return
 * descriptions are built lazily through ParameterInfo and cached, and getParameters hands out
 * copies. invoke checks the argument count and calls the method reflectively, wrapping any failure
 * in TargetInvocationException.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.Globalization.CultureData;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 Simple implementation of MethodInfo backed by a java.lang.reflect.Method.
 */
final class ReflectedMethod extends MethodInfoBase {
    final Method method;
    private int slot;
    /**
     * Bit set: 6 for public, 1 for private, 4 for protected, 16 for static, 2048 for names
     * starting with get_, set_, add_ or remove_.
     */
    private int attributes;
    private ParameterInfo[] parameterInfos;
    /**
     * Cached by getReturnParameter; null until first requested.
     */
    private ParameterInfo returnParameter;
    boolean isGetter;
    boolean isSetter;
    private boolean isAdder;
    private boolean isRemover;

    /**
     * Example: a public static method named get_Count yields 6 | 16 | 2048 = 2070, and
     * isSpecialName then returns true.
     */
    ReflectedMethod(Method method, int slot) {
        this.isRemover = false;
        this.method = method;
        this.slot = slot;
        int modifiers = method.getModifiers();
        int think = 0;
        // think is still 0 at this point, so the assignment equals an OR.
        if (Modifier.isPublic(modifiers)) {
            think = 6;
        }
        if (Modifier.isPrivate(modifiers)) {
            think |= 1;
        }
        if (Modifier.isProtected(modifiers)) {
            think |= 4;
        }
        if (Modifier.isStatic(modifiers)) {
            think |= 16;
        }
        // Accessor names mark the method as special
        String name = method.getName();
        boolean special;
        // Names shorter than five characters skip the prefix checks and keep all four accessor
        // flags false; get_X is the shortest name that can qualify.
        if (name.length() >= 5) {
            isGetter = StringHelper.startsWith(name, "get_");
            isSetter = StringHelper.startsWith(name, "set_");
            isAdder = StringHelper.startsWith(name, "add_");
            isRemover = StringHelper.startsWith(name, "remove_");
            special = isGetter || isSetter || isAdder || isRemover;
        } else {
            special = false;
        }
        if (special) {
            think |= 2048;
        }
        this.attributes = think;
    }

    public final int getSlot() {
        return this.slot;
    }

    public final int getModifiers() {
        return attributes;
    }

    final Type[] getGenericParameterTypes() {
        return method.getGenericParameterTypes();
    }

    final Type getGenericReturnType() {
        return method.getGenericReturnType();
    }

    final ParameterInfo[] parameterInfos() {
        loadParameterInfos();
        return parameterInfos;
    }

    public final ParameterInfo[] getParameters() {
        loadParameterInfos();
        if (parameterInfos.length == 0) {
            return parameterInfos;
        }
        ParameterInfo result[] = new ParameterInfo[parameterInfos.length];
        ManagedArray.copyRange(ManagedArray.wrapArray(parameterInfos), 0, ManagedArray.wrapArray(result), 0, parameterInfos.length);
        return result;
    }


    private ParameterInfo[] loadParameterInfos() {
        if (parameterInfos == null) {
            parameterInfos = ParameterInfo.createParameters(this);
        }
        return parameterInfos;
    }

    /**
     * Instance methods need a non-null obj, while Method.invoke ignores it for static methods. A
     * null or empty parameter array passes null to Method.invoke.
     */
    public final Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureData culture) {
        int numArguments = method.getParameterTypes().length;
        int actualArguments = parameters != null ? parameters.length : 0;
        if (numArguments != actualArguments) {
            throw new TargetParameterCountException("parameters do not match signature");
        } else if (actualArguments <= 0) {
            return invokeMethod(obj, null);
        } else {
            Object arguments[] = parameters;
            Object newObj = invokeMethod(obj, arguments);
            System.arraycopy(arguments, 0, parameters, 0, actualArguments);
            return newObj;
        }
    }

    /**
     * Catches every exception, including the InvocationTargetException that carries an exception
     * from the method body, and wraps it with its message.
     */
    private Object invokeMethod(Object obj, Object[] parameters) {
        try {
            return method.invoke(obj, parameters);
        } catch (Exception ex) {
            throw new TargetInvocationException(ex.getMessage(), ex);
        }
    }

    @Override
    public final TypeInfo getDeclaringType() {
        return TypeResolver.getType(method.getDeclaringClass());
    }

    @Override
    public final String getName() {
        return method.getName();
    }

    /**
     * No reflected type is tracked, so this is always null.
     */
    @Override
    public final TypeInfo getReflectedType() {
        return null;
    }

    /**
     * Resolved from the generic return type's raw class, so a method returning List<String>
     * reports List.
     */
    @Override
    public final TypeInfo getReturnType() {
        return getReturnParameter().parameterType;
    }

    /**
     * Filled once through a one-slot array that fillParameters writes into.
     */
    @Override
    public final ParameterInfo getReturnParameter() {
        if (returnParameter == null) {
            ParameterInfo[] temp = new ParameterInfo[]{null};
            ParameterInfo.fillParameters(this, temp, true);
            returnParameter = temp[0];
        }
        return returnParameter;
    }

    /**
     * @return Returns the flags associated with a method.
     */
    @Override
    public final int getFlags() {
        // Keeps MethodBase's value 1, so bit 2 used by DefaultBinder's tie-break is clear for
        // reflected methods.
        return super.getFlags();
    }

    /**
     * Annotations come straight from the wrapped Java method.
     */
    public final java.lang.annotation.Annotation[] getCustomAttributes() {
        return method.getAnnotations();
    }
}
