package com.aspose.ms.tiff.value;

import com.aspose.ms.System.ArgumentNullException;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.tiff.TiffField;
import com.aspose.ms.binaryio.ArrayBinaryStream;
import aspose.pcl.render.NumberParser;

/**
 * Represents the field with array of 2 byte unsigned values.
 */
public final class IntArrayValue extends ArrayTiffValue {
    private int[] intValues;

    /**
     * @param tag A specified tag.
     */
    public IntArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets the values of the field.
     */
    public final int[] getValues() {
        return intValues;
    }

    /**
     * Sets the values of the field.
     */
    public final void setValues(int[] value) {
        intValues = value;
    }

    /**
     * @return Size of data element.
     */
    @Override
    public final long getElementSize() {
        return 2;
    }

    /**
     * @return System.Array data values.
     */
    @Override
    public final ManagedArray toSystemArray() {
        if (this.intValues == null) {
            return null;
        } else {
            return ManagedArray.wrapArray(this.intValues);
        }
    }

    /**
     * @return Data type (see <see cref="FieldType"/>).
     */
    @Override
    public final int getDataType() {
        return 3;
    }

    /**
     * @return Data values.
     */
    @Override
    public final Object getValue() {
        return intValues;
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

        boolean fOutOfBounds = this.intValues != null && this.intValues.length > 2;
        if (!fOutOfBounds) {
            return;
        } else {
            stream.writeUInt16s(this.intValues);
        }
    }

    /**
     * Reads unsigned short array.
     *
     * @param stream The byte stream.
     * @param count  The number of values.
     * @internal
     */
    @Override
    protected final void readValues(ArrayBinaryStream stream, long count) {
        if ((count & 0xffffffffL) <= 2) {
            this.intValues = stream.readUInt16s(count);
        } else {
            stream.seekTo((stream.readInt64() & 0xffffffffL), 0);
            this.intValues = stream.readUInt16s(count);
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
        return new IntArrayValue(this.tag & 0xffff);
    }

    /**
     * Clones the current instance to other one.
     *
     * @param target A target instance.
     * @internal
     */
    @Override
    protected final void copyInto(TiffField target) {
        ((IntArrayValue) target).intValues = NumberParser.copyInts(this.intValues);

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
        stream.writeUInt16s(this.intValues);
        stream.write(new byte[4 - (this.intValues.length << 1)]);
    }
}
