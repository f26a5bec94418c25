/*
 * Draws page content onto a raster image through an inherited canvas whose transform maps page
 * units to pixels at a fixed 576 units per inch. The constructor derives horizontal and vertical
 * scales from image size and resolution, and every transform change reapplies those scales on top
 * of the given matrix. Shapes are filled then outlined; images are drawn directly or wrapped and
 * optionally recoloured first. Text is turned into a glyph path, either in one piece or run by run
 * when spacing is set, then painted with optional shadow or emboss passes and a strikethrough.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.FontFamilyInfo;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.KeywordTokens2;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.internal.core.drawing.geometry.Matrix;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.internal.core.text.TextBuilder;
import com.aspose.slides.shared.drawing.TransformMatrix;

/**
 * Renders shapes, images and text onto a raster image
 */
final class PageRenderer extends BaseRenderer
{
    /**
     * Same image as the inherited canvas draws on; kept as ImageBase so its pixel size can be
     * read.
     */
    private ImageBase canvas2;
    /**
     * Product of 576 and the image width in pixels, divided by the horizontal dpi.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Copy of the last matrix applied, or null once a null matrix has been applied.
     */
    private TransformMatrix currentState;
    /**
     * Returned as the hyperlinks map; this class only creates it.
     */
    private Hashtable cache = new Hashtable();

    public PageRenderer(RasterImage image, float dpiX, float dpiY)
    {
        super(image);

        canvas2 = image;
        // For example a 960 pixel wide image at 96 dpi gives 576 * 960 / 96 = 5760; the canvas
        // scale factor is then 5760 / 576 = 10 pixels per page unit.
        scaleX = 576f * image.getWidth4() / dpiX;
        scaleY = 576f * image.getHeight4() / dpiY;
        applyAttributes(new TransformMatrix());
    }

    /**
     * Gets the hyperlinks map
     */
    public Hashtable getHyperlinks()
    {
        return cache;
    }

    /**
     * Scale X
     */
    public float getX()
    {
        return scaleX;
    }

    /**
     * Scale Y
     */
    public float getY()
    {
        return scaleY;
    }

    /**
     * Canvas width divided back by the horizontal scale
     */
    public int getFillMode()
    {
        // With the constructor's scale this works back to the horizontal dpi, truncated to an int;
        // for example 960 * 576 / 5760 = 96.
        return (int)(canvas2.getWidth4() * 576d / getX());
    }

    /**
     * Canvas height divided back by the vertical scale
     */
    public int getLineCap()
    {
        return (int)(canvas2.getHeight4() * 576d / getY());
    }

    protected TransformMatrix getDefaultAttributes()
    {
        return currentState;
    }

    /**
     * The given matrix is stored as a copy and set on the canvas, then page-to-pixel scaling is
     * appended; a null matrix leaves only the scaling.
     */
    protected void applyAttributes(TransformMatrix matrix)
    {
        if (matrix != null)
        {
            currentState = matrix.copy();
            canvas.setCurrentTransform(TransformConverter.toMatrix(matrix.copy()));
            canvas.scaleTransform(getX() / 576f, getY() / 576f, 1);
        }
        else
        {
            currentState = null;
            canvas.setCurrentTransform(new Matrix(getX() / 576f, 0f, 0f, getY() / 576f, 0f, 0f));
        }
        resetOffset();
    }

    /**
     * Fill and stroke geometry path
     */
    public void paintShape(GraphicsPath path, LineFormatState lineFormat, FillRenderer fillRenderer)
    {
        Brush3 fillBrush = null;
        Pen outlinePen = null;
        try
        {
            // A fill type of 0 skips filling, so only the outline, if visible, is drawn.
            if (fillRenderer != null && fillRenderer.getFillType() != 0)
            {
                fillBrush = fillRenderer.toPaint();

                canvas.fillPath(fillBrush, path);
            }

            if (lineFormat != null && lineFormat.isVisible())
            {
                outlinePen = lineFormat.createPath();

                canvas.drawPath(outlinePen, path);
            }
        }
        finally
        {
            // The brush and pen are disposed in the finally block so a drawing failure does not
            // leave them open.
            if (fillBrush != null)
            {
                fillBrush.dispose();
            }
            if (outlinePen != null)
            {
                outlinePen.dispose();
            }
        }

    }

    /**
     * Draw a subset of image into screen coordinates space
     */
    public void drawImage(PPImage image, RectangleF bounds, RectangleF targetBounds, RenderState state)
    {
        // Non-metafile images are wrapped in a raster sized from the image's own dimensions so
        // they can be recoloured; WMF and EMF images are drawn directly and never recoloured.
        if (image.getImageFormat() != ImageFormat2.wmf() && image.getImageFormat() != ImageFormat2.emf())
        {
            RasterImage raster = new RasterImage(image.getImage(), (int)image.getWidth3(), (int)image.getHeight3());
            // Recolouring only happens when the render state carries a non-empty colour.
            if (state != null && Color2.notEquals(state.getColor(), Color2.EMPTY))
                raster.recolor(state.getColor().copy());

            canvas.drawImage(raster, bounds.copy(), targetBounds.copy(), 2);

            // The temporary raster is disposed right after drawing because nothing else references
            // it.
            raster.dispose();
        }
        else
        {
            canvas.drawImage(image.getImage(), bounds.copy(), targetBounds.copy(), 2);
        }
    }


    /**
     * Draw a raster surface
     */
    public void drawSurface(ImageBase image, int x, int y)
    {
        canvas.drawImageAt(image, x, y);
    }

    /**
     * Draw a subset of image into screen coordinates space
     */
    public void drawImageEx(ImageEx image, RectangleF bounds, RectangleF targetBounds, RenderState state)
    {
        canvas.drawImage(image.getImage(), bounds.copy(), targetBounds.copy(), 2);
    }

    /**
     * Draw a single line of text
     */
    public void drawText(String text, RectangleF position, TextStyle style)
    {
        // Text wrapped in the codes U+202D and U+202C with at least one character inside has its
        // inner characters stored in reverse order from position 2 of a new array, and the text is
        // then taken from position 2 onward.
        if (text.length() > 2 && text.charAt(0) == '\u202d' && text.charAt(text.length() - 1) == '\u202c')
        {
            char[] chars = new char[text.length()];
            for (int i = 1; i < text.length() - 1; i++)
            {
                chars[chars.length - i] = text.charAt(i);
            }
            text = StringHelper.charRangeToString(chars, 2, chars.length - 2);
        }

        FontInfo fontInfo = style.createMetrics();
        int fontIndex = fontInfo.getFontStyle();

        float fontHeight = style.getFontHeight();
        Brush3 paint = style.getFill() != null ? style.getFill().toPaint() : KeywordTokens2.defaultBrush();
        Pen textOutline = style.getTextFill() != null ? style.getTextFill().createPath() : null;

        //Offset position upwards by the baseline and the escapement
        float baselineOffsetAtOneHundredFont = (float) fontInfo.getFont().getFontFamily().getAscent(fontIndex) /
            fontInfo.getFont().getFontFamily().getHeightInUnits(fontIndex) * fontInfo.getFont().getHeight(canvas);

        // Moves the position from the baseline to the top of the glyph box by subtracting the
        // ascent and the escapement; for example a font height of 20 with escapement 30 adds a
        // further 6 units of upward shift.
        position.setY(position.getY() -
                (baselineOffsetAtOneHundredFont + fontHeight * style.getEscapementShort() / 100f));

        //Revise font size
        if (style.getEscapementShort() != 0)
        {
            // Superscript or subscript text is drawn at 66% of its height, for example 20 becomes
            // 13.2, after the escapement shift has already used the full height.
            fontHeight = fontHeight * 0.66f;
        }

        PointF current = position.getLocation().copy();

        FontFamilyInfo fontFamily = fontInfo.getFont().getFontFamily();

        GraphicsPath path = new GraphicsPath(1);

        // Run-by-run drawing is used only for non-empty text when letter spacing exceeds 0.005 in
        // magnitude or line spacing is non-zero; otherwise the whole string becomes one path.
        if (text.length() > 0 && (MathUtil2.abs(style.getSpacing()) > 0.005 || !FloatUtil.isZero(style.getLineSpacing())))
        {
            TextBuilder str = new TextBuilder();
            int startIndex = 0;
            int endIndex = text.length();
            // A leading U+202D and a trailing U+202C are left out of the drawn runs.
            if (text.charAt(0) == '\u202d')
                startIndex++;
            if (text.charAt(text.length() - 1) == '\u202c')
                endIndex--;

            // Each pass appends one character; a run is drawn and the x position advanced by its
            // measured width when the next character does not continue the run or the text ends.
            // The loop ends once the last run has been flushed and nothing more remains to append.
            do
            {
                //Flush the current run at the end of text or before a char that does not continue it
                if ((startIndex == endIndex || !TextCharClasses.continuesRun(text.charAt(startIndex))) && str.length() > 0)
                {
                    String runText = str.toString();
                    str.remove(0, str.length());

                    path.drawStringF(runText, fontFamily, fontIndex, fontHeight,
                        current.copy(), stringFormat);
                    current.setX(current.getX()
                        + measureText(runText, current.copy(), style).getWidth());
                }

                if (startIndex < endIndex)
                {
                    // Characters of class 4 are wrapped in zero-width joiners on both sides.
                    if (TextCharClasses.getCharClass(text.charAt(startIndex)) == 4)
                    {
                        str.append('\u200d');
                        str.append(text.charAt(startIndex++));
                        str.append('\u200d');
                    }
                    else
                    {
                        str.append(text.charAt(startIndex++));
                    }
                }
            } while (str.length() > 0);
        }
        else
        {
            // A single Wingdings character below 0xF000 is shifted by 0xF000; for example 0x4A
            // becomes 0xF04A.
            if (text.length() == 1 && text.charAt(0) < 0xF000 && fontFamily.getName3().equalsIgnoreCase("Wingdings"))
            {
                text = String.valueOf((char)(text.charAt(0) + 0xF000));
            }
            path.drawStringF(text, fontFamily, fontIndex, fontHeight,
                current.copy(), stringFormat);
        }

        if (style.isShadow())
        {
            PointF offset = getEffectOffset().copy();
            Matrix savedMatrix = canvas.getCurrentTransform();
            Brush2 darkBrush = new Brush2(style.getShadowColor().copy());

            // The shadow offset grows with the font size; an offset of (1, 1) at font height 15
            // moves the shadow by one unit each way.
            canvas.translateTransform(offset.getX() * fontHeight / 15f, offset.getY() * fontHeight / 15f);

            // The shadow fill is drawn only when the text paint is a solid brush with non-zero
            // alpha; the outline shadow depends only on an outline existing.
            if (paint instanceof Brush2)
            {
                if ((((Brush2)paint).getColor().getA() & 0xff) > 0)
                {
                    canvas.fillPath(darkBrush, path);
                }
            }

            if (textOutline != null)
            {
                Pen shadowOutline = (Pen)textOutline.deepClone();

                shadowOutline.setBrush(darkBrush);
                canvas.drawPath(shadowOutline, path);

                shadowOutline.dispose();
            }

            darkBrush.dispose();

            // Restores the transform saved before the shadow shift so the text itself is drawn
            // over the shadow at the original position.
            canvas.setCurrentTransform(savedMatrix);

            canvas.fillPath(paint, path);
            if (textOutline != null)
            {
                canvas.drawPath(textOutline, path);
            }
        }
        else if (style.isEmbossed())
        {
            PointF offset = getEffectOffset().copy();
            Color2 color = style.getColor().copy();
            // Multiplies each colour channel by 0.6 with rounding; for example red 200 becomes
            // 120.
            Brush2 lightBrush = new Brush2(
                Color2.fromArgb(
                    color.getA() & 0xff,
                    (int)(((double)(color.getR() & 0xff)) * 0.6 + 0.5),
                    (int)(((double)(color.getG() & 0xff)) * 0.6 + 0.5),
                    (int)(((double)(color.getB() & 0xff)) * 0.6 + 0.5)
                ).copy()
            );
            // Moves each channel 60% of the way back from white; for example red 200 gives 255 -
            // 33 = 222.
            Brush2 darkBrush = new Brush2(
                Color2.fromArgb(
                    color.getA() & 0xff,
                    255 - (int)(((double)(255 - (color.getR() & 0xff))) * 0.6 + 0.5),
                    255 - (int)(((double)(255 - (color.getG() & 0xff))) * 0.6 + 0.5),
                    255 - (int)(((double)(255 - (color.getB() & 0xff))) * 0.6 + 0.5)
                ).copy()
            );
            Matrix savedMatrix = canvas.getCurrentTransform();

            // The two effect fills are shifted in opposite directions by one sixtieth of the font
            // height times the offset, with the saved transform restored between and after them,
            // before the text paint is drawn on top.
            canvas.translateTransform(-offset.getX() * fontHeight / 60f, -offset.getY() * fontHeight / 60f);
            canvas.fillPath(darkBrush, path);

            canvas.setCurrentTransform(savedMatrix);

            canvas.translateTransform(offset.getX() * fontHeight / 60f, offset.getY() * fontHeight / 60f);
            canvas.fillPath(lightBrush, path);

            canvas.setCurrentTransform(savedMatrix);

            canvas.fillPath(paint, path);

            lightBrush.dispose();
            darkBrush.dispose();
        }
        else
        {
            canvas.fillPath(paint, path);
            if (textOutline != null)
            {
                canvas.drawPath(textOutline, path);
            }
        }

        // When a shadow is on, an extra strikethrough pass is drawn before the normal one; both
        // use the position already shifted upward.
        if (style.getStrikethroughType() != 0)
        {
            if (style.isShadow())
            {
                drawStrikethrough(position.copy(), baselineOffsetAtOneHundredFont, style, true);
            }

            drawStrikethrough(position.copy(), baselineOffsetAtOneHundredFont, style, false);
        }

        // The path, paint and outline pen are disposed here.
        path.dispose();
        paint.dispose();
        if (textOutline != null)
            textOutline.dispose();
    }
}
