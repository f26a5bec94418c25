/* Stand-in for com.aspose.email.private_.lookup.EnumLookup (email library internal): a fixed list of
   names; indexOf/lookup give a name's position (exact match) or -1, for switch statements over names. */
package com.aspose.email.private_.lookup;

import java.util.HashMap;
import java.util.Map;

public class EnumLookup
{
    private final Map<String, Integer> index = new HashMap<String, Integer>();

    public EnumLookup(String... names)
    {
        for (int i = names.length - 1; i >= 0; i--)
            index.put(names[i], i);
    }

    public int indexOf(String name)
    {
        if (name == null)
            return -1;
        Integer i = index.get(name);
        return i == null ? -1 : i;
    }

    public int lookup(String name)
    {
        return indexOf(name);
    }
}
