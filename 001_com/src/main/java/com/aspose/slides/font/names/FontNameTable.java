/*
 * Stores font naming strings by name ID and language, with four tables for IDs 1, 2, 4 and 6, and
 * ignores other IDs. setName fills the tables, keyed by the language ID passed through
 * BitMath.toKey. Single-name lookups prefer language 1033 and otherwise take the first value the
 * table yields. getNameRecords uses the same fallback to pair full names (ID 4) with family names
 * (ID 1).
 */
package com.aspose.slides.font.names;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.internal.internal.font.font.font.common.internal.BitMath;
import com.aspose.slides.internal.internal.font.font.font.common.internal.CollectionIterators;

import java.util.Iterator;

public class FontNameTable {

    /**
     * Each table maps a BitMath.toKey language key to one name string, and getNameTable picks the
     * table by name ID.
     */
    private final Hashtable familyNames = new Hashtable();
    private final Hashtable subfamilyNames = new Hashtable();
    private final Hashtable fullNames = new Hashtable();
    private final Hashtable postScriptNames = new Hashtable();


    public void setName(int nameID, int langID, String value) {

        // Values rejected by isNotNullOrEmpty are dropped without storing anything.
        if (!CommonUtil.isNotNullOrEmpty(value)) {

            return;
        }


        Hashtable nameTable = getNameTable(nameID);

        // An unsupported name ID, such as 3, yields no table, so the value is ignored.
        if (nameTable != null) {

            nameTable.set_Item(BitMath.toKey(langID), value);
        }
    }

    public String getRequiredName(int id) {

        String s = getName(id);
        // Null covers both an unsupported ID and a supported ID with no stored names.
        if (s == null) {

            throw new InvalidOperationException(
                    "Requested a name string that is not present in the font.");
        }

        return s;
    }

    public String getName(int id) {

        Hashtable nameTable = getNameTable(id);
        if (nameTable == null) {

            return null;
        }

        if (nameTable.size() <= 0) {

            return null;
        }


        // 1033 is the English (US) language id
        String s = (String) nameTable.get_Item(BitMath.toKey(1033));
        if (s == null) {

            s = (String) getFirstValue(nameTable);
        }

        return s;
    }

    public String[] getAllNames(int id) {

        Hashtable nameTable = getNameTable(id);
        if (nameTable == null) {

            return null;
        }

        // A supported but empty ID gives a zero-length array, while an unsupported ID gives null.
        String[] arr = new String[nameTable.size()];

        int i = 0;
        Iterator iterator = CollectionIterators.iterate(nameTable.getValues());
        while (iterator.hasNext()) {

            arr[i] = (String) iterator.next();
            ++i;
        }

        return arr;
    }

    /**
     * Pairs each full name with the family name of the same language,
     * falling back to the English (US) family name, then to any family name.
     */
    public NameRecord[] getNameRecords() {

        Hashtable full = getNameTable(4);
        Hashtable family = getNameTable(1);

        // Both tables always exist, so only emptiness is checked, and with either table empty
        // there is nothing to pair.
        if (full.size() == 0 || family.size() == 0) {
            return null;
        }

        NameRecord[] names = new NameRecord[full.size()];

        int i = 0;
        Iterator iterator = CollectionIterators.iterate(full);
        while (iterator.hasNext()) {

            DictionaryEntry curr = (DictionaryEntry) iterator.next();

            String name = (String) family.get_Item(curr.getKey());
            if (name == null) {

                // For example, with full names in 1033 and 1036 but a family name only in 1033,
                // the 1036 full name is paired with the 1033 family name.
                name = (String) family.get_Item(BitMath.toKey(1033));
            }

            if (name == null) {

                name = (String) FontNameTable.getFirstValue(family);
            }

            // The family name is passed first and the full name second, and there is one record
            // per full-name entry.
            names[i++] = new NameRecord(name, (String) curr.getValue());
        }

        return names;
    }

    private Hashtable getNameTable(int nameID) {

        switch (nameID) {

            case 1:
                return familyNames;

            case 2:
                return subfamilyNames;

            case 4:
                return fullNames;

            case 6:
                return postScriptNames;

            default:
                return null;
        }
    }

    private static Object getFirstValue(Hashtable t) {

        // Returns null for an empty table, and which value comes first depends on the table's
        // iteration order.
        Iterator iterator = t.getValues().iterator_2();
        if (iterator.hasNext()) {
            return iterator.next();
        }

        return null;
    }
}
