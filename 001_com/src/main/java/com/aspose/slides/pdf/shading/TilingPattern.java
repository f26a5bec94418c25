package com.aspose.slides.pdf.shading;

import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.drawing.core.ColorGradient;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.fontcore.ImageReader2;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.pdf.WriterContext;
import com.aspose.slides.core.streams.GradientRenderer;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.streams.ByteBuffer2;

/**
 * Represents a PDF pattern that repeatedly paints a rectangle.
 */
public class TilingPattern extends Pattern2 {

    /** The image data. */
    private byte[] imageData;

    /** The image width. */
    private int width;

    /** The image height. */
    private int height;

    /** Indicates whether the image data is compressed or not. */
    private boolean compressed;

    /** The tiling pattern matrix. */
    private Matrix resources2;

    /** The horizontal spacing between pattern cells. */
    private int xStep;

    /** The vertical spacing between pattern cells. */
    private int yStep;

    /** The paint type. */
    private static final int PAINT_TYPE = 1;

    /** The tiling type. */
    private static final int TILING_TYPE = 3;

    /**
     * Initializes a new instance of the {@link TilingPattern} class.
     *
     * @param context The writer context.
     * @param fill The image fill.
     */
    public TilingPattern(WriterContext context, PictureFill fill) {
        super(context);

        // The reader is disposed in finally even when reading throws.
        ImageReader2 reader = new ImageReader2(fill);
        try {
            // Format 4 uses the fill bytes unchanged, and other formats are read into a buffer
            // first.
            if (reader.getFormat() == 4) {
                imageData = fill.getImageData();
            } else {
                ByteBuffer2 buffer = new ByteBuffer2();
                reader.readInto(buffer, 5);
                imageData = CommonUtil.readAllBytes(buffer);
            }
            width = reader.getWidth();
            height = reader.getHeight();
            // Only this constructor sets compressed. The gradient constructor leaves it false and
            // leaves resources2 null.
            compressed = true;
            resources2 = fill.getTransform();

            if (fill.getSourceType() == 4) {
                // For source type 4 the cell spacing comes from the writer resolution ratio times
                // 2. The int cast truncates toward zero.
                xStep = (int)(MathUtil2.ratio(context.getWriter().getResolutionInfo().getHorizontalResolution(), width) * 2.0f);
                yStep = (int)(MathUtil2.ratio(context.getWriter().getResolutionInfo().getVerticalResolution(), height) * 2.0f);
            } else {
                // Here the spacing equals the image size, so the tiles meet without gaps or
                // overlap.
                xStep = width;
                yStep = height;
            } 
        }
        finally {
            if (reader != null) {
                reader.dispose();
            } 
        } 
    }

    /**
     * Initializes a new instance of the {@link TilingPattern} class.
     *
     * @param context The writer context.
     * @param gradient The gradient color.
     */
    public TilingPattern(WriterContext context, ColorGradient gradient) {
        super(context);
        imageData = GradientRenderer.render(gradient);
        // Gradient tiles are a fixed 8 by 8 cell.
        width = 8;
        xStep = 8;
        height = 8;
        yStep = 8;
    }

    /**
     * Gets a value indicating the type of the pattern.
     *
     * @return The number: 1.
     */
    @Override
    protected int getPatternType() {
        return 1;
    }

    /**
     * Gets the matrix of the pattern.
     *
     * @return The pattern matrix.
     */
    @Override
    protected Matrix getMatrix() {
        return resources2;
    }

    /**
     * Writes the dictionary entries to the PDF document.
     *
     * @param writer The PDF writer.
     */
    @Override
    public void writeTo(PdfWriter2 writer) {
        super.writeTo(writer);

        // PaintType 1 is a colored tiling pattern, and TilingType 3 allows faster tiling with
        // constant spacing.
        writer.writeInt("/PaintType", PAINT_TYPE);
        writer.writeInt("/TilingType", TILING_TYPE);
        // The box matches the image rectangle drawn in writeStream.
        writer.writeRect("/BBox", new RectangleF(0, 0, width, height));
        writer.writeInt("/XStep", xStep);
        writer.writeInt("/YStep", yStep);
        writer.writeName("/Resources");
        writer.beginDictionary();
        resources.writeEntries(writer);
        writer.endDictionary();

        // Write the matrix
        writeMatrix(writer);
    }

    /**
     * Writes the content stream to the PDF document.
     *
     * @param writer The PDF writer.
     */
    @Override
    public void writeStream(PdfWriter2 writer) {
        // The image is drawn into the pattern content before the base class writes the stream.
        contentWriter.writeImage(imageData, null, new RectangleF(0, 0, width, height), null, compressed);
        super.writeStream(writer);
    }
}
