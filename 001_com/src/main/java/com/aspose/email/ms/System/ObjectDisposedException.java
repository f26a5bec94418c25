/*
 * Unchecked exception whose two-argument form puts an object name in front of the message.
 */
package com.aspose.email.ms.System;

public class ObjectDisposedException extends RuntimeException {

	public ObjectDisposedException() {
		super();
	}
	
	public ObjectDisposedException(String message) {
		super(message);
	}
	
	/**
	 * Joins the two parts as "name: message", so ("stream", "closed") gives "stream: closed".
	 */
	public ObjectDisposedException(String objectName, String message) {
	    super(StringHelper.format("{0}: {1}",objectName, message));
	}

}
