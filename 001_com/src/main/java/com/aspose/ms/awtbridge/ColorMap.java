/*
 * Translates colours through a table of Color-to-Color pairs. The constructor fills the table from
 * a map. mapColor reads it and falls back to the given colour when no pair matches.
 */
package com.aspose.ms.awtbridge;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ColorMap
{
    /**
	Rendering hints key.
	*/
    public static RenderingHints.Key hintKey = new RenderingKey(1, "");
    // Represents map between original and translated color.
    private HashMap colorTable;

    /**
	Construct an empty color map.
	*/
    public ColorMap()
    {
        colorTable = new HashMap();
    }

    /**
	Constructor specifying the initial color mapping as a map.
	@param initialColorMap The initial color map.
	*/
    public ColorMap(Map initialColorMap) throws BridgeException
    {
        this();
        // Any key or value that is not a Color, null included, fails the instanceof test and
        // throws BridgeException, so one bad entry stops construction.
        for (Map.Entry entry : (Set<Map.Entry>) initialColorMap.entrySet())
        {
            Map.Entry item;
            if (!((item = entry).getKey() instanceof Color) || !(item.getValue() instanceof Color))
                throw new BridgeException("colorMap must contain Color to Color entries only.");
            Color key = (Color) item.getKey();
            Color value = (Color) item.getValue();
            if (key == null)
                throw new BridgeException("key can't be null");
            if (value == null)
                throw new BridgeException("value can't be null");

            // Pairs that map a colour to itself are not stored, since mapColor returns unmatched
            // colours unchanged anyway.
            if (key.equals(value))
                colorTable.remove(key);
            else
                colorTable.put(key, value);
        }
    }

    public final Color mapColor(Color originalColor)
    {
        // Lookup uses Color.equals, so any Color with the same RGBA value matches; a null argument
        // finds nothing and is returned as null.
        Color translatedColor = (Color) colorTable.get(originalColor);
        if (translatedColor == null)
        {
            return originalColor;
        }
        return translatedColor;
    }
}
