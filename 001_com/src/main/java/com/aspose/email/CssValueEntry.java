/*
 * Pairs an int index with a CssNodeFactory handler in a value-type struct. Its fields are read
 * only through getters and set only by the constructor or by copyInto. Copies share the same
 * handler object rather than duplicating it.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class CssValueEntry extends Struct
{
    private int index;
    
    private CssNodeFactory handler;
    
    /**
     * Leaves handler null and index 0, so getHandler returns null until copyInto fills the entry.
     */
    public CssValueEntry() {
    }

    CssValueEntry(int index, CssNodeFactory handler) {
        this.index = index;
        this.handler = handler;
    }

    int getIndex() {
        return index;
    }

    CssNodeFactory getHandler() {
        return handler;
    }

    public void copyInto(CssValueEntry copyInto_out) {
        copyInto_out.index = this.index;
        copyInto_out.handler = this.handler;
    }

    public CssValueEntry copy() {
        CssValueEntry copy_out = new CssValueEntry();
        this.copyInto(copy_out);
        return copy_out;
    }

    @Override
    public Object clone() 
    {
       return copy();
    }

    /**
     * Entries match only when both the index and the handler agree, so the same index with
     * different factories counts as different.
     */
    private boolean valueEquals(CssValueEntry another) {
        if (another.index != this.index || (!com.aspose.email.ms.System.ObjectHelper.equals(another.handler, this.handler)))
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
		if (!(o instanceof CssValueEntry))
			return false;
		return valueEquals((CssValueEntry)o);
    }

	@Override
	public void CloneTo(Object clone_out) {
		
		copyInto((CssValueEntry)clone_out);
		
	}

	@Override
	public Object Clone() {
		
		return copy();
	}

}
