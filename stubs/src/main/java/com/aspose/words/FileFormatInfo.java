/* Stand-in for com.aspose.words.FileFormatInfo (outside word-processing engine): what format detection found: load format code and whether the file is encrypted. */
package com.aspose.words;

public class FileFormatInfo {
    private final int loadFormat;
    private final boolean encrypted;

    FileFormatInfo(int loadFormat, boolean encrypted) {
        this.loadFormat = loadFormat;
        this.encrypted = encrypted;
    }

    public int getLoadFormat() {
        return loadFormat;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
