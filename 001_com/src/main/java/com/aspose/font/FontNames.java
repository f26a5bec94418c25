/*
 * Collects a font's names, keeping the set of distinct names for matching and the first name seen
 * for each LCID language ID. getPreferredName favours an English-locale name, and equals is true
 * against any String that was added.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.StringHelper;

public final class FontNames {

    private com.aspose.ms.System.collections.Hashtable2 namesByLcid = new com.aspose.ms.System.collections.Hashtable2();
    private com.aspose.ms.System.collections.Hashtable2 names = new com.aspose.ms.System.collections.Hashtable2();

    public FontNames() {
    }

    public FontNames(String name) {
        // 0x0409 is the LCID for English (United States), so this name counts as English in
        // getPreferredName.
        addName(name, 0x0409);
    }

    public final void addName(String name, int lcid) {
        // The first occurrence wins: a later name for an LCID already used is still added to names
        // but not to namesByLcid.
        if (!names.containsKey(name)) {
            names.addItem(name, name);
        }

        if (!namesByLcid.containsKey(lcid)) {
            namesByLcid.addItem(lcid, name);
        }
    }

    // prefers an English name, otherwise the first name found
    public final String getPreferredName() {
        // With no names, the loop never runs and the empty string is returned.
        String selectedName = "";
        for(Object currentKey : namesByLcid.getKeys()) {
            Integer languageID = (Integer)currentKey;
            // Keeps the first name visited as a fallback; which one that is follows the key
            // iteration order of namesByLcid.
            if (StringHelper.valueEquals(selectedName, ""))
                selectedName = (String)namesByLcid.get_Item(languageID);

            // English US, Australia, UK, Canada, New Zealand
            if (languageID.intValue() == 0x0409 || languageID.intValue() == 0x0c09 || languageID.intValue() == 0x0809 || languageID.intValue() == 0x1009 || languageID.intValue() == 0x1409) {
                // Returns at the first English key met, so among several English names the choice
                // also follows iteration order.
                return (String)namesByLcid.get_Item(languageID);
            }
        }

        return selectedName;
    }

    @Override
    public final boolean equals(Object obj) {
        // A String argument matches if it was added under any LCID; any other argument uses the
        // fallback equality.
        String name = NumberParser.as(obj, String.class);
        if (name != null) {
            return names.containsKey(name);
        }

        return NumberParser.equalsFallback(this, obj);
    }
}
