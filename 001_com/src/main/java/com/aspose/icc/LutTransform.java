package com.aspose.icc;

import aspose.pcl.render.NumberParser;

/**
 * * Transforms values with the curves, the matrix and the CLUT table of a Lut
 * tag.
 * 
*/
public final class LutTransform extends ColorTransform
{
    /**
     * * Initializes a new instance of the <see cref="LutTransform"/> class.
     * 
     * @param stream The stream of an underlying tag data.
    */
    public LutTransform(ProfileStream stream)
    {
        data = NumberParser.cast(stream, LutData.class);
        preCurves = null;
        postCurves = null;
        midCurves = null;
    }
    
    /// <summary>
    /// The data of a Lut tag.
    /// </summary>
    private LutData data;
    
    /// <summary>
    /// Input curves.
    /// </summary>
    private Curve[] preCurves;
    
    /// <summary>
    /// Output curves.
    /// </summary>
    private Curve[] postCurves;
    
    /// <summary>
    /// Middle curves.
    /// </summary>
    private Curve[] midCurves;

    /// <summary>
    /// Obtains all data for transformation.
    /// </summary>
	@Override
    public final void prepare()
    {
        super.prepare();
        if (data == null)
            throw new InvalidProfileException();
        
        preCurves = nonIdentityCurves(data.getPreCurves());
        postCurves = nonIdentityCurves(data.getPostCurves());
        midCurves = nonIdentityCurves(data.getMidCurves());
        if (data.getClut() != null)
            data.getClut().computeOffsets();
    }

    /**
     * * Gets only non-identity curves.
     * 
     * @param curves The table of curves to be processed.
     * @return The curves, or null if all of them are identity curves.
    */
    private static Curve[] nonIdentityCurves(Curve[] curves)
    {
        if (curves != null)
        {
            for (Curve curve : curves)
            {
                if (!curve.isIdentity())
                    return curves;
            }
        }

        return null;
    }

    /**
     * * Converts values on a per component basis.
     * 
     * @param values Values to be converted.
    */
	@Override
    public final void transform(float[] values)
    {
        applyIfInverse(values);

        if (data.isReversed())
        {
            applyCurves(values, postCurves);
            if (data.getLutType() == 3)
            {
                applyMatrix(values, data.getMatrix());
                applyCurves(values, midCurves);
            }
            applyClut(values, data.getClut());
            applyCurves(values, preCurves);
        }
        else
        {
            applyCurves(values, preCurves);
            applyClut(values, data.getClut());
            applyCurves(values, midCurves);
            applyMatrix(values, data.getMatrix());
            applyCurves(values, postCurves);
        }
        applyIfForward(values);
    }

    /**
     * * Indicates whether transformation uses matrix transformation.
     * 
     * @return {@code true} if transformation uses matrix
     * transformation.
    */
	@Override
    public final boolean usesMatrix()
    {
        return data.usesMatrix();
    }

    /**
     * * Converts values on a per component basis with curves.
     * 
     * @param values Values to be converted.
     * @param curves Curves to convert with.
    */
    private static void applyCurves(float[] values, Curve[] curves)
    {
        if (curves != null)
        {
            for (int i = 0; i < curves.length; i++)
            {
                values[i] = curves[i].evaluate(values[i]);
            }
        }
    }

    /**
     * * Converts values with a matrix.
     * 
     * @param values Values to be converted.
     * @param matrix Matrix to convert with.
    */
    private static void applyMatrix(float[] values, Matrix3 matrix)
    {
        if (matrix != null)
        {
            float v0 = NumberParser.clamp(values[0]);
            float v1 = NumberParser.clamp(values[1]);
            float v2 = NumberParser.clamp(values[2]);
            float r0 = matrix.elements[0] * v0 + matrix.elements[1] * v1 + matrix.elements[2] * v2;
            float r1 = matrix.elements[3] * v0 + matrix.elements[4] * v1 + matrix.elements[5] * v2;
            float r2 = matrix.elements[6] * v0 + matrix.elements[7] * v1 + matrix.elements[8] * v2;

            // a matrix with 12 elements carries an offset
            if (matrix.elements.length == 12)
            {
                r0 += matrix.elements[9];
                r1 += matrix.elements[10];
                r2 += matrix.elements[11];
            }
            values[0] = NumberParser.clamp(r0);
            values[1] = NumberParser.clamp(r1);
            values[2] = NumberParser.clamp(r2);
        }
    }

    /**
     * * Converts values with a CLUT table.
     * 
     * @param values Values to be converted.
     * @param clut The CLUT table to convert with.
    */
    private static void applyClut(float[] values, ClutTable clut)
    {
        if (clut != null)
            clut.interpolate(values);
    }
}
