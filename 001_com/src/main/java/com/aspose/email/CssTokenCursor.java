/*
 * Reads the token record at parser.recordIndex in a shared TokenState. Each query indexes
 * parser.records afresh, so the cursor moves whenever the parser advances recordIndex. It reports
 * the record's token, kind and flags, and whether its key and value parts hold anything. It also
 * builds key and name cursors on the same parser, and copies share the parser reference.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class CssTokenCursor extends Struct
{
    private TokenState parser;
    
    /**
     * A cursor made here has no parser, and any query on it throws NullPointerException.
     */
    public CssTokenCursor() {
    }

    CssTokenCursor(TokenState parser) {
        this.parser = parser;
    }

    boolean isTokenPresent() {
        return parser.records[parser.recordIndex].isPresent();
    }

    TokenType getToken() {
        return parser.records[parser.recordIndex].token;
    }

    boolean hasNoNext() {
        return !parser.records[parser.recordIndex].keyPart.isEmpty();
    }

    TokenState.RecordKeyCursor getSelectorIterator() {
        return new TokenState.RecordKeyCursor (parser);
    }

    boolean hasNoSelector() {
        return !parser.records[parser.recordIndex].valuePart.isEmpty();
    }

    TokenState.NameCursor getValueCursor() {
        return new TokenState.NameCursor(parser);
    }

    byte getKind() {
        return parser.records[parser.recordIndex].kind;
    }

    // True when neither the current record nor the following one (if any) carries flags
    boolean isLastToken() {
        // Example: with recordIndex 4 and recordEnd 5, only record 4's flags are checked; with
        // recordEnd 9, record 5 must also have flags 0 for a true result.
        if (parser.records[parser.recordIndex].flags != 0)
            return false;
        // Reading records[recordIndex + 1] relies on recordEnd lying beyond recordIndex + 1
        // whenever the two differ.
        if (parser.recordEnd != parser.recordIndex + 1)
        {
            if (parser.records[parser.recordIndex + 1].flags != 0)
                return false;
            else
                return true;
        }
        return true;
    }

    byte getFlags() {
        return parser.records[parser.recordIndex].flags;
    }

    public void copyInto(CssTokenCursor copyInto_out) {
        copyInto_out.parser = this.parser;
    }

    public CssTokenCursor copy() {
        CssTokenCursor copy_out = new CssTokenCursor();
        this.copyInto(copy_out);
        return copy_out;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Equality ignores which record the parser points at; only the parser itself is compared.
     */
    private boolean valueEquals(CssTokenCursor another) {
        return com.aspose.email.ms.System.ObjectHelper.equals(another.parser, this.parser);
    }

    @Override
    public boolean equals(Object o) {
    	
    	if(com.aspose.email.ms.System.ObjectHelper.referenceEquals(null, o))
    	{
    		return false;
    	}
    	if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(this, o))
	    {
    	 return true;
	    }
    	if(!(o instanceof CssTokenCursor))
    	{
    	   return false;
    	}
    	return valueEquals((CssTokenCursor)o);
    }

	@Override
	public void CloneTo(Object arg0) {
		copyInto((CssTokenCursor)arg0);
	}

	@Override
	public Object Clone() {
		return copy();
	}

}
