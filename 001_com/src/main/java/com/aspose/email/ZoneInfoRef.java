/*
 * A view onto a TextStreamDecoder that reads the run at the decoder's current run index. Status is
 * that run's index and offset is its length, read on each call, so they follow the decoder as it
 * moves. getId, getParam and getInfo expose the same values under other names.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class ZoneInfoRef extends Struct
{
	/**
	 * Null after the no-argument constructor. Status, offset, getId and getParam need it set, or
	 * they throw NullPointerException.
	 */
	private TextStreamDecoder decoder;
    public ZoneInfoRef() 
    {
    }

    ZoneInfoRef(TextStreamDecoder decoder) 
    {
    	this.decoder = decoder;
    }

    /**
     * Gets _status.
     * 
     * @return short.
     */
    short getStatus()
    {
        // Reads the run selected by getRunIndex() on each call, so moving the decoder changes the
        // result.
        return decoder.getRuns()[decoder.getRunIndex()].getIndex();
    }

    /**
     * Gets _offset.
     * 
     * @return int.
     */
    int getOffset()
    {
        return decoder.getRuns()[decoder.getRunIndex()].getLength();
    }
    
	public void copyTo(ZoneInfoRef target)
	{
		// Only the reference is copied, so a copy shares the decoder and its position with the
		// original.
		target.decoder=this.decoder;
	}

	public ZoneInfoRef copy()
	{
		ZoneInfoRef result=new ZoneInfoRef();
		copyTo(result);
		return result;
	}

	public Object clone()
	{
		return copy();
	}
	private boolean contentEquals(ZoneInfoRef obj)
	{
		// Two refs are equal when ObjectHelper.equals finds their decoders equal.
		if (!ObjectHelper.equals(obj.decoder , this.decoder))
			{
			return false;
		}
		return true;
	}

	//Overrides default equals
	public boolean equals(Object obj)
	{

		if (!ObjectHelper.referenceEquals(null, obj))
		{
		}
		else
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if ((!(obj instanceof ZoneInfoRef)))
		{
			return false;
		}
		else
		{
			return this.contentEquals((ZoneInfoRef)obj);
		}
	}

	public void CloneTo(Object StructL12)
	{
		copyTo((ZoneInfoRef)StructL12);
	}

	public Object Clone()
	{
		return (Object)copy();
	}

    // @stand-in members: the callers name these; the control word's id and
    // parameter are the run's status and offset. [ZoneInfoRef]
    public short getId() {
        // The id is the current run's status.
        return getStatus();
    }

    public ZoneInfoRef getInfo() {
        // Returns the same instance, not a copy.
        return this;
    }

    public int getParam() {
        // The parameter is the current run's offset, which is the run length.
        return getOffset();
    }
    // @end stand-in members
}
