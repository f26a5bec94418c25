/* Stand-in for com.aspose.email.ArrayUtil (email library internal, not in the first commit):
   typed array creation and range copies over java.lang.reflect.Array and System.arraycopy. */
package com.aspose.email;

import java.lang.reflect.Constructor;

public final class ArrayUtil
{
    private ArrayUtil()
    {
    }

    public static Object newArray(Class<?> type, int length)
    {
        return java.lang.reflect.Array.newInstance(type, length);
    }

    public static Object createArray(Class<?> type, int length)
    {
        return newArray(type, length);
    }

    // Every slot holds a fresh default instance, as an array of value types would.
    public static Object createFilled(Class<?> type, int length)
    {
        Object[] result = (Object[]) newArray(type, length);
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
