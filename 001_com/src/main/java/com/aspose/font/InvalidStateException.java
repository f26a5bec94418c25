/*
 * FontStateException subtype with only no-argument and message constructors.
 */
package com.aspose.font;

final class InvalidStateException extends FontStateException {
    public InvalidStateException() {
    }

    public InvalidStateException(String msg) {
        super(msg);
    }
}
