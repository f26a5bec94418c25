/* Stand-in for the generic EnumBase (outside runtime helper; the engine fragments import it under
   several package names, the files brought into the build point here): base of classes that list their own instances as
   named constants; valueOf finds the constant of a class by the name it was made with. */
package com.aspose.slides.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class EnumBase<E extends EnumBase<E>> {
    private static final Map<Class<?>, Map<String, EnumBase<?>>> CONSTANTS = new ConcurrentHashMap<Class<?>, Map<String, EnumBase<?>>>();

    protected EnumBase(String name, int ordinal) {
        CONSTANTS.computeIfAbsent(getClass(), k -> new ConcurrentHashMap<String, EnumBase<?>>()).put(name, this);
    }

    public static Object valueOf(Class<?> type, String name) {
        Map<String, EnumBase<?>> constants = CONSTANTS.get(type);
        EnumBase<?> value = constants == null || name == null ? null : constants.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No constant " + type.getName() + "." + name);
        }
        return value;
    }
}
