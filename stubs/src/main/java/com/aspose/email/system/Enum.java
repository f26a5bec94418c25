/* Stand-in for com.aspose.email.system.Enum (outside email-engine API): the values of an
   email enumeration class, i.e. its public static final int constants in declaration order. */
package com.aspose.email.system;

import com.aspose.email.internal.hu.zb_aResult;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class Enum {
    private Enum() {
    }

    public static EnumItem getValues(zb_aResult type) {
        return getValues(type.getType());
    }

    public static EnumItem getValues(Class<?> type) {
        List<Object> values = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isPublic(m) && Modifier.isStatic(m) && Modifier.isFinal(m)
                    && (f.getType() == int.class || f.getType() == long.class)) {
                try {
                    values.add(f.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return new EnumItem(values);
    }
}
