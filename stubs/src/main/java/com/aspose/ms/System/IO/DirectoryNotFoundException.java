/* Stand-in for com.aspose.ms.System.IO.DirectoryNotFoundException (outside runtime helper): a missing folder on a path, unchecked. */
package com.aspose.ms.System.IO;

public class DirectoryNotFoundException extends IOException {

    public DirectoryNotFoundException(String message) {
        super(message);
    }
}
