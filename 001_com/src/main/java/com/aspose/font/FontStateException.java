/*
 * Unchecked IllegalStateException base shared by InvalidStateException and MissingStateException.
 */
package com.aspose.font;

class FontStateException extends IllegalStateException {
    public FontStateException() {
    }

    public FontStateException(String msg) {
        super(msg);
    }

    public FontStateException(String msg, RuntimeException ex) {
        super(msg, ex);
    }
}
