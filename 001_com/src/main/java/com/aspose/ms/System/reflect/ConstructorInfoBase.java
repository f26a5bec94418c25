/*
 * Base for constructor metadata: it reports member type 1, leaves the reflected type unsupported,
 * and routes the one-argument invoke to invokeWithBinder with no flags, binder or culture.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.NotImplementedArrayException;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.Globalization.CultureData;

public abstract class ConstructorInfoBase extends MethodBase {
    /**
     * Names returned by ReflectedConstructor.getName; both fields are public and not final, so an
     * assignment changes every later name.
     */
    public static String ctorName  = ".ctor";
    public static String cctorName = ".cctor";

    protected ConstructorInfoBase() {
    }

    @Override
    public final int getMemberType() {
        return 1;
    }

    @Override
    public final TypeInfo getReflectedType() {
        throw new NotImplementedArrayException();
    }

    public final Object invoke( Object [] parameters) {
        return invokeWithBinder(0, null, parameters, null);
    }

    public abstract Object invokeWithBinder(int invokeAttr, Binder binder, Object [] parameters, CultureData culture);
}
