/*
 * Unchecked exception holding only a message; copyRegion throws it for bad destination ranges.
 */
package com.aspose.email;

class EncodingException extends RuntimeException
{
	public EncodingException(String message)
	{
		super(message);
	}

}
