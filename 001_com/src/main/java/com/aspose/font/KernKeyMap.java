/*
 * Two-level kerning map keyed first by the outer int key, then by second.key, storing the KernKey
 * itself.
 */
package com.aspose.font;

import com.aspose.ms.System.collections.Hashtable2;

final class KernKeyMap extends Hashtable2 {
    public final void addKey(int first, KernKey second) {
        if (!super.containsKey(first)) {
            super.set_Item(first, new Hashtable2());
        }

        Hashtable2 dict = (Hashtable2)super.get_Item(first);
        // The first pair wins: adding key 86 under 65 twice keeps the original KernKey.
        if (!dict.containsKey(second.key)) {
            dict.addItem(second.key, second);
        }

    }
}
