/*
 * Stores a TIFF tag's signed rational array, reporting type 10 with 8-byte elements. Reading
 * always treats the entry's value field as an offset, seeks there and reads count rationals.
 * Writing only goes through writeDeferredData, because writeInline always throws. createEmpty and
 * copyFieldsTo produce a copy of the tag whose array is new but whose elements are shared.
 */
package com.aspose.ms.imagecodecs.tiff.values;

import com.aspose.ms.imagecodecs.tiff.decoding.SignedRational;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTag;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.lang.ArgumentNullException;
import com.aspose.slides.runtime.lang.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.NotSupportedException;

public final class SRationalArrayValue extends ArrayTagValue {
    public SRationalArrayValue(int tagId) {
        super(tagId);
    }

    private SignedRational[] rationals;


    public SignedRational[] getRationals() {
        return rationals;
    }

    public void setRationals(SignedRational[] rationals) {
        this.rationals = rationals;
    }

    @Override
    public AbstractArray getArray() {
        return rationals == null ? null : AbstractArray.wrap(rationals);
    }

    @Override
    public long getElementSize() {
        // At 8 bytes per element, even one element exceeds the 4-byte inline slot, so this type is
        // never written inline.
        return 8;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public Object getValue() {
        return rationals;
    }

    @Override
    public void setValue(Object value) {
        if (value == null || value instanceof SignedRational[]) {
            rationals = (SignedRational[]) value;
        } else {
            throw new ArgumentOutOfRangeException("Only TiffSRational array is supported.");
        }
    }

    @Override
    public void writeDeferredData(ByteOrderStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        SignedRational[] v = rationals;
        // A null or empty array is replaced by one default SignedRational, so the deferred block
        // always gets at least 8 bytes.
        if (rationals == null || rationals.length == 0) {
            v = new SignedRational[] {new SignedRational()};
        }

        dataStream.writeSRationals(v);
    }

    @Override
    protected void readValues(ByteOrderStream dataStream, long length) {
        // Move stream position to data offset and read values.
        long dataOffset = dataStream.readLong() & 0xFFFFFFFFL;
        // The masked value keeps the 32-bit offset unsigned, so offsets above 2^31 stay positive.
        dataStream.seek(dataOffset, 0);
        rationals = dataStream.readSRationals(length);
    }

    @Override
    protected TiffTag createEmpty() {
        return new SRationalArrayValue(getTagId());
    }

    @Override
    protected void copyFieldsTo(TiffTag target) {
        SRationalArrayValue t = (SRationalArrayValue) target;
        // copyArray allocates a new array but copies element references, so the copy shares the
        // SignedRational objects with this tag.
        t.rationals = copyArray(rationals);
        super.copyFieldsTo(target);
    }

    @Override
    protected void writeInline(ByteOrderStream dataStream) {
        throw new NotSupportedException("The tag value cannot fit 4 bytes.");
    }

    private static SignedRational[] copyArray(SignedRational[] source) {
        SignedRational[] target = null;
        if (source != null) {
            target = new SignedRational[source.length];
            for (long i = 0; (i & 0xFFFFFFFFL) < source.length; i++) {
                target[(int) i] = source[(int)i];
            }
        }

        return target;
    }
}
