/*
 * Holds mutable text formatting settings as a plain bean: counts, offsets, flags, and references
 * to style, fill, line, spacing, insets and angle objects. Spacing, body format and insets are
 * created on first read, so their getters never return null, even after null was set. Text style,
 * fill and line format return null until they are assigned. Only the row count is bounded by its
 * setter; the other setters store values unchecked.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.engine.drawing.core.common.Angle;
import com.aspose.slides.internal.rendering.internal.styles.FillFormat;
import com.aspose.slides.internal.rendering.internal.styles.LineFormat;

public class TextFormatState
{
    private int columnCount = 0;
    private TextStyleSet textStyle;
    private int leftOffset;
    private int rowCount = 1;
    private int indentLevel;
    private TextDefaults bodyFormat;
    private TextSpacing spacing;
    private FillFormat fillFormat;
    private LineFormat lineFormat;
    private TextInsets insets;
    private boolean wrapText;

    private boolean verticalText;
    private boolean rightToLeft;
    private int marginTop;
    private boolean autoFit;
    private boolean kerning;
    private int spaceBefore;
    private int spaceAfter = 0;
    private int maxLines = 1;
    /**
     * The field starts as a fresh Angle, but setEffectFormat accepts null and getEffectFormat has
     * no lazy fallback.
     */
    private Angle effectFormat = new Angle();
    private boolean bold;

    public TextStyleSet getTextStyle()
    {
        return this.textStyle;
    }

    public void setTextStyle(TextStyleSet value)
    {
        this.textStyle = value;
    }

    /**
     * The getter creates a default TextSpacing on first call and keeps it, so callers get the same
     * object each time and edits to it persist in this state.
     */
    public TextSpacing getSpacing()
    {
        if (this.spacing == null)
            this.spacing = new TextSpacing();
        return this.spacing;
    }

    public void setSpacing(TextSpacing value)
    {
        this.spacing = value;
    }

    public TextDefaults getBodyFormat()
    {
        // The default created here is a TextDefaultsImpl, stored in the TextDefaults field and
        // kept for later calls.
        if (this.bodyFormat == null)
            this.bodyFormat = new TextDefaultsImpl();
        return this.bodyFormat;
    }

    public void setBodyFormat(TextDefaults value)
    {
        this.bodyFormat = value;
    }

    public FillFormat getFillFormat()
    {
        return this.fillFormat;
    }

    public void setFillFormat(FillFormat value)
    {
        this.fillFormat = value;
    }

    public LineFormat getLineFormat()
    {
        return this.lineFormat;
    }

    public void setLineFormat(LineFormat value)
    {
        this.lineFormat = value;
    }

    public int getColumnCount()
    {
        return this.columnCount;
    }

    public void setColumnCount(int value)
    {
        this.columnCount = value;
    }

    public boolean isWrapText()
    {
        return this.wrapText;
    }

    public void setWrapText(boolean value)
    {
        this.wrapText = value;
    }


    public TextInsets getInsets() {
        if (insets == null) {
            insets = new TextInsets();
        }
        return this.insets;
    }

    public void setInsets(TextInsets value)
    {
        this.insets = value;
    }

    /**
     * This pair reads and writes the bold field, while isKerningEnabled and setKerningEnabled use
     * the separate kerning field, so the two pairs never affect each other.
     */
    public boolean isKerning()
    {
        return this.bold;
    }

    public void setKerning(boolean value)
    {
        this.bold = value;
    }

    public boolean isVerticalText()
    {
        return this.verticalText;
    }

    public void setVerticalText(boolean value)
    {
        this.verticalText = value;
    }

    public boolean isRightToLeft()
    {
        return this.rightToLeft;
    }

    public void setRightToLeft(boolean value)
    {
        this.rightToLeft = value;
    }

    public int getIndentLevel()
    {
        return this.indentLevel;
    }

    public void setIndentLevel(int value)
    {
        this.indentLevel = value;
    }

    public int getRowCount()
    {
        return this.rowCount;
    }

    /**
     * Values below 1 are stored as 1: setRowCount(0) and setRowCount(-3) both leave rowCount at 1,
     * while 4 is stored as 4.
     */
    public void setRowCount(int value)
    {
        if (value < 1)
        {
            this.rowCount = 1;
        }
        else
        {
            this.rowCount = value;
        }
    }

    public Angle getEffectFormat()
    {
        return this.effectFormat;
    }

    public void setEffectFormat(Angle value)
    {
        this.effectFormat = value;
    }

    public int getLeftOffset()
    {
        return this.leftOffset;
    }

    public void setLeftOffset(int value)
    {
        this.leftOffset = value;
    }

    public int getMarginTop()
    {
        return this.marginTop;
    }

    public void setMarginTop(int value)
    {
        this.marginTop = value;
    }

    public boolean isAutoFit()
    {
        return this.autoFit;
    }

    public void setAutoFit(boolean value)
    {
        this.autoFit = value;
    }

    public boolean isKerningEnabled()
    {
        return this.kerning;
    }

    public void setKerningEnabled(boolean value)
    {
        this.kerning = value;
    }

    public int getSpaceBefore()
    {
        return this.spaceBefore;
    }

    public void setSpaceBefore(int value)
    {
        this.spaceBefore = value;
    }

    public int getSpaceAfter()
    {
        return this.spaceAfter;
    }

    public void setSpaceAfter(int value)
    {
        this.spaceAfter = value;
    }

    public int getMaxLines()
    {
        return this.maxLines;
    }

    /**
     * Unlike setRowCount, this applies no lower bound, so zero or negative values are stored as
     * given.
     */
    public void setMaxLines(int value)
    {
        this.maxLines = value;
    }
}
