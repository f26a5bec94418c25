package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.lzw.ArrayUtils;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.runtime.lang.ArgumentNullException;
import com.aspose.slides.runtime.lang.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.util.Operators;

/// <summary>
/// Holds a tag value stored as bytes.
/// </summary>
public final class ByteArrayValue extends TiffTag {

    /// <summary>
    /// Creates a new instance.
    /// </summary>
    /// <param name="tagId">ID of the tag.</param>
    public ByteArrayValue(int tagId) {
        super(tagId);
    }

    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /// <summary>
    /// Gets count of the values (not size in bytes).
    /// <para>
    /// Returns 0 if the value is <c>null</c>.
    /// </para>
    /// </summary>
    /// <value>Number of the values in the tag.</value>
    @Override
    public long getCount() {
        long c = 0;
        if (bytes != null) {
            c = bytes.length;
        }
        return c;
    }

    /// <summary>
    /// Gets type of the value.
    /// </summary>
    /// <value>Type of the value.</value>
    @Override
    public int getType() {
        return 7;
    }

    /// <summary>
    /// Gets length of the extra data (excluding 4 bytes that are written inline).
    /// </summary>
    /// <value>Length of the extra data in bytes.</value>
    @Override
    public long getDataLength() {
        long c = getCount();
        if ((c & 0xFFFFFFFFL) <= 4) {
            c = 0;
        }
        return c;
    }

    /// <summary>
    /// Gets the value.
    /// </summary>
    /// <value>The value of the TIFF tag.</value>
    @Override
    public Object getValue() {
        return bytes;
    }

    /// <summary>
    /// Sets the value of the TIFF tag.
    /// </summary>
    /// <param name="value">The value to set.</param>
    @Override
    public void setValue(Object value) {
        if (value == null || value instanceof byte[]) {
            bytes = (byte[]) Operators.cast(value, byte[].class);
        } else {
            throw new ArgumentOutOfRangeException("Only byte array is supported.");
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

        if (bytes != null && bytes.length > 4) {
            dataStream.write(bytes);
        }
    }

    /// <summary>
    /// Reads non-inline data associated with the tag. This includes
    /// array items or extra data.
    /// </summary>
    /// <param name="dataStream">The data stream.</param>
    /// <param name="count">Number of items in an array tag.</param>
    @Override
    protected void readValues(ByteOrderStream dataStream, long count) {
        if ((count & 0xFFFFFFFFL) <= 4) {
            // If value fits 4 bytes inline.
            bytes = new byte[(int) (count & 0xFFFFFFFFL)];
            dataStream.read(bytes);
        } else {
            long offset = dataStream.readLong() & 0xFFFFFFFFL;
            dataStream.seek(offset, 0);
            bytes = dataStream.readBytes(count);
        }
    }

    /// <summary>
    /// Writes non-deferred data associated with the tag. This includes
    /// values that fit into the 4 bytes allocated to the value.
    /// </summary>
    /// <param name="dataStream">The target stream.</param>
    /// <param name="dataOffset">Offset were the value data starts.</param>
    @Override
    protected void writeValues(ByteOrderStream dataStream, long dataOffset) {
        if ((getCount() & 0xFFFFFFFFL) > 4) {
            dataStream.writeLong(dataOffset);
        } else {
            if (bytes != null) {
                dataStream.write(bytes);
                dataStream.write(new byte[4 - bytes.length]);
            } else {
                dataStream.write(new byte[4]);
            }
        }
    }

    @Override
    protected TiffTag createEmpty() {
        return new ByteArrayValue(getTagId());
    }

    @Override
    protected void copyFieldsTo(TiffTag target) {
        ByteArrayValue t = (ByteArrayValue) target;
        t.bytes = ArrayUtils.copyBytes(bytes);
        super.copyFieldsTo(target);
    }
}
