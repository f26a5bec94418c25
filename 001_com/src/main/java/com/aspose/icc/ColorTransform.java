package com.aspose.icc;

import aspose.pcl.render.NumberParser;

/**
 * The base class of the color profile transforms.
 */
public abstract class ColorTransform {
    Profile profile;
    boolean inverse;
    long mode;

    private boolean corrected = false;
    private float[] scale = new float[3];
    private float[] offset = new float[3];

    /**
     * Creates an instance of a class.
     */
    ColorTransform() {}

    /**
     * Prepares the transform.
     */
    public void prepare() {
        if (this.mode == 3L) {
            ProfileStream mediaWhitePoint;
            if ((mediaWhitePoint = profile
                                       .getTag(2004119668)) != null // 'wtpt'
                && mediaWhitePoint instanceof XyzTag) {
                // Check the white point
                XyzTag tag;
                if (!XyzValue.areEqual((tag = (XyzTag) mediaWhitePoint).getXyz(),
                            profile.header.illuminant)) {
                    // Prepare the scale vector
                    this.corrected = true;
                    this.scale[0] = tag.getXyz().x / profile.header.illuminant.x;
                    this.scale[1] = tag.getXyz().y / profile.header.illuminant.y;
                    this.scale[2] = tag.getXyz().z / profile.header.illuminant.z;

                    if (!this.inverse) {
                        this.scale[0] = 1 / this.scale[0];
                        this.scale[1] = 1 / this.scale[1];
                        this.scale[2] = 1 / this.scale[2];
                    }

                    // Offset
                    this.offset[0] = 0;
                    this.offset[1] = 0;
                    this.offset[2] = 0;
                }
            } else {
                throw new SignatureMismatchException();
            }
        } else if ((this.mode == 0L)
            && (profile.header.version
            & 0xffffffffL) < 0x04000000) // version less than 4.0
        {
            this.corrected = true;
            this.scale[0] = 0.9965153f;
            this.scale[1] = 0.9965269f;
            this.scale[2] = 0.9965208f;
            this.offset[0] = 0.0016800256f;
            this.offset[1] = 0.0017365766f;
            this.offset[2] = 0.0014350219f;

            // Corrections
            if (!this.inverse) {
                this.scale[0] = 1 / this.scale[0];
                this.scale[1] = 1 / this.scale[1];
                this.scale[2] = 1 / this.scale[2];

                this.offset[0] = -this.offset[0] * this.scale[0];
                this.offset[1] = -this.offset[1] * this.scale[1];
                this.offset[2] = -this.offset[2] * this.scale[2];
            }
        }
    }

    /**
     * Transforms a color.
     * 
     * @param values 3-component color.
     */
    public abstract void transform(float[] values);

    /**
     * Applies the correction, if needed.
     * 
     * @param values 3-component color.
     */
    protected final void applyIfInverse(float[] values) {
        if (this.corrected && !this.inverse) {
            this.applyCorrection(values);
        }
    }

    /**
     * Applies the correction, if needed.
     * 
     * @param values 3-component color.
     */
    protected final void applyIfForward(float[] values) {
        if (this.corrected && this.inverse) {
            this.applyCorrection(values);
        }
    }

    /**
     * Applies the correction.
     * 
     * @param values 3-component color.
     */
    private void applyCorrection(float[] values) {
        // Adapt before correcting
        if (this.profile.header.connectionSpace == 1281450528L) // 'Lab '
        {
            if (this.usesMatrix()) {
                ChromaticAdaptation.adaptByMatrix(values, false);
            } else {
                ChromaticAdaptation.adapt(values, false);
            }
        }

        // Correct
        values[0] = NumberParser.clampComponent((values[0] * this.scale[0]) + this.offset[0]);
        values[1] = NumberParser.clampComponent((values[1] * this.scale[1]) + this.offset[1]);
        values[2] = NumberParser.clampComponent((values[2] * this.scale[2]) + this.offset[2]);

        // Adapt back
        if (this.profile.header.connectionSpace == 1281450528L) // 'Lab '
        {
            if (this.usesMatrix()) {
                ChromaticAdaptation.adaptBackByMatrix(values, false);
            } else {
                ChromaticAdaptation.adaptBack(values, false);
            }
        }
    }

    /**
     * Gets the source space.
     * 
     * @return The color space Id.
     */
    public final long getSpace() {
        return !this.inverse ? this.profile.header.colorSpace : this.profile.header.connectionSpace;
    }

    /**
     * Retrieves the curve with the specified tag.
     * 
     * @param tag Tag Id.
     * @return The Curve object.
     */
    public final Curve getCurve(int tag) {
        ProfileStream stream;
        if ((stream = profile.getTag(tag)) != null && stream instanceof Curve) {
            return (Curve) stream;
        } else {
            throw new MissingTagException();
        }
    }

    /**
     * Retrieves the curve with the specified tag as a sampled table.
     * 
     * @param tag Tag Id.
     * @return The CurveTable object.
     */
    public final Curve getCurveTable(int tag) {
        Curve curve = getCurve(tag);

        // Create and fill the table
        CurveTable table = new CurveTable();
        table.setTable(new float[2048]);
        for (int i = 0; i < 2048; i++) {
            table.getTable()[i] =
                curve.evaluateScaled(i / 2047.0F, 0,
                    curve.evaluate(0), 1, curve.evaluate(1));
        }

        // Return
        return table;
    }

    /**
     * Gets the value indicating whether the matrix based adaptation should be
     * applied.
     * 
     * @return True if the matrix based adaptation should be applied; false
     * otherwise.
     */
    public boolean usesMatrix() {
        return false;
    }
}
