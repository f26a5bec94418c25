/*
 * Second FontStateException subtype, with only no-argument and message constructors.
 */
package com.aspose.font;

final class MissingStateException extends FontStateException {
    public MissingStateException() {
    }

    public MissingStateException(String msg) {
        super(msg);
    }
}
