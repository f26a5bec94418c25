/*
 * Font exception type whose second constructor passes a message and an inner exception on to
 * FontException3.
 */
package com.aspose.font;

public final class FontException4 extends FontException3 {
    public FontException4() {
    }

    public FontException4(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
