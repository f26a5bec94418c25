package com.belvovio.viewer.exception;

import com.belvovio.foundation.exception.BelvoVioException;

/**
 * Base exception of the viewer: thrown when a document cannot be loaded, viewed or saved.
 */
public class BelvoVioViewerException extends BelvoVioException {
    public BelvoVioViewerException(String message) {
        super(message);
    }

    public BelvoVioViewerException(String message, Throwable cause) {
        super(message, cause);
    }

    public BelvoVioViewerException(Throwable cause) {
        super(cause);
    }
}
