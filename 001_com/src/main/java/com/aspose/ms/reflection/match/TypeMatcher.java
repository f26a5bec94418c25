/*
 * Decides whether reflected constructors and methods fit given arguments or parameter types.
 * matchesArguments checks runtime argument values against a constructor's parameter types via
 * isAssignable. isAssignable accepts plain subclassing, boxing and unboxing, Java arrays paired
 * with ManagedArray, and widening between numeric primitives read from a lookup table.
 * matchesSignature and matchesMethod instead require every parameter type to match pairwise
 * through NumberParser.areEqual. Static maps built at class load translate between primitive and
 * boxed classes.
 */
package com.aspose.ms.reflection.match;

import com.aspose.ms.util.NumberParser;

import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.reflect.MethodInfoBase;
import com.aspose.ms.System.reflect.ParameterInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class TypeMatcher {
    /**
     * Rows are the argument's primitive code and columns the parameter's, in the order char, byte,
     * short, int, long, double, float given by primitiveCode. True means the argument widens to
     * the parameter: row int (3) allows int, long, double and float but not char, byte or short.
     */
    private static boolean[][] compatibilityTable = {
            { true, false, false, true, true, true, true },
            { false, true, true, true, true, true, true },
            { false, false, true, true, true, true, true },
            { false, false, false, true, true, true, true },
            { false, false, false, false, true, true, true },
            { false, false, false, false, false, true, false },
            { false, false, false, false, false, true, true }
    };

    /**
     * void maps to Void as well. boxedToPrimitive is the reverse of this map, filled by the loop
     * below.
     */
    private static final HashMap<Class, Class> primitiveToBoxed = new HashMap<Class, Class>();
    private static final HashMap<Class, Class> boxedToPrimitive = new HashMap<Class, Class>();

    static {
        primitiveToBoxed.put(byte.class, Byte.class);
        primitiveToBoxed.put(short.class, Short.class);
        primitiveToBoxed.put(int.class, Integer.class);
        primitiveToBoxed.put(long.class, Long.class);
        primitiveToBoxed.put(float.class, Float.class);
        primitiveToBoxed.put(double.class, Double.class);
        primitiveToBoxed.put(boolean.class, Boolean.class);
        primitiveToBoxed.put(char.class, Character.class);
        primitiveToBoxed.put(void.class, Void.class);

        for (Map.Entry item : primitiveToBoxed.entrySet()) {
            boxedToPrimitive.put((Class) item.getValue(), (Class) item.getKey());
        }
    }

    public static boolean matchesArguments(Constructor constructor, Object... arguments) {
        Class[] typeParams = constructor.getParameterTypes();
        if (arguments.length != typeParams.length) {
            return false;
        }

        for (int i = 0; i < arguments.length; i++) {
            // A null argument fits any reference parameter but never a primitive one.
            if (arguments[i] == null) {
                if (typeParams[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            if (!isAssignable(arguments[i].getClass(), typeParams[i])) {
                return false;
            }
        }

        return true;
    }

    public static boolean matchesSignature(MethodInfoBase methodInfo, TypeInfo... typeParams) {
        ParameterInfo[] methodParams = methodInfo.getParameters();
        if (typeParams.length != methodParams.length) {
            return false;
        }

        for (int i = 0; i < typeParams.length; i++) {
            if (!(NumberParser.areEqual(typeParams[i].toClass(), methodParams[i].parameterType.toClass()))) {
                return false;
            }
        }

        return true;
    }

    public static boolean matchesMethod(Method method, Class<?>... typeParams) {
        Class[] methodParams = method.getParameterTypes();
        if (typeParams.length != methodParams.length) {
            return false;
        }

        for (int i = 0; i < typeParams.length; i++) {
            if (!(NumberParser.areEqual(typeParams[i], methodParams[i]))) {
                return false;
            }
        }

        return true;
    }

    public static boolean isAssignable(Class<?> argumentType, Class<?> parameterType) {
        if (parameterType.isAssignableFrom(argumentType)) {
            return true;
        }

        if (argumentType.isPrimitive() && parameterType.isAssignableFrom(toBoxed(argumentType))) {
            return true;
        }

        // A primitive parameter is checked here against its exact boxed class. Other boxed numbers
        // reach the table below.
        if (parameterType.isPrimitive() && NumberParser.areEqual(argumentType, toBoxed(parameterType))) {
            return true;
        }

        // Java arrays and ManagedArray instances are treated as interchangeable in either
        // direction.
        if (((parameterType.isArray() && ManagedArray.class.isAssignableFrom(argumentType))
                || (argumentType.isArray() && ManagedArray.class.isAssignableFrom(parameterType)))) {
            return true;
        }

        boolean isAssignable = false;
        Class fstType = parameterType;
        Class sndType = argumentType;
        // A reference parameter that gets this far needs an identical class. Widening applies only
        // when the parameter is primitive.
        if (!fstType.isPrimitive()) {
            isAssignable = fstType.equals(sndType);
        } else {
            // A boxed argument is unboxed first. A class with no primitive form gives null and is
            // rejected.
            if (!sndType.isPrimitive()) {
                sndType = toPrimitive(sndType);
            }

            if (sndType == null) {
                isAssignable = false;
            } else {
                byte fstKey = primitiveCode(fstType);
                byte sndKey = primitiveCode(sndType);

                // Types without a code, such as boolean, are rejected here unless an earlier check
                // already accepted them. Example: an Integer argument to a long parameter becomes
                // int, and compatibilityTable[3][4] is true.
                if ((fstKey != -1) && (sndKey != -1)) {
                    isAssignable = compatibilityTable[sndKey][fstKey];
                } else {
                    isAssignable = false;
                }
            }
        }

        return isAssignable;
    }

    private static byte primitiveCode(Class<?> primitive) {
        if (primitive.equals(char.class)) {
            return 0;
        } else if (primitive.equals(byte.class)) {
            return 1;
        } else if (primitive.equals(short.class)) {
            return 2;
        } else if (primitive.equals(int.class)) {
            return 3;
        } else if (primitive.equals(long.class)) {
            return 4;
        } else if (primitive.equals(double.class)) {
            return 5;
        } else if (primitive.equals(float.class)) {
            return 6;
        } else {
            return -1;
        }
    }

    public static boolean sameType(Class<?> type1, Class<?> type2) {
        return NumberParser.areEqual(type1, type2);
    }

    public static Class toBoxed(Class<?> primitiveClass) {
        return primitiveToBoxed.get(primitiveClass);

    }

    public static Class toPrimitive(Class<?> boxedClass) {
        return boxedToPrimitive.get(boxedClass);
    }
}
