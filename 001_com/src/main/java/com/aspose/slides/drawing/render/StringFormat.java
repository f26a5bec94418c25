/*
 * Holds text layout settings: alignment, line alignment and trimming codes, flag bits, a character
 * range, up to 32 Point2 ranges, and tab stops. The range-checked setters validate before storing.
 * Most accessors call checkDisposed, so they throw after dispose. The is... flag queries and
 * toString read their bits from the hotkeyPrefix field. deepClone gives the clone its own range
 * and tab-stop arrays, though the Point2 elements stay shared.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.InvalidDataException2;
import com.aspose.slides.compat.system.OutOfMemoryException;
import com.aspose.slides.arrays.OverflowException;
import com.aspose.slides.compat.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.shared.core.lang.runtime.internal.exception.helper.ExceptionHelper;
import com.aspose.slides.shared.core.lang.runtime.internal.exception.helper.ExceptionInfo;

public final class StringFormat implements DeepCloneable, Disposable, Cloneable {
    private int formatFlags;
    private int lineAlignment;
    private int rangeStart;
    private int rangeEnd;
    private Point2[] ranges;
    private float[] tabStops;
    private int hotkeyPrefix;
    private int alignment;
    private int trimming;
    private float firstTabOffset;
    /**
     * True for instances from createGenericTypographic and for copies made from them.
     */
    private boolean genericTypographic = false;
    /**
     * Set by dispose and never cleared. Once it is true, checkDisposed throws
     * ArgumentOutOfRangeException2.
     */
    private boolean disposed = false;
    static Class formatFlagsClass;
    public StringFormat() {
        this(0, 0);
    }

    public StringFormat(int formatFlags) {
        this(formatFlags, 0);
    }

    /**
     * The first argument is stored in hotkeyPrefix, the field the flag queries read. Trimming
     * starts at 1, which is character in StringTrimming, and the other fields start at 0.
     */
    public StringFormat(int formatFlags, int hotkeyPrefix) {
        this.formatFlags = 0;
        this.rangeStart = 0;
        this.rangeEnd = 0;
        this.hotkeyPrefix = formatFlags;
        this.alignment = 0;
        this.lineAlignment = 0;
        this.trimming = 1;
    }

    /**
     * Copies only the scalar settings, reading them through the getters, so a disposed source
     * makes this constructor throw.
     */
    public StringFormat(StringFormat format) {
        if (format == null) {
            throw new ArgumentNullException2("format");
        }
        this.formatFlags = format.getFormatFlags();
        this.rangeStart = format.getRangeStart();
        this.rangeEnd = format.getRangeEnd();
        this.hotkeyPrefix = format.getHotkeyPrefix();
        this.alignment = format.getAlignment();
        this.lineAlignment = format.getLineAlignment();
        this.trimming = format.getTrimming();
        this.genericTypographic = format.isGenericTypographic();
    }

    private void checkDisposed() {
        if (this.disposed) {
            throw new ArgumentOutOfRangeException2("Already disposed");
        }
    }

    public void dispose() {
        this.disposed = true;
    }

    public int getFormatFlags() {
        checkDisposed();
        return this.formatFlags;
    }

    /**
     * Accepts 0 to 2. The range check runs before the disposed check, so a bad value throws
     * ArgumentOutOfRangeException even on a disposed instance.
     */
    public void setFormatFlags(int formatFlags) {
        if (formatFlags < 0 || formatFlags > 2) {
            throw new ArgumentOutOfRangeException("value");
        }
        checkDisposed();
        this.formatFlags = formatFlags;
    }

    public int getLineAlignment() {
        checkDisposed();
        return this.lineAlignment;
    }

    public void setLineAlignment(int lineAlignment) {
        if (lineAlignment < 0 || lineAlignment > 2) {
            throw new ArgumentOutOfRangeException("value");
        }
        checkDisposed();
        this.lineAlignment = lineAlignment;
    }

    public int getHotkeyPrefix() {
        checkDisposed();
        return this.hotkeyPrefix;
    }

    public void setHotkeyPrefix(int hotkeyPrefix) {
        checkDisposed();
        this.hotkeyPrefix = hotkeyPrefix;
    }

    public int getAlignment() {
        checkDisposed();
        return this.alignment;
    }

    public void setAlignment(int alignment) {
        if (alignment < 0 || alignment > 2) {
            throw new ArgumentOutOfRangeException("value");
        }
        checkDisposed();
        this.alignment = alignment;
    }

    public int getTrimming() {
        checkDisposed();
        return this.trimming;
    }

    /**
     * Accepts 0 to 5, exactly the StringTrimming constants from none to ellipsisPath.
     */
    public void setTrimming(int value) {
        if (value < 0 || value > 5) {
            throw new ArgumentOutOfRangeException("value");
        }
        checkDisposed();
        this.trimming = value;
    }

    public int getRangeStart() {
        checkDisposed();
        return this.rangeStart;
    }

    public int getRangeEnd() {
        checkDisposed();
        return this.rangeEnd;
    }

    public static StringFormat create() {
        return new StringFormat();
    }

    public static StringFormat createGenericTypographic() {
        // 24580 is 16384 + 8192 + 4, the noClip, lineLimit and noFitBlackBox bits, so isNoClip and
        // isLineLimited return true for this format.
        StringFormat format = new StringFormat(24580, 0);

        format.setTrimming(0);

        format.genericTypographic = true;

        return format;
    }

    /**
     * Each query masks getHotkeyPrefix with one StringFormatFlags bit; for example, 4096 is
     * noWrap. The queries throw after dispose because getHotkeyPrefix checks for it.
     */
    public boolean isNoWrap() {
        return (this.getHotkeyPrefix() & 4096) != 0;
    }

    public boolean isDirectionVertical() {
        return (this.getHotkeyPrefix() & 2) != 0;
    }

    public boolean isMeasureTrailingSpaces() {
        return (this.getHotkeyPrefix() & 2048) != 0;
    }

    public boolean isLineLimited() {
        return (this.getHotkeyPrefix() & 8192) != 0;
    }

    boolean isNoClip() {
        return (this.getHotkeyPrefix() & 16384) != 0;
    }

    public boolean isDirectionRightToLeft() {
        return (this.getHotkeyPrefix() & 1) != 0;
    }

    /**
     * Returns the stored array itself, not a copy. It is null until setRanges receives a non-empty
     * array.
     */
    Point2[] getRanges() {
        return this.ranges;
    }

    public boolean isGenericTypographic() {
        return this.genericTypographic;
    }

    /**
     * Null throws InvalidDataException2, and more than 32 entries throws OverflowException. An
     * empty array is ignored and earlier ranges are kept; otherwise a shallow copy of the array is
     * stored.
     */
    public void setRanges(Point2[] value) throws CloneNotSupportedException {
        if (value == null) {
            throw new InvalidDataException2("Value of 'range' cannot be null");
        }
        if (value.length > 32) {
            throw new OverflowException("Value of 'range.length' should be less than 32");
        }
        if (value.length == 0) {
            return;
        }
        this.ranges = (Point2[]) value.clone();
    }

    @Override
    public Object deepClone() {
        // cloneObject copies fields one by one, so the arrays stay shared until they are replaced
        // below.
        StringFormat clone = (StringFormat) cloneObject();

        if (this.ranges != null) {
            clone.ranges = (Point2[]) this.ranges.clone();
        }

        if (this.tabStops != null) {
            clone.tabStops = (float[]) this.tabStops.clone();
        }

        return clone;
    }

    @Override
    public String toString() {
        // The flags class is looked up through an array type so that it is not initialized here
        Class flags = formatFlagsClass;
        if (flags == null) {
            flags = (new StringFormatFlags[0]).getClass().getComponentType();
            formatFlagsClass = flags;
        }
        // EnumBase.getName looks up the name registered for the flag value.
        return "[StringFormat, FormatFlags=" + EnumBase.getName
                (flags, this.getHotkeyPrefix())
                + "]";
    }

    /**
     * Replaces any earlier stops. An empty array leaves tabStops null; otherwise the values are
     * copied one by one, so later edits to the caller's array do not reach this object.
     */
    private void applyTabStops(float firstTabOffset, float[] tabs) {
        this.tabStops = null;
        this.firstTabOffset = (tabs.length >= 0) ? firstTabOffset : 0;

        if (tabs.length <= 0) {
            this.tabStops = null;
            return;
        }

        this.tabStops = new float[tabs.length];
        if (this.tabStops == null) {
            throw new OutOfMemoryException();
        }

        for (int i = 0; i < tabs.length; i++) {
            this.tabStops[i] = tabs[i];
        }
    }

    /**
     * Null tabs throw InvalidDataException2 and a negative offset throws
     * ArgumentOutOfRangeException2. The disposed state is not checked.
     */
    public void setTabStops(float firstTabOffset, float[] tabs) {
        if (tabs == null) {
            throw new InvalidDataException2("Value of 'tabStops' cannot be null");
        }

        if (firstTabOffset < 0) {
            throw new ArgumentOutOfRangeException2("Value of 'firstTabOffset' is invalid");
        }

        this.applyTabStops(firstTabOffset, tabs);
    }

    /**
     * Stores both ends as given, with no ordering check; setRange(5, 2) keeps start 5 and end 2.
     */
    public void setRange(int first, int value) {
        this.rangeEnd = value;
        this.rangeStart = first;
    }

    /**
     * Element 0 of firstTabOffset receives the offset, so that array needs at least one slot. With
     * no stops set, it writes 0 and returns the one-element array {0}; otherwise it returns a
     * fresh copy of the stops.
     */
    public float[] getTabStops(float[] firstTabOffset) {
        float[] tabStops;

        if (firstTabOffset == null) {
            throw new ArgumentNullException2("Value of 'firstTabOffset' cannot be null");
        }

        if (this.tabStops == null) {
            firstTabOffset[0] = (float) 0;
            tabStops = new float[1];
            tabStops[0] = (float) 0;
            return tabStops;
        }

        firstTabOffset[0] = this.firstTabOffset;
        tabStops = new float[this.tabStops.length];

        for (int i = 0; i < this.tabStops.length; i++) {
            tabStops[i] = this.tabStops[i];
        }

        return tabStops;
    }

    /**
     * Creates shallow copy of this
     */
    protected Object cloneObject() {
        // The class implements Cloneable, so Object.clone does not throw here. If it ever did, the
        // exception's details would be carried into an unchecked IllegalStateException.
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionInfo ei = ExceptionHelper.getInfo(e);
            IllegalStateException temp = new IllegalStateException(ei.getMessage());
            ei.applyTo(temp);
            throw temp;
        }
    }
}
