/*
 * Splits a string into paragraphs at a newline sequence and turns each paragraph into one or more
 * wrapped TextLayout lines, handed out one per nextLine call until it returns null. Each paragraph
 * gets a TextMeasurer over an AttributedString that carries the font's style flags. layoutLine
 * finds a break either through that measurer or by measuring growing prefixes with the graphics
 * engine, moves the break back to a word boundary, builds the layout and adds its height to
 * usedHeight. textOffset, lineOffset and lineLength carry the position between calls, so one
 * instance must be driven through nextLine in sequence. Unless the format is generic typographic,
 * extents are converted with fixed factors (1.028, 0.463 × font size, 1.08864) before they are
 * compared with the box.
 */
package com.aspose.ms.System.Drawing.fontcache;

import com.aspose.ms.System.Drawing.FontFamily;
import com.aspose.ms.System.Drawing.FontSpec;
import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Drawing.StringFormat;
import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.Environment;
import aspose.pcl.binary.PclUtils;

import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.awt.geom.AffineTransform;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * Lays out text line by line.
 */
public final class TextLayouter {
    private static String newLine;

    static {
        AffineTransform.getRotateInstance(Math.PI / 2);

        String iLine = Environment.NEW_LINE;

        // A separator ending in '\n' (for example "\r\n") is reduced to "\n", so text is split on
        // every '\n'. Any '\r' before it stays in the line.
        if (iLine == null || iLine.length() == 0 || iLine.charAt(iLine.length() - 1) == '\n')
            iLine = "\n";

        newLine = iLine;
    }

    private float width, height;
    private StringFormat format;
    private TextMeasurer lineMeasurer;
    private TextMeasurer trimmedMeasurer;
    private FontRenderContext renderContext;
    /**
     * textOffset is where currentLine starts inside text, lineOffset is the next character of
     * currentLine still to be laid out, and lineLength is currentLine's length.
     */
    private int textOffset = 0;
    private int lineOffset = 0;
    private int lineLength = 0;
    /**
     * Running sum of line advances, compared against getDescent() to stop when the box is full.
     */
    private float usedHeight = 0;
    private String text;
    public String currentLine;
    private FontSpec font;
    private AwtGraphics engine;
    /**
     * Nonzero, together with a non-null engine, enables the engine-measured break search in
     * findLineBreak.
     */
    private int wrapMode = 0;

    /**
     * Construct a TextLayouter for the given text, font, frc, and format
     * @param text  the text to layout
     * @param font  the font
     * @param frc  the font render context
     * @param format  the layout style
     */
    public TextLayouter(AwtGraphics engine, String text, FontSpec font, FontRenderContext frc, StringFormat format, float width, float height) {
        // Uses 999999 for both extents and wrapMode 0, so breaks always come from the TextMeasurer
        // path.
        this(engine, text, font, (font != null) ? font.getFontIndex() : 0, frc, format, 999999, 999999, false, 0);
    }

    /**
     * Construct a TextLayouter for the given text, font, frc, and format
     * @param text  the text to layout
     * @param font  the font
     * @param frc  the font render context
     * @param format  the layout style
     * @param wrapMode - Text Wrap Mode
     */
    public TextLayouter(AwtGraphics engine, String text, FontSpec font, FontRenderContext frc, StringFormat format, float width, float height, int wrapMode) {
        this(engine, text, font, (font != null) ? font.getFontIndex() : 0, frc, format, width, height, false, wrapMode);
    }

    private TextLayouter(AwtGraphics engine, String text, FontSpec font, int fdx, FontRenderContext frc, StringFormat format, float width, float height, boolean useGC, int wrapMode) {
        // Checked first, so an instance never holds a null font.
        if (font == null)
            throw new ArgumentNullException("Value of '" + "font" + "' cannot be null");

        // A null format becomes a default StringFormat, so later format calls need no null check.
        this.format = (format != null) ? format : new StringFormat();

        // set the default font
        this.font = font;

        this.text = (text != null) ? text.replaceAll("\uffff", "\ufffe") : "";
        this.renderContext = frc;

        // set the font
        font.validate();

        // pre-retrieve line ascent and height
        font.getSize();
        font.getStyle();
        FontFamily.getCellAscent();
        font.getStyle();
        FontFamily.getEmHeight();

        this.width = width;
        this.height = height;

        this.engine = engine;

        this.wrapMode = wrapMode;
    }

    private float getAscent() {
        // Returns the usable line length along the writing direction. For a non-typographic format
        // with width 100 and font size 10, (100 - 4.63) / 1.028 ≈ 92.77.
        float result = (format.isDirectionVertical()) ? this.height : this.width;
        if (!format.isGenericTypographic())
            result = ((format.isDirectionVertical() ? this.height : this.width) - 0.463f * getFontSize()) / 1.028f;

        return result;
    }

    private float getDescent() {
        // Returns the limit across lines. Non-typographic division by 1.08864 matches the same
        // factor applied to each line advance in layoutLine, so height 108.864 allows 100 units of
        // raw line height.
        float result = (format.isDirectionVertical()) ? this.width : this.height;
        if (!format.isGenericTypographic())
            result = (format.isDirectionVertical() ? this.width : this.height) / 1.08864f;

        return result;
    }

    public final StringFormat getFormat() {
        return format;
    }

    public static float getVerticalOffset(StringFormat format, FontSpec font, double renderSize) {
        // Half the extra height a non-typographic line gets. With renderSize 10 and font size 10:
        // 10.28 + 4.63 = 14.91, minus 10, halved gives 2.455.
        double verticalOffset = (format.isGenericTypographic()) ? renderSize : (renderSize * 1.028f + 0.463f * font.getSize());
        return (float) (verticalOffset - renderSize) / 2;
    }

    public static float getCharSpacing(char ch, FontRenderContext frc, FontSpec font, double renderSize) {
        double ascent = font.getAwtFont().getMaxCharBounds(frc).getWidth();

        double charWidth = font.getAwtFont().getStringBounds(new char[] { ch }, 0, 1, frc).getWidth();
        double fsize = font.getSize();

        double arial = 0.0134;
        double arialB = 0.0080400000000000;
        double newFonts = 0.15;
        double oldFonts = 0.19;

        double newFontsVar = newFonts;
        double oldFontsVar = oldFonts;
        // The natural log of the font size lowers the 0.19 base only once it exceeds 1, that is
        // for sizes above e.
        double charWidthPower = fsize > 1 ? Math.log(fsize) : 0;
        oldFontsVar -= (charWidthPower > 1) ? Math.pow(charWidthPower, 0.25) / 100 : 0;
        double ascentPower = ascent > 1.0 ? Math.log(ascent) : 0;
        newFontsVar -= (ascentPower > 1) ? Math.pow(ascentPower, 0.25) / 100 : 0.0;
        // The result is 0.0134 × charWidth + 2.20832 × oldFontsVar + 0.00804 × renderSize. For a
        // 10-unit-wide char, font size 2 and renderSize 10: 0.134 + 0.41958 + 0.0804 ≈ 0.634.
        double arialStringWidth = arial * charWidth + newFontsVar * 0.0 + oldFontsVar * 2.20832 + renderSize * arialB;
        return (float) arialStringWidth;
    }

    public final float adjustLineSpacing(float lineSpacing) {
        float result = lineSpacing;
        // Inverse of the getAscent conversion: non-typographic spacing s becomes s × 1.028 + 0.463
        // × font size.
        result = (format.isGenericTypographic()) ? lineSpacing : lineSpacing * 1.028f + 0.463f * getFontSize();

        return result;
    }

    private float getFontSize() {
        return font.getFont().getSize2D();
    }

    public final int getTextOffset() {
        return textOffset;
    }

    public final float getUsedHeight() {
        return usedHeight;
    }

    private int getFittingCharCount(float maxWidth) {
        // Used only when findLineBreak throws. Glyph index i is read as the character index of
        // currentLine.
        GlyphVector vector = font.getAwtFont().createGlyphVector(renderContext, currentLine);
        float limit = 0;
        // Each glyph's own advance is compared with maxWidth, not the running sum. The sum only
        // makes an all-zero-advance remainder fit nothing, returning lineOffset.
        for (int i = lineOffset; i < currentLine.length(); i++) {
            if (currentLine.charAt(i) == '\n') {
                return i;
            }
            float gb = vector.getGlyphMetrics(i).getAdvanceX();
            limit += gb;


            if (gb > maxWidth) {
                return i;
            }


        }
        return ((limit == 0) ? lineOffset : currentLine.length());
    }

    private int findLineBreak(int start, float maxWidth) {
        // The measured path requires both an engine and a nonzero wrapMode. Everything else falls
        // through to the TextMeasurer.
        if (engine != null && wrapMode != 0) {
            if (format != null) {
                // Measured path, used only with an engine, a nonzero wrapMode, a typographic
                // format and no tabs. It returns the index of the first character that overflows,
                // the index after the first '\n', or the line length.
                if (format.isGenericTypographic() && !text.contains("\t")) {
                    int last = currentLine.length();
                    SizeF size = null;
                    for (int i = start; i < currentLine.length(); i++) {
                        final char c;
                        if ((c = currentLine.charAt(i)) == '\n') {
                            last = i + 1;
                            break;
                        }

                        String gs = currentLine.substring(start, i + 1);
                        // Each step re-measures the whole prefix from start, with
                        // Integer.MAX_VALUE as the layout width so the engine itself never wraps.
                        size = engine.measureStringFormat(gs, font, Integer.MAX_VALUE, format).copy();
                        if (size.getWidth() > maxWidth) {
                            last = i;
                            break;
                        }
                    }

                    return last;
                }
            }
        }

        // TextMeasurer.getLineBreakIndex returns the first character, counted in currentLine, that
        // does not fit in maxWidth. Moving the break back to a word boundary is left to
        // layoutLine.
        return lineMeasurer.getLineBreakIndex(start, maxWidth);
    }

    public final boolean needsSecondLayout() {
        // True only for that one family name with both flags set and a line longer than one
        // character ending in a space. In that case nextLine builds trimmedMeasurer over the line
        // without its last character.
        if (font.getName().equalsIgnoreCase("Calibri") && (format != null) && format.isMeasureTrailingSpaces() &&
                format.isGenericTypographic() && (currentLine.length() > 1) && currentLine.endsWith(" ")) {
            return true;
        }
        return false;
    }

    private LineLayout layoutLine() {
        // A limit of zero or less means unbounded height. Before stopping, the consumed part of
        // the line is folded into textOffset so getTextOffset points at the first unrendered
        // character.
        if (usedHeight >= getDescent() && getDescent() > 0) {
            textOffset += lineOffset;
            return null;
        }

        float actualWidth = width;
        if ((actualWidth != Float.POSITIVE_INFINITY) && ((format == null) || !format.isDirectionVertical())) {
            StringFormat trFormat = (format == null) ? new StringFormat() : format;
            double lineHeight = font.getSize();
            float ascent = getAscent();
            // For size 10: ln 10 ≈ 2.3026, whose fourth root is ≈ 1.2318, so the factor is 0.19 -
            // 0.0123 = 0.1777. That trims about 1.78 from the width.
            float correction = (trFormat.isGenericTypographic()) ? 0 : (float) ((lineHeight * (0.19 - ((Math.log(lineHeight) > 1) ? Math.pow(Math.log(lineHeight), 0.25) / 100 : 0.0))));
            actualWidth -= correction;
        }

        int limit;
        if ((format != null) && format.isDirectionVertical()) {
            // In vertical text the break is searched along the height. A zero limit or an infinite
            // width makes the length unbounded.
            float max = ((getDescent() == 0) || (actualWidth == Float.POSITIVE_INFINITY)) ? (float) Integer.MAX_VALUE : height;
            try {
                limit = findLineBreak(lineOffset, max);
            } catch (ArrayIndexOutOfBoundsException exc) {
                // Falls back to per-glyph advances when the break search indexes past the
                // measurer's text.
                limit = getFittingCharCount(max);
            }
        } else {
            // A zero usable width or an infinite width is treated as unbounded.
            float max = ((getAscent() == 0) || (actualWidth == Float.POSITIVE_INFINITY)) ? (float) Integer.MAX_VALUE : actualWidth;
            try {
                limit = findLineBreak(lineOffset, max);
            } catch (ArrayIndexOutOfBoundsException exc) {
                limit = getFittingCharCount(max);
            }
        }


        // if the layout is broken, attempts to make a line break at the last word
        if (limit < lineLength) {

            // Walks back from the first non-fitting character over letters, digits and characters
            // whose PclUtils category index lies in 18–24 or 25–28. It stops at the first other
            // character.
            int bc = limit;
            for (; bc >= lineOffset; bc--) {
                PclUtils.checkIndex(text, textOffset + bc);
                if (PclUtils.isLetterOrDigit(text.charAt(textOffset + bc)))
                    continue;
                PclUtils.checkIndex(text, textOffset + bc);
                int category = PclUtils.UnicodeCategoryIndex(text.charAt(textOffset + bc));
                if (category >= 18 && category <= 24)
                    continue;
                PclUtils.checkIndex(text, textOffset + bc);
                category = PclUtils.UnicodeCategoryIndex(text.charAt(textOffset + bc));
                if (category >= 25 && category <= 28)
                    continue;
                break;
            }

            // If the walk reached lineOffset, the line holds one unbreakable run and the
            // character-level limit is kept, so each call still advances.
            if (bc > lineOffset) {
                limit = bc;
                // A space at the break is kept on this line. For example, stopping at a space at
                // index 5 gives limit 6.
                if (text.charAt(textOffset + bc) == ' ') {
                    limit += 1;
                }
            }
        }

        TextLayout layout = null;
        TextLayout secondLayout = null;
        try {
            // Offsets are relative to currentLine, the text lineMeasurer was built from.
            layout = lineMeasurer.getLayout(lineOffset, limit);
            if (needsSecondLayout()) {
                // The trimmed measurer is one character shorter. The end is reduced by one only
                // when limit equals currentLine.length().
                secondLayout = trimmedMeasurer.getLayout(lineOffset, (limit == currentLine.length()) ? limit - 1 : limit);
            }
        } catch (NullPointerException exc) {
            // Any failure to build the layout ends the sequence the same way as running out of
            // text.
            return null;
        }
        catch (IllegalArgumentException exc) {
            return null;
        }

        LineLayout r = new LineLayout(layout, secondLayout, this, usedHeight);

        // Line height is ascent plus descent, taken from the trimmed layout when a second layout
        // exists.
        float lsize = (needsSecondLayout()) ? (secondLayout.getAscent() + secondLayout.getDescent()) : ((r.owner.needsSecondLayout() ? r.secondaryLayout.getAscent() : r.primaryLayout.getAscent()) + r.primaryLayout.getDescent());

        // Non-typographic lines advance 1.08864 times their raw height, so lsize 10 advances
        // 10.8864.
        float advance = (format.isGenericTypographic()) ? lsize : (lsize * 1.08864f);

        // With LineLimit, a line that would cross the bottom is dropped instead of being drawn
        // partly outside.
        if ((format.isLineLimit()) && ((usedHeight + advance) > getDescent()) && (getDescent() > 0)) {
            textOffset += lineOffset;
            return null;
        }

        usedHeight += advance;

        // moves offset position to the next line's start
        lineOffset = limit;
        // skip whitespaces at the start of the line
        while (lineOffset < lineLength) {
            PclUtils.checkIndex(text, textOffset + lineOffset);
            if (PclUtils.isWhitespace(text.charAt(textOffset + lineOffset))) {
                lineOffset += 1;
            } else {
                break;
            }
        }

        // lineOffset now points at the next non-whitespace character. When it reaches lineLength,
        // the next nextLine call moves on to the following paragraph.
        return r;
    }

    /**
     * Creates new attributed strings with this text layout font.
     *
     * @param str text to add.
     * @return the instance of AttributedString class.
     */
    private AttributedString createAttributedString(String str) {
        AttributedString res = new AttributedString(str);
        // AttributedString.addAttribute throws IllegalArgumentException on an empty string, so an
        // empty line is returned without attributes.
        if (str.length() == 0) {
            return res;
        }

        res.addAttribute(TextAttribute.FONT, font.getFont());
        // Style bits map as 4 to underline, 8 to strikethrough, 2 to oblique posture and 1 to bold
        // weight.
        if ((font.getStyle() & 4) != 0) {
            res.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }

        if ((font.getStyle() & 8) != 0) {
            res.addAttribute(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }

        if ((font.getStyle() & 2) != 0) {
            res.addAttribute(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        } else {
            res.addAttribute(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        if ((font.getStyle() & 1) != 0) {
            res.addAttribute(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }

        res.addAttribute(TextAttribute.CHAR_REPLACEMENT, null);

        return res;
    }

    /**
     * Get the next line in this paragraph
     * @return  the next line layout
     */
    public final LineLayout nextLine() {
        // continue the current line while it is not finished
        if (lineOffset < lineLength && !format.isNoWrap()) {
            // Under NoWrap, each paragraph yields only its first layout, and the rest is skipped
            // below.
            return layoutLine();
        }
        // search for the next line

        textOffset += lineLength;
        // Adding lineLength skips whatever remained of the previous line. On the first call it
        // adds 0.
        if (textOffset >= text.length()) {
            return null;
        }

        String nextLine;
        int nextCRLF = text.indexOf(newLine, textOffset);
        if (nextCRLF >= 0) {
            // The slice keeps the separator. For "ab\ncd" the first paragraph is "ab\n" and the
            // next starts at offset 3 with "cd".
            nextLine = text.substring(textOffset, textOffset + (nextCRLF - textOffset + newLine.length()));
        } else {
            nextLine = text.substring(textOffset);
        }

        currentLine = nextLine;
        lineLength = nextLine.length();
        lineOffset = 0;

        AttributedString str = createAttributedString(nextLine);
        AttributedString str2 = null;
        // currentLine is assigned before this check because needsSecondLayout reads it.
        if (needsSecondLayout()) {
            str2 = createAttributedString(nextLine.substring(0, nextLine.length() - 1));
            AttributedCharacterIterator paragraph = str2.getIterator();
            trimmedMeasurer = new TextMeasurer(paragraph, renderContext);
        }
        AttributedCharacterIterator paragraph = str.getIterator();
        // Replaced for every paragraph. Break and layout indices in layoutLine are therefore
        // relative to currentLine, not to text.
        lineMeasurer = new TextMeasurer(paragraph, renderContext);
        return layoutLine();
    }
}
