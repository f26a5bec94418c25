/*
 * Keeps an ordered list of ImageFrame objects in a backing ArrayList and adds a movable cursor,
 * position, which starts at 0. Collection calls delegate straight to the list. getCurrent,
 * setCurrent and getPosition recheck the stored cursor against the current count every time they
 * run. So with no frames every cursor call throws, even at position 0, and clear turns a
 * previously valid cursor into one that throws.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.util.util.system.system.system.collections.util.GenericCollection;

import java.util.Iterator;

public class FrameList implements GenericCollection<ImageFrame> {
    private final ArrayList frames = new ArrayList();
    private int position = 0;

    public int getCount() {
        return frames.size();
    }

    public void copyTo(AbstractArray array, int arrayIndex) {
        frames.copyTo(array, arrayIndex);
    }

    public Iterator<ImageFrame> iterator() {
        return frames.getItemIterator();
    }

    public void add(ImageFrame item) {
        frames.addItem(item);
    }

    public void clear() {
        frames.clear();
    }

    public boolean contains(ImageFrame item) {
        return frames.contains(item);
    }

    public int indexOf(ImageFrame item) {
        return frames.indexOf(item);
    }

    public ImageFrame get(int index) {
        return (ImageFrame) frames.get_Item(index);
    }

    public ImageFrame getCurrent() {
        return (ImageFrame) frames.get_Item(validPosition());
    }

    public void setCurrent(ImageFrame value) {
        frames.set_Item(validPosition(), value);
    }

    public int getPosition() {
        return validPosition();
    }

    /**
     * checkIndex runs before the assignment, so with three frames setPosition(3) throws and the
     * old position stays in place.
     */
    public void setPosition(int value) {
        this.position = checkIndex(value);
    }

    private int validPosition() {
        return checkIndex(this.position);
    }

    // Only the upper bound is checked against the frame count
    private int checkIndex(int pos) {
        if (pos >= getCount()) {
            throw new ArgumentOutOfRangeException2("Position is out of range!");
        }
        return pos;
    }
}
