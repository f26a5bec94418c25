package com.aspose.ms.tiff.value;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.tiff.TiffField;
import com.aspose.ms.binaryio.ArrayBinaryStream;

/**
 * Represents two byte array value.
 */
public final class ShortArrayValue extends ArrayTiffValue {
    private short[] shortValues;

    /**
     * @param tag A specified tag.
     */
    public ShortArrayValue(int tag) {
        super(tag);
    }

    /**
     * @return System.Array data values.
     */
    @Override
    public final ManagedArray toSystemArray() {
        if (this.shortValues == null) {
            return null;
        }
        return ManagedArray.wrapArray(this.shortValues);
    }

    /**
     * @return Size of data element.
     */
    @Override
    public final long getElementSize() {
        return 2;
    }

    /**
     * @return Data type (see <see cref="FieldType"/>).
     */
    @Override
    public final int getDataType() {
        return 8;
    }

    /**
     * @return Data values.
     */
    @Override
    public final Object getValue() {
        return shortValues;
    }

    /**
     * Writes an TIFF value to the stream.
     *
     * @param stream The byte stream.
     * @internal
     */
    @Override
    public final void writeValue(ArrayBinaryStream stream) {
        if (stream == null)
            throw new ArgumentNullException("dataStream");

        boolean fOutOfBounds = this.shortValues != null && this.shortValues.length > 2;
        if (!fOutOfBounds) {
            return;
        }

        stream.writeInt16s(this.shortValues);
    }

    /**
     * Reads short array.
     *
     * @param stream The byte stream.
     * @param count  The number of values.
     * @internal
     */
    @Override
    protected final void readValues(ArrayBinaryStream stream, long count) {
        if ((count & 0xffffffffL) <= 2) {
            this.shortValues = stream.readInt16s(count);
        } else {
            stream.seekTo((stream.readInt64() & 0xffffffffL), 0);
            this.shortValues = stream.readInt16s(count);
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
        return new ShortArrayValue(this.tag & 0xffff);
    }

    /**
     * Clones the current instance to other one.
     *
     * @param target A target instance.
     * @internal
     */
    @Override
    protected final void copyInto(TiffField target) {
        ShortArrayValue copy = (ShortArrayValue)target;

        short[] values = this.shortValues;
        short[] newArray = null;

        if (values != null) {
            newArray = new short[values.length];

            for (int i = 0; i < values.length; i++) {
                newArray[i] = values[i];
            }
        }

        copy.shortValues = newArray;

        super.copyInto(target);
    }

    /**
     * Writes the values of the current field to the output stream.
     *
     * @param stream The byte stream.
     * @internal
     */
    @Override
    protected final void writeData(ArrayBinaryStream stream) {
        stream.writeInt16s(this.shortValues);
        stream.write(new byte[4 - (this.shortValues.length << 1)]);
    }
}
