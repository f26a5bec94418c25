/*
 * Wraps one TrueType font at a given size and style, and converts its font-unit metrics to that
 * size. Ascent, descent and line gap are scaled once in the constructor, while advance widths are
 * scaled on each call to measure single characters or whole strings. In style, bit 1 marks bold
 * and bit 2 marks italic.
 */
package com.aspose.drawing.model;

import com.aspose.drawing.fonts.TrueTypeFont;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.Drawing.SizeF;

public class FontMetrics2
{

    private TrueTypeFont font;
    private float size;
    private int style;
    private float ascent;
    private float descent;
    private float lineGap;


    public FontMetrics2(float fontSize, int style, TrueTypeFont trueTypeFont)
    {
        if (trueTypeFont == null) throw new ArgumentNullException2("trueTypeFont");
        this.font = trueTypeFont;
        this.size = fontSize;
        this.style = style;
        // These three values are fixed here, so a later setSize changes what getCharWidth and
        // measure use but leaves ascent, descent and line gap at the old size.
        this.ascent = this.font.scale(this.font.ascender, this.size);
        this.descent = this.font.scale(this.font.descender, this.size);
        this.lineGap = this.font.scale(this.font.lineGap, this.size);
    }



    public final TrueTypeFont getFont()
    {
        return font;
    }

    public final int getStyle()
    {
        return style;
    }

    public final boolean isBold()
    {
        // A style of 3 reports both bold and italic.
        if ((this.style & 1) != 0)
        {
            return true;
        }

        return false;
    }

    public final boolean isItalic()
    {
        if ((this.style & 2) != 0)
        {
            return true;
        }

        return false;
    }

    public final String getFamilyName()
    {
        return (this.font).familyName;
    }

    public final float getSize()
    {
        return size;
    }

    public final void setSize(float value)
    {
        size = value;
    }

    public final float getAscent()
    {
        return ascent;
    }

    public final float getDescent()
    {
        return descent;
    }

    public final float getLineGap()
    {
        return lineGap;
    }

    public final float getCharWidth(char ch)
    {
        // Uses the current size, so the result follows setSize.
        return this.font.scale(this.font.getAdvanceWidth(ch), this.size);
    }


    // Sums the advance widths of all characters and scales the total to the font size.
    private float measureWidth(String text)
    {
        TrueTypeFont tt = this.font;
        float size = this.size;
        String text2 = text;
        TrueTypeFont font = tt;
        int count = text2.length();
        float fontSize = size;
        int startIndex = 0;
        String text3 = text2;
        TrueTypeFont f = font;
        int endIndex;
        // The range runs from 0 to text.length(), so every character is counted; a null text
        // throws at length().
        if ((endIndex = startIndex + count) > text3.length()) endIndex = text3.length();

        // Raw advance widths are summed as an int in font units and scaled once at the end, not
        // per character.
        int widthSum = 0;
        for (int i = startIndex; i < endIndex; i++)
        {
            char ch = text3.charAt(i);
            widthSum += f.getAdvanceWidth(ch);
        }

        return f.scale(widthSum, fontSize);
    }


    public final SizeF measure(String text)
    {
        // The height is ascent plus descent, with the line gap left out; it is the same for every
        // string.
        return new SizeF(this.measureWidth(text), this.ascent + this.descent);
    }

}
