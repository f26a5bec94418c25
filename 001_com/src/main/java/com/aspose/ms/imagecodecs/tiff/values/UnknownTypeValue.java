package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.tags.FieldType;
import com.aspose.ms.imagecodecs.tiff.tags.TokenTypes;
import com.aspose.slides.arrays.EnumBase;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.shared.ported.lang.core.runtime.types.numeric.LongKeys;

/// <summary>
/// The tag holds data with unknown type.
/// </summary>
public final class UnknownTypeValue extends TiffTag {
    private final long undefinedValue;
    private final ByteOrderStream stream;
    private final long count;
    private final int type;

    public UnknownTypeValue(ByteOrderStream stream, int type, int tagId, long count, long undefinedValue) {
        super(tagId);
        this.stream = stream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    /// <summary>
    /// Gets count of the values (not size in bytes).
    /// </summary>
    /// <value>Number of the values in the tag.</value>
    @Override
    public long getCount() {
        return count;
    }

    public long getUndefinedValue() {
        return undefinedValue;
    }

    /// <summary>
    /// Gets the stream the tag was created with.
    /// </summary>
    /// <value>Instance of the <see cref="ByteOrderStream"/>.</value>
    public ByteOrderStream getStream() {
        return stream;
    }

    /// <summary>
    /// Gets type of the value.
    /// </summary>
    /// <value>Type of the value.</value>
    @Override
    public int getType() {
        return type & 0xFFFF;
    }

    /// <summary>
    /// Not supported for values of unknown type.
    /// </summary>
    @Override
    public long getDataLength() {
        throw new NotSupportedException();
    }

    /// <summary>
    /// Not supported for values of unknown type.
    /// </summary>
    @Override
    public Object getValue() {
        throw new NotSupportedException();
    }

    @Override
    public void setValue(Object value) {
        throw new NotSupportedException();
    }

    @Override
    public void writeDeferredData(ByteOrderStream dataStream) {
        throw new NotSupportedException();
    }

    @Override
    public String toString() {
        return StringHelper.concat(new Object[] {
            "Tag: ", EnumBase.getName(TokenTypes.class, getTagId()),
            " Type: ", EnumBase.getName(FieldType.class, getType()),
            " Count: ", LongKeys.box(getCount() & 0xFFFFFFFFL),
            " Undefined value: ", LongKeys.box(undefinedValue & 0xFFFFFFFFL)
        });
    }

    @Override
    protected void readValues(ByteOrderStream dataStream, long count) {
        throw new NotSupportedException();
    }

    @Override
    protected void writeValues(ByteOrderStream dataStream, long dataOffset) {
        throw new NotSupportedException();
    }

    @Override
    protected TiffTag createEmpty() {
        return new UnknownTypeValue(stream, type, getTagId(), count, undefinedValue);
    }
}
