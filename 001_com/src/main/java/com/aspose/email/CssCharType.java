/*
 * Wraps a single byte in a value-type struct, so instances are copied and compared by that byte
 * rather than by identity. copy, clone and Clone each return a fresh instance filled through
 * copyInto, and CloneTo fills an existing one.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class CssCharType extends Struct
{
    /**
     * The only state; the array in CssPropertyTable sets it to 1, 2 or 3.
     */
    byte value;
    
    public CssCharType() {
    }

    CssCharType(byte value) {
        this.value = value;
    }

    public void copyInto(CssCharType copyInto_out) {
        copyInto_out.value = this.value;
    }

    public CssCharType copy() {
        CssCharType copy_out = new CssCharType();
        this.copyInto(copy_out);
        return copy_out;
    }

    @Override
    public Object clone() 
    {
        return copy();
    }

    private boolean valueEquals(CssCharType another) {
        if (another.value != this.value)
            return false;
        return true;
    }

    @Override
    public boolean equals(Object o) {
		if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(null, o))
		{
			return false;
		}
		if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(this, o))
		{
			return true;
		}
		// Two distinct objects holding the same byte are equal.
		if (!(o instanceof CssCharType))
			return false;
		return valueEquals((CssCharType)o);
    }

	@Override
	public void CloneTo(Object arg0) {
		copyInto((CssCharType)arg0);
		
	}

	@Override
	public Object Clone() {
		return copy();
	}

}
