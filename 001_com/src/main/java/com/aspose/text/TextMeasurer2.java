/*
 * Measures text in the typographic string format on a graphics context taken from a 1x1 canvas.
 * measure builds a font from font metrics and a temporary FontFlags, measureChar measures a single
 * character, and both go through measureString. After dispose the canvas and graphics are null, so
 * no measuring may follow; calling dispose again does nothing.
 */
package com.aspose.text;

import com.aspose.drawing.imaging.BinaryHelper;

import com.aspose.drawing.model.FontMetrics2;

import com.aspose.imaging.support.Canvas;
import com.aspose.text.support.ChartContext;
import com.aspose.text.support.FontFlags;

import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.DrawingSupport;
import com.aspose.ms.System.Drawing.FontSpec;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Drawing.StringFormat;

public final class TextMeasurer2 implements IDisposable
{
    private Canvas bitmap;
    private AwtGraphics graphics;
    private static StringFormat format;

    static {
        // 0x800: include trailing spaces in measurements
        (TextMeasurer2.format = new StringFormat(StringFormat.getGenericTypographic())).setFormatFlags(TextMeasurer2.format.getFormatFlags() | 0x800);
    }

    public TextMeasurer2() {
        // The canvas is never drawn on; it only supplies an image to create the graphics from.
        this.bitmap = new Canvas(1, 1);
        this.graphics = BinaryHelper.fromImage(this.bitmap.image);
        this.graphics.setGraphicsUnit(3);
    }

    @Override
    public final void dispose() {
        if (this.bitmap != null) {
            this.bitmap.dispose();
            this.bitmap = null;
        }
        if (this.graphics != null) {
            this.graphics.dispose();
            this.graphics = null;
        }
    }

    private SizeF measureString(final String s, final FontSpec fontSpec) {
        DrawingSupport.current.prepare();
        return this.graphics.measureString(s, fontSpec, TextMeasurer2.format);
    }

    public final SizeF measure(final String text, final FontMetrics2 fontMetrics2) {
        final FontFlags fontFlags = new FontFlags();
        try {
            return this.measureString(text, ChartContext.createFont(fontMetrics2, fontFlags));
        }
        finally {
            // The flags are disposed even when font creation or measuring throws.
            fontFlags.dispose();
        }
    }

    // Measures the width of the given character
    public final float measureChar(final char ch, final FontSpec fontSpec) {
        // A one-character string goes through the same format, so a lone space is measured with
        // its trailing-space width included.
        return this.measureString(StringHelper.repeatChar(ch, 1), fontSpec).getWidth();
    }
}
