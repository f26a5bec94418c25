/* Stand-in for com.aspose.email.MapUtil (outside email-engine internal, not in the first commit); written from its callers (RtfWriter). */
package com.aspose.email;

import java.util.TreeMap;

public class MapUtil {
    // @generated-members: plain members written from the callers
    public static boolean tryGetValue(TreeMap a0, String a1, Integer[] a2) {
        return false;
    }
}
