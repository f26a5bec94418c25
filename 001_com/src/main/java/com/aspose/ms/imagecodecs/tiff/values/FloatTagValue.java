/*
 * Holds a TIFF FLOAT tag value as a float array with four-byte elements. A single float fits the
 * entry's value field and is read and written inline. Two or more floats need at least eight
 * bytes, so the entry carries an offset and the floats go through writeDeferredData.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.util.ClassUtil;

final public class FloatTagValue extends ArrayTagValue
{
    private float[] value;

    public FloatTagValue(int tagId)
    {
        super(tagId);
    }

    public float[] getTypedValue()
    {
        return this.value;
    }

    public void setTypedValue(float[] value)
    {
        this.value = value;
    }

    public long getElementSize()
    {
        return 4;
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
        // This is TIFF field type code 11, FLOAT.
        return 11;
    }

    static Class valueClass;

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(Object valueObject)
    {
        // Null clears the value. Any other non-float[] object throws ArgumentOutOfRangeException2.
        // The float[] class is cached lazily in a static field.
        if (valueObject != null && !(valueObject instanceof float[]))
        {
            throw new ArgumentOutOfRangeException2("Only float array is supported.");
        }
        if (valueClass == null)
        {
            valueClass = new float[0].getClass();
        }

        this.value = (float[])ClassUtil.cast(valueObject, valueClass);
    }

    public void writeDeferredData(ByteOrderStream dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");
        // The length > 1 test matches a data length above four bytes; for example, two floats make
        // 8. Nothing is written for values kept inline.
        if (this.value != null && this.value.length > 1)
            dataStream.writeFloats(this.value);
    }

    protected void readValues(ByteOrderStream stream, long count)
    {
        // A count of 1 means the float itself is in the value field.
        if ((count & 0xffffffffL) == 1L)
        {
            this.value = stream.readFloats(1);
        }
        else
        {
            // Any other count reads the field as an unsigned offset, seeks there and reads count
            // floats.
            long pos = stream.readLong() & 0xffffffffL;

            stream.seek(pos, 0);

            this.value = stream.readFloatsLong(count);
        }
    }

    protected TiffTag createEmpty()
    {
        return new FloatTagValue(this.getTagId());
    }

    protected void copyFieldsTo(TiffTag copy)
    {
        ((FloatTagValue)copy).value = ArrayUtils.copyFloats(this.value);

        super.copyFieldsTo(copy);
    }

    protected void writeInline(ByteOrderStream tagsStream)
    {
        tagsStream.writeFloats(this.value);
        // Only a non-null array of zero or one float gets here. The padding is 4 - 4 * length, so
        // one float needs none and an empty array writes four zeros.
        tagsStream.writeRaw(new byte[4 - this.value.length*4]);
    }
}
