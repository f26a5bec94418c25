/* Stand-in for com.aspose.ms.System.Runtime.InteropServices.ExternalException (outside runtime helper): error from a native graphics layer, unchecked. */
package com.aspose.ms.System.Runtime.InteropServices;

public class ExternalException extends com.aspose.ms.System.SystemException {

    public ExternalException() {
        super();
    }

    public ExternalException(String message) {
        super(message);
    }

    public ExternalException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
