/* Stand-in for com.aspose.words.IncorrectPasswordException (outside word-processing engine): thrown when an encrypted document is opened without its password or with a wrong one. */
package com.aspose.words;

public class IncorrectPasswordException extends RuntimeException {
    public IncorrectPasswordException(String message) {
        super(message);
    }
}
