/*
 * Writes one shape-definition tag for a path command under a given id and closes it with code
 * DEFINE_SHAPE4. The body holds the id, the path bounds rounded to integers and written twice, a
 * byte of zero bits, one fill style and one line style, two 4-bit fields, and the shape records
 * from ShapeRecordWriter and CharacterWriter. TagHeaderWriter reserves the header first and
 * patches in the length once the body is complete.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Pen;
import com.aspose.slides.drawing.core.SolidBrush;
import com.aspose.slides.export.flash.PathCommand;
import com.aspose.slides.drawing.render.RectangleF;

public class ShapeTagWriter extends BaseWriter {
    public ShapeTagWriter(MovieContext context) {
        super(context);
    }

    public void writeShape(PathCommand vector, short shapeId) {
        TagHeaderWriter header = new TagHeaderWriter(getContext());
        header.beginTag();
        getWriter().writeUInt16(shapeId);
        RectangleF bounds = BoundsCalculator.computeBounds(vector).getBounds();
        getWriter().writeRect(
                CommonUtil.roundToInt(bounds.getLeft()),
                CommonUtil.roundToInt(bounds.getTop()),
                CommonUtil.roundToInt(bounds.getRight()),
                CommonUtil.roundToInt(bounds.getBottom())
        );
        getWriter().writeRect(
                CommonUtil.roundToInt(bounds.getLeft()),
                CommonUtil.roundToInt(bounds.getTop()),
                CommonUtil.roundToInt(bounds.getRight()),
                CommonUtil.roundToInt(bounds.getBottom())
        );
        // Five zero bits plus three single zero bits make up exactly one byte.
        getWriter().writeBits(0, 5, false);
        getWriter().writeBits(0, 1, false);
        getWriter().writeBits(0, 1, false);
        getWriter().writeBits(0, 1, false);
        // A missing brush, or a path that ShapeChecks does not report as filled, falls back to
        // black. A missing pen falls back to gray at width 1 below.
        Brush fillBrush = vector.getBrush() != null && ShapeChecks.hasFill(vector) ? vector.getBrush() : new SolidBrush(DrawingColor.Black);
        FillStyleWriter fillWriter = new FillStyleWriter(getContext());
        fillWriter.writeFillStyle(fillBrush);
        Pen borderPen = vector.getPen() != null ? vector.getPen() : new Pen(DrawingColor.Gray, 1.0F);
        LineStyleWriter lineWriter = new LineStyleWriter(getContext());
        lineWriter.writeLineStyle(borderPen);
        getWriter().writeBits(1, 4, false);
        getWriter().writeBits(1, 4, false);
        ShapeRecordWriter recordWriter = new ShapeRecordWriter(getContext());
        recordWriter.begin();
        recordWriter.writeStyles();
        CharacterWriter charWriter = new CharacterWriter(getContext());
        charWriter.writeShapePath(vector);
        recordWriter.end();
        // The length is patched only here, so every body write must happen between beginTag and
        // this call.
        header.endTag(SwfTagCode.DEFINE_SHAPE4);
    }
}
