package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.lang.ArgumentNullException;
import com.aspose.slides.runtime.lang.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.util.Operators;

/// <summary>
/// Holds an array of shorts tag values.
/// </summary>
public final class SShortArrayValue extends ArrayTagValue {

    /// <summary>
    /// Creates a new instance.
    /// </summary>
    /// <param name="tagId">ID of the tag.</param>
    public SShortArrayValue(int tagId) {
        super(tagId);
    }

    private short[] shorts;

    public short[] getShorts() {
        return shorts;
    }

    public void setShorts(short[] shorts) {
        this.shorts = shorts;
    }

    /// <summary>
    /// Gets underlying array.
    /// </summary>
    /// <value>Instance of the <see cref="AbstractArray"/>.</value>
    @Override
    public AbstractArray getArray() {
        return shorts == null ? null : AbstractArray.wrap(shorts);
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
    /// Gets type of the value.
    /// </summary>
    /// <value>Type of the value.</value>
    @Override
    public int getType() {
        return 8;
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <value>The value of the TIFF tag.</value>
    @Override
    public Object getValue() {
        return shorts;
    }

    /// <summary>
    /// Sets the value of the TIFF tag.
    /// </summary>
    /// <param name="value">The value to set.</param>
    @Override
    public void setValue(Object value) {
        if (value == null || value instanceof short[]) {
            shorts = (short[]) Operators.cast(value, short[].class);
        } else {
            throw new ArgumentOutOfRangeException("Only signed short array is supported.");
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

        if (shorts != null && shorts.length > 2) {
            dataStream.writeShorts(shorts);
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
            shorts = dataStream.readShortsLong(count);
        } else {
            // Move stream position to data offset and read values.
            long dataOffset = dataStream.readLong() & 0xFFFFFFFFL;
            dataStream.seek(dataOffset, 0);
            shorts = dataStream.readShortsLong(count);
        }
    }

    @Override
    protected TiffTag createEmpty() {
        return new SShortArrayValue(getTagId());
    }

    @Override
    protected void copyFieldsTo(TiffTag target) {
        SShortArrayValue t = (SShortArrayValue) target;
        t.shorts = ArrayUtils.copyShorts(shorts);
        super.copyFieldsTo(target);
    }

    /// <summary>
    /// Writes inline value to a stream.
    /// </summary>
    /// <param name="dataStream">Stream to write the data to.</param>
    @Override
    protected void writeInline(ByteOrderStream dataStream) {
        dataStream.writeShorts(shorts);
        dataStream.write(new byte[4 - shorts.length * 2]);
    }
}
