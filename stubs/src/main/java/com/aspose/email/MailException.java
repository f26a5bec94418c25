/* Stand-in for com.aspose.email.MailException (outside email-engine class): the error a
   mail operation throws. */
package com.aspose.email;

public class MailException extends RuntimeException {
    public MailException(String message) {
        super(message);
    }
}
