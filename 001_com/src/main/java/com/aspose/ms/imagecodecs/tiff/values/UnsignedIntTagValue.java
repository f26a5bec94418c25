/*
 * Holds a TIFF LONG tag value as unsigned 32-bit integers kept in a Java long array. Each element
 * counts as four bytes. A single value therefore lives inline in the tag entry, while two or more
 * are read from and written to the data area at an offset.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.util.ClassUtil;

final public class UnsignedIntTagValue extends ArrayTagValue
{
    /**
     * Each element stands for one 32-bit unsigned value. getElementSize reports 4 bytes, not the 8
     * of a Java long.
     */
    private long[] value;

    public UnsignedIntTagValue(int tagId)
    {
        super(tagId);
    }

    public long[] getTypedValue()
    {
        return this.value;
    }

    public void setTypedValue(long[] value)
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
        // This is TIFF field type code 4, LONG.
        return 4;
    }

    static Class valueClass;

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(Object valueObject)
    {
        // Null clears the value. Any other non-long[] object throws ArgumentOutOfRangeException2.
        // The long[] class is cached lazily in a static field.
        if (valueObject != null && !(valueObject instanceof long[]))
        {
            throw new ArgumentOutOfRangeException2("Only uint array is supported.");
        }
        if (valueClass == null)
        {
            valueClass = new long[0].getClass();
        }

        this.value = (long[])ClassUtil.cast(valueObject, valueClass);
    }

    public void writeDeferredData(ByteOrderStream dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");
        // The length > 1 test matches a data length above four bytes, the case where writeValues
        // put an offset in the entry.
        if (this.value != null && this.value.length > 1)
            dataStream.writeLongs(this.value);
    }

    protected void readValues(ByteOrderStream stream, long count)
    {
        // A count of 1 means the value itself is in the entry's value field.
        if ((count & 0xffffffffL) == 1L)
        {
            this.value = stream.readLongs(1);
        }
        else
        {
            // Any other count reads the field as an unsigned offset, seeks there and reads count
            // values.
            long pos = stream.readLong() & 0xffffffffL;

            stream.seek(pos, 0);

            this.value = stream.readLongsLong(count);
        }
    }

    protected TiffTag createEmpty()
    {
        return new UnsignedIntTagValue(this.getTagId());
    }

    protected void copyFieldsTo(TiffTag copy)
    {
        ((UnsignedIntTagValue)copy).value = ArrayUtils.copyLongs(this.value);

        super.copyFieldsTo(copy);
    }

    protected void writeInline(ByteOrderStream tagsStream)
    {
        tagsStream.writeLongs(this.value);
        // Only a non-null array of zero or one value gets here. One value fills the four bytes,
        // while an empty array writes four zeros.
        tagsStream.writeRaw(new byte[4 - this.value.length*4]);
    }
}
