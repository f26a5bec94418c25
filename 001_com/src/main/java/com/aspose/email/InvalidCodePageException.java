/*
 * Runtime exception that records the rejected code page number, with a default message that
 * includes it.
 */
package com.aspose.email;

class InvalidCodePageException extends RuntimeException {

	private int codePage;

	public InvalidCodePageException(int codePage) {
		super("Invalid Code Page: " + codePage);
		this.codePage = codePage;
	}

	public InvalidCodePageException(int codePage, String message) {
		super(message);
		this.codePage = codePage;
	}

}
