/*
 * Holds text layout settings: alignment, line alignment, trimming, hotkey prefix, tab data and a
 * bit mask of StringFormatFlags. After dispose, checkNotDisposed makes the alignment and flag
 * accessors throw ArgumentException2, and so do the flag tests built on getFormatFlags. Instances
 * come from the public constructors or from getGenericTypographic. They can be duplicated by the
 * copy constructor, which carries the scalar settings, or by deepClone, which also duplicates the
 * arrays.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Disposable;
import com.aspose.ms.System.Enums;

public final class StringFormat implements DeepCloneable, Disposable, Cloneable
{
    public StringFormat()
    {
        this(0);
    }

    private Size[] ranges;
    private int alignment;
    private int hotkeyPrefix;
    private int tabCount;
    private int formatFlags;
    private int trimming;
    private int lineAlignment;
    @SuppressWarnings("unused")
    private int genericDefault;
    private float[] tabStops;
    private boolean genericTypographic = false;
    private boolean disposed = false;

    /**
     * Every scalar setting starts at 0 except genericDefault, which is 1.
     */
    private StringFormat(int formatFlags)
    {
        this.alignment = 0;
        this.lineAlignment = 0;
        this.trimming = 0;
        this.formatFlags = formatFlags;
        this.tabCount = 0;
        this.hotkeyPrefix = 0;
        this.genericDefault = 1;
    }

    /**
     * Each read from the source comes after a dispose check, so a disposed source throws before
     * anything is copied; ranges and tabStops are not carried over.
     */
    public StringFormat(StringFormat format)
    {
        if (format == null)
        {
            throw new ArgumentNullException2("format");
        }

        this.alignment = format.getAlignment();
        format.checkNotDisposed();
        this.lineAlignment = format.lineAlignment;
        format.checkNotDisposed();
        this.trimming = format.trimming;
        this.formatFlags = format.getFormatFlags();
        format.checkNotDisposed();
        this.tabCount = format.tabCount;
        format.checkNotDisposed();
        this.hotkeyPrefix = format.hotkeyPrefix;
        format.checkNotDisposed();
        this.genericDefault = format.genericDefault;
        this.genericTypographic = format.genericTypographic;
    }

    private void checkNotDisposed()
    {
        if (this.disposed)
        {
            throw new ArgumentException2("Already disposed");
        }
    }

    @Override
    public final void dispose()
    {
        // Only sets the flag; later calls to the checked accessors throw.
        this.disposed = true;
    }

    public final int getAlignment()
    {
        checkNotDisposed();
        return this.alignment;
    }

    public final void setAlignment(int value)
    {
        checkNotDisposed();
        this.alignment = value;
    }

    public final int getFormatFlags()
    {
        checkNotDisposed();
        return this.formatFlags;
    }

    public final void setFormatFlags(int value)
    {
        checkNotDisposed();
        this.formatFlags = value;
    }

    /**
     * Builds a new instance on each call with NoClip, LineLimit and FitBlackBox set (0x4000 |
     * 0x2000 | 0x0004 = 0x6004), genericDefault cleared and genericTypographic set.
     */
    public static StringFormat getGenericTypographic()
    {
        StringFormat format = new StringFormat(StringFormatFlags.NoClip | StringFormatFlags.LineLimit | StringFormatFlags.FitBlackBox);
        StringFormat format2 = format;
        format.checkNotDisposed();
        format2.genericDefault = 0;
        format.genericTypographic = true;
        return format;
    }

    /**
     * Each flag test goes through getFormatFlags and so throws once the format is disposed.
     */
    public final boolean isNoWrap()
    {
        return ((getFormatFlags() & StringFormatFlags.NoWrap) != 0);
    }

    public final boolean isDirectionVertical()
    {
        return ((getFormatFlags() & StringFormatFlags.DirectionVertical) != 0);
    }

    public final boolean isMeasureTrailingSpaces()
    {
        return ((getFormatFlags() & StringFormatFlags.MeasureTrailingSpaces) != 0);
    }

    public final boolean isLineLimit()
    {
        return ((getFormatFlags() & StringFormatFlags.LineLimit) != 0);
    }

    final boolean isNoClip()
    {
        return ((getFormatFlags() & StringFormatFlags.NoClip) != 0);
    }

    public final boolean isDirectionRightToLeft()
    {
        return ((getFormatFlags() & StringFormatFlags.DirectionRightToLeft) != 0);
    }

    /**
     * Unlike the flag tests, this reads the field without a dispose check.
     */
    public final boolean isGenericTypographic()
    {
        return (this.genericTypographic);
    }

    @Override
    public final Object deepClone()
    {
        // Object.clone copies fields shallowly, so the arrays are cloned below to stop the copy
        // sharing them with this instance.
        StringFormat format = (StringFormat) cloneObject();
        if (this.ranges != null)
        {
            format.ranges = this.ranges.clone();
        }
        if (this.tabStops != null)
        {
            format.tabStops = this.tabStops.clone();
        }
        return format;
    }

    public final String toString()
    {
        // The flag names come from the registry filled in by StringFormatFlags.
        return "[StringFormat, FormatFlags=" + Enums.getName(StringFormatFlags.class, getFormatFlags()) + "]";
    }

    /**
     * Writes 0 into firstTabOffset[0], so the array needs at least one element; returns a fresh
     * copy of the stops, or a single 0 when none are set.
     */
    public final float[] getTabStops(float[] firstTabOffset)
    {
        if (firstTabOffset == null)
        {
            throw new ArgumentNullException2("Value of 'firstTabOffset' cannot be null");
        }

        if (tabStops == null)
        {
            firstTabOffset[0] = 0;
            return new float[] { 0 };
        }

        firstTabOffset[0] = 0;
        float[] result = new float[tabStops.length];
        for (int i = 0; i < tabStops.length; i++)
        {
            result[i] = tabStops[i];
        }
        return result;
    }

    /**
     * The class implements Cloneable, so Object.clone does not throw here; the checked exception
     * is rethrown unchecked.
     */
    private Object cloneObject()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
