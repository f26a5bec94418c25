/*
 * Bundles a short code, a name and an int index into a value-type struct that copies and compares
 * all three fields together. In CssPropertyTable the name is a CSS property name, the code is the
 * key m_idToIndex is indexed by, and the index equals the entry's own position in the table.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class CssPropertyEntry extends Struct

{
    /**
     * The table's codes run from 0 to 296, well inside the short range.
     */
    short code;
   
    String name;

    /**
     * Zero marks the table's two null-named sentinel entries, which the table's index map skips.
     */
    int index;
    
    public CssPropertyEntry() {
    }

    CssPropertyEntry(short code, String name, int index) {
        this.code = code;
        this.name = name;
        this.index = index;
    }

    public void copyInto(CssPropertyEntry copyInto_out) {
        copyInto_out.code = this.code;
        copyInto_out.name = this.name;
        copyInto_out.index = this.index;
    }

    public CssPropertyEntry copy() {
        CssPropertyEntry copy_out = new CssPropertyEntry();
        this.copyInto(copy_out);
        return copy_out;
    }

    @Override
    public Object clone() 
    {
        return copy();
    }

    private boolean valueEquals(CssPropertyEntry another) {
        if (another.code != this.code || (!com.aspose.email.ms.System.ObjectHelper.equals(another.name, this.name)) ||
            another.index != this.index)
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
		if (!(o instanceof CssPropertyEntry))
			return false;
		return valueEquals((CssPropertyEntry)o);
    }

	@Override
	public void CloneTo(Object arg0) {
		copyInto((CssPropertyEntry)arg0);	
	}

	@Override
	public Object Clone() {
		return copy();
	}

}
