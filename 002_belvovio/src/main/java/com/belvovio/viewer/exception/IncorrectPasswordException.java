/*
 * Viewer exception for a wrong document password; the no-argument constructor supplies a fixed
 * message, and the other constructor takes a custom message and a cause.
 */
package com.belvovio.viewer.exception;

import com.aspose.ms.System.SerializableAttribute;

@SerializableAttribute
public class IncorrectPasswordException extends BelvoVioViewerException {

    public IncorrectPasswordException() {
        super("Specified password is incorrect.");
    }

    public IncorrectPasswordException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
