/*
 * ArrayList of Token whose index-based get, set and append methods delegate straight to the list's
 * own get, set and add.
 */
package com.aspose.font2;

import java.util.ArrayList;

class TokenList extends ArrayList<Token>
{


	public Token getToken (int index) {
		return super.get(index);
	}
	
	public void setToken (int index, Token value) {
		super.set (index, value);
	}
	
	public boolean addToken (Token value) {
		return super.add (value);
	}
	
	
}
