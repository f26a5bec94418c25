/*
 * Holds a TIFF SLONG tag value as an int array with four-byte elements. One int fills the entry's
 * value field exactly and is read and written inline. Two or more go out of line: readValues
 * follows the entry's offset, and writeDeferredData writes the ints.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.util.ClassUtil;

final public class SignedIntTagValue extends ArrayTagValue
{
    private int[] value;

    public SignedIntTagValue(int tagId)
    {
        super(tagId);
    }

    public int[] getTypedValue()
    {
        return this.value;
    }

    public void setTypedValue(int[] value)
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

    public long getElementSize()
    {
        return 4;
    }

    public int getType()
    {
        // This is TIFF field type code 9, SLONG.
        return 9;
    }

    static Class valueClass;

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(Object valueObject)
    {
        // Null clears the value. Any other non-int[] object is rejected with
        // ArgumentOutOfRangeException2. The int[] class is cached lazily in a static field.
        if (valueObject != null && !(valueObject instanceof int[]))
        {
            throw new ArgumentOutOfRangeException2("Only signed integer array is supported.");
        }
        if (valueClass == null)
        {
            valueClass = new int[0].getClass();
        }

        this.value = (int[])ClassUtil.cast(valueObject, valueClass);
    }

    public void writeDeferredData(ByteOrderStream dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");
        // The length > 1 test is the same as a data length above four bytes; for example, two ints
        // make 8.
        if (this.value != null && this.value.length > 1)
            dataStream.writeInts(this.value);
    }

    protected void readValues(ByteOrderStream stream, long count)
    {
        // A count of 1 means the single int occupies the value field.
        if ((count & 0xffffffffL) == 1L)
        {
            this.value = stream.readInts(1);
        }
        else
        {
            // Any other count reads an unsigned offset, seeks there and reads count ints.
            long pos = stream.readLong() & 0xffffffffL;

            stream.seek(pos, 0);

            this.value = stream.readIntsLong(count);
        }
    }

    protected TiffTag createEmpty()
    {
        return new SignedIntTagValue(this.getTagId());
    }

    protected void copyFieldsTo(TiffTag copy)
    {
        ((SignedIntTagValue)copy).value = ArrayUtils.copyInts(this.value);

        super.copyFieldsTo(copy);
    }

    protected void writeInline(ByteOrderStream tagsStream)
    {
        tagsStream.writeInts(this.value);
        // This is reached with a non-null array of zero or one int. One int leaves no padding, and
        // an empty array writes four zero bytes.
        tagsStream.writeRaw(new byte[4 - this.value.length*4]);
    }
}
