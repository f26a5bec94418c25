package com.aspose.icc;

import aspose.pcl.render.NumberParser;

/**
 * A parametric curve ('para').
 */
public final class ParametricCurve extends Curve {
    private int curveType;

    /**
     * Reads the curve from a binary reader.
     * 
     * @param reader The binary reader.
     */
    @Override
    public final void readFrom(BinaryReader reader) {
        signature = (int) reader.readUInt32();
        if (signature != 1885434465) // 'para'
        {
            throw new SignatureMismatchException();
        }
        reader.readUInt32();

        this.curveType = reader.readUInt16();
        reader.readUInt16();

        int parametersCount;
        // Read parameters count
        switch (this.curveType) {
        case 0:
            parametersCount = 1;
            break;

        case 1:
            parametersCount = 3;
            break;

        case 2:
            parametersCount = 4;
            break;

        case 3:
            parametersCount = 5;
            break;

        case 4:
            parametersCount = 7;
            break;

        default:
            parametersCount = 0;
            break;
        }

        // Read parameters
        if ((parametersCount & 0xffff) != 0) {
            parameters = reader.readFloats(parametersCount & 0xffff);
        }
    }

    /**
     * Gets a value indicating whether this instance is identity.
     * 
     * @return True if this instance is identity; otherwise, false.
     */
    @Override
    public final boolean isIdentity() {
        switch (this.curveType) {
        case 0:
            return NumberParser.isOne(parameters[0]);
        case 1:
        case 2:
        case 3:
        case 4:
            return false;
        default:
            return true;
        }
    }

    /**
     * Evaluates the curve function.
     * 
     * @param x The curve argument.
     * @return The value of the curve function.
     */
    @Override
    public final float evaluate(float x) {
        if (x < 0) {
            x = 0;
        }
        if (x > 1) {
            x = 1;
        }

        switch (this.curveType) {
        case 0:
            return (float) Math.pow(x, parameters[0]);
        case 1:
            return (x >= (-parameters[2] / parameters[1]))
                ? (float) Math.pow(parameters[1] * x + parameters[2], parameters[0]) : 0;
        case 2:
            return (x >= (-parameters[2] / parameters[1]))
                ? (float) Math.pow((double) parameters[1] * x + parameters[2], parameters[0]) + parameters[3] : parameters[3];
        case 3:
            return (x >= parameters[4]) ? (float) Math.pow((double) parameters[1] * x + parameters[2], parameters[0])
                               : (parameters[3] * x);
        case 4:
            return (x >= parameters[4]) ? (float) Math.pow((double) parameters[1] * x + parameters[2], parameters[0])
                               + parameters[5] : (parameters[3] * x) + parameters[6];
        default:
            return x;
        }
    }
}
