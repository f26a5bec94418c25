/* Stand-in for com.aspose.email.EnumBase (email library internal): the base of the object-valued
   enumerations (EnumConstant, CategoryTable, IntEnumValue): each instance carries an int value; a type registers its
   constants once so an instance can be found by value. Instances compare by type and value. */
package com.aspose.email;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class EnumBase
{
    private static final Map<Class<?>, Map<Integer, EnumBase>> registry = new HashMap<Class<?>, Map<Integer, EnumBase>>();

    private final int value;

    protected EnumBase()
    {
        this(0);
    }

    protected EnumBase(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /** Records the public static constants of the type by value. */
    protected static void register(Class<?> type)
    {
        Map<Integer, EnumBase> byValue = new HashMap<Integer, EnumBase>();
        for (Field f : type.getDeclaredFields())
        {
            if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType()))
            {
                try
                {
                    f.setAccessible(true);
                    EnumBase e = (EnumBase) f.get(null);
                    if (e != null && !byValue.containsKey(e.value))
                        byValue.put(e.value, e);
                }
                catch (IllegalAccessException ex)
                {
                    throw new IllegalStateException(ex);
                }
            }
        }
        synchronized (registry)
        {
            registry.put(type, byValue);
        }
    }

    /** The registered constant of the type with that value, or null. */
    @SuppressWarnings("unchecked")
    static <T extends EnumBase> T fromValue(int value, Class<T> type)
    {
        synchronized (registry)
        {
            Map<Integer, EnumBase> byValue = registry.get(type);
            return byValue == null ? null : (T) byValue.get(value);
        }
    }

    protected static void registerType(Class<?> type)
    {
        register(type);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj != null && obj.getClass() == getClass() && ((EnumBase) obj).value == value;
    }

    @Override
    public int hashCode()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return Integer.toString(value);
    }
}
