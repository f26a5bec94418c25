/*
 * Abstract base for PDF function objects that checks domain and range arrays against the input and
 * output counts at construction and writes the shared /FunctionType, /Domain and /Range entries.
 * Subclasses supply the type number through getFunctionType and may add further entries after
 * these.
 */
package com.aspose.slides.pdf.shading;

import com.aspose.slides.pdf.OperatorWriter;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.pdf.WriterContext;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.system.internal.ArgumentOutOfRangeException;

abstract class FunctionBase extends OperatorWriter
{
    private final int inputCount;
    private final int outputCount;
    private final float[] domain;
    private final float[] range;

    public FunctionBase(WriterContext ctx, int inputCount, int outputCount,
                        float[] domain, float[] range)
    {
        super(ctx);
        // The counts are stored before checkBounds runs, because the checks read them back through
        // getInputCount and getOutputCount.
        this.inputCount = inputCount;
        this.outputCount = outputCount;

        checkBounds(domain, getInputCount());
        // The arrays are kept as passed, so a caller changing them later changes what writeEntries
        // writes and what the getters return.
        this.domain = domain;

        checkBounds(range, getOutputCount());
        this.range = range;
    }

    /**
     * Arrays hold min/max pairs as [min0, max0, min1, max1, ...], and no min may exceed its max.
     * The length must be exactly twice the count; for example, count 2 with length 4 passes. A
     * count of 0 passes only with an empty array.
     */
    private static void checkBounds(float[] domain, int inputCount)
    {
        if (AbstractArray.wrap(domain).getLength() != inputCount * 2)
        {
            throw new ArgumentOutOfRangeException("Incorrect array dimension.");
        }

        for (int i = 0; i < inputCount; i++)
        {
            if (domain[i * 2] > domain[i * 2 + 1])
            {
                throw new ArgumentOutOfRangeException("Min is greater than Max.");
            }
        }
    }

    @Override
    public void writeEntries(PdfWriter2 writer)
    {
        // The three shared entries are written before whatever the base class adds.
        writer.writeEntry("/FunctionType", getFunctionType());
        writer.writeEntry("/Domain", domain);
        writer.writeEntry("/Range", range);
        super.writeEntries(writer);
    }

    public float[] getDomain()
    {
        return domain;
    }

    public float[] getRange()
    {
        return range;
    }

    public int getInputCount()
    {
        return inputCount;
    }

    public int getOutputCount()
    {
        return outputCount;
    }

    protected abstract int getFunctionType();
}
