/*
 * A value-type record pairing a display name with a Value of details, copied field by field and
 * compared by content. copy, clone and Clone all build an empty entry and fill it through copyTo,
 * so copyTo is the one place that defines what a copy carries.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

class AddressEntry extends Struct
{
	public String displayName;
	public Value details;


	public AddressEntry()
	{
		this.details = new Value();
	}

	public AddressEntry(String displayName)
	{
		this.displayName = displayName;
		this.details = new Value();
	}

	/**
	 * The name reference is shared, while details is copied into the target's own Value, so the
	 * target must already hold a non-null details.
	 */
	public void copyTo(AddressEntry target)
	{
		target.displayName = this.displayName;
		this.details.copyTo(target.details);
	}

	public AddressEntry copy()
	{
		AddressEntry result=new AddressEntry();
		copyTo(result);
		return result;
	}

	public Object clone()
	{
		return copy();
	}
	private boolean contentEquals(AddressEntry obj)
	{
		// ObjectHelper.equals compares both fields, so two entries with null names can still be
		// equal.
		if (!ObjectHelper.equals(obj.displayName , this.displayName))
			{
			return false;
		}
		if (!ObjectHelper.equals(obj.details , this.details))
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

		if ((!(obj instanceof AddressEntry)))
		{
			return false;
		}
		else
		{
			return this.contentEquals((AddressEntry)obj);
		}
	}

	/**
	 * Casts its argument, so anything other than an AddressEntry fails with ClassCastException.
	 */
	public void CloneTo(Object StructL12)
	{
		copyTo((AddressEntry)StructL12);
	}

	public Object Clone()
	{
		return (Object)copy();
	}


}
