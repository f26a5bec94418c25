/*
 * Holds a TIFF DOUBLE tag value as a double array. Each element takes eight bytes, so any
 * non-empty value exceeds the four-byte value field and is stored out of line. The entry carries
 * an offset, the numbers are written through writeDeferredData, and readValues reads them back
 * after a seek.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.runtime.util.ClassUtil;

final public class DoubleTagValue extends ArrayTagValue
{
    private double[] value;

    public DoubleTagValue(int tagId)
    {
        super(tagId);
    }

    public double[] getTypedValue()
    {
        return this.value;
    }

    public void setTypedValue(double[] value)
    {
        this.value = value;
    }

    public AbstractArray getArray()
    {
        if (this.value == null)
            return null;
        else
            return AbstractArray.wrap(this.value);
    }

    public int getType()
    {
        // This is TIFF field type code 12, DOUBLE.
        return 12;
    }

    public long getElementSize()
    {
        return 8;
    }

    public Object getValue()
    {
        return this.value;
    }

    static Class valueClass;
    public void setValue(Object valueObject)
    {
        // Null clears the value. Any other non-double[] object is rejected with
        // ArgumentOutOfRangeException2. The double[] class is cached lazily in a static field.
        if (valueObject != null && !(valueObject instanceof double[]))
        {
            throw new ArgumentOutOfRangeException2("Only double array is supported.");
        }
        if (valueClass == null)
        {
            valueClass = new double[0].getClass();
        }

        this.value = (double[])ClassUtil.cast(valueObject, valueClass);
    }

    public void writeDeferredData(ByteOrderStream dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");

        double[] doubles = this.value;
        // A null or empty array still writes a single 0.0 to the data area.
        if (this.value == null || this.value.length == 0)
            doubles = new double[]{0.0};

        dataStream.writeDoubles(doubles);
    }

    protected void readValues(ByteOrderStream stream, long count)
    {
        // There is no inline case. The value field is read as an unsigned 32-bit offset, and count
        // doubles are read from there.
        long pos = stream.readLong() & 0xffffffffL;

        stream.seek(pos, 0);

        this.value = stream.readDoublesLong(count);
    }

    protected TiffTag createEmpty()
    {
        return new DoubleTagValue(this.getTagId());
    }

    protected void copyFieldsTo(TiffTag copy)
    {
        ((DoubleTagValue)copy).value = ArrayUtils.copyDoubles(this.value);

        super.copyFieldsTo(copy);
    }

    protected void writeInline(ByteOrderStream tagsStream)
    {
        // A non-empty array needs at least 8 bytes, so it takes the offset branch in writeValues
        // instead of this method.
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }
}
