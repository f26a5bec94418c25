package com.aspose.ms.System.io;

import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringHelper;

import java.io.File;

/**
 * Provides the size of a local file given by its path.
 */
public final class SizedFile extends PathBase {
    /**
     * Initializes a new instance of the {@link SizedFile} class.
     *
     * @param fileName Path to process.
     */
    public SizedFile(String fileName) {
        // Null is checked here so the error names "fileName" rather than validatePath's "path".
        if (fileName == null) {
            throw new ArgumentNullException2("fileName");
        }

        validatePath(fileName);
        this.fileName = fileName;
        // fileName keeps the caller's text for messages; fullPath is what is checked on disk.
        fullPath = PathUtil.getFullPath(fileName);
    }

    /**
     * Gets the size of the file.
     *
     * @return File size.
     */
    public final long getSize() {
        // This check reports a missing file as FileNotFoundException2 rather than the 0 that
        // File.length() gives.
        if (!new File(fullPath).exists()) {
            throw new FileNotFoundException2(StringHelper.concatArray(new String[]{"Could not find file \"", fileName, "\"."}), fileName);
        }

        File file;
        return (file = new File(fullPath)).length();
    }

    /**
     * @return The file name passed to the constructor.
     */
    @Override
    public final String toString() {
        return fileName;
    }

}
