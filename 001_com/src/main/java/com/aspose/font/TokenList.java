/*
 * ArrayList of Token; tokenAt and addToken delegate to get and add.
 */
package com.aspose.font;

import java.util.ArrayList;

final class TokenList extends ArrayList<Token>
{
	public final Token tokenAt(int i)
	{
		return super.get(i);
	}

	public final boolean addToken(Token token)
	{
		return super.add(token);
	}
	
}
