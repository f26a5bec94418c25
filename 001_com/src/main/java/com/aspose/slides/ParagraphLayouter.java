package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.CaseInsensitiveHashCodeProvider;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.net.system.runtime.core.lang.types.CharConverter;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.CharExtensions;
import com.aspose.slides.ms.system.DoubleExtensions;
import com.aspose.slides.ms.system.FloatExtensions;
import com.aspose.slides.arrays.IndexOutOfRangeException;
import com.aspose.slides.ms.system.IntExtensions;
import com.aspose.slides.ms.system.MathUtil;
import com.aspose.slides.ms.system.ObjectExtensions;
import com.aspose.slides.ms.system.StringExtensions;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.Font;
import com.aspose.slides.ms.system.drawing.FontFamily;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.ms.system.text.TextBuilder;

final class ParagraphLayouter
{

    ParagraphLayouter(ParagraphFormatEx[] paragraphFormatArray, ParagraphExCollection paragraphExCollection,
                      float width, float height, int columnCount, float columnSpacing, boolean wordWrap, byte verticalAnchor,
                      boolean columnFit, BaseSlideEx slide, ColorValue defaultTextColor, FontsEx fonts, byte language,
                      float bulletScale, float baseline, RenderOptions renderContext)
    {
        paragraphs = new ParagraphEx[paragraphExCollection.getCount()];
        availableHeight = height;
        totalHeight = width;
        this.columnCount = (columnCount > 1) ? columnCount : 1;
        columnStarts = new int[this.columnCount];
        columnStarts[0] = 0;
        this.columnSpacing = (FloatExtensions.isNaN(columnSpacing) ? 0f : columnSpacing);
        defaultWidth = (width - this.columnSpacing * (this.columnCount - 1)) / this.columnCount;
        wrapText = wordWrap || this.columnCount > 1;
        if (slide.getTheme() != null)
            fontScheme = slide.getTheme().getFontScheme();
        if (defaultTextColor == null)
            defaultTextColor = new ColorValue(0f, 0f, 0f);
        this.defaultColor = defaultTextColor;
        this.fonts = fonts;
        this.frame = new ShapeFrameEx(0, 0, width, height, false, false, 0);
        baseSlide = slide;
        scale = bulletScale;
        loadOptions = slide.getParent().getLoadOptions();
        if (defaultTextColor != null)
        {
            for (int i = 0; i < paragraphFormatArray.length; i++)
            {
                if (paragraphFormatArray[i].getDefaultPortionFormat().getFillFormat().rawFillType == -1)
                {
                    paragraphFormatArray[i].getDefaultPortionFormat().getFillFormat().rawFillType = 1;
                    paragraphFormatArray[i].getDefaultPortionFormat().getFillFormat().getSolidFillColor()
                        .setColor(defaultTextColor.toColor().copy());
                }
            }
        }
        if (language == 0)
            this.languageIndex = 1;
        else
            this.languageIndex = language;
        for (int i = 0; i < paragraphFormatArray.length; i++)
            normalizeParagraphFormat(paragraphFormatArray[i]);
        SlideEx renderSlide = (renderContext != null)
            ? (SlideEx) ClassUtil.asType(renderContext.getSlide(), SlideEx.class)
            : null;

        slideNumber = (renderSlide == null) ? 0 : renderSlide.getSlideNumber();
        boolean slideHasDateTimePlaceholder = true;
        if (renderSlide != null && renderSlide.getLayoutSlide() != null)
        {
            slideHasDateTimePlaceholder = renderSlide.getLayoutSlide().getSlideId() !=
                slide.getParent().getHeaderFooterManager().getTitleLayoutId() || slide.getParent().forceHeaderFooter;
        }

        for (int i = 0; i < paragraphExCollection.getCount(); i++)
        {
            ParagraphEx paragraph = paragraphExCollection.get_Item(i);
            paragraphs[i] = paragraph.cloneForPresentation(paragraphFormatArray[paragraph.getDepth()],
                slide.getParent(), slideHasDateTimePlaceholder, slideNumber);
        }
        bulletStrings = getLineStrings();
        anchor = verticalAnchor;
        fitToWidth = columnFit;
        buildLines();
        layoutLines(height, baseline);
        if (fitToWidth && this.columnCount < 2)
            offsetX = (totalHeight - alignWidth) / 2f;
    }

    private boolean fontEquals(FontDataEx left, FontDataEx right, ThemeEx theme)
    {
        if (left == null)
            return right == null;
        else
            return ((right == null) ? false : StringExtensions.equalsIgnoreCase(left.getFontName(theme), right.getFontName(theme)));
    }

    void layoutLines(float totalHeight, float baseline)
    {
        float lineHeight = 0;
        alignWidth = 0;
        ParagraphEx prevParagraph = null;
        if (lines.length > 0)
            prevParagraph = lines[0].paragraph;
        for (int i = 0; i < lines.length; i++)
        {
            TextLine line = lines[i];
            ParagraphEx paragraph = line.paragraph;
            float lineSpacing = computeFractionOffset(paragraph.getParagraphFormat().getSpaceWithin(), baseline,
                line.textHeight, 100);
            line.ascent = (lineSpacing * (1 - SPACE_RATIO) + line.textHeight * SPACE_RATIO) * line.ascentRatio;
            line.descent = lineSpacing - line.ascent;

            lineHeight += line.ascent;

            if (paragraph != prevParagraph)
            {
                float spaceBefore = computeFractionOffset(paragraph.getParagraphFormat().getSpaceBefore(), 0,
                    line.textHeight, 0);
                float spaceAfterPrev = computeFractionOffset(prevParagraph.getParagraphFormat().getSpaceAfter(), 0,
                    lines[i - 1].textHeight, 0);
                line.ascent += spaceBefore;
                lines[i - 1].descent += spaceAfterPrev;
                lineHeight += spaceAfterPrev + spaceBefore;
            }
            line.baselineY = lineHeight;

            lineHeight += line.descent;
            prevParagraph = paragraph;

            if (alignWidth < line.width)
                alignWidth = line.width;
        }
        lineWidth = fitToWidth ? alignWidth : defaultWidth;

        boolean allCentered = true;
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i].paragraph.getParagraphFormat().getAlignment() != 1)
            {
                allCentered = false;
                break;
            }
        }
        for (int i = 0; i < lines.length; i++)
        {
            TextLine line = lines[i];
            ParagraphEx paragraph = line.paragraph;
            float offset = 0f;
            switch (paragraph.getParagraphFormat().getAlignment())
            {
                case -1:
                case 0:
                    offset = 0f;
                    break;

                case 1:
                    offset = (lineWidth - (allCentered ? line.trimmedWidth : line.width)) / 2f;
                    break;

                case 2:
                    offset = (lineWidth - line.width);
                    break;

                default:
                    break;
            }
            line.alignOffset = offset;
        }
        this.availableHeight = totalHeight;
        boolean balanced = false;
        // balance the lines over the columns by growing the column height until everything fits
        if (lines.length > 0 && columnCount > 1)
        {
            float idealHeight = (lines[lines.length - 1].getBottom() - lines[0].getTop()) /
                columnCount;
            if (idealHeight < availableHeight)
                idealHeight = availableHeight;
            while (true)
            {
                int lineIndex = 0;
                float minRemainder = Float.MAX_VALUE;
                for (int i = 0; i < columnCount; i++)
                {
                    columnStarts[i] = lineIndex;
                    if (lineIndex < lines.length)
                    {
                        float start = lines[columnStarts[i]].getTop();
                        while (lineIndex < lines.length &&
                            (lines[lineIndex].getBottom() - start) < idealHeight)
                            lineIndex++;
                        if (lineIndex < lines.length)
                        {
                            float extra = lines[lineIndex].getBottom() - start - idealHeight;
                            if (extra > 0 && extra < minRemainder)
                                minRemainder = lines[lineIndex].getBottom() - start - idealHeight;
                        }
                    }
                }
                if (lineIndex < lines.length)
                    idealHeight += minRemainder;
                else
                    balanced = true;
                if (balanced)
                    break;
            }
        }
        maxLineSpan = 0;
        maxLineSpanLimited = 0;
        for (int i = 0; i < columnCount; i++)
        {
            int startIndex = columnStarts[i];
            int endIndex = (i < columnCount - 1) ? columnStarts[i + 1] : lines.length;

            if (startIndex < endIndex)
            {
                float span = lines[endIndex - 1].getBottom() - lines[startIndex].getTop();
                if (maxLineSpan < span)
                    maxLineSpan = span;
            }
            if (visibleLineCount < endIndex)
                endIndex = visibleLineCount;
            if (startIndex < endIndex)
            {
                float span = lines[endIndex - 1].getBottom() - lines[startIndex].getTop();
                if (maxLineSpanLimited < span)
                    maxLineSpanLimited = span;
            }
        }

        switch (anchor)
        {
            case 1:
                offsetY = (this.availableHeight - maxLineSpan) / 2f;
                break;

            case 2:
                offsetY = (this.availableHeight - maxLineSpan);
                break;

            default:
                break;
        }
    }

    void relayout(float newScale, float newBaseline)
    {
        scale = newScale;
        buildLines();
        layoutLines(availableHeight, newBaseline);

        if (fitToWidth && columnCount < 2)
            offsetX = (totalHeight - alignWidth) / 2f;
    }

    void buildLines()
    {
        if (paragraphs == null)
            return;

        ArrayList lineList = new ArrayList();
        ArrayList tabStopList = new ArrayList();
        for (int i = 0; i < paragraphs.length; i++)
        {
            boolean wrappedLine = false;
            boolean hardBreak = false;
            boolean firstLine = true;
            float lineGapTop = 0f;
            float lineGapBottom = 0f;
            float lineHeight = 0f;
            float lineDescent = 0f;
            float wordWidth = 0f;
            float wordHeight = 0f;
            float wordDescent = 0f;
            ParagraphEx paragraph = paragraphs[i];
            LineParagraph linePara = new LineParagraph(paragraph);

            TextCursor paraStart = TextCursor.startOf(linePara).copy();
            TextCursor cursor = paraStart.copy();
            TextCursor lineStart = paraStart.copy();
            TextCursor wordStart = paraStart.copy();
            TextCursor breakPoint = paraStart.copy();
            TextCursor tokenStart = new TextCursor();
            TextCursor paraEnd = paraStart.getParagraphEnd().copy();

            float pageContentWidth = defaultWidth;
            if (!wrapText)
                pageContentWidth = NO_WRAP_WIDTH;

            float currentX;
            float lineRight = currentX = computeFirstLineIndent(paragraph);

            if (paragraph.hasBullet() && paragraph.getTextWithBreaks().length() > 0)
            {
                FontDataEx tempFontData = null;
                if (paragraph.getParagraphFormat().isBulletHardFont() == 1)
                {
                    tempFontData = paragraph.getParagraphFormat().getBulletFont();
                }
                TextStyle tempStyle = (tempFontData == null)
                    ? createLatinStyle(null, paraStart.getPortion())
                    : createBulletStyle(null, paraStart.getPortion(), tempFontData,
                        loadOptions.getDefaultRegularFont(), false);
                FontMetricsTable obj = (FontMetricsTable) fontMetricsByName.get_Item(tempStyle.getFontName());
                if (!FloatExtensions.isNaN(paragraph.getParagraphFormat().getBulletHeight()))
                {
                    if (paragraph.getParagraphFormat().getBulletHeight() < 0)
                        tempStyle.setFontHeight((short) (int) -paragraph.getParagraphFormat().getBulletHeight());
                    else
                        tempStyle.setFontHeight((short) (int) (tempStyle.getFontHeight() * paragraph.getParagraphFormat()
                            .getBulletHeight() / 100f + 0.5f));
                }
                if (paragraph.getParagraphFormat().getBulletType() == 3)
                {
                    ImageEx image = paragraph.getParagraphFormat().getBulletPicture().getImage();
                    if (image != null)
                    {
                        float bulletHeight = tempStyle.getFont(96f).getHeight() * 0.7f;
                        lineRight = currentX = computeBulletIndent(paragraph,
                            (float) image.getWidth() / image.getHeight() * bulletHeight);
                    }
                    else
                    {
                        lineRight = currentX = computeBulletIndent(paragraph, 0f);
                    }
                }
                else
                {
                    String bulletText = this.bulletStrings[i];
                    if (paragraph.getParagraphFormat().getRightToLeft() == 1)
                    {
                        String[] reference = {bulletText};
                        TextFlagUtils.mirrorText(reference);
                        bulletText = reference[0];
                    }
                    FontMetricsTable obj1 = (FontMetricsTable) fontMetricsByName.get_Item(tempStyle.getFontName());
                    lineRight = currentX = computeBulletIndent(paragraph, measureRun(bulletText, tempStyle).getWidth());
                }
            }
            float tabSegmentStart = currentX;
            float tabTarget = currentX;
            int tabJustifyCode = 0;
            TextCursor tabCursor = paraStart.copy();
            TextCursor decimalCursor = paraEnd.copy();
            float decimalX = 0f;
            boolean seekingDecimal = false;

            do
            {
                boolean lineComplete = false;
                TextCursor portionEnd = cursor.getPortionEnd().copy();

                do
                {
                    if (hardBreak)
                    {
                        cursor.moveNext();
                        cursor.copyTo(breakPoint);
                        cursor.copyTo(wordStart);
                        cursor.copyTo(lineStart);
                    }
                    cursor.copyTo(tokenStart);
                    boolean charBreak = false;
                    if (seekingDecimal && TextCursor.after(portionEnd, decimalCursor))
                        portionEnd.copyTo(decimalCursor);

                    float tokenWidth;
                    float tokenHeight;
                    float tokenDescent;
                    if (TextCursor.before(cursor, portionEnd) && cursor.getChar() == '\t')
                    {
                        float[] widthRef = {currentX};
                        applyTabAlignment(tabStopList, tabJustifyCode, tabCursor.copy(), tabTarget,
                            tabSegmentStart, decimalX, pageContentWidth, widthRef);
                        currentX = widthRef[0];
                        tabSegmentStart = currentX;
                        int[] tabCodeRef = {tabJustifyCode};
                        tokenWidth = computeTabOffset(cursor.copy(), currentX, tabCodeRef);
                        tabJustifyCode = tabCodeRef[0];
                        Font font = createLatinStyle(null, cursor.getPortion()).getScriptInfo().getFont();
                        float[] heightRef = {0f};
                        float[] descentRef = {0f};
                        computeFontMetrics(font, heightRef, descentRef);
                        tokenHeight = heightRef[0];
                        tokenDescent = descentRef[0];
                        tabTarget = currentX + tokenWidth;
                        if (tabJustifyCode != 0)
                            tokenWidth = 0f;

                        cursor.moveNext();
                        cursor.copyTo(tabCursor);
                        cursor.getParagraphEnd().copyTo(decimalCursor);
                        if (tabJustifyCode == 3)
                        {
                            // decimal tab: look for the first number and the position after it
                            cursor.copyTo(decimalCursor);
                            while (TextCursor.before(decimalCursor, cursor.getParagraphEnd()) &&
                                (decimalCursor.getChar() < '0' || decimalCursor.getChar() > '9'))
                            {
                                decimalCursor.moveNext();
                            }
                            while (TextCursor.before(decimalCursor, cursor.getParagraphEnd()) &&
                                (decimalCursor.getChar() >= '0' && decimalCursor.getChar() <= '9' ||
                                    TextFlagUtils.isSpace(decimalCursor.getChar())))
                            {
                                decimalCursor.moveNext();
                            }
                            if (TextCursor.equal(decimalCursor, cursor.getParagraphEnd()))
                                tabJustifyCode = 2;
                            else
                                seekingDecimal = true;
                        }
                    }
                    else
                    {
                        if (!TextFlagUtils.isBreakableChar(cursor.getChar()) && !cursor.isCharacterBreak())
                        {
                            while (TextCursor.before(cursor, portionEnd) &&
                                !TextFlagUtils.isSpace(cursor.getChar()) &&
                                cursor.getChar() != '\n' &&
                                cursor.getChar() != '\u000b' &&
                                cursor.getChar() != '\t' &&
                                !TextFlagUtils.isBreakableChar(cursor.getChar()) &&
                                !cursor.isCharacterBreak())
                            {
                                cursor.moveNext();
                            }
                        }
                        else
                        {
                            boolean isEastAsian = FontsEx.getCharsetType(cursor.getPortion()
                                .getPortionFormat().getLanguageId()) == 1;
                            cursor.moveNext();
                            charBreak = true;
                            if (cursor.getParagraph().getParagraphFormat().getHangingPunctuation() == 1 &&
                                isEastAsian && TextFlagUtils.isHangingPunctuation(cursor.getChar()))
                            {
                                cursor.moveNext();
                            }
                        }
                        float[] heightRef = {0f};
                        float[] descentRef = {0f};
                        tokenWidth = measureRange(tokenStart.copy(), cursor.copy(), tokenStart.getPortion(),
                            heightRef, descentRef);
                        tokenHeight = heightRef[0];
                        tokenDescent = descentRef[0];
                    }
                    TextCursor tokenEnd = cursor.copy();
                    wordHeight = MathUtil.max(wordHeight, tokenHeight);
                    wordDescent = MathUtil.max(wordDescent, tokenDescent);
                    wordWidth += tokenWidth;
                    hardBreak = cursor.getChar() == '\n' || cursor.getChar() == '\u000b';
                    boolean paragraphBreak = cursor.getChar() == '\n';
                    boolean endOfText = TextCursor.equal(cursor, paraEnd) || hardBreak;
                    boolean commitWord = charBreak || endOfText ||
                        TextFlagUtils.isSpace(cursor.getChar()) ||
                        cursor.getChar() == '\t' ||
                        TextFlagUtils.isBreakableChar(cursor.getChar()) ||
                        cursor.isCharacterBreak();
                    while (TextCursor.before(cursor, portionEnd) && TextFlagUtils.isSpace(cursor.getChar()))
                    {
                        cursor.moveNext();
                    }
                    if (TextCursor.equal(cursor, paraEnd))
                    {
                        endOfText = true;
                    }
                    if (seekingDecimal && TextCursor.equal(cursor, decimalCursor))
                    {
                        decimalX = currentX + wordWidth;
                        cursor.getPortionEnd().copyTo(portionEnd);
                        seekingDecimal = false;
                    }
                    if (currentX + wordWidth > pageContentWidth)
                    {
                        hardBreak = false;
                        if (TextCursor.equal(lineStart, wordStart))
                        {
                            // the word alone does not fit: split it
                            TextCursor splitPoint = findLineBreak(tokenStart.copy(), tokenEnd.copy(),
                                pageContentWidth - currentX - (wordWidth - tokenWidth)).copy();
                            if (TextCursor.equal(lineStart, splitPoint))
                                splitPoint.moveNext();
                            splitPoint.copyTo(cursor);
                            splitPoint.copyTo(breakPoint);
                            splitPoint.copyTo(wordStart);
                            lineRight += wordWidth - tokenWidth +
                                measureBetween(tokenStart.copy(), splitPoint.copy(), tokenStart.getPortion());
                            lineHeight = MathUtil.max(lineHeight, wordHeight);
                            lineDescent = MathUtil.max(lineDescent, wordDescent);
                            wordHeight = 0f;
                            wordDescent = 0f;
                            lineComplete = true;
                            commitWord = false;
                            wordWidth = 0f;
                        }
                        else
                        {
                            boolean hangingFits = false;
                            if (cursor.getParagraph().getParagraphFormat().getHangingPunctuation() == 1)
                            {
                                TextCursor testLineBreak = TextCursor.minus(cursor, 1).copy();
                                while (TextFlagUtils.isSpace(testLineBreak.getChar()) && !testLineBreak.isAtStart())
                                {
                                    testLineBreak.movePrevious();
                                }
                                if (TextFlagUtils.isHangingPunctuation(testLineBreak.getChar()) && !testLineBreak.isAtStart())
                                {
                                    testLineBreak.movePrevious();
                                    if (testLineBreak.getChar() > ' ' &&
                                        !TextFlagUtils.isHangingPunctuation(testLineBreak.getChar()))
                                    {
                                        testLineBreak.moveNext();
                                        hangingFits = currentX + wordWidth -
                                            measureBetween(testLineBreak.copy(), cursor.copy(), testLineBreak.getPortion())
                                            <= pageContentWidth;
                                        commitWord = true;
                                    }
                                }
                            }
                            if (!hangingFits)
                            {
                                lineComplete = true;
                                breakPoint.copyTo(cursor);
                                cursor.getPortionEnd().copyTo(portionEnd);
                                wordWidth = 0f;
                                commitWord = false;
                            }
                        }
                    }
                    if (commitWord)
                    {
                        lineHeight = MathUtil.max(lineHeight, wordHeight);
                        lineDescent = MathUtil.max(lineDescent, wordDescent);
                        wordHeight = 0f;
                        wordDescent = 0f;
                        float committedWidth = wordWidth + measureBetween(tokenEnd.copy(), cursor.copy(),
                            tokenStart.getPortion());
                        if (wrappedLine && TextCursor.equal(lineStart, wordStart) && TextCursor.equal(tokenStart, tokenEnd))
                        {
                            // a wrapped line does not start with blanks
                            cursor.copyTo(lineStart);
                            currentX = 0f;
                            lineRight = 0f;
                            lineHeight = 0f;
                            lineDescent = 0f;
                        }
                        else
                        {
                            if (TextCursor.before(tokenStart, tokenEnd))
                            {
                                lineRight = currentX + wordWidth;
                            }
                            currentX += committedWidth;
                        }
                        cursor.copyTo(breakPoint);
                        wordWidth = 0f;
                        tokenEnd.copyTo(wordStart);
                        if (endOfText)
                        {
                            lineComplete = true;
                        }
                    }
                    if (lineComplete)
                    {
                        float[] rightRef = {lineRight};
                        applyTabAlignment(tabStopList, tabJustifyCode, tabCursor.copy(), tabTarget,
                            tabSegmentStart, decimalX, pageContentWidth, rightRef);
                        float y = rightRef[0];
                        if (wrapText)
                        {
                            if (TextCursor.equal(lineStart, wordStart) && TextCursor.before(lineStart, paraEnd) &&
                                TextFlagUtils.isSpace(lineStart.getChar()))
                            {
                                TextCursor.plus(lineStart, 1).copyTo(wordStart);
                            }
                        }
                        else
                            y = MathUtil.max(y, currentX);

                        float xOffsetFromHanging = 0f;
                        if (lineStart.getParagraph().getParagraphFormat().getHangingPunctuation() == 1)
                        {
                            TextCursor hangingCursor = TextCursor.minus(cursor, 1).copy();
                            if (TextFlagUtils.isHangingPunctuation(hangingCursor.getChar()))
                            {
                                xOffsetFromHanging = measureBetween(hangingCursor.copy(), cursor.copy(),
                                    hangingCursor.getPortion());
                            }
                        }
                        TabStop[] tabStops = null;
                        if (tabStopList.size() > 0)
                        {
                            tabStops = (TabStop[]) ResourceUtil.createArray(TabStop.class, tabStopList.size());
                            for (int j = 0; j < tabStopList.size(); j++)
                                ((TabStop) tabStopList.get_Item(j)).copyTo(tabStops[j]);
                        }
                        tabStopList.clear();
                        TextLine line = new TextLine(linePara, lineStart.copy(), cursor.copy(),
                            lineGapTop, lineGapBottom, y - xOffsetFromHanging, y, lineHeight, lineDescent, tabStops,
                            firstLine);
                        firstLine = paragraphBreak;
                        lineList.addItem(line);
                        lineGapTop = 0f;
                        lineGapBottom = 0f;
                        lineHeight = 0f;
                        lineDescent = 0f;
                        cursor.copyTo(wordStart);
                        cursor.copyTo(lineStart);
                        wordWidth = 0f;
                        lineRight = currentX = paragraph.getParagraphFormat().getMarginLeft();
                        wrappedLine = wrapText && !hardBreak;
                        lineComplete = false;
                        tabJustifyCode = 0;
                        lineStart.copyTo(tabCursor);
                        tabTarget = 0f;
                    }
                }
                while (TextCursor.before(cursor, portionEnd));
            }
            while (TextCursor.before(cursor, paraEnd));
        }
        lines = (TextLine[]) AbstractArray.getUnderlying(lineList.toArray(ClassUtil.createEmptyArray(TextLine.class)));
        visibleLineCount = lines.length;
        // trailing empty lines are not visible
        while (visibleLineCount > 0)
        {
            TextLine lastLine = lines[visibleLineCount - 1];
            if (TextCursor.notEqual(lastLine.start, lastLine.end))
                break;
            visibleLineCount--;
        }
    }

    public void render(BaseRenderer renderer, RenderOptions options)
    {
        ParagraphEx prevParagraph = null;
        int bulletIndex = 0;
        HyperlinkEx prevHyperlink = null;
        ColorValue color = new ColorValue(0f, 0.6f, 0.6f);
        if (lines.length > 0 && baseSlide != null)
        {
            color = baseSlide.getThemeColor(10).toColorValue();
        }
        FillBrush fill = new FillBrush(color.toColor().copy());
        for (int column = 0; column < columnCount; column++)
        {
            int lineEnd = column < columnCount - 1 ? columnStarts[column + 1] : lines.length;
            float columnX = (defaultWidth + columnSpacing) * column;
            float columnY = 0;
            if (columnStarts[column] < lineEnd)
                columnY = -(lines[columnStarts[column]].baselineY - lines[columnStarts[0]].ascent);
            for (int k = columnStarts[column]; k < lineEnd; k++)
            {
                TextLine line = lines[k];
                boolean newLine = k == lines.length - 1 || line.paragraph != lines[k + 1].paragraph;
                ParagraphEx paragraph = line.paragraph;
                try
                {
                    if (paragraph == prevParagraph && TextCursor.minus(line.start, 1).getChar() == '\u000b')
                        renderer.newLine();
                }
                catch (IndexOutOfRangeException exception)
                {
                    ResourceUtil.logException(exception);
                }
                if (prevParagraph != paragraph && TextCursor.before(line.start, line.end))
                {
                    if (prevParagraph != null)
                        renderer.newParagraph();
                }

                HyperlinkEx[] tempHyperlink = {prevHyperlink};
                int[] tempBulletIndex = {bulletIndex};
                renderParagraphLine(renderer, options, true, line, columnX, columnY, tempHyperlink, newLine,
                    tempBulletIndex, fill);
                prevHyperlink = tempHyperlink[0];
                bulletIndex = tempBulletIndex[0];

                prevParagraph = paragraph;
            }
        }
    }

    private void renderParagraphLine(BaseRenderer renderer, RenderOptions options,
                                     boolean draw, TextLine line, float columnX, float columnY,
                                     HyperlinkEx[] hyperlinkRef, boolean newLine, int[] bulletIndexRef, FillBrush hyperlinkFillFormat)
    {
        PortionEx prevPortion = null;
        TextStyle[] styles = new TextStyle[4];
        ParagraphEx paragraph = line.paragraph;
        boolean rtl = paragraph.getParagraphFormat().getRightToLeft() == 1;
        PendingRunBuffer pendingRuns = new PendingRunBuffer();
        TextCursor lineStart = line.start.copy();
        TextCursor lineEnd = line.end.copy();
        TextCursor chunkEnd = new TextCursor();
        byte decoration = -1;
        float baseX = line.alignOffset;
        PortionFormatEx portionFormat = lineStart.getPortion().formatData;
        FillFormatEx fillFormat = portionFormat.ownFillFormat;
        LineFormatEx lineFormat = portionFormat.ownLineFormat;
        boolean hasOuterShadow = portionFormat.getEffectFormat().getOuterShadowEffect() != null;
        Color shadowColor = Color.Empty.copy();
        if (hasOuterShadow)
        {
            portionFormat.getEffectFormat().getOuterShadowEffect().getShadowColor()
                .getColor().copyTo(shadowColor);
        }
        float lineWidth = 0;
        int charCount = 0;
        lineStart.copyTo(chunkEnd);

        float leftOffset = paragraph.getParagraphFormat().getMarginLeft();
        if (line.firstInParagraph)
        {
            leftOffset = computeFirstLineIndent(paragraph);
            if (paragraph.getParagraphFormat().getBulletType() > 0
                && paragraph.getTextWithBreaks().length() > 0)
            {
                PortionEx firstPortion = chunkEnd.getPortion();
                if (paragraph.getParagraphFormat().getBulletType() == 3)
                {
                    try
                    {
                        ImageEx bulletImage = paragraph.getParagraphFormat().getBulletPicture()
                            .getImage();
                        float bulletHeight = (paragraph.getParagraphFormat().getBulletHeight() < 0
                            ? scaleFontHeight(-paragraph.getParagraphFormat().getBulletHeight())
                            : scaleFontHeight(firstPortion.getRawFontHeight()) *
                            paragraph.getParagraphFormat().getBulletHeight() / 100f) * 0.7f;
                        float bulletWidth = 0;
                        if (bulletImage != null)
                        {
                            bulletWidth = (float) bulletImage.getWidth() / bulletImage.getHeight() * bulletHeight;
                            if (draw)
                                renderer.drawImage(bulletImage, new RectangleF(columnX + offsetX +
                                    line.alignOffset + computeLeftIndent(paragraph),
                                    columnY + offsetY + line.baselineY - bulletHeight, bulletWidth,
                                    bulletHeight), null);
                        }
                        leftOffset = computeBulletIndent(paragraph, bulletWidth);
                    }
                    catch (Exception exception)
                    {
                        if ((exception instanceof NullPointerException ||
                            (exception instanceof IndexOutOfRangeException)))
                        {
                            ResourceUtil.logException(exception);
                        }
                        else
                            throw new RuntimeException(exception);
                    }
                }
                else
                {
                    FontDataEx bulletFont = null;
                    if (paragraph.getParagraphFormat().isBulletHardFont() == 1 &&
                        paragraph.getParagraphFormat().getBulletType() != 2)
                        bulletFont = paragraph.getParagraphFormat().getBulletFont();
                    TextStyle bulletStyle = (bulletFont == null)
                        ? createLatinStyle(options, firstPortion)
                        : createBulletStyle(options, firstPortion, bulletFont,
                        loadOptions.getDefaultRegularFont(), false);
                    if (!FloatExtensions.isNaN(paragraph.getParagraphFormat().getBulletHeight()))
                    {
                        if (paragraph.getParagraphFormat().getBulletHeight() < 0)
                            bulletStyle.setFontHeight((short) (int)
                                -paragraph.getParagraphFormat().getBulletHeight());
                        else
                        {
                            bulletStyle.setFontHeight((short) (int) (bulletStyle.getFontHeight() *
                                paragraph.getParagraphFormat().getBulletHeight() / 100f + 0.5f));
                        }
                    }
                    bulletStyle.setUnderlined(false);

                    if (paragraph.getParagraphFormat().isBulletHardColor() == 1)
                        bulletStyle.setColor(paragraph.getParagraphFormat().getBulletColorFormat()
                            .resolve(baseSlide, defaultColor).copy());
                    else
                    {
                        bulletStyle.setBrush(new FillBrush(
                            new FillContext(frame.Clone_2(), renderer.getTransform(), null,
                                baseSlide, options),
                            new FillSource[]
                                {new FillFormatSource(firstPortion.getFillFormat(),
                                    defaultColor)}));
                    }
                    String temp = bulletStrings[bulletIndexRef[0]];
                    if (rtl)
                    {
                        String[] temp0 = {temp};
                        TextFlagUtils.mirrorText(temp0);
                        temp = temp0[0];
                    }
                    SizeF size = measureRun(temp, bulletStyle).copy();
                    leftOffset = computeBulletIndent(paragraph, size.getWidth());
                    float temp6 = columnX + offsetX + line.alignOffset +
                        computeLeftIndent(paragraph);
                    if (rtl)
                        temp6 = line.alignOffset + line.width - (temp6 -
                            line.alignOffset) - size.getWidth();
                    if (draw)
                        drawTextRun(renderer, temp, new RectangleF(temp6, columnY + offsetY + line.baselineY,
                            size.getWidth(), size.getHeight()), bulletStyle);
                }
            }
            bulletIndexRef[0]++;
        }

        float offset = leftOffset;
        TextCursor wordBegin = lineEnd.copy();
        float spaceBetweenWord = 0f;
        float spaceBetweenChar = 0f;
        if (paragraph.getParagraphFormat().getAlignment() == 3 && !newLine)
        {
            // justified: spread the free space over the blanks after the last tab
            chunkEnd.copyTo(wordBegin);
            TextCursor chunkCursor = chunkEnd.copy();
            while (TextCursor.before(chunkCursor, lineEnd))
            {
                char ch = chunkCursor.getChar();
                chunkCursor.moveNext();
                if (ch == '\t')
                    chunkCursor.copyTo(wordBegin);
            }
            wordBegin.copyTo(chunkCursor);
            int numSpaces = 0;
            float charTotalHeight = 0;
            while (TextCursor.before(chunkCursor, lineEnd))
            {
                if (TextFlagUtils.isSpace(chunkCursor.getChar()))
                {
                    numSpaces++;
                    charTotalHeight += chunkCursor.getPortion().getRawFontHeight();
                }
                chunkCursor.moveNext();
            }
            if (numSpaces > 0)
            {
                spaceBetweenWord = (this.lineWidth - (line.width + line.alignOffset)) * 0.75f / numSpaces;
                spaceBetweenChar = (this.lineWidth - (line.width + line.alignOffset)) * 0.25f / charTotalHeight;
            }
        }

        while (TextCursor.before(chunkEnd, lineEnd))
        {
            TextCursor tempCursor = chunkEnd.getPortionEnd().copy();
            if (TextCursor.after(tempCursor, lineEnd))
                lineEnd.copyTo(tempCursor);
            PortionEx portion = chunkEnd.getPortion();
            if (HyperlinkEx.op_Inequality(portion.getHLinkClick(), hyperlinkRef[0]))
            {
                if (hyperlinkRef[0] != null)
                {
                    renderer.endHyperlink();
                }
                hyperlinkRef[0] = portion.getHLinkClick();
                if (hyperlinkRef[0] != null)
                {
                    renderer.beginHyperlink(hyperlinkRef[0]);
                }
            }
            if (draw && getDecoration(portion.getPortionFormat()) != decoration)
            {
                drawDecoration(renderer, options, decoration, charCount, lineWidth,
                    fillFormat, lineFormat,
                    hyperlinkFillFormat,
                    offsetX + columnX + baseX + offset,
                    offsetX + columnX + baseX + leftOffset,
                    offsetY + columnY + line.baselineY,
                    hasOuterShadow, shadowColor.copy());
                decoration = getDecoration(portion.getPortionFormat());
                offset = leftOffset;
                charCount = 0;
                lineWidth = 0;

                if ((portion.getPortionFormat().getHLinkClick() == null &&
                    portion.getPortionFormat().getHLinkMouseOver() == null))
                {
                    fillFormat =
                        ((portion.formatData.ownFillFormat.getFillType() != -1)
                            ? portion.formatData.ownFillFormat
                            : portion.formatData.inheritedFillFormat);
                    lineFormat =
                        ((portion.formatData.ownLineFormat.getFillFormat().getFillType() != -1)
                            ? portion.formatData.ownLineFormat
                            : portion.formatData.inheritedLineFormat);
                }
                else
                {
                    fillFormat = null;
                    lineFormat = null;
                }
            }
            while (TextCursor.notEqual(chunkEnd, tempCursor) && chunkEnd.getChar() == '\t')
            {
                chunkEnd.moveNext();
                int[] alignRef = {0};
                float advance = computeTabOffset(chunkEnd.copy(), leftOffset, alignRef);
                if (alignRef[0] != 0 && line.tabStops != null)
                {
                    int i = 0;
                    while ((i < line.tabStops.length) &&
                        TextCursor.before(line.tabStops[i].position, chunkEnd))
                    {
                        i++;
                    }
                    if (i < line.tabStops.length &&
                        TextCursor.equal(line.tabStops[i].position, chunkEnd))
                    {
                        leftOffset = line.tabStops[i].offset;
                        continue;
                    }
                }
                leftOffset += advance;
            }

            TextCursor decorationBegin = chunkEnd.copy();
            boolean chunkEndedWithTab = TextCursor.notBefore(chunkEnd, wordBegin);
            if (chunkEndedWithTab)
            {
                tempCursor.copyTo(decorationBegin);
            }
            else
            {
                while ((TextCursor.before(decorationBegin, tempCursor) &&
                    decorationBegin.getChar() != '\t'))
                {
                    decorationBegin.moveNext();
                }
            }

            decorationBegin.copyTo(tempCursor);
            TextCursor decorationEnd = tempCursor.copy();
            if (chunkEndedWithTab)
            {
                chunkEnd.copyTo(decorationEnd);
            }
            do
            {
                if (TextCursor.notAfter(decorationEnd, chunkEnd))
                {
                    while ((TextCursor.before(decorationEnd, tempCursor) &&
                        !TextFlagUtils.isSpace(decorationEnd.getChar())))
                    {
                        decorationEnd.moveNext();
                    }
                    if (TextCursor.before(decorationEnd, tempCursor))
                    {
                        decorationEnd.moveNext();
                    }
                }

                boolean encounteredRTLChar = chunkEnd.isRtlChar() || chunkEnd.isRtlPortion();

                TextCursor[] tempPass1 = {chunkEnd};
                byte[] symbolStyleId = {0};
                String chunkText = TextCursor.readRun(tempPass1, decorationEnd.copy(), symbolStyleId,
                    renderer instanceof GlyphRenderer);
                tempPass1[0].copyTo(chunkEnd);
                byte chunkId = symbolStyleId[0];
                if ((line.paragraph != null) && ("\t".equals(line.paragraph.getText())))
                {
                    chunkText = " ";
                }

                if (portion.formatData.getTextCapType() == 2)
                {
                    chunkText = StringExtensions.toUpperCase(chunkText);
                }
                if (!ObjectExtensions.areEqual(portion, prevPortion))
                {
                    for (int i = 0; i < AbstractArray.wrap(styles).getLength(); i++)
                        styles[i] = null;
                    prevPortion = portion;
                }
                if (styles[chunkId] == null)
                {
                    switch (chunkId)
                    {
                        case 0:
                            styles[chunkId] = createLatinStyle(options, portion);
                            if ((portion.getPortionFormat().getHLinkClick() != null ||
                                portion.getPortionFormat().getHLinkMouseOver() != null))
                                styles[chunkId].setBrush(hyperlinkFillFormat);
                            break;

                        case 1:
                            styles[chunkId] = createAsianStyle(options, portion);
                            if ((portion.getPortionFormat().getHLinkClick() != null ||
                                portion.getPortionFormat().getHLinkMouseOver() != null))
                                styles[chunkId].setBrush(hyperlinkFillFormat);
                            break;

                        case 2:
                            styles[chunkId] = createComplexStyle(options, portion);
                            if ((portion.getPortionFormat().getHLinkClick() != null ||
                                portion.getPortionFormat().getHLinkMouseOver() != null))
                                styles[chunkId].setBrush(hyperlinkFillFormat);
                            break;

                        case 3:
                            styles[chunkId] = createSymbolStyle(options, portion);
                            if ((portion.getPortionFormat().getHLinkClick() != null ||
                                portion.getPortionFormat().getHLinkMouseOver() != null))
                                styles[chunkId].setBrush(hyperlinkFillFormat);
                            break;

                        default:
                            break;
                    }
                }
                TextStyle chunkStyle = styles[chunkId];

                hasOuterShadow = chunkStyle.hasShadow();
                if (hasOuterShadow)
                {
                    chunkStyle.getShadowColor().copyTo(shadowColor);
                }

                PointF pt = new PointF(offsetX + columnX + baseX + leftOffset,
                    offsetY + columnY + line.baselineY);
                SizeF size = measureRun(chunkText, chunkStyle).copy();
                if (rtl)
                {
                    float rtlX = line.alignOffset + line.width - (pt.getX() -
                        line.alignOffset) - size.getWidth();
                    pt = new PointF(rtlX, pt.getY());
                }
                charCount += chunkText.length();
                lineWidth += chunkText.length() * portion.getRawFontHeight();
                if (rtl == encounteredRTLChar)
                {
                    if (pendingRuns.hasRuns())
                        pendingRuns.flush(renderer, this, rtl);
                    if (draw)
                        drawTextRun(renderer, chunkText,
                            new RectangleF(pt.copy(), size.copy()),
                            chunkStyle);
                }
                else
                {
                    // runs against the paragraph direction are collected and drawn together
                    if (draw && (!TextCursor.equal(chunkEnd, lineEnd) || !" ".equals(chunkText)))
                        pendingRuns.add(new PendingRun(chunkText,
                            new RectangleF(pt.copy(), size.copy()),
                            chunkStyle));
                }
                leftOffset += size.getWidth();
                if (TextCursor.equal(chunkEnd, decorationEnd) &&
                    TextCursor.before(chunkEnd, tempCursor))
                    leftOffset += spaceBetweenWord + spaceBetweenChar *
                        portion.getRawFontHeight();
                if ((hyperlinkRef[0] != null) &&
                    TextCursor.equal(chunkEnd, tempCursor))
                {
                    renderer.endHyperlink();
                    hyperlinkRef[0] = null;
                }
            }
            while (TextCursor.before(chunkEnd, tempCursor));
        }
        if (pendingRuns.hasRuns())
            pendingRuns.flush(renderer, this, rtl);

        if (draw)
        {
            TextStyle temp0 = createLatinStyle(options, line.start.getPortion());
            float escapementShift = temp0.getFontHeight() * temp0.getEscapement() / 100f;
            drawDecoration(renderer, options, decoration, charCount, lineWidth,
                fillFormat, lineFormat,
                hyperlinkFillFormat,
                offsetX + columnX + baseX + offset,
                offsetX + columnX + baseX + leftOffset,
                offsetY + columnY + line.baselineY - escapementShift,
                hasOuterShadow, shadowColor.copy());
        }
    }

    private void drawDecoration(BaseRenderer renderer, RenderOptions options, byte decoration,
                                int charCount, float lineWidth, FillFormatEx fillFormat,
                                LineFormatEx lineFormat, FillBrush fill, float startX,
                                float endX, float y,
                                boolean hasOuterShadow, Color shadowColor)
    {
        if (decoration > 0 && charCount > 0)
        {
            float charWidth = lineWidth / charCount;
            if (hasOuterShadow)
            {
                PointF size = renderer.getShadowOffset().copy();
                float offsetX = size.getX() * charWidth / 15f;
                float offsetY = size.getY() * charWidth / 15f;
                drawDecoration(renderer, options, decoration,
                    charCount, lineWidth, null, lineFormat,
                    new FillBrush(shadowColor.copy()),
                    startX + offsetX, endX + offsetX,
                    y + offsetY, false,
                    Color.Empty.copy());
            }
            GraphicsPath path = new GraphicsPath();
            float defaultThickness = charWidth / 20f;
            float[] dash = null;
            float[] dot = null;
            float space = Float.NaN;
            switch (decoration)
            {
                case 1:
                case 2:
                    defaultThickness = charWidth * 0.07f;
                    break;

                case 3:
                    defaultThickness = charWidth * 0.13f;
                    dash = FLOAT_STEPS;
                    break;

                case 4:
                    defaultThickness = charWidth * 0.13f;
                    break;

                case 5:
                    defaultThickness = charWidth * 0.07f;
                    dot = DASH_1_1;
                    break;

                case 6:
                    defaultThickness = charWidth * 0.13f;
                    dot = DASH_05_05;
                    break;

                case 7:
                    defaultThickness = charWidth * 0.07f;
                    dot = DASH_3_2;
                    break;

                case 8:
                    defaultThickness = charWidth * 0.13f;
                    dot = DASH_15_10;
                    break;

                case 9:
                    defaultThickness = charWidth * 0.07f;
                    dot = DASH_8_4;
                    break;

                case 10:
                    defaultThickness = charWidth * 0.13f;
                    dot = DASH_4_2;
                    break;

                case 11:
                    defaultThickness = charWidth * 0.07f;
                    dot = DASH_DOT_1_2_3_2;
                    break;

                case 12:
                    defaultThickness = charWidth * 0.13f;
                    dot = DASH_DOT_05_1_15_1;
                    break;

                case 13:
                    defaultThickness = charWidth * 0.07f;
                    dot = DASH_DOT_DOT_1_2_1_2_3_2;
                    break;

                case 14:
                    defaultThickness = charWidth * 0.13f;
                    dot = DASH_DOT_DOT_05_1_05_1_15_1;
                    break;

                case 15:
                    defaultThickness = charWidth * 0.01f;
                    space = charWidth * 0.13f - defaultThickness;
                    break;

                case 16:
                    defaultThickness = charWidth * 0.02f;
                    space = charWidth * 0.13f - defaultThickness;
                    break;

                case 17:
                    defaultThickness = charWidth * 0.07f;
                    dash = SHADE_STEPS;
                    space = charWidth * 0.13f - defaultThickness;
                    break;

                default:
                    break;
            }
            Pen pen = new Pen(Color.getBlack().copy(), defaultThickness);
            if (dash != null)
                pen.setCompoundArray(dash);

            if (dot != null)
                pen.setDashPattern(dot);

            float temp = y + charWidth / 10f;
            if (FloatExtensions.isNaN(space))
            {
                path.addLine(startX, temp, endX, temp);
            }
            else
            {
                // wavy line
                float halfSpace = space / 2f;
                float spike = space * 2f;
                for (float cursor = startX; cursor < endX; cursor += spike)
                {
                    path.addLine(cursor, temp - halfSpace, cursor + space,
                        temp + halfSpace);
                    path.addLine(cursor + space, temp + halfSpace,
                        cursor + spike, temp - halfSpace);
                }
            }
            path.widen(pen);
            FillBrush fillStyle = fill;
            if (fillFormat != null)
            {
                fillStyle = new FillBrush(
                    new FillContext(frame.Clone_2(), renderer.getTransform(), null,
                        baseSlide, options),
                    new FillSource[]
                        {
                            new FillFormatSource(fillFormat,
                                defaultColor)
                        });
            }
            LineBrush fillLine = null;
            if (lineFormat != null && lineFormat.getFillFormat().getFillType() > 0)
                fillLine = new LineBrush(
                    new FillContext(frame.Clone_2(), renderer.getTransform(), null,
                        baseSlide, options),
                    new LineSource[]
                        {
                            new LineFormatSource(lineFormat,
                                defaultColor)
                        });
            renderer.drawPath(path, fillLine, fillStyle);
        }
    }

    private void drawTextRun(BaseRenderer renderer, String str, RectangleF bounds, TextStyle style)
    {
        ScriptInfo defaultScriptInfo = style.getScriptInfo();
        int startIndex = defaultScriptInfo.findUnsupported(str, 0, str.length());
        if (startIndex == str.length())
        {
            drawSegment(renderer, str, bounds.copy(), style);
            return;
        }

        String[] symbolStyleIds;
        if (defaultScriptInfo.isResolved())
        {
            symbolStyleIds = defaultScriptInfo.getFallbackFonts(str.charAt(startIndex),
                defaultScriptInfo.getFont().getGdiCharSet() & 0xff,
                style.getPitchAndFamily(), defaultScriptInfo.getPanose());
        }
        else
        {
            symbolStyleIds = defaultScriptInfo.getFallbackFonts(str.charAt(startIndex), style.getCharset(),
                style.getPitchAndFamily(), style.getPanose());
        }

        boolean hasSymColorTheme = style.getFallbackFontName() != null && !"".equals(style.getFallbackFontName());
        TextStyle[] subStyles = new TextStyle[symbolStyleIds.length + (hasSymColorTheme ? 2 : 1)];
        subStyles[0] = style;
        if (hasSymColorTheme)
        {
            subStyles[subStyles.length - 1] = (TextStyle) style.deepClone();
            subStyles[subStyles.length - 1].setFontName(style.getFallbackFontName());
        }
        int textIndex = 0;
        int runIndex = 0;
        float advanceBy = 0f;
        while (runIndex < str.length())
        {
            while (textIndex < str.length() && str.charAt(textIndex) != '\u202e' &&
                str.charAt(textIndex) != '\u202d')
            {
                textIndex++;
            }

            if (runIndex < textIndex)
            {
                advanceBy += drawBidiRun(renderer, str, 0, runIndex, textIndex - runIndex,
                    new RectangleF(bounds.getX() + advanceBy, bounds.getY(),
                        bounds.getWidth() - advanceBy, bounds.getHeight()), 0, subStyles,
                    symbolStyleIds, null);
            }

            runIndex = textIndex;
            while (textIndex < str.length() && str.charAt(textIndex) != '\u202c')
            {
                textIndex++;
            }

            if (textIndex < str.length())
                textIndex++;
            if (runIndex < textIndex)
            {
                ArrayList rightToLeftRuns = new ArrayList();
                advanceBy += drawBidiRun(renderer, str,
                    (str.charAt(runIndex) == '\u202e') ? -1 : 1, runIndex + 1,
                    textIndex - runIndex - 2, new RectangleF(bounds.getX() + advanceBy, bounds.getY(),
                        bounds.getWidth() - advanceBy, bounds.getHeight()), 0, subStyles,
                    symbolStyleIds, rightToLeftRuns);
                runIndex = textIndex;
                while (rightToLeftRuns.size() > 0)
                {
                    BidiRun run = (BidiRun) rightToLeftRuns.get_Item(rightToLeftRuns.size() - 1);
                    rightToLeftRuns.removeAt(rightToLeftRuns.size() - 1);
                    String strVal = StringExtensions.format("\u202e{0}\u202c", new Object[]
                        {
                            StringExtensions.substring(run.text, run.start, run.end - run.start)
                        });

                    SizeF size = measureText(strVal, subStyles[0]).copy();

                    drawSegment(renderer, strVal,
                        new RectangleF(bounds.getX() + advanceBy,
                            bounds.getY(), bounds.getWidth() - advanceBy,
                            bounds.getHeight()),
                        run.style);
                    advanceBy += size.getWidth();
                }
            }
        }
    }

    private float drawBidiRun(BaseRenderer renderer, String str, int direction,
                              int startIndex, int runLength, RectangleF bounds,
                              int stackIndex, TextStyle[] substyles, String[] symbolStyleIds,
                              ArrayList rtlRuns)
    {
        TextStyle currentStyle = substyles[stackIndex];
        if (currentStyle == null)
        {
            substyles[stackIndex] = currentStyle = (TextStyle) substyles[0].deepClone();
            currentStyle.setFontName(symbolStyleIds[stackIndex - 1]);
        }
        ScriptInfo scriptInfo = currentStyle.getScriptInfo();
        int endIndex = startIndex + runLength;
        float cursorX = bounds.getX();
        float cumulativeAdvance = 0;
        while (startIndex < endIndex)
        {
            int firstUnsupportedIndex = scriptInfo.findUnsupported(str, startIndex, endIndex - startIndex);

            if (startIndex < firstUnsupportedIndex)
            {
                // keep a zero width joiner together with the following text
                if (startIndex > 0 && str.charAt(startIndex - 1) == '\u200d')
                    startIndex--;
                if (direction == 0)
                {
                    String outerText = StringExtensions.substring(str, startIndex, firstUnsupportedIndex - startIndex);
                    SizeF size = measureText(outerText, currentStyle).copy();
                    cumulativeAdvance += size.getWidth();
                    drawSegment(renderer, outerText, new RectangleF(cursorX, bounds.getY(),
                        size.getWidth(), bounds.getHeight()), currentStyle);
                    cursorX += size.getWidth();
                }
                else if (direction > 0)
                {
                    String outerText = StringExtensions.format("\u202d{0}\u202c", new Object[]
                        {
                            StringExtensions.substring(str, startIndex, firstUnsupportedIndex - startIndex)
                        });
                    SizeF size = measureText(outerText, currentStyle).copy();
                    cumulativeAdvance += size.getWidth();
                    drawSegment(renderer, outerText, new RectangleF(cursorX, bounds.getY(),
                        size.getWidth(), bounds.getHeight()), currentStyle);
                    cursorX += size.getWidth();
                }
                else
                    rtlRuns.addItem(new BidiRun(str, startIndex, firstUnsupportedIndex, currentStyle));
                startIndex = firstUnsupportedIndex;
            }

            if (startIndex < endIndex)
            {
                int nextSupportedIndex = scriptInfo.findSupported(str, startIndex, endIndex - startIndex);
                if (stackIndex + 1 < substyles.length)
                {
                    float horizontalAdvance = drawBidiRun(renderer, str, direction,
                        startIndex, nextSupportedIndex - startIndex, new RectangleF(cursorX, bounds.getY(),
                            bounds.getWidth() - cumulativeAdvance, bounds.getHeight()), stackIndex + 1,
                        substyles, symbolStyleIds, rtlRuns);
                    cursorX += horizontalAdvance;
                    cumulativeAdvance += horizontalAdvance;
                }
                else if (direction == 0)
                {
                    String outerText = StringExtensions.substring(str, startIndex, nextSupportedIndex - startIndex);
                    SizeF size = measureText(outerText, substyles[0]).copy();
                    cumulativeAdvance += size.getWidth();
                    drawSegment(renderer, outerText, new RectangleF(cursorX, bounds.getY(),
                        size.getWidth(), bounds.getHeight()), currentStyle);
                    cursorX += size.getWidth();
                }
                else if (direction > 0)
                {
                    String outerText = StringExtensions.format("\u202d{0}\u202c", new Object[]
                        {
                            StringExtensions.substring(str, startIndex, nextSupportedIndex - startIndex)
                        });
                    SizeF size = measureText(outerText, substyles[0]).copy();
                    cumulativeAdvance += size.getWidth();
                    drawSegment(renderer, outerText, new RectangleF(cursorX, bounds.getY(),
                        size.getWidth(), bounds.getHeight()), currentStyle);
                    cursorX += size.getWidth();
                }
                else
                    rtlRuns.addItem(new BidiRun(str, startIndex, nextSupportedIndex, currentStyle));
                startIndex = nextSupportedIndex;
            }
        }
        return cumulativeAdvance;
    }

    private void drawSegment(BaseRenderer renderer, String str, RectangleF bounds, TextStyle style)
    {
        FontMetricsTable table = (FontMetricsTable) fontMetricsByName.get_Item(style.getFontName());
        float cumulativeAdvance = bounds.getX();
        if (table != null)
        {
            int i = 0;
            while (i < str.length())
            {
                int[] nextCharacterIndexRef = {i};
                String knownKernGlyph = table.nextGlyph(str, nextCharacterIndexRef);
                i = nextCharacterIndexRef[0];

                float fontScale = table.getScale(knownKernGlyph.charAt(0)) * style.getScaleX();
                TextStyle newStyle = style;
                if (!FloatExtensions.isNaN(fontScale))
                {
                    newStyle = (TextStyle) style.deepClone();
                    newStyle.setScaleX(fontScale);
                }

                SizeF size = measurer.measureString(knownKernGlyph,
                    new PointF(0f, 0f),
                    newStyle).copy();
                renderer.drawString(knownKernGlyph, new RectangleF(cumulativeAdvance, bounds.getY(),
                    size.getWidth(), bounds.getHeight()), newStyle);
                cumulativeAdvance += size.getWidth();
            }
        }
        else
        {
            renderer.drawString(str, bounds.copy(), style);
        }
    }

    private SizeF measureRun(String str, TextStyle style)
    {
        return measureRunWithWidths(str, style, new float[] {0f});
    }

    private SizeF measureRunWithWidths(String str, TextStyle style, float[] widthsRef)
    {
        ScriptInfo defaultScriptInfo = style.getScriptInfo();
        int startIndex = defaultScriptInfo.findUnsupported(str, 0, str.length());
        if (startIndex == str.length())
        {
            float[] measuredHeightRef = {0f};
            computeFontMetrics(defaultScriptInfo.getFont(), measuredHeightRef, widthsRef);
            float measuredHeight = measuredHeightRef[0];
            return new SizeF(measureText(str, style).getWidth(), measuredHeight);
        }

        widthsRef[0] = 0;
        String[] symbolStyleIds;
        if (defaultScriptInfo.isResolved())
        {
            symbolStyleIds = defaultScriptInfo.getFallbackFonts(str.charAt(startIndex),
                defaultScriptInfo.getFont().getGdiCharSet() & 0xff,
                style.getPitchAndFamily(), defaultScriptInfo.getPanose());
        }
        else
        {
            symbolStyleIds = defaultScriptInfo.getFallbackFonts(str.charAt(startIndex), style.getCharset(),
                style.getPitchAndFamily(), style.getPanose());
        }

        boolean hasSymColorTheme = style.getFallbackFontName() != null && !"".equals(style.getFallbackFontName());
        TextStyle[] subStyles = new TextStyle[AbstractArray.wrap(symbolStyleIds).getLength() + (hasSymColorTheme ? 2 : 1)];
        subStyles[0] = style;
        if (hasSymColorTheme)
        {
            subStyles[subStyles.length - 1] = (TextStyle) style.deepClone();
            subStyles[subStyles.length - 1].setFontName(style.getFallbackFontName());
        }
        int textIndex = 0;
        int runIndex = 0;
        float cumulativeWidth = 0;
        float ascent = 0;
        while (runIndex < str.length())
        {
            while (textIndex < str.length() && str.charAt(textIndex) != '\u202e' &&
                str.charAt(textIndex) != '\u202d')
            {
                textIndex++;
            }

            if (runIndex < textIndex)
            {
                SizeF size = measureSegment(str, runIndex, textIndex - runIndex, 0,
                    subStyles, symbolStyleIds).copy();
                cumulativeWidth += size.getWidth();
                if (size.getHeight() > ascent)
                    ascent = size.getHeight();
            }

            runIndex = textIndex;
            while (textIndex < str.length() && str.charAt(textIndex) != '\u202c')
            {
                textIndex++;
            }

            if (textIndex < str.length())
                textIndex++;
            if (runIndex < textIndex)
            {
                SizeF size = measureSegment(str, runIndex + 1,
                    textIndex - runIndex - 2, 0, subStyles, symbolStyleIds).copy();
                cumulativeWidth += size.getWidth();
                if (size.getHeight() > ascent)
                    ascent = size.getHeight();
                runIndex = textIndex;
            }
        }
        for (int i = 0; i < subStyles.length; i++)
        {
            if (subStyles[i] != null)
            {
                ScriptInfo scriptInfo = subStyles[i].getScriptInfo();
                if (scriptInfo.isResolved())
                {
                    float[] ascentRef = {ascent};
                    computeFontMetrics(scriptInfo.getFont(), ascentRef, widthsRef);
                    return new SizeF(cumulativeWidth, ascentRef[0]);
                }
            }
        }
        float[] asc = {ascent};
        computeFontMetrics(style.getScriptInfo().getFont(), asc, widthsRef);
        return new SizeF(cumulativeWidth, asc[0]);
    }

    private SizeF measureSegment(String str, int startIndex, int runLength,
                                 int stackIndex, TextStyle[] substyles, String[] symbolStyleIds)
    {
        TextStyle currentStyle = substyles[stackIndex];
        if (currentStyle == null)
        {
            substyles[stackIndex] = currentStyle = (TextStyle) substyles[0].deepClone();
            currentStyle.setFontName(symbolStyleIds[stackIndex - 1]);
        }
        ScriptInfo scriptInfo = currentStyle.getScriptInfo();
        int endIndex = startIndex + runLength;
        float cumulativeWidth = 0;
        float ascent = 0;
        while (startIndex < endIndex)
        {
            int firstUnsupportedIndex = scriptInfo.findUnsupported(str, startIndex, endIndex - startIndex);

            if (startIndex < firstUnsupportedIndex)
            {
                cumulativeWidth += measureText(StringExtensions.substring(str, startIndex,
                    firstUnsupportedIndex - startIndex), currentStyle).copy().getWidth();
                startIndex = firstUnsupportedIndex;
            }

            if (startIndex < endIndex)
            {
                int nextSupportedIndex = scriptInfo.findSupported(str, startIndex, endIndex - startIndex);
                if (stackIndex + 1 < AbstractArray.wrap(substyles).getLength())
                {
                    cumulativeWidth += measureSegment(str, startIndex, nextSupportedIndex - startIndex,
                        stackIndex + 1, substyles, symbolStyleIds).copy().getWidth();
                }
                else
                {
                    cumulativeWidth += measureText(StringExtensions.substring(str, startIndex,
                        nextSupportedIndex - startIndex), substyles[0]).copy().getWidth();
                }
                startIndex = nextSupportedIndex;
            }
        }
        return new SizeF(cumulativeWidth, ascent);
    }

    private SizeF measureText(String str, TextStyle style)
    {
        FontMetricsTable table = (style.getFontName() != null)
            ? (FontMetricsTable) fontMetricsByName.get_Item(style.getFontName())
            : null;

        if (table != null)
        {
            SizeF result = new SizeF(0f, 0f);
            int i = 0;
            while (i < str.length())
            {
                int[] nextCharacterIndexRef = {i};
                String knownKernGlyph = table.nextGlyph(str, nextCharacterIndexRef);
                i = nextCharacterIndexRef[0];

                float fontScale = table.getScale(knownKernGlyph.charAt(0)) * style.getScaleX();
                TextStyle newStyle = style;
                if (!FloatExtensions.isNaN(fontScale))
                {
                    newStyle = (TextStyle) style.deepClone();
                    newStyle.setScaleX(fontScale);
                }

                SizeF size = measurer.measureString(knownKernGlyph,
                    new PointF(0f, 0f),
                    newStyle).copy();
                result.setWidth(result.getWidth() + size.getWidth());
                result.setHeight(MathUtil.max(result.getHeight(), size.getHeight()));
            }
            return result;
        }
        return measurer.measureString(str, new PointF(0f, 0f), style);
    }

    private float measureBetween(TextCursor atBegin, TextCursor atEnd, PortionEx style)
    {
        float[] dummyFloat = {0};
        return measureRange(atBegin.copy(), atEnd.copy(), style, dummyFloat, dummyFloat);
    }

    private float measureRange(TextCursor atBegin, TextCursor atEnd, PortionEx style,
                               float[] heightRef, float[] benchmarkRef)
    {
        TextStyle latinStyle = null;
        TextStyle asianStyle = null;
        TextStyle complexStyle = null;
        TextStyle symbolStyle = null;

        benchmarkRef[0] = 0;
        heightRef[0] = 0;

        float width = 0;
        do
        {
            TextCursor[] tempPass1 = {atBegin};
            byte[] symbolStyleId = {0};
            String chunkStr = TextCursor.readRun(tempPass1, atEnd.copy(), symbolStyleId, false);
            tempPass1[0].copyTo(atBegin);

            TextStyle chunkStyle;
            switch (symbolStyleId[0])
            {
                // asian
                case 1:
                    if (asianStyle == null)
                        asianStyle = createAsianStyle(null, style);
                    chunkStyle = asianStyle;
                    break;

                // complex
                case 2:
                    if (complexStyle == null)
                        complexStyle = createComplexStyle(null, style);
                    chunkStyle = complexStyle;
                    break;

                // symbol
                case 3:
                    if (symbolStyle == null)
                        symbolStyle = createSymbolStyle(null, style);
                    chunkStyle = symbolStyle;
                    break;

                // latin
                default:
                    if (latinStyle == null)
                        latinStyle = createLatinStyle(null, style);
                    chunkStyle = latinStyle;
                    break;
            }

            float[] benchRef = {0f};
            SizeF size = measureRunWithWidths(chunkStr, chunkStyle, benchRef).copy();
            float bench = benchRef[0];
            if (heightRef[0] < size.getHeight())
                heightRef[0] = size.getHeight();
            if (benchmarkRef[0] < bench)
                benchmarkRef[0] = bench;
            width += size.getWidth();
        }
        while (TextCursor.before(atBegin, atEnd));
        return width;
    }

    static void computeFontMetrics(Font font, float[] heightRef, float[] bechmarkRef)
    {
        FontFamily family = font.getFontFamily();
        heightRef[0] = font.getSize() * 1.6f;
        float ascent = family.getCellAscent(font.getStyle());
        float descent = family.getCellDescent(font.getStyle());
        bechmarkRef[0] = heightRef[0] * descent / (ascent + descent);
    }

    private float computeTabOffset(TextCursor currentPosition, float position, int[] align)
    {
        ParagraphEx paragraph = currentPosition.getParagraph();
        align[0] = 0;
        TabExCollection tabStopCollection =
            currentPosition.getParagraph().getParagraphFormat().tabs;
        float defaultTabSizeF = currentPosition.getParagraph().getParagraphFormat().defaultTabSize <= 0.0
            ? 1e-05F
            : (float) currentPosition.getParagraph().getParagraphFormat().defaultTabSize;
        if (tabStopCollection == null)
        {
            if (position < paragraph.getParagraphFormat().getMarginLeft())
            {
                return paragraph.getParagraphFormat().getMarginLeft() - position;
            }
            else
                return (float) MathUtil.floor(1.0f + position / defaultTabSizeF) *
                    defaultTabSizeF - position;
        }

        int i = 0;
        while ((i < tabStopCollection.getCount()) &&
            (tabStopCollection.get_Item(i).getPosition() <= position))
        {
            i++;
        }
        if (i < tabStopCollection.getCount())
        {
            if (position < paragraph.getParagraphFormat().getMarginLeft() &&
                tabStopCollection.get_Item(i).getPosition() > paragraph
                    .getParagraphFormat().getMarginLeft())
            {
                return paragraph.getRawMarginLeft() - position;
            }
            else
            {
                align[0] = tabStopCollection.get_Item(i).getAlignment();
                return (float) (tabStopCollection.get_Item(i).getPosition() - position);
            }
        }
        if (position < paragraph.getParagraphFormat().getMarginLeft())
        {
            return paragraph.getParagraphFormat().getMarginLeft() - position;
        }
        else
        {
            return (float) MathUtil.floor(1.0f + position / defaultTabSizeF) *
                defaultTabSizeF - position;
        }
    }

    private TextCursor findLineBreak(TextCursor atBegin, TextCursor atEnd,
                                     float availableWidth)
    {
        PortionEx portion = atBegin.getPortion();
        boolean hangingPunctuation = atBegin.getParagraph().getParagraphFormat()
            .getHangingPunctuation() == 1;
        TextStyle style = createLatinStyle(null, portion);
        TextCursor breakPoint = atBegin.copy();
        boolean wasPunctuation = false;
        if ((TextCursor.before(breakPoint, atEnd)) &&
            breakPoint.getChar() == '\t')
            breakPoint.moveNext();
        while (TextCursor.before(breakPoint, atEnd))
        {
            availableWidth -= measureRun(StringExtensions.repeat(breakPoint.getChar(), 1), style).getWidth();
            boolean punctuation = (hangingPunctuation &&
                TextFlagUtils.isHangingPunctuation(breakPoint.getChar()));
            if (availableWidth < 0)
            {
                if (!punctuation)
                    return breakPoint;
                if (wasPunctuation)
                {
                    breakPoint.movePrevious();
                    return breakPoint;
                }
            }
            wasPunctuation = punctuation;
            breakPoint.moveNext();
        }
        return breakPoint;
    }

    String resolveFontName(FontDataEx font)
    {
        if (font == null)
            return "Arial";
        String name = font.getFontName();
        if ((name == null || name.length() == 0))
            return "Arial";
        if (name.charAt(0) == '+')
        {
            FontDataEx substFont = null;
            switch (fontNameIndex.indexOf(name))
            {
                case 0:
                    substFont = fontScheme.getMinor().getLatinFont();
                    break;

                case 1:
                    substFont = fontScheme.getMinor().getEastAsianFont();
                    break;

                case 2:
                    substFont = fontScheme.getMinor().getComplexScriptFont();
                    break;

                case 3:
                    substFont = fontScheme.getMajor().getLatinFont();
                    break;

                case 4:
                    substFont = fontScheme.getMajor().getEastAsianFont();
                    break;

                case 5:
                    substFont = fontScheme.getMajor().getComplexScriptFont();
                    break;

                default:
                    break;
            }
            name = (substFont != null) ? substFont.getFontName() : "Arial";
        }
        return name;
    }

    int getFontStyleFlags(PortionEx portion)
    {
        int style = 0;
        if (portion.getRawFontBold() == 1)
            style |= 1;
        if (portion.getRawFontItalic() == 1)
            style |= 2;
        if (portion.getRawFontUnderline() > 0)
            style |= 4;
        return style;
    }

    float getFontHeight(PortionEx portion)
    {
        return scaleFontHeight(portion.getPortionFormat().getFontHeight());
    }

    float scaleFontHeight(float height)
    {
        float scaled = height * scale;
        if (scale != 1)
            scaled = (float) (MathUtil.round(scaled));
        return scaled;
    }

    Font getBulletFontMetrics(ParagraphEx paragraph)
    {
        PortionEx firstPortion = paragraph.getPortions().get_Item(0);
        ParagraphFormatEx format = paragraph.getParagraphFormat();
        if ((format.isBulletHardFont() == 1 &&
            format.getBulletType() == 1))
        {
            return createFontForPortion(firstPortion, format.getBulletFont(),
                format.getBulletHeight() / 100f, true);
        }
        else
        {
            Font result = createFontForPortion(firstPortion, firstPortion.getPortionFormat()
                .getLatinFont(),
                format.getBulletHeight() / 100f,
                false);
            if (result.getStyle() != 0)
            {
                if (format.getBulletType() == 1)
                {
                    return new Font(result.getFontFamily(), result.getSize(), 0, 3);
                }
                else
                    return new Font(result.getFontFamily(), result.getSize(), result.getStyle() &
                        ~3, 3);
            }
            else
                return result;
        }
    }

    Font getLatinMetrics(PortionEx portion)
    {
        return createFontForPortion(portion,
            portion.getPortionFormat().getLatinFont(), 1f, false);
    }

    Font getSymbolMetrics(PortionEx portion)
    {
        return createFontForPortion(portion,
            portion.getPortionFormat().getSymbolFont(), 1f, false);
    }

    private Font getFontMetricsForLanguage(PortionEx portion)
    {
        int charSet = FontsEx.getCharsetType(portion.getPortionFormat().getLanguageId());
        FontDataEx font = null;
        switch (charSet)
        {
            case 0:
                font = portion.getPortionFormat().getLatinFont();
                break;

            case 1:
                font = portion.getPortionFormat().getEastAsianFont();
                break;

            case 2:
                font = portion.getPortionFormat().getComplexScriptFont();
                break;

            default:
                break;
        }
        if ((font != null &&
            StringExtensions.equalsIgnoreCase(font.getFontName(), fontTokenNames[(languageIndex * 3) + charSet])))
            font = null;
        return createFontForPortion(portion, font, 1f, false);
    }

    private Font createFont(String fontName, float height, int style)
    {
        return baseSlide.getParent().getLoadOptions().getFontCache()
            .getFont(fontName, height, FontStyleMapper.getStyle(fontName, style));
    }

    private Font createFontForPortion(PortionEx portion, FontDataEx font, float bulletHeight,
                                      boolean isBullet)
    {
        int style = (isBullet) ? 0 : getFontStyleFlags(portion);

        float height = getFontHeight(portion) * bulletHeight *
            ((portion.getPortionFormat().getEscapement() == 0) ? 1f : 0.7f);
        if (bulletHeight < 0)
        {
            height = scaleFontHeight((short) (int) (-bulletHeight * 100f + 0.5));
        }
        if (height < 1)
            height = 1;
        Font fontMetrics;
        try
        {
            if (font != null)
            {
                fontMetrics = createFont(resolveFontName(font),
                    height, style);
            }
            else
            {
                fontMetrics = createFont(fonts.getDefaultFontName(portion.getPortionFormat().getLanguageId()),
                    height, style);
            }
        }
        catch (Exception exception)
        {
            ResourceUtil.logException(exception);
            fontMetrics = createFont("Arial", height, style);
        }
        return fontMetrics;
    }

    private TextStyle createLatinStyle(RenderOptions options, PortionEx portion)
    {
        int[] charsetRef = {0};
        byte[] pitchAndFamilyRef = {0};
        byte[][] panoseRef = {null};
        String fontName = resolveLatinFontName(portion, charsetRef, pitchAndFamilyRef, panoseRef);
        return new TextStyle(portion.getPortionFormat(), fontName, charsetRef[0], pitchAndFamilyRef[0],
            panoseRef[0], loadOptions.getDefaultRegularFont(), defaultColor,
            scaleByStrictfp(portion.getPortionFormat().getFontHeight()),
            frame.Clone_2(), baseSlide, options);
    }

    private TextStyle createAsianStyle(RenderOptions options, PortionEx portion)
    {
        int[] charsetRef = {0};
        byte[] pitchAndFamilyRef = {0};
        byte[][] panoseRef = {null};
        String fontName = resolveAsianFontName(portion, charsetRef, pitchAndFamilyRef, panoseRef);
        return new TextStyle(portion.getPortionFormat(), fontName, charsetRef[0], pitchAndFamilyRef[0],
            panoseRef[0], loadOptions.getDefaultAsianFont(), defaultColor,
            scaleByStrictfp(portion.getPortionFormat().getFontHeight()),
            frame.Clone_2(), baseSlide, options);
    }

    private TextStyle createComplexStyle(RenderOptions options, PortionEx portion)
    {
        int[] charsetRef = {0};
        byte[] pitchAndFamilyRef = {0};
        byte[][] panoseRef = {null};
        String fontName = resolveComplexFontName(portion, charsetRef, pitchAndFamilyRef, panoseRef);
        return new TextStyle(portion.getPortionFormat(), fontName, charsetRef[0], pitchAndFamilyRef[0],
            panoseRef[0], loadOptions.getDefaultAsianFont(), defaultColor,
            scaleByStrictfp(portion.getPortionFormat().getFontHeight()),
            frame.Clone_2(), baseSlide, options);
    }

    private TextStyle createSymbolStyle(RenderOptions options, PortionEx portion)
    {
        if (portion.getPortionFormat().getSymbolFont() != null)
        {
            return new TextStyle(portion.getPortionFormat(),
                portion.getPortionFormat().getSymbolFont().getFontName(),
                portion.getPortionFormat().getSymbolFont().getCharSet() & 0xff,
                portion.getPortionFormat().getSymbolFont().getPitchAndFamily(),
                portion.getPortionFormat().getSymbolFont().getPanose(),
                loadOptions.getDefaultSymbolFont(), defaultColor,
                scaleByStrictfp(portion.getPortionFormat().getFontHeight()),
                frame.Clone_2(), baseSlide, options);
        }
        else
        {
            return new TextStyle(portion.getPortionFormat(), "WinDings", 2, (byte) 0,
                null, loadOptions.getDefaultSymbolFont(), defaultColor,
                scaleByStrictfp(portion.getPortionFormat().getFontHeight()),
                frame.Clone_2(), baseSlide, options);
        }
    }

    private float scaleByStrictfp(float value)
    {
        if (scale == 1)
            return value;
        else
            return (float) (MathUtil.round(value * scale));
    }

    private String resolveLatinFontName(PortionEx portion, int[] charsetId,
                                        byte[] pitchAndFamily, byte[][] restPanose)
    {
        FontDataEx realFont;
        if (portion.getPortionFormat().getLatinFont() != null)
        {
            realFont = portion.getPortionFormat().getLatinFont();
        }
        else if (portion.getPortionFormat().getComplexScriptFont() != null)
        {
            realFont = portion.getPortionFormat().getComplexScriptFont();
        }
        else
        {
            realFont = defaultFonts[languageIndex - 1];
        }

        if (realFont != null)
        {
            String fontName = realFont.getFontName();
            charsetId[0] = realFont.getCharSet() & 0xff;
            pitchAndFamily[0] = realFont.getPitchAndFamily();
            restPanose[0] = realFont.getPanose();
            if (fontName != null && !"".equals(fontName))
            {
                if (fontName.charAt(0) == '+')
                {
                    String result = resolveThemeFont(fontName, portion);
                    if (result != null && !"".equals(result))
                        return result;
                }
                return resolveFontName(realFont);
            }
        }
        charsetId[0] = 0;
        pitchAndFamily[0] = 0;
        restPanose[0] = null;
        return null;
    }

    private String resolveAsianFontName(PortionEx portion, int[] charsetId,
                                        byte[] pitchAndFamily, byte[][] restPanose)
    {
        FontDataEx realFont = null;
        if (portion.getPortionFormat().getEastAsianFont() != null)
        {
            realFont = portion.getPortionFormat().getEastAsianFont();
        }
        if (realFont != null)
        {
            String fontName = realFont.getFontName();
            charsetId[0] = realFont.getCharSet() & 0xff;
            pitchAndFamily[0] = realFont.getPitchAndFamily();
            restPanose[0] = realFont.getPanose();
            if (fontName != null && !"".equals(fontName))
            {
                if (fontName.charAt(0) == '+')
                {
                    String result = resolveThemeFont(fontName, portion);
                    if (result != null && !"".equals(result))
                        return result;
                }
                String result = resolveFontName(realFont);
                return result != null && !"".equals(result)
                    ? result
                    : resolveComplexFontName(portion, charsetId, pitchAndFamily, restPanose);
            }
        }
        return resolveComplexFontName(portion, charsetId, pitchAndFamily, restPanose);
    }

    private String resolveComplexFontName(PortionEx portion, int[] charsetId,
                                          byte[] pitchAndFamily, byte[][] restPanose)
    {
        FontDataEx realFont = null;
        if (portion.getPortionFormat().getComplexScriptFont() != null)
        {
            realFont = portion.getPortionFormat().getComplexScriptFont();
        }
        if (realFont != null)
        {
            String fontName = realFont.getFontName();
            charsetId[0] = realFont.getCharSet() & 0xff;
            pitchAndFamily[0] = realFont.getPitchAndFamily();
            restPanose[0] = realFont.getPanose();
            if (fontName != null && !"".equals(fontName))
            {
                if (fontName.charAt(0) == '+')
                {
                    String result = resolveThemeFont(fontName, portion);
                    if (result != null && !"".equals(result))
                        return result;
                }
                String result = resolveFontName(realFont);
                return result != null && !"".equals(result)
                    ? result
                    : resolveLatinFontName(portion, charsetId, pitchAndFamily, restPanose);
            }
        }
        return resolveLatinFontName(portion, charsetId, pitchAndFamily, restPanose);
    }

    private String resolveThemeFont(String themeFontName, PortionEx portion)
    {
        if (themeFontName.charAt(0) == '+')
        {
            if (StringExtensions.startsWith(themeFontName, "+mn"))
            {
                return fontScheme.getMinor()
                    .getFontNameForLanguage(portion.getPortionFormat().getLanguageId());
            }
            if (StringExtensions.startsWith(themeFontName, "+mj"))
            {
                return fontScheme.getMajor()
                    .getFontNameForLanguage(portion.getPortionFormat().getLanguageId());
            }
        }
        return null;
    }

    private TextStyle createBulletStyle(RenderOptions options, PortionEx portion,
                                        FontDataEx bufferedFont, String defaultFont, boolean measuring)
    {
        TextStyle result;
        if (bufferedFont != null)
        {
            result = new TextStyle(portion.getPortionFormat(),
                resolveFontName(bufferedFont), bufferedFont.getCharSet() & 0xff,
                bufferedFont.getPitchAndFamily(), bufferedFont.getPanose(), defaultFont, defaultColor,
                scaleByStrictfp(portion.getPortionFormat().getFontHeight()),
                frame.Clone_2(), baseSlide, options);
        }
        else
        {
            result = new TextStyle(portion.getPortionFormat(), "", 0, (byte) 0,
                null, defaultFont, defaultColor, scaleByStrictfp(portion.getPortionFormat().getFontHeight()),
                frame.Clone_2(), baseSlide, options);
        }
        if (measuring)
        {
            result.setBold(false);
            result.setItalic(false);
        }
        return result;
    }

    static float computeBulletIndent(ParagraphEx paragraph, float bulletWidth)
    {
        float result = MathUtil.max(computeLeftIndent(paragraph) + bulletWidth,
            computeFirstLineIndent(paragraph));
        return result > 0 ? result : 0;
    }

    static float computeFirstLineIndent(ParagraphEx paragraph)
    {
        ParagraphFormatEx format = paragraph.getParagraphFormat();
        float result;
        if ((format.getBulletType() > 0 && paragraph.getTextWithBreaks().length() > 0))
        {
            float hanging = format.getMarginLeft() + format.getIndent();
            if (format.getIndent() >= 0)
                result = hanging;
            else
                result = hanging >= 0 ? format.getMarginLeft() : -format.getIndent();
        }
        else
            result = format.getMarginLeft() + format.getIndent();
        return result > 0 ? result : 0;
    }

    static float computeLeftIndent(ParagraphEx paragraph)
    {
        ParagraphFormatEx format = paragraph.getParagraphFormat();
        if (format.getIndent() >= 0)
        {
            return format.getMarginLeft();
        }

        float result = format.getMarginLeft() + format.getIndent();
        return result >= 0 ? result : 0;
    }

    private void applyTabAlignment(ArrayList tabStops, int alignCode, TextCursor currentPosition, float tabBegin,
                                   float startPosition, float minimumPosition, float textEnd, float[] endPosition)
    {
        if (alignCode != 0)
        {
            float tabPosition = startPosition;
            switch (alignCode)
            {
                case 1:
                    tabPosition = tabBegin - (endPosition[0] - startPosition) / 2f;
                    if ((tabPosition + (endPosition[0] - startPosition)) > textEnd)
                        tabPosition = textEnd - (endPosition[0] - startPosition);
                    break;

                case 2:
                    tabPosition = tabBegin - (endPosition[0] - startPosition);
                    break;

                case 3:
                    tabPosition = tabBegin - (minimumPosition - startPosition);
                    if ((tabPosition + (endPosition[0] - startPosition)) > textEnd)
                        tabPosition = textEnd - (endPosition[0] - startPosition);
                    break;

                default:
                    break;
            }
            if (tabPosition < startPosition)
                tabPosition = startPosition;
            tabStops.addItem(new TabStop(currentPosition.copy(), tabPosition));
            endPosition[0] += tabPosition - startPosition;
        }
    }

    private void normalizeParagraphFormat(ParagraphFormatEx format)
    {
        if (FloatExtensions.isNaN(format.lineSpacingValue))
        {
            format.lineSpacingValue = 100f;
        }

        if (DoubleExtensions.isNaN(format.spaceBeforeValue))
        {
            format.spaceBeforeValue = 0.0;
        }

        if (DoubleExtensions.isNaN(format.spaceAfterValue))
        {
            format.spaceAfterValue = 0.0;
        }

        if (DoubleExtensions.isNaN(format.marginLeftValue))
        {
            format.marginLeftValue = 0.0;
        }

        PortionFormatEx portionFormat = format.getDefaultPortionFormat();
        if (FloatExtensions.isNaN(portionFormat.getEscapement()))
        {
            portionFormat.setEscapement(0f);
        }

        if (FloatExtensions.isNaN(portionFormat.getFontHeight()))
        {
            portionFormat.setFontHeight(18f);
        }

        if (format.getHangingPunctuation() == -1)
        {
            format.setHangingPunctuation((byte) 1);
        }
    }

    String[] getLineStrings()
    {
        return buildBulletStrings(paragraphs);
    }

    static String[] buildBulletStrings(ParagraphEx[] __paragraphs)
    {
        ArrayList bulletStrings = new ArrayList(__paragraphs.length);
        int[] rcount = new int[10];
        ParagraphEx[] prev = new ParagraphEx[10];
        ParagraphEx prevPara = null;
        for (int parano = 0; parano < __paragraphs.length; parano++)
        {
            ParagraphEx paragraph = __paragraphs[parano];
            ParagraphFormatEx paramat = paragraph.getParagraphFormat();
            String[] lineBreaks = StringExtensions.split(paragraph.getTextWithBreaks(), NEWLINE_CHARS);
            for (String line : lineBreaks)
            {
                if (line.length() == 0)
                {
                    bulletStrings.addItem(null);
                    continue;
                }
                switch (paramat.getBulletType())
                {
                    case 1:
                        bulletStrings.addItem(StringExtensions.repeat((char) paramat.bulletChar, 1));
                        break;

                    case 2:
                        ParagraphEx prevP = prev[paragraph.getDepth()];
                        // continue the numbering of the previous paragraph at the same level
                        if (prevP != null && paragraph.getDepth() <= prevPara.getDepth() && prevP.hasBullet() &&
                            2 == prevP.getParagraphFormat().rawBulletType &&
                            paramat.numberedBulletStyle == prevP.getParagraphFormat().numberedBulletStyle &&
                            paramat.numberedBulletStartWith == prevP.getParagraphFormat().numberedBulletStartWith)
                        {
                            ++rcount[paragraph.getDepth()];
                        }
                        else
                        {
                            rcount[paragraph.getDepth()] = paramat.numberedBulletStartWith;
                        }

                        TextBuilder bulletSb = new TextBuilder();
                        NumberFormatter bulletFormatter = DEFAULT_FORMATTER;
                        byte outlineStyle = paramat.numberedBulletStyle;
                        if (outlineStyle >= 0 && outlineStyle < NUMBERING_FORMATTERS.length)
                        {
                            bulletFormatter = NUMBERING_FORMATTERS[outlineStyle];
                        }

                        if (outlineStyle >= 0 && outlineStyle < BULLET_FORMATS.length)
                        {
                            bulletSb.appendFormat(BULLET_FORMATS[outlineStyle], new Object[] {
                                bulletFormatter.format(rcount[paragraph.getDepth()])
                            });
                        }
                        else
                            bulletSb.append(bulletFormatter.format(rcount[paragraph.getDepth()]));
                        bulletStrings.addItem(bulletSb.toString());
                        break;

                    default:
                        bulletStrings.addItem(null);
                        break;
                }
                short currentParaDepth = paragraph.getDepth();
                prevPara = paragraph;
                prev[currentParaDepth] = paragraph;
            }
        }
        return (String[]) AbstractArray.getUnderlying(bulletStrings
            .toArray(ClassUtil.createEmptyArray(String.class)));
    }

    private static String toLowerAlpha(int number)
    {
        number--;
        return StringExtensions.repeat((char) (97 + (number % 26)), (number / 26) + 1);
    }

    private static String toUpperAlpha(int number)
    {
        number--;
        return StringExtensions.repeat((char) (65 + (number % 26)), (number / 26) + 1);
    }

    private static String toArabic(int number)
    {
        return IntExtensions.toText(number);
    }

    private static String toLowerRoman(int number)
    {
        if (number < 0)
        {
            throw new ArgumentException(
                "Roman numbering for a negative number called");
        }
        TextBuilder sb = new TextBuilder();

        if (number >= 1000)
        {
            sb.appendRepeated('m', number / 1000);
            number %= 1000;
        }

        if (number >= 900)
        {
            sb.append("cm");
            number -= 900;
        }

        if (number >= 500)
        {
            sb.appendChar('d');
            number -= 500;
        }

        if (number >= 400)
        {
            sb.append("cd");
            number -= 400;
        }

        if (number >= 100)
        {
            sb.appendRepeated('c', number / 100);
            number %= 100;
        }

        if (number >= 90)
        {
            sb.append("xc");
            number -= 90;
        }

        if (number >= 50)
        {
            sb.appendChar('l');
            number -= 50;
        }

        if (number >= 40)
        {
            sb.append("xl");
            number -= 40;
        }

        if (number >= 10)
        {
            sb.appendRepeated('x', number / 10);
            number %= 10;
        }

        if (number >= 9)
        {
            sb.append("ix");
            number -= 9;
        }

        if (number >= 5)
        {
            sb.appendChar('v');
            number -= 5;
        }

        if (number >= 4)
        {
            sb.append("iv");
            number -= 4;
        }

        if (number >= 1)
        {
            sb.appendRepeated('i', number);
        }

        return sb.toString();
    }

    private static String toUpperRoman(int number)
    {
        if (number < 0)
        {
            throw new ArgumentException(
                "Roman numbering for a negative number called");
        }
        TextBuilder sb = new TextBuilder();

        if (number >= 1000)
        {
            sb.appendRepeated('M', number / 1000);
            number %= 1000;
        }

        if (number >= 900)
        {
            sb.append("CM");
            number -= 900;
        }

        if (number >= 500)
        {
            sb.appendChar('D');
            number -= 500;
        }

        if (number >= 400)
        {
            sb.append("CD");
            number -= 400;
        }

        if (number >= 100)
        {
            sb.appendRepeated('C', number / 100);
            number %= 100;
        }

        if (number >= 90)
        {
            sb.append("XC");
            number -= 90;
        }

        if (number >= 50)
        {
            sb.appendChar('L');
            number -= 50;
        }

        if (number >= 40)
        {
            sb.append("XL");
            number -= 40;
        }

        if (number >= 10)
        {
            sb.appendRepeated('X', number / 10);
            number %= 10;
        }

        if (number >= 9)
        {
            sb.append("IX");
            number -= 9;
        }

        if (number >= 5)
        {
            sb.appendChar('V');
            number -= 5;
        }

        if (number >= 4)
        {
            sb.append("IV");
            number -= 4;
        }

        if (number >= 1)
        {
            sb.appendRepeated('I', number);
        }

        return sb.toString();
    }

    private static String toChinese(int number)
    {
        String retval;
        if (number >= 100)
        {
            char[] digits = StringExtensions.toCharArray(toArabic(number));
            for (int i = 0; i < digits.length; i++)
            {
                digits[i] = CHINESE_DIGITS[digits[i] - '0'];
            }
            retval = StringExtensions.fromChars(digits);
        }
        else
        {
            int digit = number / 10;
            if (digit > 1)
            {
                retval = StringExtensions.concat(new Object[] {
                    CharExtensions.toText(CHINESE_DIGITS[digit]),
                    CharConverter.toObject(CHINESE_DIGITS[10])
                });
            }
            else if (digit == 1)
            {
                retval = CharExtensions.toText(CHINESE_DIGITS[10]);
            }
            else
                retval = "";
            digit = number % 10;
            if (digit > 0)
                retval = StringExtensions.append(retval, CHINESE_DIGITS[digit]);
        }
        return retval;
    }

    private static float computeFractionOffset(float spacing, float additionalOffset,
                                               float textHeight, int fontHeight)
    {
        // non-negative values are percentages of the text height, negative ones absolute points
        if (spacing >= 0)
            return textHeight * ResourceUtil.clamp(spacing / 100f - additionalOffset, 0f, Float.POSITIVE_INFINITY);
        else
            return -spacing;
    }

    private static byte getDecoration(PortionFormatEx format)
    {
        if (format.getHLinkClick() == null && format.getHLinkMouseOver() == null)
            return format.getFontUnderline();
        else
            return 2;
    }

    float getAbstractSpan()
    {
        return maxLineSpan;
    }

    float getMaxSpanLimit()
    {
        return maxLineSpanLimited;
    }

    float getContentWidth()
    {
        return alignWidth;
    }

    boolean isWrapEnabled()
    {
        return wrapText;
    }

    float getTotalHeight()
    {
        return totalHeight;
    }

    static void renderParagraphLineAt(ParagraphLayouter paragraphLayouter,
                                      BaseRenderer baseRenderer, String str,
                                      RectangleF renderPortionAtArea,
                                      TextStyle textStyle)
    {
        paragraphLayouter.drawTextRun(baseRenderer, str, renderPortionAtArea, textStyle);
    }

    static String toLowerAlphaString(int number)
    {
        return toLowerAlpha(number);
    }

    static String toUpperAlphaString(int number)
    {
        return toUpperAlpha(number);
    }

    static String toArabicString(int number)
    {
        return toArabic(number);
    }

    static String toLowerRomanString(int number)
    {
        return toLowerRoman(number);
    }

    static String toUpperRomanString(int number)
    {
        return toUpperRoman(number);
    }

    static String toChineseString(int number)
    {
        return toChinese(number);
    }

    static final float NO_WRAP_WIDTH = 11520.0F;
    private static float SPACE_RATIO = 0.112F;
    private static final float CHAR_SPACING_SHARE = 0.25F;
    private static final float THIN_LINE_RATIO = 0.07F;
    private static final float THICK_LINE_RATIO = 0.13F;
    private static final float WAVY_LINE_RATIO = 0.01F;
    private static final float HEAVY_WAVY_LINE_RATIO = 0.02F;
    private static final float[] DASH_1_1 = {1.0F, 1.0F};
    private static final float[] DASH_05_05 = {0.5F, 0.5F};
    private static final float[] DASH_3_2 = {3.0F, 2.0F};
    private static final float[] DASH_15_10 = {1.5F, 1.0F};
    private static final float[] DASH_8_4 = {8.0F, 4.0F};
    private static final float[] DASH_4_2 = {4.0F, 2.0F};
    private static final float[] DASH_DOT_1_2_3_2 = {1.0F, 2.0F, 3.0F, 2.0F};
    private static final float[] DASH_DOT_05_1_15_1 = {0.5F, 1.0F, 1.5F, 1.0F};
    private static final float[] DASH_DOT_DOT_1_2_1_2_3_2 = {1.0F, 2.0F, 1.0F, 2.0F, 3.0F, 2.0F};
    private static final float[] DASH_DOT_DOT_05_1_05_1_15_1 = {0.5F, 1.0F, 0.5F, 1.0F, 1.5F, 1.0F};
    private static final float[] FLOAT_STEPS = {0.0F, 0.333333F, 0.666667F, 1.0F};
    private static final float[] SHADE_STEPS = {0.0F, 0.1F, 0.9F, 1.0F};
    private static final float LINE_HEIGHT_FACTOR = 1.6F;
    private static final char[] NEWLINE_CHARS = {'\n'};
    private static final String[] BULLET_FORMATS = {"{0}.", "{0}.", "{0})", "{0}.", "({0})", "{0})", "{0}.", "{0}.",
        "({0})", "{0})", "({0})", "{0})", "({0})", "{0}", "({0})", "{0})", "{0}", "{0}.", "{0}", "{0}", "{0}", "{0}",
        "{0}.", "{0}-", "{0}-", "{0}-", "{0}", "{0}.", "{0}", "{0}.", "{0}.", "{0})", "({0})", "{0}.", "{0})",
        "({0})", "{0}.", "{0}."};
    private static final NumberFormatter[] NUMBERING_FORMATTERS = {new AlphaLcPeriodFormatter(),
        new AlphaUcPeriodFormatter(), new ArabicParenRightFormatter(), new ArabicPeriodFormatter(),
        new RomanLcParenBothFormatter(), new RomanLcParenRightFormatter(), new RomanLcPeriodFormatter(),
        new RomanUcPeriodFormatter(), new AlphaLcParenBothFormatter(), new AlphaLcParenRightFormatter(),
        new AlphaUcParenBothFormatter(), new AlphaUcParenRightFormatter(), new ArabicParenBothFormatter(),
        new ArabicPlainFormatter(), new RomanUcParenBothFormatter(), new RomanUcParenRightFormatter(),
        new ChinesePlainFormatter(), new ChinesePeriodFormatter()};
    private static final NumberFormatter DEFAULT_FORMATTER = new DefaultNumberFormatter();
    private static char[] CHINESE_DIGITS = {'\u25cb', '\u4e00', '\u4e8c', '\u4e09', '\u56db', '\u4e94', '\u516d',
        '\u4e03', '\u516b', '\u4e5d', '\u5341'};

    private ParagraphEx[] paragraphs;
    private float defaultWidth;
    private float availableHeight;
    private float totalHeight;
    private float alignWidth;
    private float lineWidth;
    private float maxLineSpan;
    private float maxLineSpanLimited;
    private float scale = 1f;
    private float offsetX = 0;
    private float offsetY = 0;
    private byte anchor;
    private boolean fitToWidth;
    private int columnCount;
    private float columnSpacing;
    private ColorValue defaultColor;
    private FontsEx fonts;
    private byte languageIndex;
    private TextLine[] lines;
    private int visibleLineCount = 0;
    private int[] columnStarts;
    private ShapeFrameEx frame = new ShapeFrameEx();
    private BaseSlideEx baseSlide;
    private BaseRenderer measurer = new BitmapRenderer(new Bitmap(32, 32), 32f, 32f);
    private boolean wrapText;
    private String[] bulletStrings;
    private FontSchemeEx fontScheme;
    private LoadOptions loadOptions;
    private static Hashtable sharedCache =
        new Hashtable(
            CaseInsensitiveHashCodeProvider.getDefaultInvariant(),
            CaseInsensitiveComparer.getDefaultInvariant());
    long stamp;
    private static String[] fontTokenNames = {"+mn-lt", "+mn-ea", "+mn-cs", "+mn-lt", "+mn-ea", "+mn-cs", "+mj-lt", "+mj-ea", "+mj-cs"};
    private static FontDataEx[] defaultFonts = {
        new FontDataEx("+mn-lt"),
        new FontDataEx("+mj-lt")
    };

    static final Hashtable fontMetricsByName =
        new Hashtable(
            CaseInsensitiveHashCodeProvider.getDefaultInvariant(),
            CaseInsensitiveComparer.getDefaultInvariant());

    int slideNumber;

    private static final StringSwitchMap fontNameIndex;

    static
    {
        fontMetricsByName.addItem("wingdings",
            new FontMetricsTable(
                new int[] {0, 128, 256},
                new float[] {Float.NaN, 0.5f, Float.NaN}));

        fontMetricsByName.addItem("wingdings 2",
            new FontMetricsTable(
                new int[] {0, 128, 256},
                new float[] {Float.NaN, 0.5f, Float.NaN}));

        fontMetricsByName.addItem("wingdings 3",
            new FontMetricsTable(
                new int[] {0, 128, 256},
                new float[] {Float.NaN, 0.5f, Float.NaN}));

        fontNameIndex = new StringSwitchMap(new String[] {"+mn-lt", "+mn-ea", "+mn-cs", "+mj-lt", "+mj-ea", "+mj-cs"});
    }
}
