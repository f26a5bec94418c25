package com.aspose.ms.tiff.value;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.tiff.TiffField;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import aspose.pcl.render.NumberParser;

/**
 * Represents the field with array of 1 byte unsigned values.
 */
public final class ByteArrayValue extends TiffField {
    private byte[] bytes;

    /**
     * Constructor TiffByteArrayValue.
     *
     * @param tag The tag.
     */
    public ByteArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets amount of values.
     */
    @Override
    public final long getCount() {
        long result = 0;
        if (bytes != null) {
            result = bytes.length;
        }
        return result;
    }

    /**
     * @return Type of values (see <see cref="FieldType"/>).
     */
    @Override
    public final int getDataType() {
        return 7;
    }

    /**
     * @return size of extra data records.
     */
    @Override
    public final long getDataSize() {
        long count = getCount();
        long count_trns = 0;
        if ((count & 0xffffffffL) > 4) {
            count_trns = count;
        }
        return count_trns;
    }

    /**
     * @return Field value.
     */
    @Override
    public final Object getValue() {
        return bytes;
    }

    /**
     * Field data records.
     *
     * @param stream the byte stream.
     * @internal
     */
    @Override
    public final void writeValue(ArrayBinaryStream stream) {
        if (stream == null)
            throw new ArgumentNullException("dataStream");

        boolean fOutOfBounds = bytes != null && bytes.length > 4;
        if (!fOutOfBounds) {
            return;
        }
        stream.write(this.bytes);
    }

    /**
     * @param stream A byte stream.
     * @param count  Count of values.
     * @internal
     */
    @Override
    protected final void readValues(ArrayBinaryStream stream, long count) {
        if ((count & 0xffffffffL) <= 4) {
            bytes = new byte[(int) count];
            stream.readFully(bytes);
        } else {
            stream.seekTo((stream.readInt64() & 0xffffffffL), 0);
            bytes = stream.readBytes(count);
        }
    }

    /**
     * Writes the values of the current field to the output stream.
     *
     * @param stream The byte stream.
     * @param value  The new position of the byte stream.
     * @internal
     */
    @Override
    protected final void writeValues(ArrayBinaryStream stream, long value) {
        if ((getCount() & 0xffffffffL) > 4) {
            stream.writeInt64(value);
        } else {
            if (bytes != null) {
                stream.write(bytes);
                stream.write(new byte[4 - bytes.length]);
            } else {
                stream.write(new byte[4]);
            }
        }
    }

    /**
     * Creates a new instance with the same tag.
     *
     * @return The new instance.
     * @internal
     */
    @Override
    protected final TiffField createInstance() {
        return new ByteArrayValue(this.tag & 0xffff);
    }

    /**
     * Clones the current instance to other one.
     *
     * @param target A target instance.
     * @internal
     */
    @Override
    protected final void copyInto(TiffField target) {
        ByteArrayValue copy = (ByteArrayValue) target;
        copy.bytes = NumberParser.copyBytes(this.bytes);
        super.copyInto(target);
    }
}
