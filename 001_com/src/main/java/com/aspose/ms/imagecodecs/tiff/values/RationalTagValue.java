/*
 * Holds a TIFF RATIONAL tag value as an array of Rational objects, eight bytes each. One rational
 * already exceeds the four-byte value field, so a non-empty value is stored out of line. On
 * reading, readValues follows the offset in the entry; on writing, writeDeferredData emits the
 * values. A copy gets its own array through cloneArray.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.tiff.decoding.Rational;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.runtime.util.ClassUtil;

final public class RationalTagValue extends ArrayTagValue
{
    private Rational[] value;

    public RationalTagValue(int tagId)
    {
        super(tagId);
    }

    public Rational[] getTypedValue()
    {
        return this.value;
    }

    public void setTypedValue(Rational[] value)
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
        return 8;
    }

    public int getType()
    {
        // This is TIFF field type code 5, RATIONAL.
        return 5;
    }

    static Class valueClass;

    public Object getValue()
    {
        return this.value;
    }

    public void setValue(Object valueObject)
    {
        // Null clears the value. Any other non-Rational[] object is rejected with
        // ArgumentOutOfRangeException2. The array class is cached lazily in a static field.
        if (valueObject != null && !(valueObject instanceof Rational[]))
        {
            throw new ArgumentOutOfRangeException2("Only TiffRational array is supported.");
        }
        if (valueClass == null)
        {
            valueClass = new Rational[0].getClass();
        }

        this.value = (Rational[])ClassUtil.cast(valueObject, valueClass);
    }

    public void writeDeferredData(ByteOrderStream dataStream)
    {
        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");

        Rational[] rationals = this.value;
        // A null or empty array is replaced by one default Rational, so the data area still
        // receives one element.
        if (this.value == null || this.value.length == 0)
            rationals = new Rational[]{new Rational()};

        dataStream.writeRationals(rationals);
    }

    protected void readValues(ByteOrderStream stream, long count)
    {
        // There is no inline branch. The field is read as an unsigned 32-bit offset, and count
        // rationals are read from there.
        long pos = stream.readLong() & 0xffffffffL;

        stream.seek(pos, 0);

        this.value = stream.readRationals(count);
    }

    protected TiffTag createEmpty()
    {
        return new RationalTagValue(this.getTagId());
    }

    protected void copyFieldsTo(TiffTag copy)
    {
        ((RationalTagValue)copy).value = cloneArray(this.value);

        super.copyFieldsTo(copy);
    }

    protected void writeInline(ByteOrderStream tagsStream)
    {
        // A non-empty array needs at least eight bytes, so it goes through the offset branch of
        // writeValues rather than reaching this method.
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Returns a new array holding the same Rational references in the same order, or null for null
     * input. The elements themselves are not duplicated.
     */
    private static Rational[] cloneArray(Rational[] array)
    {
        Rational[] clone = (Rational[])null;
        if (array != null)
        {
            clone = new Rational[array.length];
            // The long index is masked to 32 bits and cast back to int for array access. This
            // covers every Java array length.
            for (long i = 0L; (i & 0xffffffffL) < array.length; i++)
            {
                clone[(int)i] = array[(int)i];
            }
        }
        return clone;
    }
}
