package com.belvovio.viewer.exception;

/**
 * Thrown when a document holds a format or a part that the viewer does not support.
 */
public class NotSupportedException extends BelvoVioViewerException {
    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }
}
