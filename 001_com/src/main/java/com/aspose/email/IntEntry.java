/*
 * Pairs an int key with a Value that the entry owns. Both constructors allocate a fresh Value, and
 * setValue, assign and copyTo move data through Value.copyTo rather than keeping the caller's
 * object. equals compares keys with == and values through ObjectHelper.areEqual. duplicate, clone,
 * Clone and copy each return a new entry built the same way.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;
import com.aspose.email.ms.System.ObjectHelper;

class IntEntry extends Struct
{
	private int key;
	private Value value;
	
	/**
	 * Gets the key.
	 */
	int getKey()
	{ 
	    return this.key; 
	}
	
	/**
	 * Gets the value.
	 */
	Value getValue()
	{ 
	    return this.value; 
	}
	
	/**
	 * A null argument fails at value.copyTo before the entry changes.
	 */
	void setValue(Value value)
	{
		value.copyTo(this.value);
	}
	
	void assign(int key, Value value)
	{
		this.key = key;
		value.copyTo(this.value);
	}
	
	public @Override String toString()
	{
		// Formats as the key, " = ", then the value's text, so key 5 gives "5 = " followed by
		// value.toString().
		return String.valueOf(String.valueOf(Integer.toString(key)) + " = ")+String.valueOf(value.toString());
	}
	
	IntEntry(int key, Value value)
	{
		this.value = new Value();
	    this.key = key;
	    value.copyTo(this.value);
	}

	public IntEntry() 
	{
		this.value = new Value();
	}

    /**
     * The target keeps its own Value, which receives the copy. Both constructors allocate one, so
     * any IntEntry is a valid target.
     */
    public void copyTo(IntEntry target)
    {
        target.key = this.key;
        this.value.copyTo(target.value);
    }

    public IntEntry duplicate()
    {
        IntEntry target = new IntEntry();
        this.copyTo(target);
        return target;
    }

    public @Override Object clone()
    {
        return this.duplicate();
    }

    private boolean sameAs(IntEntry other)
    {
        if ((other.key != this.key))
            return false;

		if (!ObjectHelper.areEqual(other.value, this.value))
            return false;
        
        return true;
    }

    public @Override boolean equals(Object obj)
    {

        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof IntEntry))
            return false;
        
        return this.sameAs((IntEntry)obj);
    }

	/**
	 * Throws ClassCastException when arrayElement is not an IntEntry.
	 */
	public @Override void CloneTo(Object arrayElement) 
	{
		this.copyTo((IntEntry)arrayElement);
	}

	public @Override Object Clone() 
	{
		return this.duplicate();
	}

	static IntEntry EMPTY;

	static 
	{
		EMPTY = new IntEntry();
		EMPTY = new IntEntry();
	}

	// Names SortedEntryTable uses: copyValueTo stores a value in this entry, copy duplicates the entry.
	void copyValueTo(Value value)
	{
		setValue(value);
	}

	/**
	 * Builds through the two-argument constructor, which gives the new entry its own Value filled
	 * by copyTo.
	 */
	IntEntry copy()
	{
		return new IntEntry(key, value);
	}
}
