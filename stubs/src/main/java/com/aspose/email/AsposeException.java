/* Stand-in for com.aspose.email.AsposeException (outside email-engine API class): the error type of the email library. */
package com.aspose.email;

public class AsposeException extends RuntimeException {
    public AsposeException() {
    }

    public AsposeException(String message) {
        super(message);
    }

    public AsposeException(String message, Throwable cause) {
        super(message, cause);
    }
}
