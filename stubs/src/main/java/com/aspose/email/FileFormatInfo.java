/* Stand-in for com.aspose.email.FileFormatInfo (outside email-engine API class): the mail
   format FileFormatUtil found (0 unknown, 1 MSG, 2 EML, 4 EMLX, 6 VCF, 7 OST, 8 PST, 10 MBOX). */
package com.aspose.email;

public class FileFormatInfo {
    private final int fileFormatType;

    FileFormatInfo(int fileFormatType) {
        this.fileFormatType = fileFormatType;
    }

    public int getFileFormatType() {
        return fileFormatType;
    }
}
