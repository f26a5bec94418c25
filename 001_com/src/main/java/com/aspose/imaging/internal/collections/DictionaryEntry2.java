package com.aspose.imaging.internal.collections;

import com.aspose.imaging.internal.structs.Struct;
import com.aspose.imaging.internal.support.ObjectUtils;

import java.util.Map;

/**
 * <p>Represents the key-and-value pair of a dictionary.</p>
 *
 */
public class DictionaryEntry2 extends Struct implements Map.Entry
{

    /**
     * Key and value may both be null. Equality compares each one with ObjectUtils.areEqual.
     */
    private Object key;
    private Object value;

    public DictionaryEntry2()
    {
    }

    public DictionaryEntry2(Object key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    /**
     * <p>Gets or sets the key object in the key-and-value pair.</p>
     *
     * @return The key object in the key-and-value pair.
     * Implements Map.Entry interface
     */
    @Override
    public Object getKey()
    {
        return this.key;
    }

	/**
	 * Not part of Map.Entry. The key can be replaced in place.
	 */
	public void setKey(Object value)
    {
        this.key = value;
    }

    /**
     * <p>Gets or sets the value object in the key-and-value pair.</p>
     *
     * @return The value object in the key-and-value pair.
     * Implements Map.Entry interface
     */
    @Override
    public Object getValue()
    {
        return this.value;
    }
    
    /**
     * Returns the previous value, as Map.Entry requires.
     */
    @Override
    public Object setValue(Object o) {
        Object oldValue = this.value;
        this.value = o;
        return oldValue;
    }

    /**
	 * Method copies the value of all fields of the current object to the
	 * target one.
	 * @param target DictionaryEntry2.
	 */
	public void copyTo(DictionaryEntry2 target)
	{
		// Shallow copy: the target shares the same key and value objects.
		target.key = key;
		target.value = value;
	}
	
	/**
	 * Method creates a copy of the current object and returns it.
	 * @return DictionaryEntry2.
	 */
	public DictionaryEntry2 copy()
	{
		DictionaryEntry2 copy = new DictionaryEntry2();
		copyTo(copy);
		return copy;
	}
	
	/**
	 * Method creates a copy of the current object and returns it.
	 * @return Object.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean equalsEntry(DictionaryEntry2 other)
	{
		return 
			ObjectUtils.areEqual(other.key, this.key) 
				&& 
			ObjectUtils.areEqual(other.value, this.value);
	}
	
	/** 
 Returns a value that indicates whether the current object has the same value as the specified object.  
 
 @param obj The object to compare with the current object.  
 @return The return value has any of these values:<ul><li><b>true</b> The current object and <i>obj</i> are both reference 
 types and refer to the same object, or <i>obj</i> is equal to the value of the current object.</li><li><b>false</b> 
 Either <i>obj</i> is <b>null</b>, <i>obj</i> and the current object are different types, or 
 <i>obj</i> does not refer to the same object, and <i>obj</i> differs from the value of the current object.</li></ul> 
*/
	@Override
public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj)) return false;
		if (ObjectUtils.referenceEquals(this, obj)) return true;
		// Only DictionaryEntry2 is accepted. Another Map.Entry implementation with the same key
		// and value is not equal.
		if (!(obj instanceof DictionaryEntry2)) { return false; }
		return equalsEntry((DictionaryEntry2)obj);
	}

	/**
	 *  Static method checking data equality of the two objects of type DictionaryEntry2.
	 * @param left DictionaryEntry2
	 * @param right DictionaryEntry2
	 */
	public static boolean areEqual(DictionaryEntry2 left, DictionaryEntry2 right)
	{
		// left must not be null, because equals is called on it.
		return left.equals(right);
	}

	/**
	 * Clone and CloneTo mirror copy and copyTo for the Struct contract. CloneTo throws
	 * ClassCastException for a target that is not a DictionaryEntry2.
	 */
	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((DictionaryEntry2)target);
	}
}
