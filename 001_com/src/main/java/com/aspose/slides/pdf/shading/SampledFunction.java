package com.aspose.slides.pdf.shading;

import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.pdf.WriterContext;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NotSupportedException;

/**
 * Represents a PDF sampled function.
 */
class SampledFunction extends FunctionBase {

    /** Number of samples to use when resampling. */
    private static final int SAMPLE_COUNT = 256;

    /** Number of bits per sample. */
    private static final int BITS_PER_SAMPLE = 8;

    /** Number of bits per sample component. */
    private final int bitsPerComponent = 8;

    /** The sample array. */
    private final float[][] samples;

    /** The number of samples. */
    private final int size;

    /**
     * Initializes a new instance of the {@link SampledFunction} class.
     *
     * @param context The writer context.
     * @param inputCount The number of input values.
     * @param outputCount The number of output values.
     * @param size The number of samples.
     * @param samples The sample array.
     * @param domain The domain.
     * @param range The range.
     */
    private SampledFunction(
            WriterContext context,
            int inputCount,
            int outputCount,
            int size,
            float[][] samples,
            float[] domain,
            float[] range) {
        super(context, inputCount, outputCount, domain, range);
        this.samples = samples;
        this.size = size;
    }

    /**
     * Creates a new sampled function that approximates the input function.
     *
     * @param context The writer context.
     * @param samples The sample points.
     * @param sampleCount The number of samples.
     * @param inputCount The number of input values.
     * @param outputCount The number of output values.
     *
     * @return A new sampled function.
     */
    public static SampledFunction create(
            WriterContext context,
            float[][] samples,
            int sampleCount,
            int inputCount,
            int outputCount) {
        // Compute the function domain and range.
        int dims = inputCount + outputCount;
        // Seeding with infinities lets the first sample set both bounds. With zero samples every
        // domain and range pair stays [+Infinity, -Infinity].
        float[] mins = new float[dims];
        float[] maxs = new float[dims];
        for (int i = 0; i < dims; i++) {
            mins[i] = Float.POSITIVE_INFINITY;
            maxs[i] = Float.NEGATIVE_INFINITY;
        } 

        // Each row must hold at least inputCount + outputCount values. Inputs come first, then
        // outputs.
        for (int i = 0; i < sampleCount; i++) {
            for (int j = 0; j < dims; j++) {
                // Adjust mins.
                if (mins[j] > samples[i][j]) {
                    mins[j] = samples[i][j];
                } 

                // Adjust maxs.
                if (maxs[j] < samples[i][j]) {
                    maxs[j] = samples[i][j];
                } 
            } 
        } 

        // Store the domain and range values.
        float[] domain = new float[inputCount * 2];
        float[] range = new float[outputCount * 2];
        for (int i = 0; i < dims; i++) {
            if (i < inputCount) {
                domain[i * 2] = mins[i];
                domain[i * 2 + 1] = maxs[i];
            } else {
                range[(i - inputCount) * 2] = mins[i];
                range[((i - inputCount) * 2) + 1] = maxs[i];
            } 
        } 

        // This one-element array acts as an out parameter. computeSamples sets it to SAMPLE_COUNT
        // when it resamples and leaves sampleCount otherwise.
        int[] count = new int[1];
        count[0] = sampleCount;
        // Resample the samples
        float[][] result = computeSamples(samples, domain, range, count, inputCount, outputCount);
        int size = count[0];

        // Create new SampledFunction.
        return new SampledFunction(context, inputCount, outputCount, size, result, domain, range);
    }

    /**
     * Resamples the specified sample points by interpolation.
     *
     * @param samples The sample points.
     * @param domain The domain.
     * @param range The range.
     * @param count The number of samples.
     * @param inputCount The number of input values.
     * @param outputCount The number of output values.
     *
     * @return The resampled sample points.
     */
    private static float[][] computeSamples(float[][] samples, float[] domain, float[] range, int[] count, int inputCount, int outputCount) {
        // Uniform Resample
        if (inputCount != 1) {
            // Only one input column is handled, and any other count throws before any work is
            // done.
            throw new NotSupportedException("Only support functions with one input variable.");
        } 

        // Evenly spaced input is returned as the same array, without resampling.
        float[][] result = samples;

        // Check if the input sample points are equally spaced.
        float[] steps = new float[inputCount];
        // This call fills steps with the smallest input step, and the line below then overwrites
        // it with the resample interval. A domain of [0, 1] gives 1/256 = 0.00390625.
        if (hasNonUniformSteps(samples, count[0], inputCount, steps)) {
            // Compute the interval between the new sample points.
            steps[0] = (domain[1] - domain[0]) / SAMPLE_COUNT;

            // Create a new sample array.
            result = new float[SAMPLE_COUNT][];
            for (int row = 0; row < SAMPLE_COUNT; row++) {
                result[row] = new float[inputCount + outputCount];
            }

            // prevIndex trails index by one. A value of -1 means there is no earlier sample, so
            // the first interval starts at input 0 with value 0.
            int prevIndex = -1;
            int index = 0;

            // Resample the sample points.
            for (int s = 0; s < SAMPLE_COUNT; s++) {
                // The new inputs are the domain start plus s * step, so the last one is 255/256
                // of the domain width past the start. With domain [0, 1] that is 0.99609375.
                result[s][0] = domain[0] + s * steps[0];

                // Advance to next interval of sample values.
                while (index < count[0] - 1 && result[s][0] >= samples[index][0]) {
                    index++;
                    prevIndex++;
                } 

                // Compute bounds for linear interpolation
                float cur = samples[index][0];
                float prev = prevIndex >= 0 ? samples[prevIndex][0] : 0.0f;

                // Interpolate each output dimension.
                for (int j = inputCount; j < outputCount + inputCount; j++) {
                    // Compute bounds for linear interpolation.
                    float curVal = samples[index][j];
                    float prevVal = prevIndex >= 0 ? samples[prevIndex][j] : 0.0f;

                    // If the input interval is not empty.
                    if (cur - prev != 0) {
                        // Do linear interpolation.
                        float deltaValue = curVal - prevVal;
                        float deltaInput = cur - prev;
                        float offset = result[s][0] - prev;
                        result[s][j] = ((deltaValue / deltaInput) * offset) + prevVal;

                        // Clamp to range.
                        if (result[s][j] < range[(j - inputCount) * 2]) {
                            result[s][j] = range[(j - inputCount) * 2];
                        } 

                        if (result[s][j] > range[((j - inputCount) * 2) + 1]) {
                            result[s][j] = range[((j - inputCount) * 2) + 1];
                        } 
                    } else {
                        // Otherwise just copy current value.
                        result[s][j] = curVal;
                    } 
                } 
            } 

            // The new sample array has SAMPLE_COUNT samples.
            count[0] = SAMPLE_COUNT;
        } 

        return result;
    }

    /**
     * Does a pass across the samples and computes the minium interval between successive sample values.
     * If this value differs from corresponding successive values the sample points are not uniform and the
     * function must be resampled using the minimum intervals.
     *
     * @param samples The sample points.
     * @param count The number of samples.
     * @param dims The number of dimensions that need to be inspected.
     * @param minSteps The minimum intervals.
     * @return <code>true</code> if non-uniform, otherwise (uniform)<code>false</code> .
     */
    private static boolean hasNonUniformSteps(float[][] samples, int count, int dims, float[] minSteps) {
        // Non-uniform bool
        boolean nonUniform = false;

        // Initialize minimum steps.
        for (int d = 0; d < dims; d++) {
            // POSITIVE_INFINITY marks that no step has been seen yet, so the first step never
            // flags non-uniformity.
            minSteps[d] = Float.POSITIVE_INFINITY;
        } 

        // Do a pass across the sample points for incremental steps per dimension d.
        for (int r = 1; r < count; r++) {
            for (int d = 0; d < dims; d++) {
                float step = samples[r][d] - samples[r - 1][d];
                // Steps are compared exactly, so any float difference between successive steps
                // counts as non-uniform.
                if (step != minSteps[d] && minSteps[d] != Float.POSITIVE_INFINITY) {
                    nonUniform = true;
                } 

                if (step < minSteps[d]) {
                    minSteps[d] = step;
                } 
            } 
        } 

        return nonUniform;
    }

    /**
     * Writes function dictionary to the PDF document.
     *
     * @param writer The PDF writer.
     */
    @Override
    public void writeTo(PdfWriter2 writer) {
        super.writeTo(writer);

        // /Size has a single entry because only one input is supported.
        writer.writeIntArray("/Size", new int[]{size});
        // This value must match writeStream, which emits one byte per output value.
        writer.writeInt("/BitsPerSample", BITS_PER_SAMPLE);
    }

    /**
     * Writes the function samples to the PDF document.
     *
     * @param writer The PDF writer.
     */
    @Override
    public void writeStream(PdfWriter2 writer) {
        byte[][] bytes = new byte[size][];
        for (int i = 0; i < size; i++) {
            bytes[i] = new byte[getInputCount() + getOutputCount()];
        } 

        for (int i = 0; i < getInputCount() + getOutputCount(); i++) {
            double low;
            double high;
            if (i < getInputCount()) {
                low = getDomain()[i * 2];
                high = getDomain()[(i * 2) + 1];
            } else {
                low = getRange()[(i - getInputCount()) * 2];
                high = getRange()[((i - getInputCount()) * 2) + 1];
            } 

            // The scale maps low to 0 and high to 255. For range [0.2, 0.6] and value 0.5 it gives
            // 0.3 * 637.5 = 191.25, which rounds to 191. A flat dimension uses 1.0 to avoid
            // dividing by zero, so its values become 0.
            double scale = high - low != 0 ? 255.0 / (high - low) : 1.0;

            // Scale sample values from [low,high] to [0-255].
            for (int k = 0; k < size; k++) {
                double value = samples[k][i];
                // The byte cast keeps the low 8 bits, so 128 to 255 become negative Java bytes
                // with the same bit pattern.
                bytes[k][i] = (byte) (int) MathUtil2.roundToInt((value - low) * scale);
            } 
        } 

        // Only the output columns are emitted, row by row. The input positions are implied by
        // /Domain and /Size.
        for (int i = 0; i < size; i++) {
            for (int index = getInputCount(); index < getInputCount() + getOutputCount(); index++) {
                writeByte(bytes[i][index]);
            } 
        } 

        // This runs only after every sample byte has been passed to writeByte.
        super.writeStream(writer);
    }

    /**
     * Gets a value indicating the type of the function.
     *
     * @return The number: 0.
     */
    @Override
    protected int getFunctionType() {
        // Type 0 is the PDF sampled function type.
        return 0;
    }
}
