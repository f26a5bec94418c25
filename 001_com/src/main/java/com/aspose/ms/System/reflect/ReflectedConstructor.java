/*
 * Wraps a Java constructor as constructor metadata. Both invoke paths check the argument count,
 * validate the arguments with TypeMatcher, create the instance and copy the arguments back into
 * the caller's array. Parameter descriptions are built once on first request and handed out as
 * copies. The declaring type comes from TypeResolver and annotations straight from the
 * constructor.
 */
package com.aspose.ms.System.reflect;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.InvalidTargetException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.reflection.match.TypeMatcher;
import com.aspose.ms.System.Globalization.CultureData;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

/**
 Constructor metadata backed by a java.lang.reflect.Constructor.
 <p />
 */
final class ReflectedConstructor extends ConstructorInfoBase {
    private final Constructor constructor;
    /**
     * Stored as supplied and only returned by getSlot.
     */
    private final int slot;
    private ParameterInfo[] parameterInfos;

    ReflectedConstructor( Constructor constructor, int slot) {
        this.constructor = constructor;
        this.slot = slot;
    }

    public final int getSlot() {
        return slot;
    }

    public final String getName() {
        // The static flag selects the type initializer name
        return ((getModifiers() & 0x10) != 0) ? cctorName : ctorName;
    }

    public final TypeInfo getDeclaringType() {
        return TypeResolver.getType(constructor.getDeclaringClass());
    }

    /**
     * A constructor has no target instance, so any non-null obj is rejected before the arguments
     * are examined.
     */
    public final Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureData culture) {
        if (obj != null) {
            throw new InvalidTargetException();
        }
        int numArguments = constructor.getParameterTypes().length;
        // A null parameter array counts as zero arguments, so it matches only a parameterless
        // constructor.
        int actualArguments = parameters != null ? parameters.length : 0;
        if (numArguments != actualArguments) {
            throw new TargetParameterCountException("parameters do not match signature");
        } else if (actualArguments <= 0) {
            return createInstance(null);
        } else {
            Object arguments[] = checkArguments(parameters, constructor);
            Object newObj = createInstance(arguments);
            System.arraycopy(arguments, 0, parameters, 0, actualArguments);
            return newObj;
        }
    }

    /**
     * Same checks as invoke minus the target test; for a parameterless constructor the caller's
     * array, null or empty, goes straight to newInstance.
     */
    public final Object invokeWithBinder(int invokeAttr, Binder binder, Object[] parameters, CultureData culture) {
        int numArguments = constructor.getParameterTypes().length;
        int actualArguments = parameters != null ? parameters.length : 0;
        if (numArguments != actualArguments) {
            throw new TargetParameterCountException("parameters do not match signature");
        } else if (actualArguments <= 0) {
            return createInstance(parameters);
        } else {
            Object arguments[] = checkArguments(parameters, constructor);
            Object newObj = createInstance(arguments);
            System.arraycopy(arguments, 0, parameters, 0, actualArguments);
            return newObj;
        }
    }

    /**
     * Returns the array it was given when TypeMatcher accepts it; a rejected argument list raises
     * ArgumentException2 before any instance is created.
     */
    private static Object[] checkArguments(Object[] arguments, Constructor constructor) {
        if( !TypeMatcher.matchesArguments(constructor, arguments)) {
            throw new ArgumentException2();
        } else {
            return arguments;
        }
    }

    /**
     * Every failure from newInstance, whether access, instantiation or an exception thrown by the
     * constructor body, is rethrown as TargetInvocationException wrapping the original.
     */
    private Object createInstance(Object[] arguments) {
        try {
            return constructor.newInstance(arguments);
        } catch( Exception exception) {
            throw new TargetInvocationException(exception);
        }
    }

    /**
     * Modifiers are fixed at 0 here, so the static bit tested by getName is clear and the name
     * resolves to ctorName.
     */
    public final int getModifiers() {
        return 0;
    }

    final Type[] getGenericParameterTypes() {
        return constructor.getGenericParameterTypes();
    }

    final Type getGenericReturnType() {
        return null;
    }

    /**
     * Built on first call and cached; later calls return the same array.
     */
    @Override
    final ParameterInfo[] parameterInfos() {
        if( parameterInfos == null) {
            parameterInfos = ParameterInfo.createParameters( this);
        }
        return parameterInfos;
    }

    /**
     * Non-empty lists are handed out as a new array, so a caller writing into it cannot change the
     * cached descriptions; an empty array is returned as is since it has no slots to change.
     */
    public final ParameterInfo[] getParameters() {
        ParameterInfo result[] = parameterInfos();
        if( result.length == 0) {
            return result;
        } else {
            ParameterInfo myCopy[] = new ParameterInfo[result.length];
            ManagedArray.copyRange(ManagedArray.wrapArray(result), 0, ManagedArray.wrapArray(myCopy), 0, result.length);
            return myCopy;
        }
    }

    public final Annotation[] getCustomAttributes() {
        return constructor.getAnnotations();
    }
}
