/*
 * Decides whether reflected methods, constructors or accessors can take given argument types or
 * values, following Java's assignment, boxing, unboxing and primitive widening rules, plus a
 * bridge between Java arrays and AbstractArray. The public accept methods first compare arity,
 * then test each position through isConvertible, or through isAssignable for signatureAccepts and
 * methodMatchesTypes. isConvertible falls back to isPrimitiveCompatible, which indexes the
 * widening table by primitiveCode. The static initializer fills that table and the primitive and
 * wrapper maps that the helpers read.
 */
package com.aspose.slides.reflectutil;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.reflection.Accessor;
import com.aspose.slides.reflection.ParameterInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 辅助匹配类型
public final class TypeMatcher {
    /**
     * Row is the source and column the target, both indexed by primitiveCode; e.g. [1][0] is false
     * because byte does not widen to char, while [0][3] lets char widen to int.
     */
    private static boolean[][] primitiveWidening;
    /**
     * Keyed by all nine primitive classes including void; wrapperToPrimitive is its exact inverse,
     * built at the end of the static block.
     */
    private static final HashMap<Class, Class> primitiveToWrapper;
    private static final HashMap<Class, Class> wrapperToPrimitive;
    static Class voidWrapper;
    static Class characterWrapper;
    static Class booleanWrapper;
    static Class byteWrapper;
    static Class longWrapper;
    static Class floatWrapper;
    static Class doubleWrapper;
    static Class shortWrapper;
    /**
     * Lazily cached AbstractArray class used by isConvertible's array branches.
     */
    static Class markerComponent;
    static Class integerWrapper;

    /**
     * Arity must match first; then every argument type must pass isConvertible for its parameter,
     * so an empty array matches only a no-argument method.
     */
    public static boolean methodAcceptsTypes(Method method, Class<?>[] argTypes) {
        Class[] paramTypes = method.getParameterTypes();
        if (argTypes.length != paramTypes.length) {
            return false;
        }
        for (int i = 0; i < argTypes.length; i++) {
            if (!isConvertible(argTypes[i], paramTypes[i])) {
                return false;
            }
        }
        return true;
    }

    // 方法参数可接受
    public static boolean methodAcceptsArgs(Method method, Object[] args)
    {
        // Works on runtime values: a null argument matches any reference parameter but rejects a
        // primitive one, since null cannot unbox; others are checked by their concrete class.
        Class[] paramTypes = method.getParameterTypes();
        if (args.length != paramTypes.length) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                if (paramTypes[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            if (!isConvertible(args[i].getClass(), paramTypes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same per-position rules as methodAcceptsTypes, applied to a constructor.
     */
    public static boolean constructorAcceptsTypes(Constructor constructor, Class<?>[] argTypes) {
        Class[] paramTypes = constructor.getParameterTypes();
        if (argTypes.length != paramTypes.length) {
            return false;
        }
        for (int i = 0; i < argTypes.length; i++) {
            if (!isConvertible(argTypes[i], paramTypes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same null and value rules as methodAcceptsArgs, applied to a constructor.
     */
    public static boolean constructorAcceptsArgs(Constructor constructor, Object[] args) {
        Class[] paramTypes = constructor.getParameterTypes();
        if (args.length != paramTypes.length) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                if (paramTypes[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            if (!isConvertible(args[i].getClass(), paramTypes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each argument's Java class is compared with the parameter's through isAssignable, so none of
     * isConvertible's boxing, widening or array rules apply.
     */
    public static boolean signatureAccepts(Accessor accessor, TypeInfo[] argTypes) {
        ParameterInfo[] parameters = accessor.getParameters();
        if (argTypes.length != parameters.length) {
            return false;
        }
        for (int i = 0; i < argTypes.length; i++) {
            if (!isAssignable(argTypes[i].getJavaClass(), parameters[i].getParameterType().getJavaClass())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Per-position check through isAssignable, without isConvertible's boxing, widening or array
     * rules.
     */
    public static boolean methodMatchesTypes(Method method, Class<?>[] argTypes) {
        Class[] paramTypes = method.getParameterTypes();
        if (argTypes.length != paramTypes.length) {
            return false;
        }
        for (int i = 0; i < argTypes.length; i++) {
            if (!isAssignable(argTypes[i], paramTypes[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean isConvertible(Class<?> from, Class<?> to)
    {
        // 直接赋值、装箱、拆箱都不可行时再做其他判断
        if ((!to.isAssignableFrom(from)) && ((!from.isPrimitive()) || (!to.isAssignableFrom(toWrapper(from)))) && ((!to.isPrimitive()) || (!isWrapAssignable(from, to))))
        {
            // An AbstractArray subtype is accepted where a Java array type is expected.
            if (to.isArray()) {
                Class arrayMarker = markerComponent;
                if (arrayMarker == null) {
                    arrayMarker = new AbstractArray[0].getClass().getComponentType();
                    markerComponent = arrayMarker;
                }
                if (arrayMarker.isAssignableFrom(from)) {
                    return true;
                }
            }
            // The reverse case: a Java array is accepted where an AbstractArray type is expected.
            if (from.isArray()) {
                Class arrayMarker = markerComponent;
                if (arrayMarker == null) {
                    arrayMarker = new AbstractArray[0].getClass().getComponentType();
                    markerComponent = arrayMarker;
                }
                if (arrayMarker.isAssignableFrom(to)) {
                    return true;
                }
            }
            // Worked case: Integer to long fails every check above, then isPrimitiveCompatible
            // unboxes Integer to int (code 3) and reads table[3][4], which is true for long.
            return isPrimitiveCompatible(from, to);
        }
        return true;
    }

    /**
     * The codes index primitiveWidening; boolean, void and non-primitive types get -1.
     */
    private static byte primitiveCode(Class<?> type)
    {
        if (type.equals(Character.TYPE)) {
            return 0;
        }
        if (type.equals(Byte.TYPE)) {
            return 1;
        }
        if (type.equals(Short.TYPE)) {
            return 2;
        }
        if (type.equals(Integer.TYPE)) {
            return 3;
        }
        if (type.equals(Long.TYPE)) {
            return 4;
        }
        if (type.equals(Double.TYPE)) {
            return 5;
        }
        if (type.equals(Float.TYPE)) {
            return 6;
        }
        return -1;
    }

    public static boolean isPrimitiveCompatible(Class<?> from, Class<?> to)
    {
        // A reference target needs the identical class; isConvertible has already handled subtype
        // assignment before calling this.
        if (!to.isPrimitive()) {
            return to.equals(from);
        }
        // A wrapper source is unboxed first; any other reference type yields null and is rejected.
        Class source = from.isPrimitive() ? from : toPrimitive(from);
        if (source == null) {
            return false;
        }
        byte targetCode = primitiveCode(to);
        byte sourceCode = primitiveCode(source);
        // Boolean has no code, so it never widens; boolean and Boolean match only through the
        // boxing checks in isConvertible.
        if ((targetCode == -1) || (sourceCode == -1)) {
            return false;
        }
        return primitiveWidening[sourceCode][targetCode];
    }

    public static boolean isAssignable(Class<?> first, Class<?> second) {
        return ObjectHelper.objectEquals(first, second);
    }

    /**
     * Returns null for a non-primitive type, as the map has only primitive keys.
     */
    public static Class toWrapper(Class<?> type) {
        return (Class)primitiveToWrapper.get(type);
    }

    public static Class toPrimitive(Class<?> type) {
        return (Class)wrapperToPrimitive.get(type);
    }

    /**
     * True when type is exactly the wrapper of the primitive, e.g. Integer.class with int.class.
     */
    public static boolean isWrapAssignable(Class<?> type, Class<?> primitive) {
        return ObjectHelper.objectEquals(type, toWrapper(primitive));
    }

    /**
     * True when type is exactly the primitive behind the wrapper, e.g. int.class with
     * Integer.class.
     */
    public static boolean isUnwrapAssignable(Class<?> type, Class<?> wrapper) {
        return ObjectHelper.objectEquals(type, toPrimitive(wrapper));
    }

    static
    {
        primitiveWidening = new boolean[][] { { true, false, false, true, true, true, true }, { false, true, true, true, true, true, true }, { false, false, true, true, true, true, true }, { false, false, false, true, true, true, true }, { false, false, false, false, true, true, true }, { false, false, false, false, false, true, false }, { false, false, false, false, false, true, true } };

        primitiveToWrapper = new HashMap();

        wrapperToPrimitive = new HashMap();

        // Each wrapper class is taken from an array's component type and cached in its static
        // field before being mapped.
        Class byteClass = byteWrapper;
        if (byteClass == null) {
            byteClass = new Byte[0].getClass().getComponentType();
            byteWrapper = byteClass;
        }
        primitiveToWrapper.put(Byte.TYPE, byteClass);
        Class shortClass = shortWrapper;
        if (shortClass == null) {
            shortClass = new Short[0].getClass().getComponentType();
            shortWrapper = shortClass;
        }
        primitiveToWrapper.put(Short.TYPE, shortClass);
        Class integerClass = integerWrapper;
        if (integerClass == null) {
            integerClass = new Integer[0].getClass().getComponentType();
            integerWrapper = integerClass;
        }
        primitiveToWrapper.put(Integer.TYPE, integerClass);
        Class longClass = longWrapper;
        if (longClass == null) {
            longClass = new Long[0].getClass().getComponentType();
            longWrapper = longClass;
        }
        primitiveToWrapper.put(Long.TYPE, longClass);
        Class floatClass = floatWrapper;
        if (floatClass == null) {
            floatClass = new Float[0].getClass().getComponentType();
            floatWrapper = floatClass;
        }
        primitiveToWrapper.put(Float.TYPE, floatClass);
        Class doubleClass = doubleWrapper;
        if (doubleClass == null) {
            doubleClass = new Double[0].getClass().getComponentType();
            doubleWrapper = doubleClass;
        }
        primitiveToWrapper.put(Double.TYPE, doubleClass);
        Class booleanClass = booleanWrapper;
        if (booleanClass == null) {
            booleanClass = new Boolean[0].getClass().getComponentType();
            booleanWrapper = booleanClass;
        }
        primitiveToWrapper.put(Boolean.TYPE, booleanClass);
        Class characterClass = characterWrapper;
        if (characterClass == null) {
            characterClass = new Character[0].getClass().getComponentType();
            characterWrapper = characterClass;
        }
        primitiveToWrapper.put(Character.TYPE, characterClass);
        Class voidClass = voidWrapper;
        if (voidClass == null) {
            voidClass = new Void[0].getClass().getComponentType();
            voidWrapper = voidClass;
        }
        primitiveToWrapper.put(Void.TYPE, voidClass);

        // Inverting after all nine puts keeps the two maps exact mirrors, so
        // toPrimitive(toWrapper(p)) returns p for every primitive.
        Iterator iterator = primitiveToWrapper.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            wrapperToPrimitive.put((Class)entry.getValue(), (Class)entry.getKey());
        }
    }
}
