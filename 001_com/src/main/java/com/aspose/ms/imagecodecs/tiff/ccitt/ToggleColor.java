/*
 * Keeps a two-entry color and level pair selected by an index that starts at 0, and notifies its
 * listener when the index changes. With blackIsMinimum, index 0 is white with level 25500;
 * otherwise index 0 is black with level 0.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

import com.aspose.slides.runtime.collections.ObservableList;

import java.awt.Color;

public class ToggleColor {
    private final Color[] colors;
    private final int[] levels;
    private int index;
    public ChangeListener listener;
    /**
     * Constructing this list sets listener to a bridge over it, so listener is non-null unless
     * reassigned.
     */
    public final ObservableList<ChangeListener> listeners = new ListenerList(this);

    public ToggleColor(boolean blackIsMinimum) {
        if (blackIsMinimum) {
            colors = new Color[] { Color.WHITE, Color.BLACK };
            levels = new int[] { 100 * 255, 0 };

        } else {
            colors = new Color[] { Color.BLACK, Color.WHITE };
            levels = new int[] { 0, 100 * 255 };
        }
    }

    public Color currentColor() {
        return colors[index];
    }

    public int currentLevel() {
        return levels[index];
    }

    /**
     * Returns the other index without changing any state.
     */
    public int nextIndex() {
        int nextIndex = index + 1;
        if (nextIndex > 1) {
            nextIndex = 0;
        }
        return nextIndex;
    }

    /**
     * @return Returns the index.
     */
    public int getIndex() {
        return this.index;
    }

    public void reset() {
        if (index != 0) {
            index = 0;
            if (listener != null) {
                listener.onChange();
            }
        }
    }

    /**
     * Notifies on every call, unlike reset.
     */
    public void toggle() {
        index++;
        if (index == 2) {
            index = 0;
        }
        if (listener != null)
            listener.onChange();
    }
}
