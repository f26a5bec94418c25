package com.aspose.email;

/**
 * Exception raised when a certain code page is not supported.
 */
class CodePageLookupException extends InvalidCodePageException
{
	/**
	 * Extends InvalidCodePageException, so callers catching that type also catch this one.
	 */
	public CodePageLookupException(int codePage, String name)
	{
		super(codePage, name);
	}
}
