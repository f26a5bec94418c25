/* Stand-in for com.aspose.email.MapUtil (outside email-engine internal): the .NET
   TryGetValue of a dictionary on a Java map. */
package com.aspose.email;

import java.util.Map;

final class MapUtil {
    private MapUtil() {
    }

    /** Puts the value of the key into result[0] and tells whether the map has the key. */
    @SuppressWarnings("unchecked")
    static <V> boolean tryGetValue(Map<?, ?> map, Object key, V[] result) {
        if (!map.containsKey(key)) {
            return false;
        }
        result[0] = (V) map.get(key);
        return true;
    }
}
