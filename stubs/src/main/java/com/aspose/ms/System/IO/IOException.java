/* Stand-in for com.aspose.ms.System.IO.IOException (outside runtime helper): input/output error, unchecked. */
package com.aspose.ms.System.IO;

public class IOException extends com.aspose.ms.System.SystemException {

    public IOException() {
        super();
    }

    public IOException(String message) {
        super(message);
    }

    public IOException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
