/* Stand-in for com.aspose.ms.System.IO.DirectoryNotFoundException (outside runtime helper, not in the first commit): a missing folder on a path, unchecked. */
package com.aspose.ms.System.IO;

public class DirectoryNotFoundException extends IOException {

    public DirectoryNotFoundException(String message) {
        super(message);
    }
}
