/*
 * Holds a TIFF ASCII tag value as a Java string, encoded as Latin-1 with a trailing NUL. The count
 * includes that NUL, and it decides whether the text sits in the entry's four value bytes or is
 * written later at an offset. When loading, readValues follows the same split. When saving,
 * writeValues writes the entry and writeDeferredData writes the data area.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.util.ClassUtil;

final public class AsciiTagValue extends TiffTag
{
    private String value;
    static Class valueClass;

    public AsciiTagValue(int tagId)
    {
        super(tagId);
    }

    public String getTypedValue()
    {
        return this.value;
    }

    public void setTypedValue(String value)
    {
        this.value = value;
    }

    public long getCount()
    {
        // one extra byte for the terminating NUL
        long count = (long)1L;
        // For example, "abc" gives 1 + 3 = 4, which fits inline. A null value keeps the count at
        // 1.
        if (this.value != null)
            count = (count & 0xffffffffL) + (RoundingMode.getEncoding("Latin1").getByteCount(this.value) & 0xffffffffL);

        return count;
    }

    public int getType()
    {
        // This is TIFF field type code 2, ASCII.
        return 2;
    }

    public long getDataLength()
    {
        // values of up to 4 bytes are stored inline in the tag entry
        long length = this.getCount();
        if ((length & 0xffffffffL) <= 4L)
            length = (long)0L;

        return length;
    }

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(Object valueObject)
    {
        // Null is accepted and clears the value. Any other non-string object is rejected with
        // ArgumentOutOfRangeException2.
        if (valueObject != null && !(valueObject instanceof String))
        {
            throw new ArgumentOutOfRangeException2("Only string is supported.");
        }


        // The target class is cached lazily in a static field shared by all instances. It resolves
        // to String through the component type of a String array.
        if (valueClass == null)
        {
            valueClass = new String[0].getClass().getComponentType();
        }

        this.value = (String)ClassUtil.cast(valueObject, valueClass);
    }

    protected void readValues(ByteOrderStream stream, long count)
    {
        byte[] data;
        // A count above 4 means the entry holds an offset, so the stream seeks there and reads
        // count bytes. Otherwise the four inline value bytes are read.
        if ((count & 0xffffffffL) > 4L)
        {
            long pos = stream.readLong() & 0xffffffffL;
            stream.seek(pos, 0);
            data = stream.readBytes(count);
        }
        else
        {
            data = new byte[4];
            stream.readFully(data);
        }

        // The last of the count bytes is the terminating NUL, so only count - 1 bytes are decoded.
        // For example, count 3 with inline bytes a, b, 0, 0 yields "ab".
        this.value = RoundingMode.getEncoding("Latin1").getString(data, 0, (int)(count & 0xffffffffL) - 1);
    }

    public void writeDeferredData(ByteOrderStream dataStream)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException2("dataStream");
        }

        // Only text longer than four bytes, NUL included, goes to the data area. This matches the
        // offset that writeValues put in the entry.
        if ((this.getCount() & 0xffffffffL) > 4L)
            this.writeInline(dataStream);
    }

    protected void writeValues(ByteOrderStream tagsStream, long deferredDataOffset)
    {
        if ((this.getCount() & 0xffffffffL) > 4L)
            tagsStream.writeLong(deferredDataOffset);
        else
            this.writeInline(tagsStream);
    }

    protected TiffTag createEmpty()
    {
        return new AsciiTagValue(this.getTagId());
    }

    protected void copyFieldsTo(TiffTag copy)
    {
        ((AsciiTagValue)copy).value = this.value;

        super.copyFieldsTo(copy);
    }

    private void writeInline(ByteOrderStream tagsStream)
    {
        // A null value writes four zero bytes, matching its count of 1.
        if (this.value != null)
        {
            byte[] bytes = RoundingMode.getEncoding("Latin1").getBytes(this.value);
            tagsStream.writeRaw(bytes);
            // This pads with at least one zero byte, which is the NUL. For example, "ab" gets two
            // zeros to fill the four-byte field. "abcdef" gets one zero, for seven bytes in total,
            // which equals getCount.
            tagsStream.writeRaw(new byte[MathUtil2.max(1, 4 - bytes.length)]);
        }
        else
            tagsStream.writeRaw(new byte[4]);
    }

}
