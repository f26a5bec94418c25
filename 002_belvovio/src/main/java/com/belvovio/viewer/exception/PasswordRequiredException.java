/*
 * Viewer exception for a document that needs a password; the no-argument constructor supplies a
 * fixed prompt, and the other takes a custom message and cause.
 */
package com.belvovio.viewer.exception;

import com.aspose.ms.System.SerializableAttribute;

@SerializableAttribute
public class PasswordRequiredException extends BelvoVioViewerException {

    public PasswordRequiredException() {
        super("Please specify password to load the document.");
    }

    public PasswordRequiredException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

}
