/*
 * Keeps up to five FrameEntry slots, an index and a Color2, and can deep-clone all of them.
 * getFrame creates a slot's entry on first request, and setFrameSource and setFrameItems write
 * through it into slots 1 and 0. Each FrameEntry is an inner object tied to its creating FrameData
 * and owns two Color2 objects that copy fills through copyTo. An entry and its copy share their
 * source, items, palette and other object references. dispose does nothing.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.Drawing.Color2;

public final class FrameData implements DeepCloneable, Disposable
{
    /**
     * Slots 0 to 4; each is null until getFrame or deepClone fills it.
     */
    private FrameEntry frame0;
    private FrameEntry frame1;
    private FrameEntry frame2;
    private FrameEntry frame3;
    private FrameEntry frame4;
    private int index;
    private Color2 palette;

    @Override
    public final void dispose()
    {
    }

    /**
     * Each of the five entries and the palette is copied when present; null ones stay null in the
     * clone.
     */
    @Override
    public final Object deepClone()
    {
        FrameData clone;

        clone = new FrameData();

        clone.frame0 = frame0 == null ? null : frame0.copy();
        clone.frame1 = frame1 == null ? null : frame1.copy();
        clone.frame2 = frame2 == null ? null : frame2.copy();
        clone.frame3 = frame3 == null ? null : frame3.copy();
        clone.frame4 = frame4 == null ? null : frame4.copy();
        clone.palette = palette == null ? null : palette.copy();

        clone.index = index;
        return clone;
    }

    /**
     * Returns the entry for the given index (0 to 4), creating it on first use; null for any other index.
     */
    public final FrameEntry getFrame(int frameIndex)
    {
        // Repeated calls with the same index return the same object, so callers can set fields on
        // it and read them back later.
        switch (frameIndex)
        {
            case 0:
                if (frame0 == null)
                {
                    frame0 = new FrameEntry();
                }
                return frame0;
            case 1:
                if (frame1 == null)
                {
                    frame1 = new FrameEntry();
                }
                return frame1;
            case 2:
                if (frame2 == null)
                {
                    frame2 = new FrameEntry();
                }
                return frame2;
            case 3:
                if (frame3 == null)
                {
                    frame3 = new FrameEntry();
                }
                return frame3;
            case 4:
                if (frame4 == null)
                {
                    frame4 = new FrameEntry();
                }
                return frame4;
        }
        return null;
    }

    public final void setFrameSource(FrameSource source, int width, int height)
    {
        // Goes through getFrame so that slot 1 exists first; sourceIndex is reset to 0 on every
        // call, dropping any earlier value.
        getFrame(1).source = source;
        getFrame(1).sourceIndex = 0;
    }

    public final void setFrameItems(FrameItem[] items)
    {
        // Slot 0 is created if needed, and the array is stored by reference, replacing any earlier
        // items.
        getFrame(0).items = items;
    }

    /**
     * This non-static inner class ties each instance to the FrameData that created it, and the
     * constructor records that owner in frameData.
     */
    public final class FrameEntry
    {
        public FrameSource source;
        public int sourceIndex;
        private FrameSource extra;

        private float scaleX;
        private float scaleY;
        private int flags;
        private String label;
        private Color2 foregroundColor;
        private Color2 backgroundColor;
        public FrameItem[] items;
        private boolean visible;
        private ColorPalette palette;
        private boolean enabled;
        private FrameData frameData;


        public FrameEntry()
        {
            this.frameData = FrameData.this;
            // Both colors start as fresh Color2 objects so that copy can write into them with
            // copyTo instead of sharing the source entry's objects.
            this.foregroundColor = new Color2();
            this.backgroundColor = new Color2();
        }

        public final FrameEntry copy()
        {
            FrameEntry copy;

            // The copy is created as an inner instance of the same FrameData that owns this entry,
            // so it records that FrameData as its owner.
            copy = frameData.new FrameEntry();

            copy.source = source;
            copy.sourceIndex = sourceIndex;
            copy.extra = extra;
            copy.scaleX = scaleX;
            copy.scaleY = scaleY;
            copy.flags = flags;
            copy.label = label;
            // The two colors are copied by value into the copy's own Color2 objects, while source,
            // extra, items and palette stay shared references.
            foregroundColor.copyTo(copy.foregroundColor);
            backgroundColor.copyTo(copy.backgroundColor);
            copy.items = items;
            copy.visible = visible;
            copy.palette = palette;
            copy.enabled = enabled;
            return copy;
        }
    }
}
