/*
 * Builds an indexed table of colors packed as integers and turns entries into Color2 values. The
 * constructor fills the table first: an optional block of 14 base colors at keys 0 to 13, then
 * either a built-in block of 56 colors or the caller's colors, on keys that continue from the base
 * block. getColor reads an entry by index and unpacks its bytes. setColors overwrites entries
 * afterwards using the same byte layout. Every constructor path adds at least one entry, so
 * lookups never divide by a zero size.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.core.core.render.render.render.util.core.BitMath;

class Palette {

    // colors are stored as 0xBBGGRR (red in the low byte)
    private SortedList colors = new SortedList();

    /**
     * Keys are assigned by one running counter, so the table always holds consecutive integer keys
     * from 0. For example, isDefault true with no user colors gives keys 0 to 69, and isDefault
     * false with three user colors gives keys 0 to 2.
     */
    Palette(SortedList usercolors, boolean isDefault) {
        int count = 0;
        // The base block takes keys 0 to 13 and leaves count at 14, so whatever is added next
        // starts at key 14.
        if (isDefault) {

            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF));           // Red
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF00));         // Green
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF0000));       // Blue
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFFF));         // Yellow
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF00FF));       // Purple
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFFF00));       // Aqua
            colors.set_Item(BitMath.box(count++), BitMath.box(0x80));           // Maroon
            colors.set_Item(BitMath.box(count++), BitMath.box(0x8000));         // Green
            colors.set_Item(BitMath.box(count++), BitMath.box(0x800000));       // Navy
            colors.set_Item(BitMath.box(count++), BitMath.box(0x8080));         // Olive
            colors.set_Item(BitMath.box(count++), BitMath.box(0x800080));       // Purple
            colors.set_Item(BitMath.box(count++), BitMath.box(0x808000));       // Teal
            colors.set_Item(BitMath.box(count++), BitMath.box(0xC0C0C0));       // Silver
            colors.set_Item(BitMath.box(count++), BitMath.box(0x808080));       // Grey
        }

        // A null or empty user list falls back to the 56 built-in colors. This fallback is what
        // keeps the table non-empty when isDefault is false.
        if (usercolors == null || usercolors.size() == 0) {
            // follows the 14 base colors when isDefault is set
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF9999));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x663399));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xCCFFFF));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFFFCC));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x660066));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x8080FF));

            colors.set_Item(BitMath.box(count++), BitMath.box(0xCC6600));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFCCCC));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x800000));                                               // Navy
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF00FF));                                               // Purple
            colors.set_Item(BitMath.box(count++), BitMath.box(0x00FFFF));                                               // Yellow
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFFF00));                                               // Aqua
            colors.set_Item(BitMath.box(count++), BitMath.box(0x800080));                                               // Purple
            colors.set_Item(BitMath.box(count++), BitMath.box(0x000080));                                               // Maroon
            colors.set_Item(BitMath.box(count++), BitMath.box(0x808000));                                               // Teal
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF0000));                                               // Blue
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFCC00));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFFFCC));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xCCFFCC));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x99FFFF));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFCC99));

            colors.set_Item(BitMath.box(count++), BitMath.box(0xCC99FF));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF99CC));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x99CCFF));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF6633));
            colors.set_Item(BitMath.box(count++), BitMath.box(0xCCCC33));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x00CC99));

            colors.set_Item(BitMath.box(count++), BitMath.box(0x00CCFF));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x0099FF));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x0066FF));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x996666));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x969696));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x663300));

            colors.set_Item(BitMath.box(count++), BitMath.box(0x669933));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x003300));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x003333));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x003399));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x663399));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x993333));
            colors.set_Item(BitMath.box(count++), BitMath.box(0x333333));                                               // Very Dark Grey
            colors.set_Item(BitMath.box(count++), BitMath.box(0x000000));                                               // Black


            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFFFFF));                                               // White
            colors.set_Item(BitMath.box(count++), BitMath.box(0x0000FF));                                               // Red
            colors.set_Item(BitMath.box(count++), BitMath.box(0x00FF00));                                               // Green
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF0000));                                               // Blue
            colors.set_Item(BitMath.box(count++), BitMath.box(0x00FFFF));                                               // Yellow
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFF00FF));                                               // Purple
            colors.set_Item(BitMath.box(count++), BitMath.box(0xFFFF00));                                               // Aqua
            colors.set_Item(BitMath.box(count++), BitMath.box(0x000080));                                               // Maroon
            colors.set_Item(BitMath.box(count++), BitMath.box(0x008000));                                               // Green
            colors.set_Item(BitMath.box(count++), BitMath.box(0x800000));                                               // Navy
            colors.set_Item(BitMath.box(count++), BitMath.box(0x008080));                                               // Olive
            colors.set_Item(BitMath.box(count++), BitMath.box(0x800080));                                               // Purple
            colors.set_Item(BitMath.box(count++), BitMath.box(0x808000));                                               // Teal
            colors.set_Item(BitMath.box(count++), BitMath.box(0xC0C0C0));                                               // Silver
            colors.set_Item(BitMath.box(count++), BitMath.box(0x808080));                                               // Grey

        } else {
            // User colors are copied in their own key order, shifted by count. With isDefault set,
            // user entry 0 lands at key 14. The values are taken as they are, so they must already
            // be boxed Integers in the packed layout, or getColor's cast will fail.
            for (int i = 0; i < usercolors.size(); i++)
                colors.set_Item(BitMath.box(count++), usercolors.get_Item(BitMath.box(i)));

        }
    }

    /**
     * Returns the color at paletteIndex, wrapping indexes past the end. For a 70-entry table,
     * index 75 becomes 75 % 70 = 5, the sixth entry.
     */
    Color2 getColor(int paletteIndex) {
        // The low byte becomes red, the middle byte green and the high byte blue. For example,
        // 0x8080 gives red 0x80, green 0x80 and blue 0.
        int colorRGB = (Integer) colors.get_Item(BitMath.box(paletteIndex % colors.size()));
        return
                Color2.fromRgb(colorRGB & 0xff,
                        (colorRGB & 0xff00) >> 8, (colorRGB & 0xff0000) >> 16);
    }

    /**
     * Reads a packed entry without wrapping. Any index at or beyond the size yields 0, which reads
     * the same as a stored black entry.
     */
    private int getEntry(int index) {
        return index < colors.size() ? (Integer) colors.get_Item(BitMath.box(index)) : 0;
    }

    /**
     * Writes the packed value under the given key. Nothing here checks that the key falls inside
     * the current range.
     */
    private void setEntry(int color, int index) {
        colors.set_Item(BitMath.box(index), BitMath.box(color));
    }

    /**
     * Packs red into bits 0 to 7, green into bits 8 to 15 and blue into bits 16 to 23, the reverse
     * of getColor. Masking each channel with 0xff keeps a sign-extended component from spilling
     * into the next byte.
     */
    private void setColor(Color2 color, int index) {
        setEntry(color.getRed() & 0xff | (color.getGreen() & 0xff) << 8 |
                (color.getBlue() & 0xff) << 16, index);
    }

    /**
     * Overwrites consecutive entries with the given colors. A null or empty array leaves the table
     * unchanged. The isDefault flag should match the one given to the constructor so that the
     * offset lines up with where the non-base entries begin.
     */
    void setColors(Color2[] palette, boolean isDefault){
        if (palette == null || palette.length == 0) return;
        int startOffset = 0;
        // With the base block present, writing starts at key 14 so the 14 base colors are kept.
        // For example, a two-color array replaces keys 14 and 15.
        if (isDefault) startOffset = 14;
        for (int i = 0; i < palette.length; i++){
            // Uses the same packing as setColor. A null element in the array throws partway
            // through, after the earlier elements have already been written.
            setEntry(palette[i].getRed() & 0xff | (palette[i].getGreen() & 0xff) << 8 |
                    (palette[i].getBlue() & 0xff) << 16, startOffset + i);
        }
    }
}
