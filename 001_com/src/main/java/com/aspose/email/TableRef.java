package com.aspose.email;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;

///  A pointer to a Table entry
class TableRef extends Struct
{
	///  <seealso cref="LayoutWriter"/> object to which the index points
	LayoutWriter table;
	///  index into the fonts array of  Table
	int index;

	public TableRef()
	{
	}

	///  initializes the reference with the given parameters
	TableRef(LayoutWriter table, int index)
	{
		this.table = table;
		this.index = index;
	}

	///  converts the reference to an address value
	Value toAddress()
	{
		return new Value((byte)3, index);
	}

	///  returns the index into the fonts array represented by this object
	int getIndex()
	{
		return index;
	}

	///  returns the name of the represented Table entry
	String getName()
	{
		return table.fonts[index].name;
	}

	///  increments the attached entry's reference count.
	void addRef()
	{
		// An entry whose count is Integer.MAX_VALUE is never counted up or down, so release never
		// frees it.
		if (table.fonts[index].priority != Integer.MAX_VALUE)
		{
			table.fonts[index].priority++;
		}
	}

	///  decrements the attached entry's reference count and releases it when unused.
	void release()
	{
		if (table.fonts[index].priority != Integer.MAX_VALUE)
		{
			if (--table.fonts[index].priority == 0)
			{
				// A copy is passed because this reference's index is cleared right after.
				table.releaseFont(this.copy());
			}
		}
		// The index becomes -1 even when other references remain, so getName, addRef or release on
		// this object will then throw.
		index = -1;
	}

	///  Performs a shallow copy of this object into an instance of the specified type.
	public void copyInto(TableRef newObj)
	{
		newObj.table = this.table;
		newObj.index = this.index;
	}

	///  Returns a shallow copy of the current object.
	public TableRef copy()
	{
		TableRef dest = new TableRef();
		copyInto(dest);
		return dest;
	}

	///  <seealso cref="copy()"/>
	@Override
	public Object clone()
	{
		return copy();
	}

	///  Determines whether the specified TableRef is equal to the current TableRef.
	private boolean sameAs(TableRef obj)
	{
		if ((ObjectHelper.equals(obj.table,table)
				&& (obj.index == index)))
		{
			return true;
		}
		return false;
	}

	///  Indicates whether this instance and a specified object are equal.
	///  <param name="obj">Another object to compare to. </param>
	///  <returns>true if obj and this instance are the same type and represent the same value; otherwise, false. </returns>
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof TableRef))
		{
			return false;
		}
		return sameAs((TableRef) obj);
	}

	@Override
	public void CloneTo(Object target)
	{
		copyInto((TableRef)target);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

    // @stand-in members: the callers name these; plain members. [TableRef]
    public String getText() {
        return null;
    }
    // @end stand-in members
}
