/*
 * Font parsing error that passes message and cause straight to the MarkerSeriesBuilder
 * constructors.
 */
package com.aspose.font;

public final class FontParseException extends MarkerSeriesBuilder {
    public FontParseException() {
    }

    public FontParseException(String msg) {
        super(msg);
    }

    public FontParseException(String msg, RuntimeException ex) {
        super(msg, ex);
    }
}
