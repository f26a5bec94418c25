package com.aspose.imaging.internal.composite;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The <code>ColorRemap</code> class allows for scrambling and swapping the
 * colors in an image.
 * <p/>
 * Colors not present in the correspondence map are mapped to themselves.
 */

public final class ColorRemap {

    public static RenderingHints.Key colorKey = new ColorKey(1, "");

    public static RenderingHints.Key defaultKey = colorKey;

    private HashMap colorMap;

    private HashMap rgbCache = null;

    public ColorRemap(int colorMapSize) {
        colorMap = new HashMap();
    }

    public ColorRemap(Map map) throws ColorMapException {
        this(16);
        putAll(map);
    }

    public void putAll(Map map) throws ColorMapException {
        Iterator entryIterator = map.entrySet().iterator();
        Map.Entry entry;
        while (entryIterator.hasNext()) {
            entry = (Map.Entry) entryIterator.next();
            // Every entry must be Color to Color. On a bad entry the exception is thrown after the
            // earlier entries have already been stored.
            if (entry.getKey() instanceof Color && entry.getValue() instanceof Color) {
                put((Color) entry.getKey(), (Color) entry.getValue());
            } else {
                throw new ColorMapException("colorMap must contain Color to Color entries only.");
            }
        }
    }

    public void put(Color key, Color value) throws ColorMapException {
        if (key == null) {
            throw new ColorMapException("key can't be null");
        } else if (value == null) {
            throw new ColorMapException("value can't be null");
        }
        // A colour mapped to itself is removed instead of stored, because unmapped colours already
        // map to themselves.
        if (key.equals(value)) {
            colorMap.remove(key);
        } else {
            colorMap.put(key, value);
        }
        rgbCache = null;
    }

    /**
     * The lookup uses Color.equals, which compares the full ARGB value, alpha included.
     */
    public Color map(Color color) {
        Color result = (Color) colorMap.get(color);

        if (result != null) {
            return result;
        }
        return color;
    }

    ;

    /**
     * The map is built on the first call and returned again until put or putAll changes it. Keys
     * and values keep only 24-bit RGB, so 0x80FF0000 becomes 0xFF0000. Colours that differ only in
     * alpha collapse into one key.
     */
    HashMap toIntMap() { // Strip additional alpha bits information!
        if (rgbCache != null) {
            return rgbCache;
        }
        Iterator iterator = colorMap.entrySet().iterator();
        rgbCache = new HashMap(256, 0.5f);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int key = ((Color) entry.getKey()).getRGB() & 0xFFFFFF;
            int value = ((Color) entry.getValue()).getRGB() & 0xFFFFFF;
            rgbCache.put(new Integer(key), new Integer(value));
        }

        return rgbCache;
    }

    /**
     * Identity pairs are never stored, so an empty map means every colour maps to itself.
     */
    public boolean isEmpty() {
        return colorMap.size() == 0;
    }
}
