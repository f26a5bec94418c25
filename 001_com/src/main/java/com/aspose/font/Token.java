package com.aspose.font;

/** 
 Simple token value class
*/
final class Token
{

	/**
	 * Fields stay null and 0 until a parser fills them; value holds a byte array in every producer
	 * here.
	 */
	Object value;
	int kind;
	int number;

}
