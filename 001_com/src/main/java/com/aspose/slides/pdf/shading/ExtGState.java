/*
 * Represents a PDF ExtGState dictionary carrying only the stroking and non-stroking constant
 * alpha, which ContentStreamWriter fills from its tracked alphas and selects with gs.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.pdf.PdfObject;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.pdf.WriterContext;

public class ExtGState extends PdfObject {
    /**
     * Both alphas default to 1, fully opaque, so a side left unset draws without transparency.
     */
    private float strokeAlpha = 1.0f;
    private float fillAlpha = 1.0f;

    public ExtGState(WriterContext ctx) {
        super(ctx);
    }

    @Override
    public void writeTo(PdfWriter2 writer) {
        writer.writeObjectStart(this);
        writer.beginDictionary();

        writer.writeEntry("/Type", "/ExtGState");

        writer.writeEntry("/CA", strokeAlpha);
        writer.writeEntry("/ca", fillAlpha);

        writer.endDictionary();
        writer.writeObjectEnd();
    }

    /**
     * Matches on both alpha values only; a null argument gives false.
     */
    public boolean isSameAs(ExtGState other) {
        return other != null && strokeAlpha == other.strokeAlpha && fillAlpha == other.fillAlpha;
    }

    @Override
    public int getResourceKind() {
        return 3;
    }

    public float getStrokeAlpha() {
        return strokeAlpha;
    }

    public void setStrokeAlpha(float value) {
        this.strokeAlpha = value;
    }

    public float getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(float value) {
        this.fillAlpha = value;
    }
}
