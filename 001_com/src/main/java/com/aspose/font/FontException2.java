/*
 * FontException subtype whose two constructors pass their arguments straight to the base class.
 */
package com.aspose.font;

final class FontException2 extends FontException {
    public FontException2() {
        super();
    }

    public FontException2(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
