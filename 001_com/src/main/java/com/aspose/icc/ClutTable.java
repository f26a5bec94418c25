package com.aspose.icc;

import aspose.pcl.render.NumberParser;

/**
 * * Represents CLUT table for usage in lutAtoB and lutBtoA tags.
*/
public class ClutTable
{
    /// <summary>
    /// The input channels count.
    /// </summary>
    private byte inputChannels;
    
    /// <summary>
    /// The number of the positions of each grid axis.
    /// </summary>
    protected byte gridPoints;
    
    /// <summary>
    /// The output channels count.
    /// </summary>
    protected byte outputChannels;

    private byte precision;
    protected float[] table;
    protected int[] offsets;
    
    /**
     * * Initializes a new instance of the <see cref="ClutTable"/> class.
     * 
     * @param inputChannels The input channels count.
     * @param outputChannels The output channels count.
     * @param gridPoints The number of the positions of each grid axis.
     * @param precision The precision of the table values.
    */
    public ClutTable(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.precision = precision;
        table = null;
        offsets = null;
    }
    
    public final void read(BinaryReader reader)
    {
        byte[] num = reader.readBytes(16);
        precision = reader.readByte();
        // skips three bytes
        reader.readBytes(3);
        gridPoints = num[0];
        readTable(reader);
    }
    
    public final void readTable(BinaryReader reader)
    {
        // calculates the number of the table values
        long total = (outputChannels & 0xff);
        for (int i = 0; i < (inputChannels & 0xff); i++)
        {
            total *= (gridPoints & 0xff);
            if (total > Integer.MAX_VALUE)
                throw new InvalidProfileException();
        }
        int count = (int)total;
        switch (precision)
        {
            case 1:
                table = reader.readUInt8Values(count);
                break;
            case 2:
                table = reader.readUInt16Values(count);
                break;
        }
    }
    
    public void computeOffsets()
    {
        offsets = new int[8];

        offsets[0] = 0;
        offsets[1] = (outputChannels & 0xff) * (gridPoints & 0xff) * (gridPoints  & 0xff);
        offsets[2] = (outputChannels & 0xff) * (gridPoints & 0xff);
        offsets[3] = offsets[1] + offsets[2];
        offsets[4] = (outputChannels & 0xff);
        offsets[5] = offsets[4] + offsets[1];
        offsets[6] = offsets[4] + offsets[2];
        offsets[7] = offsets[6] + offsets[1];
    }

    /**
     * * Performs CLUT table interpolation.
     * 
     * @param values The values to be interpolated.
    */
    public void interpolate(float[] values)
    {
        // clamps the input values
        for (int i = 0; i < (inputChannels & 0xff); i++)
            values[i] = NumberParser.clamp(values[i]);

        byte n1 = (byte)((gridPoints & 0xff) - 1), 
                n2 = (byte)((gridPoints & 0xff) - 1), 
                n3 = (byte)((gridPoints & 0xff) - 1);
        
        float x1 = values[0] * (n1 & 0xff), x2 = values[1] * (n2  & 0xff), x3 = values[2] * (n3 & 0xff);
        int x10 = (int)x1, x20 = (int)x2, x30 = (int)x3;
        float d1 = x1 - x10, d2 = x2 - x20, d3 = x3 - x30;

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

        float z1 = 1.0F - d1;
        float z2 = 1.0F - d2;
        float z3 = 1.0F - d3;

        int offset = x10 * offsets[1] + x20 * offsets[2] + x30 * offsets[4];
        if (table == null || offset < 0 || (long)offset + offsets[7] + (outputChannels & 0xff) > table.length)
            throw new InvalidProfileException();
        // weights of the surrounding grid points
        float[] weights = new float[8];
        weights[0] = z3 * z2 * z1;
        weights[1] = z3 * z2 * d1;
        weights[2] = z3 * d2 * z1;
        weights[3] = z3 * d2 * d1;
        weights[4] = d3 * z2 * z1;
        weights[5] = d3 * z2 * d1;
        weights[6] = d3 * d2 * z1;
        weights[7] = d3 * d2 * d1;

        // interpolates the output values
        for (int i = 0; i < (outputChannels & 0xff); i++)
        {
            // sum of: the table values * the weights
            double value = 0.0;
            for (int j = 0; j < 8; j++)
                value += (double)(table[offset + offsets[j] + i] * weights[j]);
            values[i] = NumberParser.clamp((float)value);
        }
    }

    protected static void clampIndex(byte maxIndex, int[] n, float[] d)
    {
        if (n[0] == (maxIndex & 0xff))
        {
            n[0]--;
            d[0] = 1f;
        }
    }
}
