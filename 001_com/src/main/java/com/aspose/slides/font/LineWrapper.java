/*
 * Splits a string into laid-out lines for drawing. Each nextLine call either continues the current
 * paragraph or cuts the next one from text at lineSeparator, builds a TextMeasurer for it with the
 * font's style attributes, and hands it to layoutLine. layoutLine picks a break index, steps back
 * to a suitable character, builds a TextLayout and adds the line's scaled extent to lineWidth. For
 * horizontal text the raw ascent less computeSpacing is the wrapping width, for vertical text the
 * raw descent, and getDescent() caps the summed line extents. The static compute methods apply the
 * same constant scalings without an instance.
 */
package com.aspose.slides.font;

import com.aspose.slides.external.compat.system.lang.text.strings.util.StringHelper;
import com.aspose.slides.internal.system.ArgumentNullException;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.SystemEnvironment;
import com.aspose.slides.drawing.render.FontDescriptor;
import com.aspose.slides.drawing.render.FontFamilyInfo;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.StringFormat;
import com.aspose.slides.drawing.geometry.Matrix;

import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.awt.geom.AffineTransform;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

public final class LineWrapper
{
    /**
     * Rebuilt for each paragraph by nextLine; measureAdvance and the default path of
     * findBreakIndex read it, so they need nextLine to have run first.
     */
    private TextMeasurer measurer;
    boolean breakLine = false;
    float ascent;
    float descent;
    StringFormat options;
    FontDescriptor font;
    String text;
    float emSize;
    FontRenderContext fontRenderContext;
    GraphicsRenderer parent;
    int fontIndex;
    /**
     * Offset in text of the current paragraph's first character.
     */
    private int textOffset = 0;
    /**
     * Index within currentLine where the next line begins; once it reaches lineLength, nextLine
     * moves to the next paragraph.
     */
    private int lineStart = 0;
    private int lineLength = 0;
    /**
     * Sum of the scaled extents of lines laid out so far; layoutLine and getAlignmentOffset
     * compare it with getDescent().
     */
    private float lineWidth = 0f;
    String currentLine;

    /**
     * Работать в нормальном режиме. Значение по умолчанию.
     */
    public static final int MODE_NORMAL = 0;

    /**
     * Определять переносы, измеряя текст через родительский рендерер.
     */
    public static final int MODE_BREAK = 1;

    private int wrapFlags = MODE_NORMAL;

    static String lineSeparator;

    /**
     * A platform newline that ends in '\n' becomes "\n", so "\r\n" turns into "\n"; a null or
     * empty value also becomes "\n".
     */
    static
    {
        String line = SystemEnvironment.newLine;
        if (line == null || line.length() == 0 || line.charAt(line.length() - 1) == '\n')
            line = "\n";
        lineSeparator = line;
    }

    public LineWrapper(GraphicsRenderer parent, String text, FontDescriptor font, FontRenderContext fontRenderContext, StringFormat options, float ascent, float descent)
    {
        this(parent, text, font, font != null ? font.getUnitCode() : 0, fontRenderContext, options, ascent, descent, false, MODE_NORMAL);
    }

    public LineWrapper(GraphicsRenderer parent, String text, FontDescriptor font, int fontIndex, FontRenderContext fontRenderContext, StringFormat options, float ascent, float descent)
    {
        this(parent, text, font, fontIndex, fontRenderContext, options, ascent, descent, false, MODE_NORMAL);
    }

    public LineWrapper(GraphicsRenderer parent, String text, FontDescriptor font, FontRenderContext fontRenderContext, StringFormat options, float ascent, float descent, boolean breakLine)
    {
        this(parent, text, font, font != null ? font.getUnitCode() : 0, fontRenderContext, options, ascent, descent, breakLine, MODE_NORMAL);
    }

    /**
     * Конструктор.
     *
     * @param parent Рендерер, измеряющий строки текста. Может быть равен null.
     * @param text Текст, разбиваемый на строки.
     * @param font {@link FontDescriptor}
     * @param fontRenderContext {@link FontRenderContext}
     * @param options {@link StringFormat}
     * @param wrapFlags Режим разбиения: {@link #MODE_NORMAL} или {@link #MODE_BREAK}.
     */
    public LineWrapper(GraphicsRenderer parent, String text, FontDescriptor font, FontRenderContext fontRenderContext, StringFormat options, float ascent, float descent, int wrapFlags)
    {
        this(parent, text, font, font != null ? font.getUnitCode() : 0, fontRenderContext, options, ascent, descent, false, wrapFlags);
    }

    public LineWrapper(GraphicsRenderer parent, String text, FontDescriptor font, int fontIndex, FontRenderContext fontRenderContext,
            StringFormat options, float ascent, float descent, boolean breakLine)
    {
        this(parent, text, font, fontIndex, fontRenderContext, options, ascent, descent, breakLine, MODE_NORMAL);
    }

    public LineWrapper(GraphicsRenderer parent, String text, FontDescriptor font, int fontIndex, FontRenderContext fontRenderContext,
            StringFormat options, float ascent, float descent, boolean breakLine, int wrapFlags)
    {
        // Checked before any field is set; the overloads pass 0 as fontIndex for a null font and
        // then end here.
        if (font == null)
            throw new ArgumentNullException("Value of 'font' cannot be null");

        this.options = (options != null ? options : new StringFormat());
        this.breakLine = breakLine;

        this.font = font;

        // Null text becomes empty, so the first nextLine finds textOffset 0 not below length 0 and
        // returns null.
        this.text = (text != null ? text.replaceAll("\uFFFF", "\uFFFE") : "");

        this.fontRenderContext = fontRenderContext;

        FontFamilyInfo familyInfo = font.getFamily();

        // Font size scaled by line spacing over em height; size 12, spacing 2355 and em height
        // 2048 give about 13.8.
        emSize = (font.getSize() * familyInfo.getLineSpacingUnits(font.getStyle())) / familyInfo.getEmHeight(font.getStyle());

        this.ascent = ascent;
        this.descent = descent;

        this.parent = parent;
        this.fontIndex = fontIndex;

        this.wrapFlags = wrapFlags;
    }

    public float getAscent()
    {
        // Vertical text uses the raw descent. Non-typographic formats then apply (raw − 0.463 ×
        // size) / 1.028: raw 100 at size 10 gives about 92.77, and adjustWidth maps 92.77 back to
        // 100.
        float result = options.isDirectionVertical() ? getRawDescent() : getRawAscent();

        if (options.isGenericTypographic())
            return result;
        else
            result = ((options.isDirectionVertical() ? getRawDescent() : getRawAscent()) - (0.463f) * getFontSize())
                    / (1.028f);
        return result;
    }

    public static float computeAscent(StringFormat options, FontDescriptor font, float ascent, float descent)
    {
        if (options == null)
            options = new StringFormat();
        // Same formula as getAscent for callers without an instance; null options act like a
        // default StringFormat.
        float result = options.isDirectionVertical() ? descent : ascent;
        if (options.isGenericTypographic())
            return result;
        else
            result = ((options.isDirectionVertical() ? descent : ascent) - (0.463f) * computeFontSize(font))
                    / (1.028f);
        return result;
    }

    public float getDescent()
    {

        // Vertical text uses the raw ascent; non-typographic formats divide by 1.08864, the factor
        // scaleWidth multiplies by, so raw 108.864 gives 100.
        float result = options.isDirectionVertical() ? getRawAscent() : getRawDescent();

        if (options.isGenericTypographic())
            return result;
        else
            result = (options.isDirectionVertical() ? getRawAscent() : getRawDescent()) / (1.08864f);
        return result;

    }

    float getRawAscent()
    {
        return ascent;
    }

    float getRawDescent()
    {
        return descent;
    }

    StringFormat getOptions()
    {
        return options;
    }

    boolean isBreakLine()
    {
        return breakLine;
    }

    public static float computeSpacing(StringFormat options, double fsize, double ascent)
    {
        if (options.isGenericTypographic())
            return 0.0f;

        // Zero for typographic formats; otherwise fsize × (0.19 − (ln fsize)^(1/4) / 100) when ln
        // fsize > 1, else fsize × 0.19. Size 10 gives about 10 × (0.19 − 0.0123) ≈ 1.78, and size
        // 2 gives 0.38.
        return (float) (fsize * (0.19 - (Math.log(fsize) > 1 ? (Math.pow(Math.log(fsize), 1.0 / 4) / 100) : 0.0)));
    }

    float spacingFor(float ascent)
    {
        return computeSpacing(getOptions(), getFontSize(), ascent);
    }

    public static float computeHalfLeading(StringFormat options, FontRenderContext frc, FontDescriptor font, double ascent)
    {
        // Typographic formats yield 0; otherwise the result is half of 0.028 × ascent + 0.463 ×
        // size, so ascent 20 and size 10 give (20.56 + 4.63 − 20) / 2 ≈ 2.60.
        double height = options.isGenericTypographic() ? ascent : (ascent * 1.028f + (0.463f) * font.getSize());
        double depth = 0.0;
        return (float) (height - ascent + depth) / 2;
    }

    public static float computeCharWidth(StringFormat options, char m, FontRenderContext frc, FontDescriptor font, double coef)
    {
        // The result works out to 0.0536 × (0.25 × width + 41.2 × sizeCoef + 0.15 × coef), where
        // width is the string bounds of m alone and sizeCoef follows the computeSpacing curve.
        double maxWidth = font.getFont().getMaxCharBounds(frc).getWidth();
        double width = font.getFont().getStringBounds(new char[]{m}, 0, 1, frc).getWidth();
        double sizeLog = Math.log(font.getSize());
        double sizeCoef = 0.19 - (sizeLog > 1 ? (Math.pow(sizeLog, 1.0 / 4) / 100) : 0.0);
        double maxWidthLog = Math.log(maxWidth);
        double maxWidthCoef = 0.15 - (maxWidthLog > 1 ? (Math.pow(maxWidthLog, 1.0 / 4) / 100) : 0.0);
        double charCoef = 0.0536;
        // Поправка ширины символа по метрикам шрифта
        return (float) (charCoef * 0.25 * width + maxWidthCoef * (charCoef * 0.0) + sizeCoef * (charCoef * 41.2)
                + coef * (charCoef * 0.15));
    }

    float measureWidth(float ascent)
    {
        return computeHalfLeading(getOptions(), fontRenderContext, font, ascent);
    }

    float adjustWidth(float width)
    {
        // Inverse of the non-typographic step in getAscent.
        return getOptions().isGenericTypographic() ? width : (1.028f * width + (0.463f) * getFontSize());
    }

    float adjustWidthFrom(float width)
    {
        return adjustWidth(width);
    }

    float scaleWidth(float width)
    {
        // Inverse of the getDescent division; layoutLine scales each line's extent with it before
        // adding it to lineWidth.
        return getOptions().isGenericTypographic() ? width : 1.08864f * width;
    }

    float getFontSize()
    {
        return font.getNativeFont().getSize2D();
    }

    static float computeFontSize(FontDescriptor f)
    {
        return f.getNativeFont().getSize2D();
    }

    public int getTextOffset()
    {
        return textOffset;
    }

    int getLineLength()
    {
        return lineLength;
    }

    public int getLineStart()
    {
        return lineStart;
    }

    public float getLineWidth()
    {
        return lineWidth;
    }

    public float measureAdvance(int offsetStart, int offsetLimit)
    {
        return measurer.getAdvanceBetween(offsetStart, offsetLimit);
    }

    static AffineTransform verticalTransform = AffineTransform.getRotateInstance(Math.PI / 2);

    public AffineTransform getTransform()
    {
        // Vertical text gets one shared rotation by a quarter turn, other text the identity from
        // Matrix.IDENTITY.
        return getOptions().isDirectionVertical() ? verticalTransform : Matrix.IDENTITY.toAffineTransform();
    }

    /**
     * Находит количество символов ({@link #currentLine}), начиная с {@link #lineStart}, помещающихся в заданную ширину.
     * Используется, если {@link TextMeasurer} не смог найти место переноса.
     */
    private int fitCharacters(float emHeight)
    {
        // Glyph index is taken as the character index of the current paragraph. The count stops
        // before a '\n' or before the first character that overflows emHeight. It is 0 when nothing
        // was measured.
        GlyphVector gv = font.getFont().createGlyphVector(fontRenderContext, currentLine);
        float lineWidth = 0.0f;
        for (int si = lineStart; si < currentLine.length(); ++si)
        {
            if (currentLine.charAt(si) == '\n')
                return si - lineStart;

            float advance = gv.getGlyphMetrics(si).getAdvanceX();
            lineWidth += advance;
            // With advances 5, 5 and 5 from lineStart and emHeight 12, the sum passes 12 at the
            // third character, so 2 characters fit.
            if (lineWidth > emHeight)
                return si - lineStart < 0
                        ? 0 : si - lineStart;
        }

        return lineWidth == 0.0f ? 0 : currentLine.length() - lineStart;
    }

    /**
     * The parent path runs only when parent is set, wrapFlags is not MODE_NORMAL, options is
     * typographic and text has no tab; otherwise the TextMeasurer built by nextLine decides.
     */
    public int findBreakIndex(int offsetLimit, float emHeight)
    {
        // Measures ever longer substrings through the parent, so the number of parent calls grows
        // with the line length. The result is the index of the first overflowing character, the
        // index just past a '\n', or the line length.
        if (parent != null && wrapFlags != MODE_NORMAL && options != null && options.isGenericTypographic()
                && !StringHelper.contains(text, "\t"))
        {
            String line = currentLine != null ? currentLine : text;
            int end = line.length();
            for (int si = offsetLimit; si < line.length(); ++si)
            {
                if (line.charAt(si) == '\n')
                {
                    end = si + 1;
                    break;
                }
                else
                {
                    String subString = line.substring(offsetLimit, si + 1);
                    // With emHeight 30 and widths 10, 20 and 31 for one, two and three characters,
                    // end becomes offsetLimit + 2.
                    if (parent.measureStringLines(subString, font, Integer.MAX_VALUE, options).getResult().getWidth() > emHeight)
                    {
                        end = si;
                        break;
                    }
                }
            }
            return end;
        }

        // Returns an index within currentLine, since the measurer was built over that paragraph.
        return measurer.getLineBreakIndex(offsetLimit, emHeight);
    }

    private LineLayout layoutLine()
    {
        // Stops once the lines so far fill a positive getDescent() limit, first advancing
        // textOffset by lineStart; a zero or negative limit sets no cap here.
        if (lineWidth >= getDescent() && getDescent() > 0)
        {
            textOffset += lineStart;
            return null;
        }

        float wrappingWidth;

        float lineHeight = getRawAscent();
        // For horizontal text the raw ascent less the spacing for font.getSize() is the wrapping
        // width: raw 100 at size 10 gives about 98.22. An infinite raw ascent is left as it is.
        if (lineHeight != Float.POSITIVE_INFINITY && (options == null || !options.isDirectionVertical()))
        {
            lineHeight -= computeSpacing(
                    options == null ? new StringFormat() : options, font.getSize(), getAscent());
        }

        int breakChar = 0;

        if (options != null && options.isDirectionVertical())
        {
            // A zero limit or an infinite line height means no wrapping, shown by a width of
            // Integer.MAX_VALUE.
            if (getDescent() != 0 && lineHeight != Float.POSITIVE_INFINITY)
                wrappingWidth = getRawDescent(); // ширина строки
            else
                wrappingWidth = 2147483647;

            // If the break search indexes past an array, fitCharacters counts what fits from
            // lineStart instead, and that count is added to lineStart.
            try
            {
                breakChar = findBreakIndex(lineStart, wrappingWidth);
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                // Запасной вариант разбиения
                breakChar = lineStart + fitCharacters(wrappingWidth);
            }
        }
        else
        {
            if (getAscent() != 0 && lineHeight != Float.POSITIVE_INFINITY)
                wrappingWidth = lineHeight; // ширина строки
            else
                wrappingWidth = 2147483647;

            try
            {
                breakChar = findBreakIndex(lineStart, wrappingWidth);
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                // Запасной вариант разбиения
                breakChar = lineStart + fitCharacters(wrappingWidth);
            }
        }

        int i = breakChar;
        // When the break falls inside the paragraph, scans back from it over letters, digits,
        // punctuation and separators to the first character outside those classes and breaks there
        // if it lies after lineStart; a stretch made only of those classes keeps the first break.
        if (i < lineLength)
        {
            int ii;
            for (ii = i; ii >= lineStart; --ii)
            {
                if (CharHelper.isLetterOrNumber(text, textOffset + ii) ||
                        CharHelper.isPunctuation(text, textOffset + ii) ||
                        CharHelper.isSeparator(text, textOffset + ii))
                    continue;
                break;
            }
            if (ii > lineStart)
                i = ii;
        }

        TextLayout layout = null;
        try
        {
            // On either failure null is returned with lineStart and textOffset unchanged.
            layout = measurer.getLayout(lineStart, i);
        }
        catch (NullPointerException exc)
        {
            // Разметку строки построить не удалось
            return null;
        }
        catch (IllegalArgumentException exc)
        {
            // Разметку строки построить не удалось
            return null;
        }

        LineLayout lineLayout = new LineLayout(layout, this, lineWidth);

        float lineWidth = lineLayout.getAscent() + lineLayout.getDescent();
        // With line limiting on, a line whose scaled extent would take the total past a positive
        // limit is dropped: total 90 plus extent 12 scaled to about 13.06 exceeds limit 100.
        if (getOptions().isLineLimited() && this.lineWidth + scaleWidth(lineWidth) > getDescent() && getDescent() > 0)
        {
            textOffset += lineStart;
            return null;
        }

        this.lineWidth += scaleWidth(lineWidth);
        lineStart = i;
        // Whitespace after the break is skipped so the next line does not start with it; lineStart
        // may reach lineLength here, which ends the paragraph.
        while (lineStart < lineLength && CharHelper.isWhiteSpace(text, textOffset + lineStart))
            ++lineStart;

        return lineLayout;
    }

    public LineLayout nextLine()
    {
        // With isNoWrap set, each paragraph yields a single layout, and the next call moves on to
        // the following paragraph.
        if (lineStart < lineLength && !getOptions().isNoWrap())
            return layoutLine();
        // Moves past the paragraph just finished; on the first call lineLength is 0, so textOffset
        // stays 0.
        textOffset += lineLength;
        if (textOffset >= text.length())
            return null;

        // The paragraph keeps its separator: for "ab\ncd" with separator "\n" it is "ab\n" of
        // length 3, then "cd".
        int eolIndex = text.indexOf(lineSeparator, textOffset);
        currentLine = (eolIndex >= 0) ?
                text.substring(textOffset, textOffset + (eolIndex - textOffset + lineSeparator.length())) :
                text.substring(textOffset);
        lineLength = currentLine.length();
        lineStart = 0;

        //Perform line measurement
        AttributedString str = new AttributedString(currentLine);
        str.addAttribute(TextAttribute.FONT, font.getNativeFont());

        // Style bits map as 4 underline, 8 strikethrough, 2 oblique (regular otherwise) and 1
        // bold.
        if ((font.getStyle() & 4) != 0)
            str.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        if ((font.getStyle() & 8) != 0)
            str.addAttribute(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);

        if ((font.getStyle() & 2) != 0)
            str.addAttribute(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        else
            str.addAttribute(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);

        if ((font.getStyle() & 1) != 0)
            str.addAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        str.addAttribute(TextAttribute.CHAR_REPLACEMENT, null);
        str.getIterator();
        AttributedCharacterIterator iter = str.getIterator();

        // A new measurer for each paragraph, indexed like currentLine, which matches lineStart and
        // lineLength.
        measurer = new TextMeasurer(iter, fontRenderContext);
        return layoutLine();
    }

    public AffineTransform getAlignmentOffset()
    {
        // Alignment 0 gives no offset.
        if (getOptions().getLineAlignment() == 0)
            return null;
        float lineWidth = getDescent();
        if (FloatUtil.isNaN(lineWidth))
            lineWidth = 0;
        // Free space is the limit minus the summed extents: limit 100 and lineWidth 40 give 60,
        // halved to 30 for alignment 1. A limit of 0 skips the no-room check, so alignX turns
        // negative, here −40.
        float alignX = lineWidth - getLineWidth();
        if ((lineWidth > 0) && (alignX <= 0))
            return null;

        // Other alignments use the full free space, except vertical right-to-left text, which gets
        // null.
        if (getOptions().getLineAlignment() == 1)
            alignX = alignX / 2;
        else if (getOptions().isDirectionVertical() && getOptions().isDirectionRightToLeft())
            return null;

        // Vertical text shifts along x, horizontal text along y.
        return getOptions().isDirectionVertical() ? AffineTransform.getTranslateInstance(alignX, 0) : AffineTransform
                .getTranslateInstance(0, alignX);

    }
}
