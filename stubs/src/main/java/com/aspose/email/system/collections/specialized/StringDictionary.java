/* Stand-in for com.aspose.email.system.collections.specialized.StringDictionary (outside email-engine API):
   string keys (case-insensitive, as the .NET StringDictionary) to string values. */
package com.aspose.email.system.collections.specialized;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class StringDictionary {
    private final Map<String, String> map = new LinkedHashMap<>();

    private static String key(String k) {
        if (k == null) {
            throw new IllegalArgumentException("key");
        }
        return k.toLowerCase(Locale.ROOT);
    }

    public boolean containsKey(String k) {
        return map.containsKey(key(k));
    }

    public String get_Item(String k) {
        return map.get(key(k));
    }

    public void set_Item(String k, String value) {
        map.put(key(k), value);
    }

    /**
     * Keys come back in insertion order here, while the .NET StringDictionary, a hash table, keeps
     * no set order.
     */
    public java.util.Set<String> keys() {
        return map.keySet();
    }
}
