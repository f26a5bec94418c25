/*
 * A mutable value record of a name, counters, a position, three time stamps, flags, a mode, an
 * extent and a low/high pair. copy and both clone methods go through copyTo, and equals compares
 * every field.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue;
import com.aspose.email.ms.System.ExtentValue;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class StreamState extends Struct
{
	public String name;
	public int count;
	public long position;
	public DateTimeValue leftStamp = new DateTimeValue();
	public DateTimeValue rightStamp = new DateTimeValue();
	public DateTimeValue middleStamp = new DateTimeValue();
	public long flags;
	public int mode;
	public ExtentValue extent = new ExtentValue();

    public long low;
    public long high;

	public StreamState(){}

	/**
	 * Scalars are assigned, but the stamps and extent are copied into the target's existing
	 * instances rather than by assigning references.
	 */
	public void copyTo(StreamState target)
	{
		target.name = this.name;
		target.count = this.count;
		target.position = this.position;
		this.leftStamp.copyTo(target.leftStamp);
		this.rightStamp.copyTo(target.rightStamp);
		this.middleStamp.copyTo(target.middleStamp);
		target.flags = this.flags;
		target.mode = this.mode;
		this.extent.copyTo(target.extent);
		target.low = this.low;
		target.high = this.high;
	}

	public StreamState copy()
	{
		StreamState $t = new StreamState();
		copyTo($t);
		return $t;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(StreamState other)
	{
		// All eleven fields must match: name, the three stamps and extent go through
		// ObjectHelper.equals, and the rest compare with ==.
		if (ObjectHelper.equals(other.name, this.name) && other.count == this.count && other.position == this.position && ObjectHelper.equals(other.leftStamp, this.leftStamp) && ObjectHelper.equals(other.rightStamp, this.rightStamp) && ObjectHelper.equals(other.middleStamp, this.middleStamp) && other.flags == this.flags && other.mode == this.mode && ObjectHelper.equals(other.extent, this.extent) && other.low == this.low && other.high == this.high) {
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument or one that is not a StreamState gives false before any field is
		// compared.
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof StreamState)) {
			return false;
		}

		return isEqualTo((StreamState)obj);
	}

	@Override
	public void CloneTo(Object p0) {
		copyTo((StreamState) p0);
	}


	@Override
	public Object Clone() {
		return copy();
	}

}
