package com.aspose.slides.pdf.shading;

import com.aspose.slides.drawing.core.Connector;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.pdf.WriterContext;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;

/**
 * Represents a PDF pattern that produces a gradient fill.
 */
public class AxialShading extends Pattern2 {

    /** The pattern source. */
    private final Connector patternSource;

    /** The color function. */
    private final FunctionBase function;

    /** The shading key. */
    private static final String SHADING_KEY = "/Shading";

    /** The coordinates key. */
    private static final String COORDS_KEY = "/Coords";

    /** The color space key. */
    private static final String COLOR_SPACE_KEY = "/ColorSpace";

    /** The shading type key. */
    private static final String SHADING_TYPE_KEY = "/ShadingType";

    /** The function key. */
    private static final String FUNCTION_KEY = "/Function";

    /** The extend key. */
    private static final String EXTEND_KEY = "/Extend";

    /** Indicates that the gradient will extend beyond its starting point. */
    private boolean extendStart;

    /** Indicates that the gradient will extend beyond its ending point. */
    private boolean extendEnd;

    /** The shading type. */
    private static final int SHADING_TYPE = 2;

    /** The default positions. */
    private static final float[] DEFAULT_POSITIONS = new float[]{0, 1};

    /** The default offsets. */
    private static final float[] DEFAULT_OFFSETS = new float[]{0, 1};

    /**
     * Initializes a new instance of the {@link AxialShading} class.
     *
     * @param context The writer context.
     * @param patternSource The pattern source.
     */
    public AxialShading(WriterContext context, Connector patternSource) {
        super(context);
        this.patternSource = patternSource;
        // buildFunction reads patternSource, so the assignment above must come first.
        this.function = buildFunction();
    }

    /**
     * Gets a value indicating the type of the pattern.
     *
     * @return The number: 2.
     */
    protected int getPatternType() {
        // Pattern type 2 is the PDF shading pattern type.
        return 2;
    }

    /**
     * Gets the matrix the pattern.
     *
     * @return The matrix of the pattern source.
     */
    protected Matrix getMatrix() {
        return patternSource.getMatrix();
    }

    /**
     * Writes the dictionary entries to the PDF document.
     *
     * @param writer The PDF writer.
     */
    @Override
    public void writeTo(PdfWriter2 writer) {
        super.writeTo(writer);

        // pattern dictionary entries
        writer.writeName(SHADING_KEY);
        writer.beginDictionary();

        // Shading type 2 is the PDF axial shading type.
        writer.writeInt(SHADING_TYPE_KEY, SHADING_TYPE);
        PointF[] coords = computeCoords();

        // Write the extend flags set by computeCoords.
        writer.writeBooleanArray(EXTEND_KEY, new boolean[]{extendStart, extendEnd});
        // DeviceRGB matches the three outputs of the color function built in buildFunction.
        writer.writeEntry(COLOR_SPACE_KEY, StringHelper.concatAll("/", ColorSpace2.getDeviceRgb().getName()));
        writer.writeFloatArray(COORDS_KEY, new float[]{coords[0].getX(), coords[0].getY(), coords[1].getX(), coords[1].getY()});
        // The function is written here only as a reference, and its object is written by
        // writeStream.
        writer.writeEntry(FUNCTION_KEY, function.getReference());

        writer.endDictionary();

        // Write matrix
        writeMatrix(writer);
    }

    /**
     * Computes the horizontal line to be used for gradient.
     *
     * @return The coordinates [Pi,Pf].
     */
    private PointF[] computeCoords() {
        float x = patternSource.getFormat().getX();
        // Create horizontal line to be used by Axial shading 
        float offset = (patternSource.getFormat().getWidth() - patternSource.getFormat().getHeight()) / 2.0f;
        float offsetEnd = offset;
        // Both extend flags are always true, so the end colors continue past both endpoints.
        extendEnd = true;
        extendStart = true;
        return new PointF[]{new PointF(x, offset), new PointF(x + patternSource.getFormat().getWidth(), offsetEnd)};
    }

    /**
     * Builds the color function.
     *
     * @return The function.
     */
    private FunctionBase buildFunction() {
        // One input (the gradient position) and three outputs (red, green, blue). This matches
        // DeviceRGB and the single-input limit of SampledFunction.
        int inputCount = 1;
        int outputCount = 3;
        int count;
        float[][] samples;

        // Without stops, samples are built by blending the start and end caps using positions and
        // offsets. With stops, the stops are used directly.
        if (patternSource.getStops() == null) {
            //
            // Create intermediate points
            //
            float[] positions = patternSource.getPositions();
            if (positions == null) {
                positions = DEFAULT_POSITIONS;
            }

            float[] offsets = patternSource.getOffsets();
            if (offsets == null) {
                offsets = DEFAULT_OFFSETS;
            }

            // One extra row is added for the end cap. offsets must have at least as many entries
            // as positions.
            count = AbstractArray.wrap(positions).getLength() + 1;
            samples = new float[count][];
            for (int i = 0; i < count; i++) {
                samples[i] = new float[4];
            }

            // a) Adds the end color.
            samples[count - 1][0] = 1;
            for (int i = 0; i < 3; i++) {
                samples[count - 1][i + 1] = getColorComponent(patternSource.getEndCap(), i);
            }

            // b) Adds the intermediate points.
            for (int i = 0; i < count - 1; i++) {
                float pos = positions[i];
                // A position above 1 leaves the input at its initial 0.
                if (pos <= 1)
                    samples[i][0] = pos;
                for (int j = 0; j < 3; j++) {
                    // The offset weights the end cap and 1 - offset weights the start cap. Offset
                    // 0.25 with end red 255 and start red 0 gives 0.25 * 1 + 0.75 * 0 = 0.25.
                    float startPart = offsets[i] * getColorComponent(patternSource.getEndCap(), j);
                    float endWeight = 1.0f - offsets[i];
                    float endComponent = getColorComponent(patternSource.getStartCap(), j);
                    samples[i][j + 1] = startPart + (endWeight * endComponent);
                }
            }
        } else {
            //
            // Create intermediate points
            //
            count = AbstractArray.wrap(patternSource.getStops()).getLength();
            samples = new float[count][];

            for (int i = 0; i < count; i++) {
                samples[i] = new float[4];
            }

            for (int i = 0; i < count; i++) {
                // Each row is laid out as [position, red, green, blue].
                samples[i][0] = patternSource.getStops()[i].getPosition();
                for (int j = 0; j < 3; j++) {
                    DrawingColor color  = patternSource.getStops()[i].getColor();
                    samples[i][j + 1] = getColorComponent(color, j);
                }
            }
        }

        // Create sampled function from the intermediate points.
        return SampledFunction.create(document, samples, count, inputCount, outputCount);
    }

    /**
     * Writes the content stream to the PDF document.
     *
     * @param writer The PDF writer.
     */
    @Override
    public void writeStream(PdfWriter2 writer) {
        // The function stream follows after the pattern object is closed, so it is never nested
        // inside it.
        writer.writeObjectStart(this);

        writer.beginDictionary();
        writeTo(writer);
        writer.endDictionary();

        writer.writeObjectEnd();

        // Write function object
        function.writeStream(writer);
    }

    /**
     * Gets red, green, blue component of the given color.
     *
     * @param color The color.
     * @param index The component index.
     *
     * @return The color component value between 0 and 1.
     */
    private static float getColorComponent(DrawingColor color, int index) {
        int component;
        switch (index) {
            case 0:
                component = color.getRed();
                break;
            case 1:
                component = color.getGreen();
                break;
            case 2:
                component = color.getBlue();
                break;
            default:
                // Only indexes 0 to 2 are valid.
                throw new ArgumentOutOfRangeException3();
        } 

        // Division is done in double, so 128 gives about 0.50196.
        return (float)(component / 255.0);
    }
}
