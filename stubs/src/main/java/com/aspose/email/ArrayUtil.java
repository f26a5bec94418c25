/* Stand-in for com.aspose.email.ArrayUtil (email library internal):
   typed array creation (value-type slots filled with default instances) and range copies over
   java.lang.reflect.Array and System.arraycopy. */
package com.aspose.email;

import java.lang.reflect.Constructor;

public final class ArrayUtil
{
    private ArrayUtil()
    {
    }

    // Arrays of value types (Struct subclasses, or classes copied in place by copyTo(T)) start with a
    // default instance in every slot, as the callers write to nodes[i].field right after creation.
    public static Object newArray(Class<?> type, int length)
    {
        if (isValueType(type))
            return createFilled(type, length);
        return java.lang.reflect.Array.newInstance(type, length);
    }

    private static boolean isValueType(Class<?> type)
    {
        if (type.isPrimitive() || type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers()))
            return false;
        try
        {
            type.getDeclaredConstructor();
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
        if (com.aspose.email.ms.java.Struct.class.isAssignableFrom(type))
            return true;
        try
        {
            type.getMethod("copyTo", type);
            return true;
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
    }

    public static Object createArray(Class<?> type, int length)
    {
        return newArray(type, length);
    }

    // Every slot holds a fresh default instance, as an array of value types would.
    public static Object createFilled(Class<?> type, int length)
    {
        Object[] result = (Object[]) java.lang.reflect.Array.newInstance(type, length);
        try
        {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            for (int i = 0; i < length; i++)
                result[i] = ctor.newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        return result;
    }

    public static void copy(Object source, int sourceIndex, Object target, int targetIndex, int length)
    {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }

    public static void copyRange(Object source, int sourceIndex, Object target, int targetIndex, int length)
    {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }

    public static void copyArray(Object source, int sourceIndex, Object target, int targetIndex, int length)
    {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }

    public static void arraycopy(Object source, int sourceIndex, Object target, int targetIndex, int length)
    {
        System.arraycopy(source, sourceIndex, target, targetIndex, length);
    }
}
