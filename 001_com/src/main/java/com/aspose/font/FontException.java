/*
 * FontStateException subtype whose second constructor passes a message and a cause to the base.
 */
package com.aspose.font;

class FontException extends FontStateException {
    public FontException() {

    }
    public FontException(String message, RuntimeException ex)
    {
        super(message, ex);
    }
}
