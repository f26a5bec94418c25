/*
 * Holds one shared map from strings to objects. The map is created on the first getInstance call,
 * and get looks values up in it.
 */
package com.aspose.ms.System;

import com.aspose.ms.System.Collections.Generic.Dictionary;
import com.aspose.ms.util.Ref;

public final class ObjectRegistry {
    private static ObjectRegistry instance = null;

    private  ObjectRegistry() {
    }

    public static ObjectRegistry getInstance() {
        if (instance == null) {
            instance = new ObjectRegistry();
        }
        return instance;
    }

    public final Dictionary<String, Object> entries = new Dictionary<String, Object>();

    public final Object get(String key) {
        // The holder starts as null, so a key with no entry yields null instead of an exception.
        Ref<Object> outValue = new Ref<>(null);
        this.entries.tryGetValue(key, outValue);
        return outValue.value;
    }
}
