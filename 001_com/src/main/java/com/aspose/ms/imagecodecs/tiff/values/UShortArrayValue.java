package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.lang.ArgumentNullException;
import com.aspose.slides.runtime.lang.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.util.Operators;

/// <summary>
/// Holds an array of unsigned shorts tag values.
/// </summary>
public final class UShortArrayValue extends ArrayTagValue {
    /// <summary>
    /// Creates a new instance.
    /// </summary>
    /// <param name="tagId">ID of the tag.</param>
    public UShortArrayValue(int tagId) {
        super(tagId);
    }

    private int[] ints;

    public int[] getInts() {
        return ints;
    }

    public void setInts(int[] ints) {
        this.ints = ints;
    }

    /// <summary>
    /// Gets size of a single element in the array of this type.
    /// </summary>
    /// <value>Size of an element in bytes.</value>
    @Override
    public long getElementSize() {
        return 2;
    }

    /// <summary>
    /// Gets underlying array.
    /// </summary>
    /// <value>Instance of the <see cref="AbstractArray"/>.</value>
    @Override
    public AbstractArray getArray() {
        return ints == null ? null : AbstractArray.wrap(ints);
    }

    /// <summary>
    /// Gets type of the value.
    /// </summary>
    /// <value>Type of the value.</value>
    @Override
    public int getType() {
        return 3;
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <value>The value of the TIFF tag.</value>
    @Override
    public Object getValue() {
        return ints;
    }

    /// <summary>
    /// Sets the value of the TIFF tag.
    /// </summary>
    /// <param name="value">The value to set.</param>
    @Override
    public void setValue(Object value) {
        if (value == null || value instanceof int[]) {
            ints = (int[]) Operators.cast(value, int[].class);
        } else {
            throw new ArgumentOutOfRangeException("Only ushort array is supported.");
        }
    }

    /// <summary>
    /// Writes deferred (non-inline) data of the value to a stream.
    /// </summary>
    /// <param name="dataStream">Stream to write the data to.</param>
    /// <exception cref="ArgumentNullException">
    /// <paramref name="dataStream"/> is <c>null</c>.
    /// </exception>
    @Override
    public void writeDeferredData(ByteOrderStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        if (ints != null && ints.length > 2) {
            dataStream.writeUnsignedInts(ints);
        }
    }

    /// <summary>
    /// Reads non-inline data associated with the tag.
    /// </summary>
    /// <param name="dataStream">The data stream.</param>
    /// <param name="count">Number of items.</param>
    @Override
    protected void readValues(ByteOrderStream dataStream, long count) {
        if ((count & 0xFFFFFFFFL) <= 2) {
            // If value fits 4 bytes inline.
            ints = dataStream.readUnsignedIntsLong(count);
        } else {
            // Move stream position to data offset and read values.
            long dataOffset = dataStream.readLong() & 0xFFFFFFFFL;
            dataStream.seek(dataOffset, 0);
            ints = dataStream.readUnsignedIntsLong(count);
        }
    }

    @Override
    protected TiffTag createEmpty() {
        return new UShortArrayValue(getTagId());
    }

    @Override
    protected void copyFieldsTo(TiffTag target) {
        UShortArrayValue t = (UShortArrayValue) target;
        t.ints = ArrayUtils.copyInts(ints);
        super.copyFieldsTo(target);
    }

    @Override
    protected void writeInline(ByteOrderStream dataStream) {
        dataStream.writeUnsignedInts(ints);
        dataStream.write(new byte[4 - ints.length * 2]);
    }
}
