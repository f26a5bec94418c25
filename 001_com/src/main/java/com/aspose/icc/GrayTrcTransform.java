package com.aspose.icc;

/**
 * * The class supports curves input/output and scales output to the PCS white
 * point. 
 * 
*/
public final class GrayTrcTransform extends ColorTransform
{
    /// <summary>
    /// The curve.
    /// </summary>
    private Curve curve = null;

    /// <summary>
    /// White point.
    /// </summary>
    private float[] whitePoint = new float[]{0.9642F, 1f, 0.8249F};

    /// <summary>
    /// Prepare for transformation.
    /// </summary>
	@Override
    public final void prepare()
    {
        super.prepare();
        // 1800688195 is the GrayTRCTag signature
        if (inverse)
        {
            curve = getCurve(1800688195);
        }
        else
        {
            curve = getCurveTable(1800688195);
        }
        if (curve.isIdentity())
            curve = null;
        ChromaticAdaptation.adapt(whitePoint);
        if (profile.header.connectionSpace == 1281450528L)
            ChromaticAdaptation.convert(whitePoint, false);
    }

    /**
     * * Converts values.
     * 
     * @param values Values to convert.
    */
	@Override
    public final void transform(float[] values)
    {
        applyIfInverse(values);
        if (inverse)
        {
            float value = values[0];
            if (curve != null)
                value = curve.evaluate(value);
            values[0] = value * whitePoint[0];
            values[1] = value * whitePoint[1];
            values[2] = value * whitePoint[2];
        }
        else
        {
            if (profile.header.connectionSpace == 1281450528L)
                values[0] /= whitePoint[0];
            else
                values[0] = values[1] / whitePoint[1];
            if (curve != null)
                values[0] = curve.evaluate(values[0]);
        }
        applyIfForward(values);
    }
}
