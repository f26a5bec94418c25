/*
 * Contract for any object that supplies a Hashtable2 through getMap.
 */
package com.aspose.font;

import com.aspose.ms.System.collections.Hashtable2;

public interface MapProvider {
    Hashtable2 getMap();
}
