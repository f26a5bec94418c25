/*
 * Fixed set of colors with nearest-color lookup: indexOf copies the color's components and asks a
 * PaletteMatcher built from the same array for the nearest entry, and getColor returns an entry by
 * index.
 */
package com.aspose.ms.codec;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.ArgumentOutOfRangeException;

import java.awt.Color;

public class Palette {
    final Color[] entries;
    final PaletteMatcher lookup;

    public Palette(Color[] entries) {
        this.lookup = new PaletteMatcher(entries);
        // The array is kept by reference; toArray hands out a copy.
        this.entries = entries;
    }

    public int getCount() {
        int rval = entries.length;
        return rval;
    }

    public Color[] toArray() {
        Color[] rval = NumberParser.newColorArray(entries.length);
        System.arraycopy(entries, 0, rval, 0, entries.length);


        return rval;
    }

    public int indexOf(Color color) {
        int rval = lookup.findNearest(new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()));

        return rval;
    }

    public Color getColor(int index) {
        // Indexes outside 0 to count-1 throw ArgumentOutOfRangeException.
        if (index < entries.length && index >= 0) {
            Color rval = entries[index];
            return rval;
        }
        throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
    }

}
