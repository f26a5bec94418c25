package com.aspose.ms.System.reflect;

import com.aspose.ms.System.TypeInfo;

/**
 The abstract class whose implementations discover the characteristics of, and
 provide access to, methods.
 */
public abstract class MethodInfoBase extends MethodBase {
    /**
	 Initializes a new instance of the <see cref="T:System.Reflection.MethodInfo" /> class.
	 <p />
	 */
    protected MethodInfoBase() {
    }

    /**
	 @return System.Reflection.MemberTypes.Method.
	 */
    public final int getMemberType() {
        return 8;
    }

    /**
	 Returns the return type of this method.
	 <p />
	 @return The default implementation returns null.
	 */
    public TypeInfo getReturnType() {
        // ReflectedMethod overrides this to read the type from its lazily built return parameter.
        return null;
    }

    /**
	 Returns the ParameterInfo object for the return type of this method.
	 <p />
	 @return The default implementation throws an UnsupportedOperationException.
	 */
    public ParameterInfo getReturnParameter() {
        // Subclasses that expose a return parameter must override this; the base version always
        // throws.
        throw new UnsupportedOperationException();
    }
}
