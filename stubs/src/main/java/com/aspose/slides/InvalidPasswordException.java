/* Stand-in for com.aspose.slides.InvalidPasswordException (outside presentation engine): thrown when an encrypted presentation is opened without its password or with a wrong one. */
package com.aspose.slides;

public class InvalidPasswordException extends RuntimeException {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
