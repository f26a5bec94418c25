/*
 * Adds parameters, modifiers and invocation to a member; isSpecialName reads bit 2048 of
 * getModifiers, which ReflectedMethod sets for accessor-style names.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.Globalization.CultureData;

import java.lang.reflect.Type;

public abstract class MethodBase extends MemberInfo {
    public abstract ParameterInfo[] getParameters();
    abstract        Type[]          getGenericParameterTypes();
    abstract        Type            getGenericReturnType();
                    /**
                     * Package-level hook for the parameter array; ReflectedConstructor and
                     * ReflectedMethod override it to return their cached array without copying.
                     */
                    ParameterInfo[] parameterInfos() { return getParameters(); }
    public abstract int             getModifiers();
    public abstract Object          invoke(Object obj, int invokeAttr, Binder binder, Object [] parameters, CultureData culture);

    protected  MethodBase() {
    }

    /**
     * Default flag value 1; DefaultBinder's tie-break tests bit 2 of this value.
     */
    public int getFlags() {
        return 1;
    }

    public final boolean isSpecialName() {
        if ((getModifiers() & 2048) != 0) {
            return true;
        }

        return false;
    }
}
