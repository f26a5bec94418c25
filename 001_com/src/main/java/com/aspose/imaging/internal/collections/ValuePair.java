package com.aspose.imaging.internal.collections;

import com.aspose.imaging.internal.structs.Struct;
import com.aspose.imaging.internal.support.ObjectUtils;

/**
 * A two-field value type. Equality compares both fields through ObjectUtils.areEqual, and copies
 * are shallow.
 */
public class ValuePair extends Struct
{

    Object first;
    Object second;

    /**
     * Method copies the value of all fields of the current object to the
     * target one.
     * 
     * @param target
     *            ValuePair
     */
    public void copyTo(ValuePair target)
    {
        // References are assigned, not cloned, so the copy and the original share the same field
        // objects.
        target.first = first;
        target.second = second;
    }

    /**
     * Method creates a copy of the current object and returns it.
     * 
     * @return ValuePair
     */
    public ValuePair copy()
    {
        ValuePair copy = new ValuePair();
        copyTo(copy);
        return copy;
    }

    /**
     * Method creates a copy of the current object and returns it.
     * 
     * @return Object
     */
    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean equalsFields(ValuePair other)
    {
        return ObjectUtils.areEqual(other.first, this.first)
                && ObjectUtils.areEqual(other.second, this.second);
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
        if (ObjectUtils.referenceEquals(null, obj))
            return false;
        if (ObjectUtils.referenceEquals(this, obj))
            return true;
        // Any other type is unequal. instanceof also admits subclasses of ValuePair.
        if (!(obj instanceof ValuePair))
        {
            return false;
        }
        return equalsFields((ValuePair) obj);
    }

    /**
     * Static method checking data equality of the two objects of type
     * ValuePair.
     * 
     * @param left
     *            ValuePair
     * @param right
     *            ValuePair
     * @return boolean
     */
    public static boolean areEqual(ValuePair left, ValuePair right)
    {
        // left must not be null, because equals is called on it.
        return left.equals(right);
    }

	/**
	 * Clone and CloneTo mirror copy and copyTo for the Struct contract. CloneTo throws
	 * ClassCastException for a target that is not a ValuePair.
	 */
	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((ValuePair)target);
	}

}
