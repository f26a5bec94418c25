/*
 * Holds one public Hashtable2 field, pool, and no methods.
 */
package com.aspose.pathbuild;

import com.aspose.ms.System.collections.Hashtable2;

public final class PathPool {
    public Hashtable2 pool = new Hashtable2();
}
