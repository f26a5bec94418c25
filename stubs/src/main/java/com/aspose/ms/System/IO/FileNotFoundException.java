/* Stand-in for com.aspose.ms.System.IO.FileNotFoundException (outside runtime helper): missing file error, unchecked. */
package com.aspose.ms.System.IO;

public class FileNotFoundException extends IOException {

    public FileNotFoundException() {
        super();
    }

    public FileNotFoundException(String message) {
        super(message);
    }

    public FileNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
