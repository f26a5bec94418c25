/*
 * Named RenderingHints key whose accepted values depend on its integer key.
 */
package com.aspose.slides.awt;

import java.awt.RenderingHints;
import java.util.Map;

final class HintKey
    extends RenderingHints.Key
{
    private String name;

    HintKey(int key, String name)
    {
        super(key);
        this.name = name;
    }

    /**
     * Key 1 accepts a Map, HintValueMap or HintValue, and key 3 a Boolean; every other pairing is
     * refused, which makes RenderingHints.put throw for it.
     */
    public boolean isCompatibleValue(Object value)
    {
        if ((intKey() == 1 && (value instanceof Map || value instanceof HintValueMap)))
        {
            return true;
        }

        if (intKey() == 1 && value instanceof HintValue)
        {
            return true;
        }

        if (intKey() == 3 && value instanceof Boolean)
        {
            return true;
        }
        return false;
    }

    public String getName()
    {
        return this.name;
    }
}
