/*
 * Interpolates a CLUT that has four inputs. computeOffsets precomputes the table distances from a
 * cell's base entry to its 16 corner entries, and interpolate blends those corners with
 * multilinear weights. Loading and storing the table come from ClutTable. computeOffsets must run
 * before interpolate, because interpolate reads offsets; LutTransform.prepare makes that call. The
 * results overwrite the start of the values array in place.
 */
package com.aspose.icc;

import aspose.pcl.render.NumberParser;

/**
 * * Represents CLUT table with four input channels.
 * 
*/
public final class FourInputClutTable extends ClutTable
{
    /**
     * * Initializes a new instance of the <see
     * cref="FourInputClutTable"/> class.
     * 
     * @param inputChannels The input channels count.
     * @param outputChannels The output channels count.
     * @param gridPoints The number of the positions of each grid axis.
     * @param precision The precision of the table values.
    */
    public FourInputClutTable(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        super(inputChannels, outputChannels, gridPoints, precision);
    }
    
    /**
     * The first input is the slowest axis and the output channel is the fastest, so the strides
     * are out*g^3, out*g^2, out*g and out. Entry j sums the strides of the bits set in j. With 3
     * outputs and 9 grid points the strides are 2187, 243, 27 and 3, so offsets[15] is 2460.
     */
    @Override
    public final void computeOffsets()
    {
        offsets = new int[16];

        offsets[0] = 0;
        offsets[1] = (outputChannels & 0xff) * (gridPoints & 0xff) * (gridPoints & 0xff) * (gridPoints & 0xff);
        offsets[2] = (outputChannels & 0xff) * (gridPoints & 0xff) * (gridPoints & 0xff);
        offsets[3] = offsets[2] + offsets[1];
        offsets[4] = (outputChannels & 0xff) * (gridPoints & 0xff);
        offsets[5] = offsets[4] + offsets[1];
        offsets[6] = offsets[4] + offsets[2];
        offsets[7] = offsets[4] + offsets[3];
        offsets[8] = (outputChannels & 0xff);
        offsets[9] = offsets[8] + offsets[1];
        offsets[10] = offsets[8] + offsets[2];
        offsets[11] = offsets[8] + offsets[3];
        offsets[12] = offsets[8] + offsets[4];
        offsets[13] = offsets[8] + offsets[5];
        offsets[14] = offsets[8] + offsets[6];
        offsets[15] = offsets[8] + offsets[7];
    }

    /**
     * * Performs CLUT table interpolation.
     * 
     * @param values The values to be interpolated.
    */
    @Override
    public final void interpolate(float[] values)
    {
        byte n1 = (byte)((gridPoints & 0xff) - 1), 
                n2 = (byte)((gridPoints & 0xff) - 1), 
                n3 = (byte)((gridPoints & 0xff) - 1), 
                n4 = (byte)((gridPoints & 0xff) - 1);
        // Each input is scaled to grid units: the integer part picks the cell and the fraction is
        // the position inside it. With 9 grid points, an input of 0.3 becomes 2.4, which gives
        // cell 2 and a fraction of about 0.4.
        float x1 = values[0] * (n1 & 0xff), x2 = values[1] * (n2 & 0xff), x3 = values[2] * (n3 & 0xff), x4 = values[3] * (n4 & 0xff);
        int x10 = (int)x1, x20 = (int)x2, x30 = (int)x3, x40 = (int)x4;
        float d1 = x1 - x10, d2 = x2 - x20, d3 = x3 - x30, d4 = x4 - x40;

        // An input of exactly 1.0 lands on the last grid index, which has no cell above it.
        // clampIndex steps back one cell and sets the fraction to 1, so index 8 becomes 7 with all
        // the weight on the upper corner.
        int[] x10_var = {x10};
        float[] d1_var = {d1};
        ClutTable.clampIndex(n1, x10_var, d1_var);
        x10 = x10_var[0];
        d1 = d1_var[0];
        int[] x20_var = {x20};
        float[] d2_var = {d2};
        ClutTable.clampIndex(n2, x20_var, d2_var);
        x20 = x20_var[0];
        d2 = d2_var[0];
        int[] x30_var = {x30};
        float[] d3_var = {d3};
        ClutTable.clampIndex(n3, x30_var, d3_var);
        x30 = x30_var[0];
        d3 = d3_var[0];
        int[] x40_var = {x40};
        float[] d4_var = {d4};
        ClutTable.clampIndex(n4, x40_var, d4_var);
        x40 = x40_var[0];
        d4 = d4_var[0];

        float z1 = 1.0F - d1;
        float z2 = 1.0F - d2;
        float z3 = 1.0F - d3;
        float z4 = 1.0F - d4;

        // This is the base entry of the cell. The check below uses long arithmetic, so the
        // furthest corner's last channel is tested against the table length without int overflow.
        // A missing table or a negative offset throws InvalidProfileException.
        int offset = x10 * offsets[1] + x20 * offsets[2] + x30 * offsets[4] + x40 * offsets[8];
        if (table == null || offset < 0 || (long)offset + offsets[15] + (outputChannels & 0xff) > table.length)
            throw new InvalidProfileException();
        // weights of the surrounding grid points
        float[] weights = new float[16];
        // Bit k of the weight index chooses the fraction d or its complement z for input k+1,
        // matching the stride bits in offsets. As a result the 16 weights sum to 1.
        weights[0] = z4 * z3 * z2 * z1;
        weights[1] = z4 * z3 * z2 * d1;
        weights[2] = z4 * z3 * d2 * z1;
        weights[3] = z4 * z3 * d2 * d1;
        weights[4] = z4 * d3 * z2 * z1;
        weights[5] = z4 * d3 * z2 * d1;
        weights[6] = z4 * d3 * d2 * z1;
        weights[7] = z4 * d3 * d2 * d1;
        weights[8] = d4 * z3 * z2 * z1;
        weights[9] = d4 * z3 * z2 * d1;
        weights[10] = d4 * z3 * d2 * z1;
        weights[11] = d4 * z3 * d2 * d1;
        weights[12] = d4 * d3 * z2 * z1;
        weights[13] = d4 * d3 * z2 * d1;
        weights[14] = d4 * d3 * d2 * z1;
        weights[15] = d4 * d3 * d2 * d1;

        // interpolates the output values
        for (int i = 0; i < (outputChannels & 0xff); i++)
        {
            // sum of: the table values * the weights
            float value = 0.0F;
            // All four inputs were read before this loop, so writing the outputs into the same
            // array does not disturb the sums.
            for (int j = 0; j < 16; j++)
                value += table[offset + offsets[j] + i] * weights[j];
            values[i] = NumberParser.clamp(value);
        }
    }
}
