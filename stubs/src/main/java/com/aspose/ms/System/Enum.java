/* Stand-in for com.aspose.ms.System.Enum (outside runtime helper): base of classes of int constants;
   register records the name of each value so that EnumExtensions can name it. */
package com.aspose.ms.System;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Enum {
    private static final Map<Class<?>, SimpleEnum> REGISTRY = new ConcurrentHashMap<Class<?>, SimpleEnum>();

    protected Enum() {
    }

    public static void register(SimpleEnum values) {
        REGISTRY.put(values.type, values);
    }

    /** The registered name of value in type, or null when type registered nothing under it. */
    static String getName(Class<?> type, long value) {
        SimpleEnum e = REGISTRY.get(type);
        return e == null ? null : e.names.get(value);
    }

    public static class SimpleEnum {
        private final Class<?> type;
        private final Map<Long, String> names = new LinkedHashMap<Long, String>();

        public SimpleEnum(Class<?> type, Class<?> underlyingType) {
            this.type = type;
        }

        protected final void addConstant(String name, long value) {
            if (!names.containsKey(value)) {
                names.put(value, name);
            }
        }
    }
}
