/*
 * Holds TIFF tag values that are typed arrays. Subclasses supply the array and its element size.
 * From these, this class derives the element count and the number of bytes that must be stored
 * outside the tag entry. When the entry is written, writeValues emits one of three things: an
 * offset to that out-of-line data, a zero, or the inline bytes from the subclass.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;

public abstract class ArrayTagValue extends TiffTag
{
    public abstract long getElementSize();

    public abstract AbstractArray getArray();

    /**
     * A null array counts as zero elements, so an unset value reports a count of 0.
     */
    public final long getCount()
    {
        long count = (long)0L;
        if (this.getArray() != null)
            count = (long)this.getArray().getLength();

        return count;
    }

    public final long getDataLength()
    {
        // values of up to 4 bytes are stored inline in the tag entry
        long length = (this.getElementSize() & 0xffffffffL) * (this.getCount() & 0xffffffffL);
        // For example, 2 floats give 4 * 2 = 8 bytes, which are kept as 8. Four single bytes give
        // 1 * 4 = 4, which yields 0, meaning inline.
        if ((length & 0xffffffffL) <= 4L)
            length = (long)0L;

        return length;
    }

    protected ArrayTagValue(int tagId)
    {
        super(tagId);
    }

    protected final void writeValues(ByteOrderStream tagsStream, long deferredDataOffset)
    {
        // The deferred check runs first. A null array therefore has count 0 and length 0 and falls
        // to the zero branch. As a result, writeInline is only called with a non-null array whose
        // bytes fit in four.
        if ((this.getDataLength() & 0xffffffffL) > 0L)
            tagsStream.writeLong(deferredDataOffset);
        else if (this.getArray() == null)
            tagsStream.writeInt(0);
        else
            this.writeInline(tagsStream);
    }

    protected abstract void writeInline(ByteOrderStream tagsStream);

}
