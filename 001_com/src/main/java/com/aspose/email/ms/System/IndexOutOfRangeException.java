package com.aspose.email.ms.System;

/** 
 The exception that is thrown when an attempt is made to access an element
 of an array with an index that is outside the bounds of the array.

*/
public class IndexOutOfRangeException extends SystemException
{
	/**
	 * No constructors are declared, so only the no-message form exists.
	 */
	private static final long serialVersionUID = 1L;
}
