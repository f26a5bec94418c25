/* Stand-in for com.aspose.ms.System.IO.DirectoryInfo (outside runtime helper): a folder, by its full path. */
package com.aspose.ms.System.IO;

public class DirectoryInfo {
    private final String fullName;

    public DirectoryInfo(String path) {
        this.fullName = Path.getFullPath(path);
    }

    public String getFullName() {
        return fullName;
    }

    public boolean exists() {
        return Directory.exists(fullName);
    }
}
