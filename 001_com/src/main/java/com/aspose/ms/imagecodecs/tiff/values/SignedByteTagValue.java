/*
 * Holds a TIFF SBYTE tag value as a byte array, one byte per element. Up to four values sit in the
 * entry's value field. Longer arrays are placed at an offset that writeValues writes into the
 * entry, and writeDeferredData supplies their bytes. On loading, readValues reads either case
 * through readSignedBytes.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.util.ClassUtil;

final public class SignedByteTagValue extends ArrayTagValue
{
    private byte[] value;

    public SignedByteTagValue(int tagId)
    {
        super(tagId);
    }

    public byte[] getTypedValue()
    {
        return this.value;
    }

    public void setTypedValue(byte[] value)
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
        return 1;
    }

    public int getType()
    {
        // This is TIFF field type code 6, SBYTE.
        return 6;
    }

    static Class valueClass;

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(Object valueObject)
    {
        // Null clears the value. Any other non-byte[] object throws ArgumentOutOfRangeException2.
        // The byte[] class is cached lazily in a static field.
        if (valueObject != null && !(valueObject instanceof byte[]))
        {
            throw new ArgumentOutOfRangeException2("Only signed byte array is supported.");
        }
        if (valueClass == null)
        {
            valueClass = new byte[0].getClass();
        }

        this.value = (byte[])ClassUtil.cast(valueObject, valueClass);
    }

    public void writeDeferredData(ByteOrderStream dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");
        // Only arrays over four bytes are written, which is the case where getDataLength is
        // nonzero and the entry holds an offset.
        if (this.value != null && this.value.length > 4)
            dataStream.writeBytes(this.value);
    }

    protected void readValues(ByteOrderStream stream, long count)
    {
        if ((count & 0xffffffffL) <= 4L)
        {
            // In the inline case, count signed bytes are read straight from the value field.
            this.value = stream.readSignedBytes(count);
        }
        else
        {
            // In the out-of-line case, the field is an unsigned 32-bit offset. After the seek, the
            // same reader takes count bytes.
            long pos = stream.readLong() & 0xffffffffL;
            stream.seek(pos, 0);
            this.value = stream.readSignedBytes(count);
        }
    }

    protected TiffTag createEmpty()
    {
        return new SignedByteTagValue(this.getTagId());
    }

    protected void copyFieldsTo(TiffTag copy)
    {
        ((SignedByteTagValue)copy).value = ArrayUtils.copyBytes(this.value);

        super.copyFieldsTo(copy);
    }

    protected void writeInline(ByteOrderStream tagsStream)
    {
        tagsStream.writeBytes(this.value);
        // This is called only for a non-null array of at most four bytes. The 4 - length zero
        // bytes fill the field out to four bytes.
        tagsStream.writeRaw(new byte[4 - this.value.length]);
    }
}
