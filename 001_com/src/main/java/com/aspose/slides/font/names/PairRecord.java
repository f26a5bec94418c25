/*
 * A two-field value record: first is read as an unsigned 16-bit value and second as a signed one,
 * and writeTo writes them back as two 16-bit values. Copying goes through copyTo, which clone,
 * Clone and copy share, and equality compares both fields.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.font.BinaryWriter;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.types.Struct;

public class PairRecord extends Struct
{
    public int first;
    public short second;
    static Class pairRecordClass;
    static
    {

        if (pairRecordClass == null)
        {
            pairRecordClass = new PairRecord[0].getClass().getComponentType();
        }

    }


    public PairRecord()
    {
    }


    public PairRecord(int first, short second)
    {
        this.first = first;
        this.second = second;
    }

    public PairRecord(BinaryReader reader)
    {
        // first is an int so it can hold the full unsigned range, 0 to 65535.
        this.first = reader.readUnsignedShort();
        this.second = reader.readShort();
    }

    public void writeTo(BinaryWriter writer)
    {
        // The mask drops any bits above 16 so only the stored unsigned value is written.
        writer.writeUInt16(first & 0xffff);
        writer.writeUInt16(second);
    }

    public void copyTo(PairRecord target)
    {
        target.first = first;
        target.second = second;
    }


    public PairRecord copy()
    {
        PairRecord copy = new PairRecord();
        copyTo(copy);
        return copy;
    }


    public Object clone()
    {
        return copy();
    }



    private boolean matches(PairRecord other)
    {
        return other.first == this.first && other.second == this.second;
    }

    /**
     * Null gives false and the same instance gives true before the field comparison runs.
     */
    public boolean equals(Object o)
    {
        if (ObjectHelper.referenceEquals(null, o))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, o))
        {
            return true;
        }

        if (!(o instanceof PairRecord))
        {
            return false;
        }

        return matches((PairRecord) o);
    }

    /**
     * Calls equals on a, so a null first argument throws a NullPointerException.
     */
    public static boolean areEqual(PairRecord a, PairRecord b)
    {
        return a.equals(b);
    }



    public Object Clone()
    {
        return copy();
    }

    public void CloneTo(Object o)
    {
        copyTo((PairRecord) o);
    }

}
