/*
 * Exception for Type 1 font errors, extending FontParseException4 with no-argument, message and
 * message-with-cause constructors.
 */
package com.aspose.font2;

class Type1FontException extends FontParseException4 {
	public Type1FontException() {
	}

	public Type1FontException(String message) {
		super(message);
	}

	public Type1FontException(String message, RuntimeException inner) {
		super(message, inner);
	}
}
