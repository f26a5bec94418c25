/* Stand-in for com.aspose.ms.System.IO.FileInfo (outside runtime helper): a file by its full path: name,
   extension, length, last write time, and opening as FileStream. */
package com.aspose.ms.System.IO;

import com.aspose.ms.System.DateTime;

public class FileInfo {
    private final String fullName;

    public FileInfo(String fileName) {
        this.fullName = Path.getFullPath(fileName);
    }

    public boolean exists() {
        return File.exists(fullName);
    }

    public String getExtension() {
        return Path.getExtension(fullName);
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return Path.getFileName(fullName);
    }

    public long getLength() {
        if (!exists()) {
            throw new FileNotFoundException("Could not find file '" + fullName + "'.");
        }
        return new java.io.File(fullName).length();
    }

    public DateTime getLastWriteTime() {
        return DateTime.fromJava(new java.util.Date(new java.io.File(fullName).lastModified()));
    }

    public FileStream open(int mode, int access) {
        return new FileStream(fullName, mode, access);
    }

    public FileStream open(int mode, int access, int share) {
        return new FileStream(fullName, mode, access);
    }

    public FileStream openRead() {
        return new FileStream(fullName, 3, 1);
    }
}
