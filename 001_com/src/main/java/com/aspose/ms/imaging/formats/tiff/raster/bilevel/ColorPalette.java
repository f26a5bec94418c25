/*
 * A black and white palette in which index selects the current entry of both colors and levels.
 * toggle and resetIndex switch that entry and notify listener.
 */
package com.aspose.ms.imaging.formats.tiff.raster.bilevel;

import com.aspose.ms.util.ItemList;

import java.awt.Color;

public class ColorPalette {
    final Color[] colors;
    private final int[] levels;
    public int index;
    public ChangeListener listener;

    public interface ChangeListener {
        void onChanged();
    }

    public ColorPalette(boolean whiteIsZero) {
        // Installs a listener that forwards each change to all registered listeners.
        new ItemList<ChangeListener>() {
            {
                ColorPalette.this.listener = new ChangeListener() {
                    @Override
                    public final void onChanged() {
                        for (ChangeListener item : items) {
                            item.onChanged();
                        }
                    }
                };
            }
        };
        // whiteIsZero puts white first; white's level is 0xff * 100 = 25500 and black's is 0.
        if (whiteIsZero) {
            colors = new Color[]{Color.WHITE, Color.BLACK};
            levels = new int[]{0xff * 100, 0};
        } else {
            colors = new Color[]{Color.BLACK, Color.WHITE};
            levels = new int[]{0, 0xff * 100};
        }
    }

    public final int currentLevel() {
        return levels[index];
    }

    public final void resetIndex() {
        // Notifies only when the index actually changes.
        if (index != 0) {
            index = 0;
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    public final void toggle() {
        // Alternates between 0 and 1 and notifies on every call.
        ++index;
        if (index == 2) {
            index = 0;
        }
        if (listener != null) {
            listener.onChanged();
        }
    }
}
