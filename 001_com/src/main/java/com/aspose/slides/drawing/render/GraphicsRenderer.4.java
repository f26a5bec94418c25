package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.font.LineWrapper;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.internal.system.runtime.interop.core.util.boxing.DpiUtil;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.List;

public final class GraphicsRenderer implements Disposable {
    ImageBase drawingState;
    Rectangle bounds;

    public void drawPathArray(Pen pen, IntPoint[] points) {
        GraphicsPath path = new GraphicsPath();
        path.addPolygon(points);
        drawPath(pen, path);
    }

    public void drawGlyphRuns(Pen pen, PointF[] points) {
        GraphicsPath path = new GraphicsPath();
        path.addPolygonF(points);
        drawPath(pen, path);
    }

    void drawRectangle(Pen pen, RectangleF rect) {
        drawFloatRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void drawIntRectangle(Pen pen, IntRect rect) {
        drawIntRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Rectangles with zero or negative width or height are skipped without stroking. Every
     * rectangle overload reaches this check.
     */
    public void drawFloatRect(Pen pen, float x, float y, float width, float height) {
        if (width > 0 && height > 0) {
            strokeShape(pen, new Rectangle2D.Float(x, y, width, height));
        }
    }

    public void drawIntRect(Pen pen, int x, int y, int width, int height) {
        drawFloatRect(pen, x, y, width, height);
    }

    public void drawRectangles(Pen pen, RectangleF[] rects) {
        for (RectangleF rect : rects) {
            drawFloatRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void drawIntRectangles(Pen pen, IntRect[] rects) {
        for (IntRect rect : rects) {
            drawIntRect(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void drawTextInRect(String text, FontDescriptor font, Brush brush, RectangleF rect) {
        drawTextLine(text, font, brush, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), null);
    }

    /**
     * An infinite width and height mean the layout box never forces a wrap or a bottom cutoff.
     */
    public void drawTextRun(String text, FontDescriptor font, Brush brush, PointF point) {
        drawTextLine(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    public void drawTextRunWithOptions(String text, FontDescriptor font, Brush brush, PointF point, StringFormat format) {
        drawTextLine(text, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    public void drawTextInRectWithOptions(String text, FontDescriptor font, Brush brush, RectangleF rect, StringFormat format) {
        drawTextLine(text, font, brush, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), format);
    }

    public void drawTextAt(String text, FontDescriptor font, Brush brush, float x, float y) {
        drawTextLine(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    public void drawTextAtWithOptions(String text, FontDescriptor font, Brush brush, float x, float y, StringFormat format) {
        drawTextLine(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    // Appends the next token of the text to the line list; returns the next tab index,
    // 0 after a line break, or -1 when the text is exhausted or does not fit.
    private int wrapLine(
            String text,
            List<TextLine> lines,
            int index,
            FontDescriptor font,
            RectangleF layoutRect,
            StringFormat format) {
        RectangleF rect = layoutRect.copy();
        // Seeding an empty line with a token at the layout's top-left gives the position and x
        // arithmetic below a previous token to build on.
        if (lines.isEmpty()) {
            lines.add(new TextLine(this));
        }
        TextLine currentLine = lines.get(lines.size() - 1);

        if (currentLine.segments.isEmpty()) {
            TextToken first = new TextToken(this);
            first.x = rect.getLeft();
            first.y = rect.getTop();
            currentLine.segments.add(first);
        }
        TextToken lastSegment = currentLine.segments.get(currentLine.segments.size() - 1);

        // The next character to consume follows the last token. For example, a token at position 4
        // with text "word" resumes at 8. Every branch below keeps position plus text length
        // pointing at the first unconsumed character.
        int position = lastSegment.position + lastSegment.text.length();
        if (position >= text.length()) {
            return -1;
        }

        // Measurements use a clone so the caller's format keeps its hotkey setting.
        StringFormat spaceFormat = (StringFormat) format.deepClone();
        spaceFormat.setHotkeyPrefix(spaceFormat.getHotkeyPrefix() & ~2);
        String remaining = text.substring(position);
        // A very large width keeps the single space from wrapping. Its height is the line advance
        // used throughout.
        float spaceHeight = measureStringWrapped(" ", font, 999999, spaceFormat).getHeight();
        TextToken newSegment = new TextToken(this);
        newSegment.position = position;
        newSegment.x = lastSegment.x;
        newSegment.y = lastSegment.y;
        newSegment.height = spaceHeight;

        if (remaining.startsWith(" ")) {
            newSegment.text = remaining.substring(0, 1);
            newSegment.x += lastSegment.width;
        } else if (remaining.startsWith("\n")) {
            newSegment.position = newSegment.position + 1;
            newSegment.x = rect.getLeft();
            newSegment.y += spaceHeight;
            TextLine newLine = new TextLine(this);
            newLine.segments.add(newSegment);
            lines.add(newLine);
            return 0;
        } else {
            // A word ends at the first later space, newline or tab. The tab search starts at index
            // 1 so that a leading tab stays in the token. For example, "\tab cd" yields "\tab" and
            // "ab\tc" yields "ab".
            int splitPos = remaining.length();
            int spacePos = remaining.indexOf(" ");
            if (spacePos > 0) {
                splitPos = spacePos;
            }
            int newlinePos = remaining.indexOf("\n");
            if (newlinePos > 0 && newlinePos < splitPos) {
                splitPos = newlinePos;
            }
            int tabPos = remaining.substring(1).indexOf("\t") + 1;
            if (tabPos > 0 && tabPos < splitPos) {
                splitPos = tabPos;
            }
            newSegment.text = remaining.substring(0, splitPos);
            newSegment.x += lastSegment.width;
        }

        // This keeps the incoming tab index so that a rejected tab can be rolled back.
        int tabIndex = index;
        float[] defaultTabOffset = {0.0f};
        float[] tabStops = format != null ? format.getTabStops(defaultTabOffset) : null;
        if (newSegment.text.startsWith("\t")) {
            if (tabStops == null || tabStops.length <= 0) {
                newSegment.width = measureText(newSegment.text, font, spaceFormat).getWidth();
            } else {
                // Dropping the tab character while adding one to the position leaves position plus
                // length unchanged. The tab is consumed exactly once, but it is neither drawn nor
                // measured.
                newSegment.text = newSegment.text.substring(1);
                newSegment.position = newSegment.position + 1;
                newSegment.width = measureText(newSegment.text, font, spaceFormat).getWidth();
                // Tab stops repeat cyclically by index and are measured from the previous tabbed
                // token, or from the layout's left edge. For example, stops {40, 30}, left 10 and
                // index 0 give 50 plus the offset read back from getTabStops.
                float tabPosition = tabStops[index % tabStops.length] +
                        (currentLine.pendingTab == null ? rect.getLeft() : currentLine.pendingTab.x);
                if (index % tabStops.length == 0) {
                    tabPosition += defaultTabOffset[0];
                }
                // When the stop lies ahead, the jump is recorded in tabWidths. Otherwise vertical
                // text measures from the last token, and horizontal text records a zero gap and
                // stays put.
                if (tabPosition > newSegment.x) {
                    currentLine.tabWidths.add(DpiUtil.boxFloat(tabPosition - newSegment.x));
                    newSegment.x = tabPosition;
                } else if (format.isDirectionVertical()) {
                    tabPosition = tabStops[index % tabStops.length] + lastSegment.x;
                    if (index % tabStops.length == 0) {
                        tabPosition += defaultTabOffset[0];
                    }
                    currentLine.tabWidths.add(DpiUtil.boxFloat(tabPosition - newSegment.x));
                    newSegment.x = tabPosition;
                } else {
                    currentLine.tabWidths.add(DpiUtil.boxFloat(0.0f));
                }
                currentLine.pendingTab = newSegment;
                index = index + 1;
                newSegment.tabbed = true;
            }
        } else {
            newSegment.width = measureText(newSegment.text, font, spaceFormat).getWidth();
        }

        // tabWidths always holds at least one entry from here on, so the set and get calls on its
        // last element are valid.
        if (currentLine.tabWidths.isEmpty()) {
            currentLine.tabWidths.add(DpiUtil.boxFloat(0.0f));
        }

        // With no wrap, the token always joins the current line and overflow never opens a new
        // one.
        if (format.isNoWrap()) {
            currentLine.segments.add(newSegment);
            if (!(newSegment.x + newSegment.width <= rect.getWidth() + rect.getLeft()) && !format.isNoClip()) {
                // The padding grows with the font size, except in generic typographic mode.
                // alignLines uses the same term.
                float padding = format.isGenericTypographic() ? 0.0f : 0.463f * font.getSize();
                float fittingWidth = measureText(newSegment.text.substring(0, 1), font, spaceFormat).getWidth();
                // This only applies to vertical text whose first character fits. The loop starts
                // at 2 so that at least one character is kept. The dropped characters return on
                // the next call, because the shortened text moves the resume position back.
                if (format.isDirectionVertical() && newSegment.x + fittingWidth + padding < rect.getWidth() + rect.getLeft()) {
                    // Keep the longest prefix that still fits into the layout width
                    int charIndex;
                    for (charIndex = 2; charIndex < newSegment.text.length(); charIndex++) {
                        float prefixWidth = measureText(newSegment.text.substring(0, charIndex), font, spaceFormat).getWidth();
                        if (newSegment.x + prefixWidth + padding >= rect.getWidth() + rect.getLeft()) {
                            break;
                        }
                        fittingWidth = prefixWidth;
                    }
                    newSegment.width = fittingWidth;
                    newSegment.text = newSegment.text.substring(0, charIndex - 1);
                    currentLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
                    currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                            DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() + newSegment.width));
                    return index;
                }
                // An overflowing token stays on the line, but its tab step is undone. The added
                // tab width is removed and the index is restored to the value on entry.
                if (index > tabIndex) {
                    currentLine.tabWidths.remove(currentLine.tabWidths.size() - 1);
                }
                newSegment.tabbed = false;
                index = tabIndex;
            } else {
                currentLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
                currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                        DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() + newSegment.width));
            }
        } else if (newSegment.x + newSegment.width <= rect.getWidth() + rect.getLeft()) {
            currentLine.segments.add(newSegment);
            currentLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
            currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                    DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() + newSegment.width));
        } else {
            // When another line of one space height would pass the bottom, the token is zeroed and
            // not added. Returning -1 ends layout, and the rest of the text is dropped.
            if (!(newSegment.y + newSegment.height + spaceHeight <= rect.getHeight() + rect.getTop())) {
                newSegment.text = "";
                newSegment.x = 0.0f;
                newSegment.y = 0.0f;
                newSegment.width = 0.0f;
                newSegment.height = 0.0f;
                return -1;
            }
            TextLine newLine = new TextLine(this);
            // When a tabbed token overflows right after a plain token, the plain token moves down
            // to the new line instead. The tabbed text is laid out again on the next call, since
            // the resume position now follows the moved token.
            if (newSegment.tabbed && lastSegment != null && !lastSegment.tabbed && currentLine.segments.size() > 1) {
                currentLine.segments.remove(lastSegment);
                currentLine.width -= lastSegment.width;
                currentLine.tabWidths.set(currentLine.tabWidths.size() - 1,
                        DpiUtil.boxFloat(currentLine.tabWidths.get(currentLine.tabWidths.size() - 1).floatValue() - lastSegment.width));
                index = 0;
                lastSegment.x = tabIndex < index ? rect.getLeft() + tabStops[0] : rect.getLeft();
                lastSegment.y += spaceHeight;
                newLine.segments.add(lastSegment);
                newLine.width = lastSegment.x + lastSegment.width - currentLine.segments.get(0).x;
                newLine.tabWidths.add(DpiUtil.boxFloat(lastSegment.width + (tabIndex < index ? tabStops[0] : 0.0f)));
            } else {
                // Otherwise the overflowing token starts the new line at the left edge, one space
                // height lower.
                newSegment.x = rect.getLeft();
                newSegment.y += spaceHeight;
                newLine.segments.add(newSegment);
                newLine.width = newSegment.x + newSegment.width - currentLine.segments.get(0).x;
                newLine.tabWidths.add(DpiUtil.boxFloat(newSegment.width + 0.0f));
            }
            lines.add(newLine);
        }
        return index;
    }

    /**
     * The result is the union of tokens whose right edge stays within width. Widths are measured
     * from each line's first token and heights from the first line's top. With no lines or tokens,
     * an empty rectangle at the origin is returned.
     */
    private RectangleF computeLayoutBounds(List<TextLine> lines, float width, float height) {
        RectangleF layoutBounds = new RectangleF(0.0f, 0.0f, 0.0f, 0.0f);
        if (lines.isEmpty() || lines.get(0).segments.isEmpty()) {
            return layoutBounds;
        }

        float baseY = lines.get(0).segments.get(0).y;
        for (TextLine line : lines) {
            float lineStartX = line.segments.isEmpty() ? 0.0f : line.segments.get(0).x;
            for (TextToken segment : line.segments) {
                if (layoutBounds == null) {
                    layoutBounds = new RectangleF(segment.x, segment.y, segment.width, segment.height);
                }
                // Tokens running past the width do not enlarge the bounds.
                if (segment.x + segment.width > width) {
                    continue;
                }
                if (layoutBounds.getLeft() > segment.x) {
                    layoutBounds.setLeft(segment.x);
                }
                if (layoutBounds.getTop() > segment.y) {
                    layoutBounds.setTop(segment.y);
                }
                if (layoutBounds.getWidth() < segment.x + segment.width - lineStartX) {
                    layoutBounds.setWidth(segment.x + segment.width - lineStartX);
                }
                if (layoutBounds.getHeight() < segment.y + segment.height - baseY) {
                    layoutBounds.setHeight(segment.y + segment.height - baseY);
                }
            }
        }
        return layoutBounds;
    }

    private Region[] alignLines(List<TextLine> textLines, RectangleF layoutRect, FontDescriptor fontDesc, StringFormat format) {
        // The first line needs two tokens, because its second token supplies the line height (the
        // first is the seed). Otherwise an empty array is returned.
        if (textLines.isEmpty() || textLines.get(0).segments.size() < 2) {
            return new Region[0];
        }

        CharacterRange[] characterRanges = format.getMeasurableCharacterRanges();
        Region[] hitRects = new Region[characterRanges.length];
        float top = textLines.get(0).segments.get(0).y;
        float topSpacing = top - layoutRect.getTop();
        // The free space below the text block is used for vertical alignment. For example, with
        // top 0, height 100, first y 0 and 3 lines of height 20, it is 40.
        float bottomSpacing = layoutRect.getTop() + layoutRect.getHeight() - (top + textLines.size() * textLines.get(0).segments.get(1).height);

        for (TextLine textLine : textLines) {
            float baseX = textLine.segments.isEmpty() ? 0.0f : textLine.segments.get(0).x;
            float leftSpacing = baseX - layoutRect.getLeft();

            float rightSpacing = layoutRect.getLeft() + layoutRect.getWidth() - (baseX + textLine.width + (format.isGenericTypographic() ? 0.0f : 0.463f * fontDesc.getSize()));
            int segmentCounter = 0;

            for (TextToken place : textLine.segments) {
                int placeCounter = segmentCounter;
                segmentCounter++;

                // Alignment 2 shifts by the full horizontal slack and 1 by half of it. A leading
                // tabbed token on a line with alignment 2 is placed so that the line ends at the
                // right edge, less the padding.
                if (format.getAlignment() == 2) {
                    if (placeCounter == 0 && place.tabbed) {
                        float distanceToLeft = layoutRect.getLeft() + layoutRect.getWidth() - (textLine.width - (place.x - layoutRect.getLeft()) + (format.isGenericTypographic() ? 0.0f : 0.463f * fontDesc.getSize()));
                        place.x = distanceToLeft;
                    } else {
                        place.x += rightSpacing - leftSpacing;
                    }
                } else if (format.getAlignment() == 1) {
                    place.x += (rightSpacing - leftSpacing) / 2.0f;
                }

                if (format.getLineAlignment() == 2) {
                    place.y += bottomSpacing - topSpacing;
                } else if (format.getLineAlignment() == 1) {
                    place.y += (bottomSpacing - topSpacing) / 2.0f;
                }

                if (place.x + place.width <= layoutRect.getWidth() + layoutRect.getLeft()) {
                    StringFormat tabStringFmt = (StringFormat) format.deepClone();
                    tabStringFmt.setAlignment(0);
                    tabStringFmt.setLineAlignment(0);
                    for (int j = 0; j < characterRanges.length; j++) {
                    }
                }
            }
        }

        return hitRects;
    }

    private void drawPoint(Color color, float x, float y) {
        drawPenRect(new Pen(color, 2.0f), new RectangleF(x - 1.0f, y - 1.0f, 2.0f, 2.0f));
    }

    /**
     * Tokens from wrapLine are shifted in place for alignment and then drawn one by one. With
     * useTransform, each token receives the position returned by the draw call.
     */
    private void renderAlignedLines(List<TextLine> lines, RectangleF layoutRect, FontDescriptor fontDesc, Brush brush, StringFormat format, boolean useTransform) {
        if (lines.isEmpty() || lines.get(0).segments.size() < 2) {
            return;
        }

        float letterSpacing = LineWrapper.computeSpacing(format, fontDesc.getSize(), 0.0D);
        float fontHalfLeading = LineWrapper.computeHalfLeading(format, getGraphics().getFontRenderContext(), fontDesc, 0.0D);

        // Non-zero when segments that overflow the layout width are still drawn
        int spaceConsumed = format.isNoClip() && format.isNoWrap() ? 1 : 0;
        float prevBaseY = lines.get(0).segments.get(0).y;
        float alignY = prevBaseY - layoutRect.getTop();
        float nextBaseX = layoutRect.getTop() + layoutRect.getHeight() - (prevBaseY + lines.size() * lines.get(0).segments.get(1).height);

        for (TextLine line : lines) {
            // In no-wrap lines, a space or tab token just before the first token crossing the line
            // width is taken off that width. Trailing whitespace then does not affect alignment.
            if ((!format.isGenericTypographic() || !format.isNoClip()) && format.isNoWrap()) {
                float firstSegmentX = line.segments.isEmpty() ? 0.0F : line.segments.get(0).x;

                for (int index = 1; index < line.segments.size(); index++) {
                    TextToken segment = line.segments.get(index);
                    if (segment.x + segment.width - firstSegmentX > line.width - fontHalfLeading) {
                        TextToken prevSegment = line.segments.get(index - 1);
                        if (prevSegment.text.equalsIgnoreCase(" ") || prevSegment.text.equalsIgnoreCase("\t")) {
                            line.width -= prevSegment.width;
                            break;
                        }
                        break;
                    }
                }
            }

            float baseX1 = line.segments.isEmpty() ? 0.0F : line.segments.get(0).x;
            float horizontalSpacing = baseX1 - layoutRect.getLeft();
            float verticalSpacing = layoutRect.getLeft() + layoutRect.getWidth() - (baseX1 + line.width + fontHalfLeading);
            int index = 0;
            int count = 0;
            float segmentRight = line.tabWidths.isEmpty() ? 0.0F : line.tabWidths.get(0).floatValue();
            float anchorX = line.segments.isEmpty() ? 0.0F : line.segments.get(0).x;
            for (TextToken segment : line.segments) {
                index++;

                if (spaceConsumed == 0 && segment.x + segment.width > layoutRect.getWidth() + layoutRect.getLeft()) {
                    continue;
                }

                if (format.isDirectionRightToLeft() && !format.isDirectionVertical()) {
                    if (segment.tabbed) {
                        anchorX = segment.x;
                        count++;
                        if (line.tabWidths.size() > count) {
                            segmentRight += line.tabWidths.get(count).floatValue();
                        }
                    }
                    // Right-to-left tokens are mirrored from the right edge using the accumulated
                    // tab widths. For example, with left 0, width 200, segmentRight 50, anchor 10,
                    // x 30 and spacing 0, the result is 170.
                    segment.x = layoutRect.getLeft() + layoutRect.getWidth() - segmentRight + segment.x - anchorX - letterSpacing;

                    // The overflow check is repeated because mirroring can move the token past the
                    // right edge.
                    if (spaceConsumed == 0 && segment.x + segment.width > layoutRect.getWidth() + layoutRect.getLeft()) {
                        continue;
                    }

                    if (format.getAlignment() == 2) {
                        if (index == 1 && segment.tabbed) {
                            segment.x = layoutRect.getLeft();
                        } else {
                            segment.x -= verticalSpacing - horizontalSpacing;
                        }
                    } else if (format.getAlignment() == 1) {
                        segment.x -= (verticalSpacing - horizontalSpacing) / 2.0F;
                    }

                    if (format.getLineAlignment() == 2) {
                        segment.y += nextBaseX - alignY;
                    } else if (format.getLineAlignment() == 1) {
                        segment.y += (nextBaseX - alignY) / 2.0F;
                    }

                    if (segment.text.length() == 0) {
                        continue;
                    }
                    if (index == 1) {
                        anchorX = segment.x;
                    }
                    if (spaceConsumed == 0 && !(segment.x + segment.width <= layoutRect.getWidth() + layoutRect.getLeft())) {
                        continue;
                    }

                    StringFormat rtlFormat = (StringFormat) format.deepClone();
                    rtlFormat.setAlignment(0);
                    rtlFormat.setLineAlignment(0);
                    rtlFormat.setHotkeyPrefix(rtlFormat.getHotkeyPrefix() & ~1);
                    // Alignment is reset because it is already applied to the coordinates. The
                    // very large width keeps a single token from wrapping.
                    PointF pos = drawTextBox(segment.text, fontDesc, brush, segment.x, segment.y, 999999.0F, segment.height, rtlFormat, useTransform);
                    if (useTransform) {
                        segment.setPosition(pos.getX(), pos.getY());
                    }
                    continue;
                }

                if (format.getAlignment() == 2) {
                    if (index == 1 && segment.tabbed) {
                        segment.x = layoutRect.getLeft() + layoutRect.getWidth() - (line.width - (segment.x - layoutRect.getLeft()) + fontHalfLeading);
                    } else {
                        segment.x += verticalSpacing - horizontalSpacing;
                    }
                } else if (format.getAlignment() == 1) {
                    segment.x += (verticalSpacing - horizontalSpacing) / 2.0F;
                }

                if (format.getLineAlignment() == 2) {
                    segment.y += nextBaseX - alignY;
                } else if (format.getLineAlignment() == 1) {
                    segment.y += (nextBaseX - alignY) / 2.0F;
                }

                if (segment.tabbed) {
                    count++;
                }

                if (segment.text.length() == 0 || spaceConsumed == 0 && !(segment.x < layoutRect.getWidth() + layoutRect.getLeft())) {
                    continue;
                }

                StringFormat alignFormat = (StringFormat) format.deepClone();
                alignFormat.setAlignment(0);
                alignFormat.setLineAlignment(0);
                if (format.isDirectionVertical()) {
                    // For vertical text the axes swap. The token's x becomes an offset from the
                    // layout top, and each line becomes a column placed from the right.
                    float adjustedX = layoutRect.getHeight() + layoutRect.getLeft() - (segment.y - layoutRect.getTop())
                            + segment.height * (2 * lines.indexOf(line) - lines.size());
                    PointF pos = drawText(segment.text, fontDesc, brush, adjustedX, layoutRect.getTop() + segment.x - layoutRect.getLeft(), segment.height,
                            format.isNoClip() ? 999999.0F : layoutRect.getWidth() + layoutRect.getLeft() - segment.x, alignFormat, useTransform);
                    if (useTransform) {
                        segment.setPosition(pos.getX(), pos.getY());
                    }
                    continue;
                }
                // A width limit is passed only when clipping with no wrap. Otherwise the very
                // large width is used.
                PointF pos = drawText(segment.text, fontDesc, brush, segment.x, segment.y,
                        !format.isNoClip() && format.isNoWrap() ? layoutRect.getWidth() + layoutRect.getLeft() - segment.x : 999999.0F, segment.height,
                        alignFormat, useTransform);
                if (useTransform) {
                    segment.setPosition(pos.getX(), pos.getY());
                }
            }
        }
    }
}
