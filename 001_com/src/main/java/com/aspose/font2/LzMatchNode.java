package com.aspose.font2;

/** 
 An element in a chain of match positions
 
*/
class LzMatchNode
{
	/** 
	 Position of the match
	 
	*/
	public int position;

	/** 
	 Next match with the same hash
	 
	*/
	public LzMatchNode next;
}
