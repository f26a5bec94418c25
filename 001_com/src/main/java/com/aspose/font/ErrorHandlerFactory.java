package com.aspose.font;

/**
 * Returns a new FontErrorHandler per call; the package-private constructor limits creation of the
 * factory to this package.
 */
public class ErrorHandlerFactory {

    public FontErrorHandler createErrorHandler() {
        return new FontErrorHandler();
    }

    ErrorHandlerFactory() {
    }
}
