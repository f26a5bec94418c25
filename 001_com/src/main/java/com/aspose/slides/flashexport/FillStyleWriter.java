/*
 * Writes fill-style records into the movie's bit stream, choosing the layout from the brush's type
 * code. writeFillStyle puts a leading byte of 1 before a single fill, while writeFill writes the
 * fill alone; both send the brush to the same private writers. A solid fill writes type 0 and a
 * color. A gradient fill writes type 16, a matrix and PaletteWriter output. Bitmap and
 * encoded-image fills write type 64 or 65, an id from MovieContext.getGlyphSetId and a matrix.
 * endFills writes a closing zero byte.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.ColorGradient;
import com.aspose.slides.drawing.core.Connector;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.drawing.core.SolidBrush;
import com.aspose.slides.export.imaging.ImageEncoder;

public class FillStyleWriter extends BaseWriter {
    public FillStyleWriter(MovieContext context) {
        super(context);
    }

    public void writeFillStyle(Brush brush) {
        // Only writeFillStyle writes this byte of 1 ahead of the fill; writeFill leaves it out.
        getWriter().writeByte(1);
        switch (brush.getBrushType()) {
            case 0:
                writeSolidFill((SolidBrush) brush);
                break;
            case 1:
                writeImageFill((ColorGradient) brush);
                break;
            case 2:
                writeBitmapFill((PictureFill) brush);
                break;
            case 3:
                writeGradientFill((Connector) brush);
                break;
            // An unknown brush type code does not fail; it falls back to a gray solid fill.
            default:
                writeSolidFill(new SolidBrush(DrawingColor.Gray));
                break;
        }
    }

    public void writeFill(Brush brush) {
        switch (brush.getBrushType()) {
            case 0:
                writeSolidFill((SolidBrush) brush);
                break;
            case 1:
                writeImageFill((ColorGradient) brush);
                break;
            case 2:
                writeBitmapFill((PictureFill) brush);
                break;
            case 3:
                writeGradientFill((Connector) brush);
                break;
            default:
                writeSolidFill(new SolidBrush(DrawingColor.Gray));
                break;
        }
    }

    private void writeSolidFill(SolidBrush brush) {
        getWriter().writeByte(0);
        getWriter().writeColor(brush.getColor());
    }

    private void writeGradientFill(Connector brush) {
        // The scale below divides the format size by this unit. For example, a width of 200 gives
        // a factor of 200/32768, about 0.0061.
        int size = 32768;
        getWriter().writeByte(16);
        // Starts from the shape's transform when the brush has a shape, otherwise from a new
        // Matrix. The translate then moves the origin to the center of the format rectangle, and
        // the scale is applied after it.
        Matrix matrix = brush.getShape() != null ? brush.getShape().getTransform() : new Matrix();
        matrix.translate(brush.getFormat().getX() + brush.getFormat().getWidth() / 2.0f, brush.getFormat().getY() + brush.getFormat().getHeight() / 2.0f, 0);
        matrix.scale(brush.getFormat().getWidth() / (float) size, brush.getFormat().getHeight() / (float) size, 0);
        getWriter().writeMatrix(matrix);
        PaletteWriter paletteWriter = new PaletteWriter(getContext());
        paletteWriter.writeFill(brush);
    }

    private void writeBitmapFill(PictureFill brush) {
        writeFillData(brush.getImageData(), brush.getMatrix(), brush.getBitmapType());
    }

    private void writeImageFill(ColorGradient brush) {
        // The encoded bytes get no matrix and type 0, so writeFillData uses a new Matrix and
        // writes fill style 64.
        writeFillData(ImageEncoder.encode(brush), null, 0);
    }

    private void writeFillData(byte[] data, Matrix matrix, int type) {
        if (matrix == null) {
            matrix = new Matrix();
        }
        // Ids are keyed by a checksum of the bytes, so identical image data written twice reuses
        // one id instead of allocating a new one.
        short shapeId = getContext().getGlyphSetId(data);
        // Bitmap type 4 selects fill style 65, every other type 64.
        getWriter().writeByte((byte) (type == 4 ? 65 : 64) & 0xFF);
        getWriter().writeUInt16(shapeId);
        getWriter().writeMatrix(matrix);
    }

    public void endFills() {
        getWriter().writeByte(0);
    }
}
