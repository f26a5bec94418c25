/*
 * Gives a read-only view of the slot at parser.start in a shared TokenState. Every query indexes
 * parser.slots with the parser's current start, so the cursor keeps no position of its own and
 * follows the parser as start moves. Copies share the same TokenState reference, and the key and
 * value cursors it hands out are built on that same parser.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class CssCursor extends Struct
{
    private TokenState parser;
    
    /**
     * Leaves parser null, so each query throws NullPointerException until another cursor's
     * copyInto fills this one.
     */
    public CssCursor() {
    }

    CssCursor(TokenState parser) {
        this.parser = parser;
    }

    boolean isStart() {
        return parser.slots[parser.start].isStart();
    }

    boolean isEnd() {
        return parser.slots[parser.start].isEnd();
    }

    boolean isValid() {
        return parser.slots[parser.start].isValid();
    }

    int getKind() {
        return parser.slots[parser.start].kind;
    }

    boolean hasNext() {
        return !parser.slots[parser.start].keyPart.isEmpty();
    }

    TokenState.KeyCursor getSelectorCursor() {
        return new TokenState.KeyCursor (parser);
    }

    boolean hasNextValue() {
        return !parser.slots[parser.start].valuePart.isEmpty();
    }

    TokenState.ValueCursor getSelectorIterator() {
        return new TokenState.ValueCursor(parser);
    }

    public void copyInto(CssCursor copyInto_out) {
        copyInto_out.parser = this.parser;
    }

    public CssCursor copy() {
        CssCursor copy_out = new CssCursor();
        this.copyInto(copy_out);
        return copy_out;
    }

    @Override
    public Object clone() 
    {
        return copy();
    }

    /**
     * Equality depends only on the parser, not on which slot that parser currently points at.
     */
    private boolean valueEquals(CssCursor another) {
        return com.aspose.email.ms.System.ObjectHelper.equals(another.parser, this.parser);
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
		if (!(o instanceof CssCursor))
			return false;
		return valueEquals((CssCursor)o);
    }
    
	@Override
	public void CloneTo(Object arg0) {
		copyInto((CssCursor)arg0);
		
	}

	@Override
	public Object Clone() {
		return copy();
	}
	
}
