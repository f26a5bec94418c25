package com.aspose.font;

/**
 * Both reporting methods look up the logger through FontServices on every call, and subclasses can
 * override them to handle the message and exception.
 */
public class FontErrorHandler {

    public void report(String message) {
        FontErrorHandler.getLogger();
    }

    public void reportError(String message, RuntimeException e) {
        FontErrorHandler.getLogger();
    }

    static GraphicsState2 getLogger() {
        return FontServices.getInstance().getGlyphRegistry().getLogger();
    }
}
