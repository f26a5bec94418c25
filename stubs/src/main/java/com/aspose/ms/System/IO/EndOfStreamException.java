/* Stand-in for com.aspose.ms.System.IO.EndOfStreamException (outside runtime helper): read past the end of a stream, unchecked. */
package com.aspose.ms.System.IO;

public class EndOfStreamException extends IOException {

    public EndOfStreamException() {
        super();
    }

    public EndOfStreamException(String message) {
        super(message);
    }

    public EndOfStreamException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
