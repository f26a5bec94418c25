/*
 * Unchecked UnsupportedOperationException subtype that StringHelper throws for comparison modes it
 * does not handle.
 */
package com.aspose.email.ms.System;

public class NotImplementedException extends UnsupportedOperationException {

	private static final long serialVersionUID = 9058405329200982971L;

	public NotImplementedException() {
		super();		
	}

	public NotImplementedException(String message) {
		super(message);		
	}
}
